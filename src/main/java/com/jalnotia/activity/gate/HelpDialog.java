/*
 * Builds a two-button dialog from the gate_help_dialog layout in the dialog_router style, showing
 * the given text. A tap on either button closes it before the listener, if one is set, is told
 * which side was hit.
 */
package com.jalnotia.activity.gate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * An offer to bring in WeChat friends, with a close button (0) and a go button (1) for the
 * listener. It closes on either.
 */
public final class HelpDialog extends Dialog implements View.OnClickListener {

	private final String content;
	private ItemClickListener listener;

	public HelpDialog(Context context, String content) {
		super(context, R.style.dialog_router);
		this.content = content;
	}

	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gate_help_dialog);
		((TextView) findViewById(R.id.tv_content)).setText(content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// Dismisses first, so the listener runs with the dialog already closed and may open
		// another one; any view other than tv_left counts as 1.
		dismiss();
		if (listener != null) {
			listener.onItemClick(v.getId() == R.id.tv_left ? 0 : 1);
		}
	}
}
