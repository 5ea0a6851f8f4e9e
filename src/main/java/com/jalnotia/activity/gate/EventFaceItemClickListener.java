package com.jalnotia.activity.gate;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

/**
 * A cell of the face grid of EventPublishFileActivity: every cell but the last puts its
 * code into the text with its picture drawn over it; the last one deletes the face before the
 * cursor.
 */
final class EventFaceItemClickListener implements AdapterView.OnItemClickListener {

	final EventPublishFileActivity activity;

	EventFaceItemClickListener(EventPublishFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < activity.facesAdapter1.getCount() - 1) {
			String code = view.getTag().toString();
			SpannableString spanned = new SpannableString(code);
			Drawable d = activity.getResources().getDrawable((int) activity.facesAdapter1.getItemId(position));
			d.setBounds(0, 0, (int) MiscUtils.dpToPx(20), (int) MiscUtils.dpToPx(20));
			spanned.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), spanned);
		} else {
			activity.deleteLastFace();
		}
	}
}
