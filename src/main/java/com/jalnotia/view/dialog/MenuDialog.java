package com.jalnotia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * A one-entry menu: tapping the entry reports 0 to the listener.
 */
public final class MenuDialog extends Dialog implements View.OnClickListener {
	private final String title;
	private ItemClickListener listener;

	public MenuDialog(Context context, String title) {
		super(context, R.style.dialog_router);
		this.title = title;
	}

	public final void setOnMenuClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_option_dialog);
		findViewById(R.id.tv_option_title).setVisibility(View.GONE);
		findViewById(R.id.tv_option_content).setVisibility(View.GONE);
		findViewById(R.id.cb_option_push).setVisibility(View.GONE);
		TextView entry = new TextView(getContext());
		entry.setId(R.id.tv_menu_entry);
		entry.setText(title);
		entry.setTextSize(16);
		entry.setTextColor(0xFF333333);
		entry.setPadding(24, 28, 24, 28);
		entry.setBackgroundColor(0xFFFFFFFF);
		entry.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_options)).addView(entry);
		findViewById(R.id.tv_option_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.tv_menu_entry && listener != null) {
			listener.onItemClick(0);
		}
	}
}
