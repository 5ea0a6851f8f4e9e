/*
 * Inserts emoticons from the first emoticon grid into the post text. Each cell's tag text is
 * inserted at the cursor, drawn as its picture. The grid's last cell deletes before the cursor
 * instead, and taps are ignored unless the text box has focus.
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
 * 表情网格1项点击监听，最后一项为删除
 */
final class PublishEmojiItemClickListener implements AdapterView.OnItemClickListener {
    final TieziPublishActivity activity;

    PublishEmojiItemClickListener(TieziPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int image;
        // Taps while the text box is unfocused change nothing.
        if (activity.contentEdit.isFocused()) {
            // Every cell except the last inserts an emoticon; the last cell, at getCount() - 1, is
            // the delete key.
            if (position < activity.faceAdapter1.getCount() - 1) {
                // The cell's tag holds the text that is inserted, so the stored post keeps plain
                // text under the image.
                String strFace = view.getTag().toString();
                SpannableString s = new SpannableString(strFace);
                // The adapter's item id is used as the drawable resource id for the picture.
                image = (int) activity.faceAdapter1.getItemId(position);
                Drawable d = activity.getResources().getDrawable(image);
                // The picture is drawn as a square 20dp on each side.
                d.setBounds(0, 0,
                        (int) MiscUtils.dpToPx(20.0F),
                        (int) MiscUtils.dpToPx(20.0F));
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                // The span covers the whole tag text. Example: a 4-character tag gets a span from
                // 0 to 4, so all four characters show as one picture.
                s.setSpan(span, 0, view.getTag().toString().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Inserts at the selection start, which is the cursor position when nothing is
                // selected.
                activity.contentEdit.getText().insert(activity.contentEdit.getSelectionStart(), s);
            } else if (position == activity.faceAdapter1.getCount() - 1) {
                // Delegates the delete key to deleteBeforeCursor.
                activity.deleteBeforeCursor();
            }
        }
    }
}
