package com.jalnotia.controls;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

/**
 * Inserts the tapped face at the cursor: the face text stays in the input, shown as its picture.
 * The last cell deletes the face or character before the cursor.
 */
final class FaceGridTwoClickListener implements AdapterView.OnItemClickListener {
	final FaceEdittext edittext;

	FaceGridTwoClickListener(FaceEdittext edittext) {
		this.edittext = edittext;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < edittext.adapter2.getCount() - 1) {
			SpannableString spannable = new SpannableString(view.getTag().toString());
			Drawable drawable = edittext.context.getResources().getDrawable((int) edittext.adapter2.getItemId(position));
			drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20f), (int) MiscUtils.dpToPx(20f));
			spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Editable text = edittext.contentEditText.getText();
			text.insert(edittext.contentEditText.getSelectionStart(), spannable);
		} else if (position == edittext.adapter2.getCount() - 1) {
			FaceEdittext.deleteBeforeCursor(edittext);
		}
	}
}
