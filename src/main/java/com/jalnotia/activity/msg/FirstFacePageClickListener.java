package com.jalnotia.activity.msg;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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
	public final void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		// Every cell except the last inserts its face. For example, with 21 cells, positions 0 to
		// 19 insert and 20 deletes.
		if (position < activity.faceAdapter1.getCount() - 1) {
			SpannableString spannablestring = new SpannableString(view.getTag()
					.toString());
			// The adapter's item id is used as the drawable resource id.
			Drawable drawable = activity.getResources().getDrawable(
					(int) activity.faceAdapter1.getItemId(position));
			// Faces are drawn 20dp square, converted to pixels.
			drawable
					.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
			ImageSpan imagespan = new ImageSpan(drawable, 0);
			// The image span covers the whole tag text with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE. The
			// field stores the tag but shows the picture.
			spannablestring.setSpan(imagespan, 0, view.getTag().toString()
					.length(), 33);
			activity.context.getText().insert(
					activity.context.getSelectionStart(), spannablestring);
		} else if (position == activity.faceAdapter1.getCount() - 1) {
			// the last cell is the delete key
			ChatActivity.deleteLastInput(activity);
		}
	}
}
