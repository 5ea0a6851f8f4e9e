package com.jalnotia.controls;

import android.content.Context;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.view.BaseOptionDialog;

/**
 * A new head picture: from the camera or the album; each choice is handed to its click listener.
 */
public class AvatarPickerDialog extends BaseOptionDialog {
	private final View.OnClickListener[] listeners = new View.OnClickListener[2];

	public AvatarPickerDialog(Context context, String title) {
		super(context, title, null, new String[] { context.getString(R.string.ui_take_photo),
				context.getString(R.string.ui_pick_photo) }, null, false);
	}

	public final void setCameraListener(View.OnClickListener listener) {
		listeners[0] = listener;
	}

	public final void setAlbumListener(View.OnClickListener listener) {
		listeners[1] = listener;
	}

	@Override
	protected final void onOption(int index) {
		if (listeners[index] != null) {
			listeners[index].onClick(chosenView);
		}
	}
}
