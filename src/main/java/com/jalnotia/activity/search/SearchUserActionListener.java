/*
 * Routes row actions in the user search list: action 1 toggles friendship for that row, action 2
 * opens a chat with the row's user id, and any other code does nothing.
 */
package com.jalnotia.activity.search;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.SearchAroundData;
import com.jalnotia.utils.business.NavigationHelper;

final class SearchUserActionListener implements CommentActionListener {
    final SearchUserFragment fragment;

    SearchUserActionListener(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int action, int position) {
        if (action == 1) {
            SearchUserFragment.toggleFriend(fragment, position);
        } else if (action == 2) {
            // pageData is cast to SearchAroundData and position indexes its list directly.
            NavigationHelper.openChat(((SearchAroundData) fragment.pageData).list.get(position).id, fragment.getActivity());
        }
    }
}
