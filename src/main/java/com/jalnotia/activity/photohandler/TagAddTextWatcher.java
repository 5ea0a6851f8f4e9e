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

    TagAddTextWatcher(TagAddActivity tagaddactivity) {
        super();
        activity = tagaddactivity;
    }

    @Override
	public final void afterTextChanged(Editable editable) {
    }

    @Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Empty text goes back to the suggestion list and hides the related list and the clear
        // button.
        if (charsequence == null || charsequence.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
            activity.inputView.setVisibility(View.GONE);
            activity.suggestList.setVisibility(View.VISIBLE);
            activity.relatedList.setVisibility(View.GONE);
            return;
        } else {
            // Shows the new-tag prompt followed by the typed text.
            activity.inputView.setText((new StringBuilder(String.valueOf(activity.getString(R.string.tag_add_new)))).append(charsequence.toString()).toString());
            activity.inputView.setVisibility(View.VISIBLE);
            activity.suggestList.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            TagAddActivity tagaddactivity = activity;
            // Every text change sends a TAGLIST search for the full text, asking for 100 results
            // from offset 0.
            ServiceMap servicemap = ServiceMap.TAGLIST;
            String s = charsequence.toString();
            ParamSearchTag paramsearchtag = new ParamSearchTag();
            paramsearchtag.start = 0;
            paramsearchtag.num = 100;
            paramsearchtag.keyword = s;
            tagaddactivity.startStringRequest(servicemap, paramsearchtag, AppConfig.indicatorOffsets);
            return;
        }
    }
}
