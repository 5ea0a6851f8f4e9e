/*
 * Turns a tap on the first face grid into an edit of the comment text. Every cell but the last
 * inserts the face's text at the cursor, drawn as its picture through an image span. The last cell
 * asks the activity to delete before the cursor.
 */
package com.jalnotia.activity.share;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

/**
 * Inserts the tapped face of the first grid at the cursor, shown as its picture; the grid's last cell
 * deletes before the cursor instead.
 */
final class FirstFaceItemClickListener implements AdapterView.OnItemClickListener {
	final ShareHisMesActivity activity;

	FirstFaceItemClickListener(ShareHisMesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with 21 cells, positions 0 to 19 insert a face and position 20 deletes.
		if (position < activity.firstFaceAdapter.getCount() - 1) {
			SpannableString spannableString = new SpannableString(view.getTag().toString());
			// The adapter's item id is passed to getDrawable, so it must be the face's drawable
			// resource id; hence the cast to int.
			Drawable drawable = activity.getResources().getDrawable((int) activity.firstFaceAdapter.getItemId(position));
			// The span draws the face 20 dp square, whatever the picture's own size.
			drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20f), (int) MiscUtils.dpToPx(20f));
			spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.contentEditText.getText().insert(activity.contentEditText.getSelectionStart(), spannableString);
		} else if (position == activity.firstFaceAdapter.getCount() - 1) {
			ShareHisMesActivity.deleteBeforeCursor(activity);
		}
	}
}
