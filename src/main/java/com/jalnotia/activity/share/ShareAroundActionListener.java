package com.jalnotia.activity.share;

import com.jalnotia.activity.search.SearchMainActivity;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.response.main.SearchAroundData;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ShareHelper;

final class ShareAroundActionListener  implements  CommentActionListener{
    final ShareAroundActivity activity;

    ShareAroundActionListener(ShareAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentAction(int action, int position) {

        // For 1, friendship for the row at position is toggled, passing its current state, and the
        // callback keeps position to update that row. For 2, a chat opens with the row's id.
        if (action == 1)
            ShareHelper.getInstance().toggleFriend(
                    activity,
                    activity.tag,
                    ((SearchAroundData) activity.pageData).list
                            .get(position).id,
                    ((SearchAroundData) activity.pageData).list
                            .get(position).isfriend > 0,
                    SearchMainActivity.class, new ShareAroundFriendCallback(this, position));
        else if (action == 2)
            NavigationHelper.openChat(((SearchAroundData) activity.pageData).list
                    .get(position).id, activity);
    }

}
