/*
 * Watches the search input and, when it becomes empty, hides the result list and the no-result
 * view and shows the suggestion panel again.
 */
package com.jalnotia.activity.mall;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	final MallSearchActivity activity;
	
	SearchTextWatcher(MallSearchActivity act) {
		activity = act;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Non-empty text changes nothing here; the result panel is shown by
		// MallSearchActivity.initData when a search loads its first page.
		if (s == null || s.length() == 0) {
			activity.noResultView.setVisibility(View.GONE);
			activity.suggestLayout.setVisibility(View.VISIBLE);
			activity.resultLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

}
