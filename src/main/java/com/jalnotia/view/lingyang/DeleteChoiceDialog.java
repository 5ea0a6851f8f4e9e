/*
 * Modal choice dialog with delete, lingyang and cancel buttons over a dimmed backdrop. The two
 * labels come in through the constructor and are applied in onCreate, and setListener must be
 * called before a tap for the choice to be reported. The dialog handles the three buttons itself,
 * sends code 1 or 2 through ItemClickListener and then dismisses; backdrop taps go to
 * DialogDismissListener.
 */
package com.jalnotia.view.lingyang;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

public final class DeleteChoiceDialog extends Dialog implements View.OnClickListener {

	private ItemClickListener listener;
	private Button delButton,lingyangButton;
	private View  cancelButton;
	private String delText,lingyangText;

	/**
	 * A null delText keeps the layout's own delete label, while lingyangText is passed to setText
	 * unchecked.
	 */
	public DeleteChoiceDialog(Context context,String delText,String lingyangText) {
		super(context,R.style.dialog_router);
		this.delText=delText;
		this.lingyangText=lingyangText;
	}
	
	public final void setListener(final ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// 1 = delete chosen, 2 = lingyang chosen
		switch (v.getId()) {
		case R.id.btn_del:
			if (listener != null) {
				listener.onItemClick(1);
			}
			this.dismiss();
			break;
		case R.id.btn_cancel:
			this.dismiss();
			break;
		case R.id.btn_lingyang:
			if (listener != null) {
				listener.onItemClick(2);
			}
			this.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lingyang_del_choice_dialog);
		cancelButton = findViewById(R.id.btn_cancel);
		delButton = (Button) findViewById(R.id.btn_del);
		lingyangButton = (Button) findViewById(R.id.btn_lingyang);
		lingyangButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		if(delText!=null){
			delButton.setText(delText);
		}
		lingyangButton.setText(lingyangText);
		delButton.setOnClickListener(this);
		// dim the backdrop; tapping it dismisses the dialog
		final View view = this.findViewById(R.id.ll_dialog);
		// Alpha 100 out of 255 leaves the backdrop partly transparent.
		view.getBackground().setAlpha(100);
		view.setOnClickListener(new DialogDismissListener(this));
	}
}
