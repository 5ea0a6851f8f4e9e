/*
 * Handles the login prompt from ImagePickerHelper.openVideoUpload: item 1 rebuilds the same "uri"
 * and "type" extras the signed-in path uses and opens the login screen with finish flag true and
 * the upload target; other indexes do nothing.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.callback.ItemClickListener;

// Login dialog callback for ImagePickerHelper.openVideoUpload
final class VideoLoginCallback implements ItemClickListener {
    final ImagePickerHelper owner;
    private final Uri videoUri;
    private final Activity activity;
    private final Class targetClass;

    VideoLoginCallback(ImagePickerHelper owner, Uri videoUri, Activity activity, Class targetClass) {
        this.owner = owner;
        this.videoUri = videoUri;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onItemClick(int which) {
        if (which == 1) {
            Bundle b = new Bundle();
            b.putParcelable("uri", videoUri);
            b.putString("type", "video");
            UserCenterLoginActivity.start2(activity, true, targetClass, b);
        }
    }
}
