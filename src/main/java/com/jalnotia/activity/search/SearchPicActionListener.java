package com.jalnotia.activity.search;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class SearchPicActionListener implements CommentActionListener {
    final SearchPicFragment fragment;

    SearchPicActionListener(SearchPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int action, int position) {
        // Position 4 never navigates and only shows the verifying-video toast. Every other
        // position opens the share detail for the picture id (as TagPicListListener does).
        if (position == 4) {
            fragment.showToast(fragment.getResources().getString(R.string.share_video_verifying));
        } else {
            NavigationHelper.openSharePetDetail(action, fragment.getActivity());
        }
    }
}
