/*
 * Handles taps on the first emoticon page: each cell before the last one inserts its emoticon as
 * an image at the cursor of the chat input, and the last cell deletes input through ChatActivity.
 */
package com.jalnotia.activity.msg;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

class FirstFacePageClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ChatActivity activity;

	FirstFacePageClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every cell before the last is an emoticon. Its view tag holds the text that gets
		// inserted, and the adapter's item id is used as the drawable resource id.
		if (position < activity.faceAdapter1.getCount() - 1) {
			SpannableString spannable = new SpannableString(view.getTag()
					.toString());
			Drawable drawable = activity.getResources().getDrawable(
					(int) activity.faceAdapter1.getItemId(position));
			// The drawable is given a fixed 20 dp square so each emoticon has the same size inside
			// the text line.
			drawable
					.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
			// The span covers the whole tag text, so that text stays in the input but is drawn as
			// the image. It is inserted at the selection start, not appended.
			spannable.setSpan(span, 0, view.getTag().toString()
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.context.getText().insert(
					activity.context.getSelectionStart(), spannable);
		} else if (position == activity.faceAdapter1.getCount() - 1) {
			// the last cell is the delete key
			ChatActivity.deleteLastInput(activity);
		}
	}
}
