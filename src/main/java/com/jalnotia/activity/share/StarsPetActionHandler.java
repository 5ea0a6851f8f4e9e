package com.jalnotia.activity.share;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * Routes an action on a star-pet item: picId is passed to the detail screen as its id, and status
 * is the item's status.
 */
final class StarsPetActionHandler implements  CommentActionListener {
    final StarsPetNewFragment fragment;

    StarsPetActionHandler(StarsPetNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCommentAction(int picId, int status) {
        // status 4: the picture is still being reviewed
        if (status != 4) {
            NavigationHelper.openSharePetDetail(picId, fragment.getActivity());
        } else {
            fragment.showToast(fragment.getResources().getString(
                    R.string.share_video_verifying));
        }
    }


}
