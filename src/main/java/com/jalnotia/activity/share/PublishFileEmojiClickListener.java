/*
 * Handles taps on the first face grid of PublishFileActivity. Every cell but the last inserts its
 * tag text into contentEdit at the cursor, drawn as a 20dp image span. The drawable comes from the
 * resource id that faceAdapter1 returns as the item id, and the last cell calls
 * deleteBeforeCursor.
 */
package com.jalnotia.activity.share;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

final class PublishFileEmojiClickListener   implements AdapterView.OnItemClickListener{
    PublishFileEmojiClickListener(PublishFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // the last cell of the face grid deletes input
        if (position < activity.faceAdapter1.getCount() - 1) {
            // The inserted text is the tag string itself; the span only draws the image over those
            // characters.
            SpannableString spannableString = new SpannableString(view
                    .getTag().toString());
            // getItemId is cast to int and used as a drawable resource id, so faceAdapter1 must
            // return resource ids.
            Drawable drawable = activity.getResources().getDrawable(
                    (int) activity.faceAdapter1.getItemId(position));
            // ImageSpan sizes itself from the drawable's bounds, so without them the face would
            // take no space; 20dp is converted to pixels for both sides.
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20F),
                    (int) MiscUtils.dpToPx(20F));
            // Text typed at either edge does not join the face span.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag()
                    .toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserting at getSelectionStart places the face at the cursor, and with a selection
            // it goes before the selection instead of replacing it.
            activity.contentEdit.getText().insert(
                    activity.contentEdit.getSelectionStart(),
                    spannableString);
        } else if (position == activity.faceAdapter1.getCount() - 1)
            activity.deleteBeforeCursor();
    }

    final PublishFileActivity activity;
}
