package com.jalnotia.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalnotia.R;

/**
 * 请稍候对话框：只有转动的加载图。
 */
public class WaitDialog extends Dialog {

	public WaitDialog(Context context) {
		super(context, R.style.dialog_router);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_progress_dialog);
		findViewById(R.id.tv_progress_message).setVisibility(android.view.View.GONE);
	}
}
