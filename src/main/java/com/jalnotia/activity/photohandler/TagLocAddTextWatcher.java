/*
 * Switches the tag location screen between its suggest list and an add-new row as the text
 * changes. Unlike TagAddTextWatcher, it sends no search request.
 */
package com.jalnotia.activity.photohandler;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalnotia.R;

final class TagLocAddTextWatcher implements TextWatcher {
    final TagLocAddActivity activity;

    TagLocAddTextWatcher(TagLocAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void afterTextChanged(Editable editable) {
    }

    @Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input only resets visibility, so the add-new row keeps its old label while it is
        // hidden.
        if (s == null || s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
            activity.inputView.setVisibility(View.GONE);
            activity.suggestList.setVisibility(View.VISIBLE);
        } else {
            activity.suggestList.setVisibility(View.GONE);
            // The label comes from searchEdit's current text, not from s, and the two match only
            // when this watcher is attached to searchEdit.
            activity.inputView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.tag_add_new)))).append(activity.searchEdit.getText().toString()).toString());
            activity.inputView.setVisibility(View.VISIBLE);
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
