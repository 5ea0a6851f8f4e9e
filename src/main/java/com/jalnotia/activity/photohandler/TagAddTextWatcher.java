/*
 * Switches the tag add screen between suggestion mode and search mode as the text changes. Empty
 * text shows only the suggest list. Non-empty text shows an add-new row labeled with the typed
 * text and sends a tag search request for it. Only onTextChanged does anything.
 */
package com.jalnotia.activity.photohandler;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.tag.ParamSearchTag;
import com.jalnotia.utils.business.ServiceMap;

final class TagAddTextWatcher implements TextWatcher {
    final TagAddActivity activity;

    TagAddTextWatcher(TagAddActivity activity) {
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
        // A null or empty input hides the clear button, the add-new row and the related list, and
        // shows the suggest list.
        if (s == null || s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
            activity.inputView.setVisibility(View.GONE);
            activity.suggestList.setVisibility(View.VISIBLE);
            activity.relatedList.setVisibility(View.GONE);
            return;
        } else {
            // The label is the tag_add_new string followed by the typed text, taken from s.
            activity.inputView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.tag_add_new)))).append(s.toString()).toString());
            activity.inputView.setVisibility(View.VISIBLE);
            activity.suggestList.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            // Each change sends a new request for up to 100 matches from offset 0. This branch
            // hides the suggest list but never shows the related list.
            ServiceMap serviceMap = ServiceMap.TAGLIST;
            String keyword = s.toString();
            ParamSearchTag param = new ParamSearchTag();
            param.start = 0;
            param.num = 100;
            param.keyword = keyword;
            activity.startStringRequest(serviceMap, param, AppConfig.indicatorOffsets);
            return;
        }
    }
}
