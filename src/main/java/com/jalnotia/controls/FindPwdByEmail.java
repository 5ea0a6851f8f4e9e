/*
 * Shows a layout with a notice text and an email field, and returns whatever email has been typed
 * so far.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class FindPwdByEmail extends LinearLayout {
	private TextView noticeView;
	private EditText emailInput;
	private Context context;

	public FindPwdByEmail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflated without a parent, so its root layout parameters are replaced by the
		// MATCH_PARENT ones added below.
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.find_email_view, null);

		noticeView = (TextView) mView.findViewById(R.id.tv_notice);

		emailInput = (EditText) mView.findViewById(R.id.et_email);

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(mView, layoutParams1);
	}

	/**
	 * Returns the field's current text, possibly empty, with no trimming or checks.
	 */
	public final String getEmail() {
		String email = emailInput.getText().toString();
		return email;
	}

}
