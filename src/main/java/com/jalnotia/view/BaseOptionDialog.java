package com.jalnotia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * A dialog of options stacked under an optional title and text, with a cancel row at the bottom
 * and, optionally, a push switch. A subclass gives the options and hears which one was chosen.
 */
public abstract class BaseOptionDialog extends Dialog implements View.OnClickListener {

	private final String title;
	private final String content;
	private final String[] options;
	private final String switchText;
	private final boolean switchOn;
	private CheckBox pushSwitch;
	/** The option row last tapped. */
	protected View chosenView;

	protected BaseOptionDialog(Context context, String title, String content, String[] options, String switchText,
			boolean switchOn) {
		super(context, R.style.dialog_router);
		this.title = title;
		this.content = content;
		this.options = options;
		this.switchText = switchText;
		this.switchOn = switchOn;
	}

	/** The option at index was chosen (the dialog then closes). */
	protected abstract void onOption(int index);

	/** The push switch was turned on or off. */
	protected void onSwitch(boolean on) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_option_dialog);
		TextView titleView = (TextView) findViewById(R.id.tv_option_title);
		TextView contentView = (TextView) findViewById(R.id.tv_option_content);
		titleView.setText(title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		contentView.setText(content);
		contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
		LinearLayout list = (LinearLayout) findViewById(R.id.ll_options);
		for (int i = 0; i < options.length; i++) {
			TextView option = new TextView(getContext());
			option.setText(options[i]);
			option.setTextSize(16);
			option.setTextColor(0xFF333333);
			option.setPadding(24, 28, 24, 28);
			option.setBackgroundColor(0xFFFFFFFF);
			option.setTag(Integer.valueOf(i));
			option.setOnClickListener(this);
			list.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		pushSwitch = (CheckBox) findViewById(R.id.cb_option_push);
		if (switchText == null) {
			pushSwitch.setVisibility(View.GONE);
		} else {
			pushSwitch.setText(switchText);
			pushSwitch.setChecked(switchOn);
			pushSwitch.setOnClickListener(this);
		}
		findViewById(R.id.tv_option_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cb_option_push) {
			onSwitch(pushSwitch.isChecked());
			return;
		}
		dismiss();
		if (v.getTag() instanceof Integer) {
			chosenView = v;
			onOption(((Integer) v.getTag()).intValue());
		}
	}
}
