/*
 * Turns a click on item 1 of the publish menu into a publish screen launch through
 * UserCenterLoginActivity.start2. The photo's URI goes in a bundle under the key uri, and the
 * activity's type picks the target screen.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;

import com.jalnotia.activity.group.TieziPublishActivity;
import com.jalnotia.activity.lingyang.LingYangPublishActivity;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.callback.ItemClickListener;

final class PhotoPublishListener implements ItemClickListener {
    final PhotoHandleColorOriginActivity activity;

    PhotoPublishListener(PhotoHandleColorOriginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public final void onItemClick(int i) {
        // Clicks on any other item position do nothing.
        if (i == 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", activity.mUri);
            // Type 1 opens TieziPublishActivity, type 6 opens LingYangPublishActivity, and any
            // other type opens PublishFileActivity; every branch passes the flag true and the same
            // bundle.
            if (activity.type == 1)
                UserCenterLoginActivity.start2(activity, true, TieziPublishActivity.class, bundle);
            else if (activity.type == 6)
                UserCenterLoginActivity.start2(activity, true, LingYangPublishActivity.class, bundle);
            else
                UserCenterLoginActivity.start2(activity, true, PublishFileActivity.class, bundle);
        }
    }
}
