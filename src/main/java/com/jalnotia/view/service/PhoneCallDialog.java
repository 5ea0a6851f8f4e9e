/*
 * Confirmation dialog whose confirm view calls the registered OnConfirmListener and then
 * dismisses, while the cancel view or a tap on the dimmed backdrop only dismisses.
 */
package com.jalnotia.view.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;

public final class PhoneCallDialog extends Dialog implements View.OnClickListener {

	private OnConfirmListener confirmListener;
	private View confirmView;
	private View cancelView;

	public PhoneCallDialog(Context context) {
		super(context, R.style.dialog_router);
	}
	
	public final void setConfirmListener(OnConfirmListener listener) {
		this.confirmListener = listener;
	}

	public interface OnConfirmListener {
		public void onConfirm();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// The confirm case has no break, so it falls through to dismiss after onConfirm returns.
		case R.id.tv_text1: 
			confirmListener.onConfirm();
		case R.id.btn_cancel:
			dismiss();
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_call_dialog);
		confirmView = findViewById(R.id.tv_text1);
		cancelView = findViewById(R.id.btn_cancel);
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		View ll_dialog = findViewById(R.id.ll_dialog);
		View ll_dc = findViewById(R.id.ll_dialogCont);
		// Backdrop alpha 100 of 255 lets the screen show through, while the content panel stays
		// fully opaque.
		ll_dialog.getBackground().setAlpha(100);
		ll_dc.getBackground().setAlpha(255);
		// Backdrop clicks go through DialogDismissListener rather than this onClick.
		ll_dialog.setOnClickListener(new DialogDismissListener(this));
	}
}
