package com.jalnotia.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 加载中对话框：转动的加载图和一行说明文字。
 */
public class ProgressDialog extends Dialog {

	private String message;
	private TextView messageView;
	private CharSequence defaultMessage;

	public ProgressDialog(Context context) {
		super(context, R.style.dialog_router);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_progress_dialog);
		messageView = (TextView) findViewById(R.id.tv_progress_message);
		defaultMessage = messageView.getText();
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	/** 说明文字，空时用默认的“加载中” */
	public final void setProgressMessage(String message) {
		this.message = message;
		if (messageView != null) {
			messageView.setText(TextUtils.isEmpty(message) ? defaultMessage : message);
		}
	}

	public final void setMessageText(String message) {
		setProgressMessage(message);
	}
}
