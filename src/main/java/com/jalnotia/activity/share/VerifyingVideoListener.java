/*
 * Opens a shared item's detail page unless its audit status is 4, in which case the
 * share_video_verifying toast is shown instead.
 */
package com.jalnotia.activity.share;

import com.jalnotia.R;
import com.jalnotia.listener.CommentActionListenerInterface;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * 待审核视频项事件响应
 */
final class VerifyingVideoListener implements CommentActionListenerInterface, com.jalnotia.listener.CommentActionListener {
    final SharePhotosFragment fragment;
    VerifyingVideoListener(SharePhotosFragment petPicNewFragment) {
    	this.fragment = petPicNewFragment;
    }

    @Override
    public final void onCommentAction(int picId, int aduitStatus) {
		if (aduitStatus != 4) {
    		NavigationHelper.openSharePetDetail(picId, fragment.getActivity());
    	} else {
    		fragment.showToast(fragment.getResources().getString(R.string.share_video_verifying));
    	}
    }
}
