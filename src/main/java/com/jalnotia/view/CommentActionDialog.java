/*
 * Shows a one-option dialog to delete a comment and forwards the choice, always index 0, to the
 * listener; the base class closes the dialog first.
 */
package com.jalnotia.view;

import android.content.Context;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * Actions on one's own comment: deleting it (reported as 0).
 */
public final class CommentActionDialog extends BaseOptionDialog {
	private ItemClickListener listener;

	public CommentActionDialog(Context context) {
		super(context, null, null, new String[] { context.getString(R.string.ui_delete_comment) }, null, false);
	}

	/**
	 * Both setters fill the same field; the last call wins.
	 */
	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public final void setOnActionListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onOption(int index) {
		if (listener != null) {
			listener.onItemClick(index);
		}
	}
}
