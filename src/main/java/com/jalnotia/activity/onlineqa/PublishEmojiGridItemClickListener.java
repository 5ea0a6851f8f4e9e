/*
 * Inserts an emoji from the faceAdapter2 grid into the publish content field at the cursor, and
 * does nothing unless that field has focus. Each emoji cell's tag text is inserted with an
 * ImageSpan over it. The field keeps the tag text while it shows the 20dp drawable. The last cell
 * deletes input before the cursor.
 */
package com.jalnotia.activity.onlineqa;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

final class PublishEmojiGridItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineQAPublishActivity activity;

    PublishEmojiGridItemClickListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.contentEdit.isFocused()) {
            // The last grid item is not an emoji
            if (position < this.activity.faceAdapter2.getCount() - 1) {
                SpannableString spannableString = new SpannableString(view.getTag().toString());
                // The adapter's item id is used as the drawable resource id.
                Drawable drawable = this.activity.getResources().getDrawable((int) this.activity.faceAdapter2.getItemId(position));
                drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0f), (int) MiscUtils.dpToPx(20.0f));
                // Text typed at either edge stays outside the image span.
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Inserting at getSelectionStart places the emoji at the cursor, or in place of
                // the start of a selection.
                this.activity.contentEdit.getText().insert(this.activity.contentEdit.getSelectionStart(), spannableString);
            } else if (position == this.activity.faceAdapter2.getCount() - 1) {
                this.activity.deleteInputBeforeCursor();
            }
        }
    }
}
