/*
 * Same flow as the first face grid, but bound to faceAdapter2. A tap on any cell before the last
 * puts that cell's tag text at contentEdit's cursor as a 20dp image span. The tap on the last cell
 * removes input through deleteBeforeCursor.
 */
package com.jalnotia.activity.share;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

final class PublishFileStickerClickListener implements  AdapterView.OnItemClickListener {
    PublishFileStickerClickListener(PublishFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // the last cell of the face grid deletes input
        if (position < activity.faceAdapter2.getCount() - 1) {
            // The span covers the whole tag string, so the editable keeps that text under the
            // image.
            SpannableString spannableString = new SpannableString(view
                    .getTag().toString());
            // The item id from faceAdapter2 is narrowed to int and used as the drawable's resource
            // id.
            Drawable drawable = activity.getResources().getDrawable(
                    (int) activity.faceAdapter2.getItemId(position));
            // Bounds must be set for the ImageSpan to measure and draw; dpToPx turns 20dp into
            // pixels for width and height.
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20F),
                    (int) MiscUtils.dpToPx(20F));
            // Text typed next to the span stays outside it.
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag()
                    .toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The face is inserted at the selection start; any selected text stays and is not
            // replaced.
            activity.contentEdit.getText().insert(
                    activity.contentEdit.getSelectionStart(),
                    spannableString);
        } else if (position == activity.faceAdapter2.getCount() - 1)
            activity.deleteBeforeCursor();
    }

    final PublishFileActivity activity;
}
