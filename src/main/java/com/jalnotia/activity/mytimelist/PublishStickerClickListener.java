/*
 * Puts the tapped icon from the second face grid into the content box as a 20dp image span, or
 * deletes before the cursor when the grid's final cell is tapped. Nothing happens unless the
 * content box is focused.
 */
package com.jalnotia.activity.mytimelist;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

/**
 * 表情选中事件
 */
final class PublishStickerClickListener implements AdapterView.OnItemClickListener {

	final MyTimePublishActivity activity;

	PublishStickerClickListener(MyTimePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.contentEditText.isFocused()) {
			return;
		}
		// Cells before the last carry icons; the adapter's item id serves as the drawable resource
		// id.
		if (position < activity.faceAdapter2.getCount() - 1) {
			// The tag string is stored as the text beneath the image, so the saved content keeps
			// that code.
			SpannableString spanned = new SpannableString(view.getTag().toString());
			Drawable d = activity.getResources().getDrawable((int) activity.faceAdapter2.getItemId(position));
			// Without bounds the drawable would have no size to draw in the span.
			d.setBounds(0, 0, (int)MiscUtils.dpToPx(20), (int)MiscUtils.dpToPx(20));
			spanned.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
			// The icon is inserted at the selection start; any selected text stays in place.
			activity.contentEditText.getText().insert(activity.contentEditText.getSelectionStart(), spanned);
		} else if (position == activity.faceAdapter2.getCount() - 1) {// 最后一项为删除按钮
			MyTimePublishActivity.deleteBeforeCursor(activity);
		}
	}
}
