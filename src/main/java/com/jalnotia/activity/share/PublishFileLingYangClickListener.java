/*
 * Opens LingYangPublishActivity with the activity's current mediaUri and mediaType, and with
 * isShareMain set to true, whenever the bound view is clicked.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.lingyang.LingYangPublishActivity;

final class PublishFileLingYangClickListener implements View.OnClickListener{

    PublishFileLingYangClickListener(PublishFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The uri travels as a Parcelable, and mediaType as a string.
        bundle.putParcelable("uri", activity.mediaUri);
        bundle.putBoolean("isShareMain", true);
        bundle.putString("type", activity.mediaType);
        activity.qStartActivity(
                LingYangPublishActivity.class, bundle);
    }

    final PublishFileActivity activity;
}
