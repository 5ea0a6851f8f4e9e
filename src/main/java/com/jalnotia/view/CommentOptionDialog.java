/*
 * Shows reply and delete as options 0 and 1 and passes the chosen index to the listener; with none
 * set, the dialog still closes and the choice is dropped.
 */
package com.jalnotia.view;

import android.content.Context;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * Options on a comment: 0 reply, 1 delete.
 */
public final class CommentOptionDialog extends BaseOptionDialog {
	private ItemClickListener listener;

	public CommentOptionDialog(Context context) {
		super(context, null, null, new String[] { context.getString(R.string.ui_reply_comment),
				context.getString(R.string.ui_delete_comment) }, null, false);
	}

	public final void setOnOptionClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onOption(int index) {
		// The index follows the order of the options array in the constructor.
		if (listener != null) {
			listener.onItemClick(index);
		}
	}
}
