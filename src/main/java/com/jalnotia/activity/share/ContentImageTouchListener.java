/*
 * On a touch of the picture, packs its owner id, picture id, full and small paths, size and
 * favourite flag into a bundle. It then opens the save screen through the activity's login check.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/** A tap on the picture of the older wenwen picture detail: opens it full size to save. */
final class ContentImageTouchListener implements View.OnTouchListener {
	final SharePetWenWenDetail activity;

	ContentImageTouchListener(SharePetWenWenDetail activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Bundle bundle = new Bundle();
		bundle.putInt("woId", activity.picDetail.obj.woid);
		bundle.putInt("picId", activity.picId);
		bundle.putString("url", activity.picDetail.obj.path);
		bundle.putInt("width", activity.picDetail.obj.width);
		bundle.putInt("height", activity.picDetail.obj.height);
		bundle.putString("smallPath", activity.picDetail.obj.smallpath);
		bundle.putBoolean("favorite", activity.picDetail.picLog.favorite);
		activity.startActivityWithLoginCheck(SavePhotoActivity.class, bundle);
		// Returning true consumes the touch, so no other touch or click handler on the image
		// receives it.
		return true;
	}
}
