package com.jalnotia.controls;

import android.content.Context;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.view.BaseOptionDialog;

/**
 * Adding a picture or video: take a photo, pick a photo, record a video, pick a video; each
 * choice is handed to its click listener.
 */
public class AddPicDialog extends BaseOptionDialog {
	private final View.OnClickListener[] listeners = new View.OnClickListener[4];

	public AddPicDialog(Context context) {
		super(context, context.getString(R.string.ui_add_pic), null, new String[] {
				context.getString(R.string.ui_take_photo), context.getString(R.string.ui_pick_photo),
				context.getString(R.string.ui_take_video), context.getString(R.string.ui_pick_video) }, null, false);
	}

	public final void setTakePhotoListener(View.OnClickListener listener) {
		listeners[0] = listener;
	}

	public final void setPickPhotoListener(View.OnClickListener listener) {
		listeners[1] = listener;
	}

	public final void setRecordVideoListener(View.OnClickListener listener) {
		listeners[2] = listener;
	}

	public final void setPickVideoListener(View.OnClickListener listener) {
		listeners[3] = listener;
	}

	@Override
	protected final void onOption(int index) {
		if (listeners[index] != null) {
			listeners[index].onClick(chosenView);
		}
	}
}
