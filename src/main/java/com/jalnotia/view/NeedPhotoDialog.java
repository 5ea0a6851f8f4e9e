/*
 * Asks whether to take a photo or pick one, reporting 0 or 1 to the listener in the order of the
 * options array.
 */
package com.jalnotia.view;

import android.content.Context;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * Where a needed photo comes from: 0 the camera, 1 the album.
 */
public final class NeedPhotoDialog extends BaseOptionDialog {
	private ItemClickListener listener;

	public NeedPhotoDialog(Context context) {
		super(context, null, null, new String[] { context.getString(R.string.ui_take_photo),
				context.getString(R.string.ui_pick_photo) }, null, false);
	}

	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onOption(int index) {
		// Without a listener the choice is dropped, though the dialog has already closed.
		if (listener != null) {
			listener.onItemClick(index);
		}
	}
}
