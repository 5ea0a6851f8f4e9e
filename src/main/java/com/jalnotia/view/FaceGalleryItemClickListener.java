/*
 * Handles taps on the second face grid, backed by faceAdapter2, and writes into the same inner
 * edit text of the owning FaceEdittext. The cell's tag supplies the text and the adapter's item id
 * supplies the drawable resource.
 */
package com.jalnotia.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

/**
 * Same handling as the first grid, using faceAdapter2. Its last cell calls
 * FaceEdittext.deleteBeforeCursor instead of inserting.
 */
final class FaceGalleryItemClickListener implements AdapterView.OnItemClickListener {
    final FaceEdittext editText;

    FaceGalleryItemClickListener(FaceEdittext editText)
    {
        this.editText = editText;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Example: with a count of 8, positions 0 to 6 insert and position 7 deletes; the reserved
        // cell is counted in getCount.
        if(position < this.editText.faceAdapter2.getCount() - 1)
        {
            SpannableString spannable = new SpannableString(view.getTag().toString());
            // getItemId returns a long, narrowed to int to be used as a drawable resource id.
            Drawable drawable = this.editText.context.getResources().getDrawable(((int) this.editText.faceAdapter2.getItemId(position)));
            // Each face is drawn as a 20dp by 20dp image, the same size the first grid uses.
            drawable.setBounds(0, 0, ((int) MiscUtils.dpToPx(20f)), ((int) MiscUtils.dpToPx(20f)));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers the whole tag, so deleting removes the tag text and the image
            // together.
            spannable.setSpan(span, 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Editable builder = this.editText.editText.getText();
            builder.insert(this.editText.editText.getSelectionStart(), spannable);
            return;
        }

        if(position == this.editText.faceAdapter2.getCount() - 1)
        {
            FaceEdittext.deleteBeforeCursor(this.editText);
        }
    }
}
