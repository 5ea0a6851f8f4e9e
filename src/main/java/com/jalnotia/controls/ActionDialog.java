/*
 * Shows a two-option dialog whose chosen index goes to an ItemClickListener; the order of the
 * options in the constructor fixes the indices.
 */
package com.jalnotia.controls;

import android.content.Context;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.view.BaseOptionDialog;

/**
 * More actions on a post: 0 share, 1 report.
 */
public class ActionDialog extends BaseOptionDialog {
	private ItemClickListener listener;

	public ActionDialog(Context context) {
		super(context, null, null, new String[] { context.getString(R.string.ui_action_share),
				context.getString(R.string.ui_action_report) }, null, false);
	}

	/**
	 * Both setters write the same field, so the last one called wins.
	 */
	public final void setOnActionListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public final void setActionListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onOption(int index) {
		// With no listener set, the choice is dropped.
		if (listener != null) {
			listener.onItemClick(index);
		}
	}
}
