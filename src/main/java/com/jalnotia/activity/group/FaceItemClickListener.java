/*
 * Turns a tap on an emoji grid into either a delete request or an image span that wraps the
 * emoji's tag text. The result goes to the fragment's callbacks, and the tap does nothing when the
 * needed callback is null.
 */
package com.jalnotia.activity.group;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

/**
 * 表情页点击（两页共用）：最后一项为删除，其余把表情标记连同图片交给选择回调
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final CommonFaceFragment fragment;

	FaceItemClickListener(CommonFaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The last grid cell is the delete key, and every other position builds an emoji.
		if (position < parent.getAdapter().getCount() - 1) {
			String tagText = view.getTag().toString();
			SpannableString face = new SpannableString(tagText);
			// The adapter's item id is used as the drawable resource id. The span covers the whole
			// tag text, so it renders as a single 20dp image.
			Drawable d = fragment.getResources().getDrawable((int) parent.getAdapter().getItemId(position));
			d.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
			face.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, tagText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (fragment.faceListener != null) {
				fragment.faceListener.onFaceSelected(face);
			}
		} else if (fragment.deleteListener != null) {
			fragment.deleteListener.onDeleteClick();
		}
	}
}
