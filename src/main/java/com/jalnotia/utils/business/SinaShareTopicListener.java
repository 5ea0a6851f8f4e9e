/*
 * Image-load listener that shares a newly added topic. Both callbacks format from_sinashare_title1
 * with the session's shareText and a wap/topic.html link carrying topic.data.id, then call
 * ShareHelper.shareToWeibo, so the text is posted whether or not the image loads.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.TieziAdd;
import com.jalnotia.utils.session.UserSession;

final class SinaShareTopicListener extends SimpleImageLoadingListener {

	final ShareHelper owner;

	private final Activity activity;
	/**
	 * Only topic.data.id is read from the topic, to build the link.
	 */
	private final TieziAdd topic;

	SinaShareTopicListener(final ShareHelper owner, final Activity activity, final TieziAdd topic) {
		this.owner = owner;
		this.activity = activity;
		this.topic = topic;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
		// shareText is read from UserSession when the callback runs, not when the listener is
		// built, so any change made in between is what gets shared.
		owner.shareToWeibo(activity, ShareHelper.toWeiboText(String.format(
				activity.getString(R.string.from_sinashare_title1), UserSession.getInstance().shareText + AppConfig.baseUrl
						+ "wap/topic.html?id=" + topic.data.id)), ShareHelper.toWeiboImage(bitmap));
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// onLoadingFailed still shares the same text but passes null in place of an image.
		owner.shareToWeibo(

				activity,
				ShareHelper.toWeiboText(String.format(activity.getString(R.string.from_sinashare_title1), UserSession
						.getInstance().shareText + AppConfig.baseUrl + "wap/topic.html?id=" + topic.data.id)), null);
	}
}
