/*
 * Handles taps on the first face grid of a MyFaceEdittextPost: face cells insert their tag text at
 * the cursor, drawn as the cell's 20dp image, and the last cell calls the editor's delete routine.
 */
package com.jalnotia.view.share;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.utils.common.MiscUtils;

final class PostFaceGridItemClickListener implements AdapterView.OnItemClickListener {
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells 0 to count-2 are faces; with 21 cells, positions 0–19 insert and 20 deletes.
        if (position < editor.gridAdapter1.getCount() - 1) {
            SpannableString spannable = new SpannableString(view.getTag().toString());
            // The item id from the adapter is used directly as a drawable resource id.
            Drawable drawable = editor.context.getResources().getDrawable((int) editor.gridAdapter1.getItemId(position));
            // Without bounds the ImageSpan would have no size to draw at, so a 20dp square is set.
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
            // Typing at either edge does not extend the
            // image span.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserted at the selection start; selected text is not replaced.
            editor.editText.getText().insert(editor.editText.getSelectionStart(), spannable);
        } else if (position == editor.gridAdapter1.getCount() - 1) {
            // the last cell of the grid is the delete key
            MyFaceEdittextPost.deleteBeforeCursor(editor);
        }
    }

    /**
     * Editor whose context, adapter and text field each click reads.
     */
    final MyFaceEdittextPost editor;

    PostFaceGridItemClickListener(MyFaceEdittextPost edittext) {
        editor = edittext;
    }
}
