package com.jalnotia.activity.gate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * A question with two buttons. The listener hears 0 for the left button and 1 for the right
 * one; a cancel or confirm action set for a button runs instead of the listener. Either way the
 * dialog closes on a button.
 */
public final class ConfirmDialog extends Dialog implements View.OnClickListener {

	private final String content;
	private final String leftText;
	private final String rightText;
	private ItemClickListener listener;
	private View.OnClickListener cancelAction;
	private View.OnClickListener confirmAction;

	public ConfirmDialog(Context context, String content, String leftText, String rightText) {
		super(context, R.style.dialog_router);
		this.content = content;
		this.leftText = leftText;
		this.rightText = rightText;
	}

	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public final void setCancelAction(View.OnClickListener action) {
		this.cancelAction = action;
	}

	public final void setConfirmAction(View.OnClickListener action) {
		this.confirmAction = action;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gate_confirm_dialog);
		((TextView) findViewById(R.id.tv_content)).setText(content);
		TextView left = (TextView) findViewById(R.id.tv_left);
		TextView right = (TextView) findViewById(R.id.tv_right);
		left.setText(leftText);
		right.setText(rightText);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		boolean isLeft = v.getId() == R.id.tv_left;
		View.OnClickListener action = isLeft ? cancelAction : confirmAction;
		if (action != null) {
			action.onClick(v);
			dismiss();
			return;
		}
		dismiss();
		if (listener != null) {
			listener.onItemClick(isLeft ? 0 : 1);
		}
	}
}
