/*
 * Shows four options in the base option dialog, in the order take photo, choose photo, take video,
 * choose video, and hands the chosen view to the listener stored for that index. Each listener has
 * its own interface type, so the three overloaded setter families (setOn..., addAction,
 * setButtonListener) write the same four fields and the last call wins. An index with no listener
 * set does nothing.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.view.BaseOptionDialog;

/**
 * Where a picture or video comes from: taking a photo, choosing a photo, recording a video or
 * choosing a video. Each choice goes to the listener set for it.
 */
public class PhotoPickerDialog extends BaseOptionDialog {

	/**
	 * Four single-method interfaces of the same shape; distinct types let one overloaded name pick
	 * the field by argument type.
	 */
	public interface OnTakePhotoListener {
		void doClick(View view);
	}

	public interface OnChoosePhotoListener {
		void doClick(View view);
	}

	public interface OnTakeVideoListener {
		void doClick(View view);
	}

	public interface OnChooseVideoListener {
		void doClick(View view);
	}

	private OnTakePhotoListener takePhoto;
	private OnChoosePhotoListener choosePhoto;
	private OnTakeVideoListener takeVideo;
	private OnChooseVideoListener chooseVideo;

	public PhotoPickerDialog(Context context) {
		super(context, context.getString(R.string.ui_add_pic), null, new String[] {
				context.getString(R.string.ui_take_photo), context.getString(R.string.ui_pick_photo),
				context.getString(R.string.ui_take_video), context.getString(R.string.ui_pick_video) }, null, false);
	}

	public final void setOnTakePhotoListener(OnTakePhotoListener listener) {
		takePhoto = listener;
	}

	public final void setOnChoosePhotoListener(OnChoosePhotoListener listener) {
		choosePhoto = listener;
	}

	public final void setOnTakeVideoListener(OnTakeVideoListener listener) {
		takeVideo = listener;
	}

	public final void setOnChooseVideoListener(OnChooseVideoListener listener) {
		chooseVideo = listener;
	}

	/**
	 * The overload is chosen by the listener's type, so passing null needs a cast to say which
	 * field is cleared.
	 */
	public final void addAction(OnTakePhotoListener listener) {
		takePhoto = listener;
	}

	public final void addAction(OnChoosePhotoListener listener) {
		choosePhoto = listener;
	}

	public final void addAction(OnTakeVideoListener listener) {
		takeVideo = listener;
	}

	public final void addAction(OnChooseVideoListener listener) {
		chooseVideo = listener;
	}

	public final void setButtonListener(OnTakePhotoListener listener) {
		takePhoto = listener;
	}

	public final void setButtonListener(OnChoosePhotoListener listener) {
		choosePhoto = listener;
	}

	public final void setButtonListener(OnTakeVideoListener listener) {
		takeVideo = listener;
	}

	public final void setButtonListener(OnChooseVideoListener listener) {
		chooseVideo = listener;
	}

	@Override
	protected void onOption(int index) {
		// The index follows the order of the option labels in the constructor; an index outside 0
		// to 3 falls through and nothing happens.
		if (index == 0 && takePhoto != null) {
			takePhoto.doClick(chosenView);
		} else if (index == 1 && choosePhoto != null) {
			choosePhoto.doClick(chosenView);
		} else if (index == 2 && takeVideo != null) {
			takeVideo.doClick(chosenView);
		} else if (index == 3 && chooseVideo != null) {
			chooseVideo.doClick(chosenView);
		}
	}
}
