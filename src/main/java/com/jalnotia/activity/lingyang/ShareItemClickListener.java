/*
 * Receives eventId and state from the photo adapter that the share fragment sets it on. Most
 * states open the pet share detail in the hosting activity, while the excluded state gets a toast
 * instead.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListener;
import com.jalnotia.utils.business.NavigationHelper;

final class ShareItemClickListener implements CommentActionListener {

    final ShareLingYangFragment fragment;

    ShareItemClickListener(final ShareLingYangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(final int eventId, final int state) {
        // 状态 4 的作品仍在审核中，不打开详情
        if (state != 4) {
            NavigationHelper.openSharePetDetail(eventId, this.fragment.getActivity());
        } else {
            this.fragment.showToast(this.fragment.getResources().getString(R.string.share_video_verifying));
        }
    }

   
}
