/*
 * Opens SharePetDetailActivity with picId i for a picture action, unless status j is 4, in which
 * case only the share_video_verifying toast appears.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.listener.CommentActionListener;

final class TagGetTogetherListener implements CommentActionListener {
    final TagGetTogetherActivity activity;

    TagGetTogetherListener(TagGetTogetherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void onAction(int i, int j) {
        if (j != 4) {
            Bundle bundle = new Bundle();
            // The bundle is built here rather than through NavigationHelper, which the other list
            // listeners call.
            bundle.putInt("picId", i);
            activity.qStartActivity(SharePetDetailActivity.class, bundle);
        } else {
            activity.showToast(activity.getResources().getString(R.string.share_video_verifying));
        }
    }
}
