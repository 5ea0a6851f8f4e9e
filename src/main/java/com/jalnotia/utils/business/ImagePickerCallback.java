/*
 * Handles the avatar dialog: item 0 starts the camera via createCameraIntent under request code
 * 2002, item 1 opens the image gallery under 6444, and other indexes do nothing.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Intent;

import com.jalnotia.callback.ItemClickListener;

// Dialog callback for ImagePickerHelper.showAvatarPickerDialog
final class ImagePickerCallback implements ItemClickListener {
    final ImagePickerHelper helper;
    private final Activity activity;

    ImagePickerCallback(ImagePickerHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        switch (which) {
            case 0: {
                // The output file Uri is already in the helper's fields when the camera starts.
                Intent intent = helper.createCameraIntent();
                activity.startActivityForResult(intent, 2002);
                break;
            }
            case 1: {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                activity.startActivityForResult(intent, 6444);
                break;
            }
            default:
                break;
        }
    }
}
