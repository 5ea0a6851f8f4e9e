/*
 * Inserts emoticons from the second emoticon grid into the post text, with the same rules as the
 * first grid. Cells add their tag text shown as a 20dp picture at the cursor, and the last cell
 * deletes before the cursor, but only while the text box has focus.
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
 * 表情网格2项点击监听，最后一项为删除
 */
final class PublishFaceItemClickListener implements AdapterView.OnItemClickListener {
    final TieziPublishActivity activity;

    PublishFaceItemClickListener(TieziPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int image;
        // Does nothing unless the content box has focus.
        if (activity.contentEdit.isFocused()) {
            // faceAdapter2's last position is the delete key; all earlier positions are emoticons.
            if (position < activity.faceAdapter2.getCount() - 1) {
                String strFace = view.getTag().toString();
                SpannableString s = new SpannableString(strFace);
                // faceAdapter2's item id doubles as the drawable resource id.
                image = (int) activity.faceAdapter2.getItemId(position);
                Drawable d = activity.getResources().getDrawable(image);
                d.setBounds(0, 0,
                        (int) MiscUtils.dpToPx(20.0F),
                        (int) MiscUtils.dpToPx(20.0F));
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                // The ImageSpan covers every character of the tag text, so they render as a single
                // picture aligned to the bottom of the line.
                s.setSpan(span, 0, view.getTag().toString().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The text is inserted at getSelectionStart, so a tap drops the emoticon where the
                // cursor is.
                activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), s);
            } else if (position == activity.faceAdapter2.getCount() - 1) {
                // The last cell removes text before the cursor through deleteBeforeCursor.
                activity.deleteBeforeCursor();
            }
        }
    }
}
