/*
 * Handles taps on the second emoticon page exactly as the first page does, but reads cells and
 * resource ids from faceAdapter2. Cells before the last insert an image emoticon at the cursor,
 * and the last cell deletes input.
 */
package com.jalnotia.activity.msg;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

class SecondFacePageClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;

    SecondFacePageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions below the final cell carry an emoticon; its tag is the text to insert and
        // the adapter item id is the drawable resource.
        if (position < activity.faceAdapter2.getCount() - 1) {
            SpannableString spannable = new SpannableString(view.getTag().toString());
            Drawable drawable = activity.getResources().getDrawable((int) activity.faceAdapter2.getItemId(position));
            // A fixed 20 dp square keeps the emoticon the same size as on the other page.
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The image span covers all of the tag text, so the stored text is kept but drawn as
            // the icon; it is then inserted at the selection start of the input.
            spannable.setSpan(span, 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.context.getText().insert(activity.context.getSelectionStart(), spannable);
        } else if (position == activity.faceAdapter2.getCount() - 1) {
            // the last cell is the delete key
            ChatActivity.deleteLastInput(activity);
        }
    }
}
