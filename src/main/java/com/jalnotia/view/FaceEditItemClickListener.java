/*
 * Handles taps on the face grid backed by faceAdapter1 of the owning FaceEdittext and edits that
 * widget's inner text field. The tapped cell's tag text becomes the span text, and the adapter's
 * item id is the drawable resource.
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
 * Inserts the tapped face at the cursor. The last grid cell is reserved and calls
 * FaceEdittext.deleteBeforeCursor instead.
 */
final class FaceEditItemClickListener implements AdapterView.OnItemClickListener {
    final FaceEdittext editText;

    FaceEditItemClickListener(FaceEdittext editText)
    {
        this.editText = editText;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Example: with a count of 21, positions 0 to 19 insert a face and position 20 goes to the
        // delete branch below.
        if(position < this.editText.faceAdapter1.getCount() - 1)
        {
            // The inserted characters are the cell's tag text; the span only changes how they are
            // drawn, so the stored text keeps the tag.
            SpannableString spannable = new SpannableString(view.getTag().toString());
            Drawable drawable = editText.context.getResources().getDrawable(((int) this.editText.faceAdapter1.getItemId(position)));
            // Sizes the drawable to a 20dp square; with ALIGN_BOTTOM the image sits on the bottom
            // of the line.
            drawable.setBounds(0, 0, ((int) MiscUtils.dpToPx(20f)), ((int) MiscUtils.dpToPx(20f)));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the face out of the
            // span.
            spannable.setSpan(span, 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Editable builder = this.editText.editText.getText();
            builder.insert(this.editText.editText.getSelectionStart(), spannable);
            return;
        }

        if(position == this.editText.faceAdapter1.getCount() - 1)
        {
            FaceEdittext.deleteBeforeCursor(this.editText);
        }
    }
}
