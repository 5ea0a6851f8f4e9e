package com.jalnotia.activity.share;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

final class PublishFileStickerClickListener implements  AdapterView.OnItemClickListener {
    PublishFileStickerClickListener(PublishFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
                                  int i, long l) {
        // the last cell of the face grid deletes input
        if (i < activity.faceAdapter2.getCount() - 1) {
            // The tag text becomes the inserted code, and the span over its full length shows the
            // sticker image.
            SpannableString spannablestring = new SpannableString(view
                    .getTag().toString());
            Drawable drawable = activity.getResources().getDrawable(
                    (int) activity.faceAdapter2.getItemId(i));
            // Stickers are drawn 20 dp square, converted to pixels.
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20F),
                    (int) MiscUtils.dpToPx(20F));
            ImageSpan imagespan = new ImageSpan(drawable, 0);
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed next to the span stays outside it.
            spannablestring.setSpan(imagespan, 0, view.getTag()
                    .toString().length(), 33);
            // Inserted at the selection start, leaving any selected text in place.
            activity.contentEdit.getText().insert(
                    activity.contentEdit.getSelectionStart(),
                    spannablestring);
        } else if (i == activity.faceAdapter2.getCount() - 1)
            activity.deleteBeforeCursor();
    }

    final PublishFileActivity activity;
}
