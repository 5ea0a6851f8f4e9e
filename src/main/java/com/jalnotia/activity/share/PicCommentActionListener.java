package com.jalnotia.activity.share;

import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class PicCommentActionListener  implements CommentActionListener{
    PicCommentActionListener(PicCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCommentAction(int i, int j) {
        // For 2, j goes to onCommentClick. For 1, j itself is passed to the timeline as its id. Any
        // other value is ignored.
        switch (i) {
            case 2:
                PicCommentListFragment.onCommentClick(fragment, j);
                break;
            case 1:
                NavigationHelper.openUserTimeline(j, fragment
                        .getActivity());
          break;
        }

    }

    final PicCommentListFragment fragment;
}
