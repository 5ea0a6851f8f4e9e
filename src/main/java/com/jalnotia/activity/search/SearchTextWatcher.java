/*
 * Watches the search box and switches between the clear button and the search icon as text appears
 * or disappears. When the box becomes empty while the all tab is showing and its fragment is
 * attached, the fragment's suggestions are shown again. Only onTextChanged does any work.
 */
package com.jalnotia.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
	
	final SearchMainActivity activity;
	
	SearchTextWatcher(SearchMainActivity searchMainActivity) {
		activity = searchMainActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// A null or zero-length sequence counts as empty.
		if (s == null || s.length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
			activity.searchIcon.setVisibility(View.VISIBLE);

			// The isAdded check skips the call while the all fragment is not attached, for example
			// while another tab's fragment fills the container.
			if (activity.tabIndex == 0
					&& activity.allFragment != null
					&& activity.allFragment
							.isAdded()) {
				activity.allFragment.showSuggestions();
			}
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchIcon.setVisibility(View.GONE);
		}
	}

}
