/*
 * Handles taps on the second face grid of a MyFaceEdittextPost, reading gridAdapter2: face cells
 * insert their tag as a 20dp image span at the cursor, and the last cell runs the editor's delete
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

final class PostFaceGridSecondItemClickListener implements AdapterView.OnItemClickListener {
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 5 cells, positions 0–3 insert and 4 deletes; an empty adapter matches neither
        // branch.
        if (position < editor.gridAdapter2.getCount() - 1) {
            SpannableString spannable = new SpannableString(view.getTag().toString());
            // The adapter's item id is cast to int and loaded as a drawable resource.
            Drawable drawable = editor.context.getResources().getDrawable((int) editor.gridAdapter2.getItemId(position));
            drawable.setBounds(0, 0, (int) MiscUtils.dpToPx(20.0F), (int) MiscUtils.dpToPx(20.0F));
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inserts before the cursor or selection start, without replacing a selection.
            editor.editText.getText().insert(editor.editText.getSelectionStart(), spannable);
        } else if (position == editor.gridAdapter2.getCount() - 1) {
            MyFaceEdittextPost.deleteBeforeCursor(editor);
        }
    }

    /**
     * Editor supplying context, gridAdapter2 and the text field.
     */
    final MyFaceEdittextPost editor;

    PostFaceGridSecondItemClickListener(MyFaceEdittextPost edittext) {
        editor = edittext;
    }
}
