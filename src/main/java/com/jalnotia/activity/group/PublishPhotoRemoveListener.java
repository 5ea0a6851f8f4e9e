package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.utils.photo.PhotoItem;
import com.jalnotia.utils.photo.PhotoSelection;
import com.jalnotia.view.photohandler.PhotoShowItem;

/**
 * 删除已选照片点击监听
 */
final class PublishPhotoRemoveListener implements View.OnClickListener {
    final TieziPublishActivity activity;
    private final PhotoShowItem item;
    private final PhotoItem photo;

    PublishPhotoRemoveListener(TieziPublishActivity activity, PhotoShowItem item, PhotoItem photo) {
        this.activity = activity;
        this.item = item;
        this.photo = photo;
    }

    /**
     * The view and the photo leave the shared selection together so they stay in step; the add
     * button is shown again since one fewer photo is selected.
     */
    @Override
    public final void onClick(View v) {
        activity.photoContainer.removeView(item);
        PhotoSelection.getInstance().selectedPhotos.remove(photo);
        activity.addPhotoButton.setVisibility(View.VISIBLE);
        PhotoSelection.getInstance().updateAddText(activity, activity.addText);
    }
}
