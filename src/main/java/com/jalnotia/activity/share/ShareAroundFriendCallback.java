package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.SearchAroundData;

/**
 * Stores the row index taken when the toggle began. which == 1 marks that row a friend, any other
 * value clears it, and then the list redraws.
 */
final  class ShareAroundFriendCallback  implements ItemClickListener{
    ShareAroundFriendCallback(ShareAroundActionListener shareAroundActionListener, int row) {
        owner = shareAroundActionListener;
        position = row;
    }

    @Override
    public final void onItemClick(int which) {
        if (which == 1)
            ((SearchAroundData) owner.activity.pageData).list
                    .get(position).isfriend = 1;
        else
            ((SearchAroundData) owner.activity.pageData).list
                    .get(position).isfriend = 0;
        owner.activity.listAdapter.notifyDataSetChanged();
    }

    final ShareAroundActionListener owner;
    private final int position;

}
