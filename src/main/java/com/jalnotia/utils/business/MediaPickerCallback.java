/*
 * Handles the media picker dialog by starting the matching camera or gallery activity for a
 * result. Items 0 and 1 are photo sources and items 2 and 3 are video sources. The video items
 * show a toast instead while VideoUploadManager reports an upload in progress, so no second upload
 * starts from here. Results come back under the same codes VideoPickerCallback uses for items 0, 2
 * and 3.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

// Dialog callback for ImagePickerHelper.showMediaPickerDialog
final class MediaPickerCallback implements ItemClickListener {
    final ImagePickerHelper helper;
    private final Activity activity;

    MediaPickerCallback(ImagePickerHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        switch (which) {
            case 0: {
                // createCameraIntent stores the output file Uri in the helper before the camera
                // starts.
                Intent intent = helper.createCameraIntent();
                activity.startActivityForResult(intent, 2001);
                break;
            }
            case 1: {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2000);
                break;
            }
            case 2: {
                if (VideoUploadManager.getInstance().uploading) {
                    Toast.makeText(activity, activity.getString(R.string.video_upload_repeat), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    // Video quality extra 1 asks the recorder for high quality; recording returns
                    // under 5446 and the chooser-wrapped pick under 5445.
                    intent.putExtra("android.intent.extra.videoQuality", 1);
                    activity.startActivityForResult(intent, 5446);
                }
                break;
            }
            case 3: {
                if (VideoUploadManager.getInstance().uploading) {
                    Toast.makeText(activity, activity.getString(R.string.video_upload_repeat), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("video/*");
                    Intent chooser = Intent.createChooser(intent, null);
                    activity.startActivityForResult(chooser, 5445);
                }
                break;
            }
            default:
                break;
        }
    }
}
