/*
 * Builds a dialog whose two option buttons get their texts from the constructor when it is
 * created. One handler takes every click and closes the dialog before any listener call.
 */
package com.jalnotia.view.lingyang;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * A menu of two options and cancel, on the layout of DeleteChoiceDialog. The listener hears 0
 * for the first option and 1 for the second; cancel and the backdrop only close it.
 */
public final class TwoOptionDialog extends Dialog implements View.OnClickListener {

	private final String firstText;
	private final String secondText;
	private ItemClickListener listener;

	public TwoOptionDialog(Context context, String firstText, String secondText) {
		super(context, R.style.dialog_router);
		this.firstText = firstText;
		this.secondText = secondText;
	}

	public final void setOnOptionClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// The dialog is already dismissed when the listener runs. Any id other than the two option
		// buttons stops here, including cancel and the backdrop.
		this.dismiss();
		if (listener != null && id == R.id.btn_del) {
			listener.onItemClick(0);
		} else if (listener != null && id == R.id.btn_lingyang) {
			listener.onItemClick(1);
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lingyang_del_choice_dialog);
		Button firstButton = (Button) findViewById(R.id.btn_del);
		Button secondButton = (Button) findViewById(R.id.btn_lingyang);
		firstButton.setText(firstText);
		secondButton.setText(secondText);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		// The backdrop container also takes clicks, so a tap outside the buttons closes the
		// dialog.
		findViewById(R.id.ll_dialog).setOnClickListener(this);
	}
}
