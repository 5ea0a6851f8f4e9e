/*
 * Stores a row's new friend state in the fragment's page data, then redraws the user list.
 */
package com.jalnotia.activity.search;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.SearchAroundData;

final class SearchUserFollowListener implements ItemClickListener {
    final SearchUserFragment fragment;
    /**
     * Fixed at construction and never rechecked, so the list must not shrink or reorder before the
     * callback fires.
     */
    private final int position;

    SearchUserFollowListener(SearchUserFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void onItemClick(int isfriend) {
        // Only 1 marks the row as a friend; any other value, such as 2, stores 0.
        if (isfriend == 1) {
            ((SearchAroundData) fragment.pageData).list.get(position).isfriend = 1;
        } else {
            ((SearchAroundData) fragment.pageData).list.get(position).isfriend = 0;
        }
        fragment.listAdapter.notifyDataSetChanged();
    }
}
