package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class PicCommentActionListener  implements CommentActionListener{
    PicCommentActionListener(PicCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCommentAction(int action, int position) {
        // For 2, position goes to onCommentClick. For 1, position itself is passed to the timeline
        // as its id. Any other value is ignored.
        switch (action) {
            case 2:
                PicCommentListFragment.onCommentClick(fragment, position);
                break;
            case 1:
                NavigationHelper.openUserTimeline(position, fragment
                        .getActivity());
          break;
        }

    }

    final PicCommentListFragment fragment;
}
