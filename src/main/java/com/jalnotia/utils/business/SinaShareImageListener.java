/*
 * Image-load listener that shares a published picture. When the image loads, it formats
 * from_sinashare_title1 with the picture's info text and a wap/pic.html link, then hands that text
 * and the bitmap to ShareHelper.shareToWeibo.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.PublishFile;

final class SinaShareImageListener extends SimpleImageLoadingListener {

	/**
	 * owner is only used for its shareToWeibo method.
	 */
	final ShareHelper owner;

	private final Activity activity;
	private final PublishFile publishFile;

	SinaShareImageListener(final ShareHelper owner, final Activity activity, final PublishFile publishFile) {
		this.owner = owner;
		this.activity = activity;
		this.publishFile = publishFile;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Example: with info "X" and id 7, the format argument is "X" + AppConfig.baseUrl +
		// "wap/pic.html?id=7", with no separator between the info text and the base URL.
		owner.shareToWeibo(activity, ShareHelper.toWeiboText(String.format(
				activity.getString(R.string.from_sinashare_title1), publishFile.pic.info + AppConfig.baseUrl
						+ "wap/pic.html?id=" + publishFile.pic.id)), ShareHelper.toWeiboImage(bitmap));
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// onLoadingFailed shares nothing and only shows a toast, unlike the topic listener, which still posts
		// the text.
		Toast.makeText(activity, activity.getString(R.string.load_pic_fail_title1), Toast.LENGTH_SHORT).show();
	}
}
