/*
 * On a tap, passes the row's keyword to the fragment's optional listener, then stores it as the
 * fragment's keyword and refreshes the suggestions.
 */
package com.jalnotia.activity.search;

import android.view.View;
import android.widget.AdapterView;

final class SearchKeywordItemClick implements AdapterView.OnItemClickListener {
    final SearchAllFragment fragment;
    
    SearchKeywordItemClick(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes searchResult.data.list directly, so list rows must match it one to one;
        // the listener runs before keyword is replaced.
        if (fragment.onKeywordListener != null) {
            fragment.onKeywordListener.onKeyword(fragment.searchResult.data.list.get(position).keyword);
        }
        fragment.keyword = fragment.searchResult.data.list.get(position).keyword;
        fragment.refreshSuggestions();
    }
}
