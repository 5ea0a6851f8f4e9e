/*
 * Shows the given text with a single button labelled by buttonText, using the gate_prompt_dialog
 * layout and the dialog_router style.
 */
package com.jalnotia.activity.gate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * A notice with one button that closes it.
 */
public final class PromptDialog extends Dialog implements View.OnClickListener {

	private final String content;
	private final String buttonText;

	public PromptDialog(Context context, String content, String buttonText) {
		super(context, R.style.dialog_router);
		this.content = content;
		this.buttonText = buttonText;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gate_prompt_dialog);
		((TextView) findViewById(R.id.tv_content)).setText(content);
		// Only the right-hand view of the layout is wired; tapping it just dismisses, with no
		// callback to the caller.
		TextView button = (TextView) findViewById(R.id.tv_right);
		button.setText(buttonText);
		button.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		dismiss();
	}
}
