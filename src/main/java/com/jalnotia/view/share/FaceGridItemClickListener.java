/*
 * Handles taps on the first face grid of a MyFaceEdittext: every cell but the last inserts its tag
 * text at the cursor, drawn as that cell's 20dp image, and the last cell calls the editor's delete
 * routine.
 */
package com.jalnotia.view.share;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

final class FaceGridItemClickListener implements AdapterView.OnItemClickListener {
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells 0 to count-2 are faces; with 10 cells, positions 0–8 insert and 9 deletes, and an
        // empty adapter matches neither branch.
        if (position < editor.gridAdapter1.getCount() - 1) {
            SpannableString spannable = new SpannableString(view.getTag().toString());
            // The adapter's item id doubles as the drawable resource id, cast down to int.
            Drawable drawable = editor.context.getResources().getDrawable((int) editor.gridAdapter1.getItemId(position));
            // ImageSpan draws the drawable at its bounds, so both sides are set to 20dp in pixels.
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
            // Text typed at either edge stays outside
            // the image span.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserting at the selection start leaves any selected text in place after the face.
            editor.editText.getText().insert(editor.editText.getSelectionStart(), spannable);
        } else if (position == editor.gridAdapter1.getCount() - 1) {
            // the last cell of the grid is the delete key
            MyFaceEdittext.deleteBeforeCursor(editor);
        }
    }

    /**
     * Editor whose context, second-level adapter and text field are read again on every click.
     */
    final MyFaceEdittext editor;

    FaceGridItemClickListener(MyFaceEdittext edittext) {
        editor = edittext;
    }
}
