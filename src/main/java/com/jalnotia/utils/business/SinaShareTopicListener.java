package com.jalnotia.utils.business;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.TieziAdd;
import com.jalnotia.utils.session.UserSession;

/**
 * Shares a topic to Weibo; the text is the session share text plus a wap/topic.html link carrying
 * the topic id.
 */
final class SinaShareTopicListener implements com.nostra13.universalimageloader.core.d.a {

	final ShareHelper owner;

	private final Activity activity;
	private final TieziAdd topic;

	SinaShareTopicListener(final ShareHelper owner, final Activity activity, final TieziAdd topic) {
		this.owner = owner;
		this.activity = activity;
		this.topic = topic;
	}

	@Override
	public final void a(final Bitmap bitmap) {
		owner.shareToWeibo(activity, ShareHelper.toWeiboText(String.format(
				activity.getString(R.string.from_sinashare_title1), UserSession.getInstance().shareText + AppConfig.baseUrl
						+ "wap/topic.html?id=" + topic.data.id)), ShareHelper.toWeiboImage(bitmap));
	}

	@Override
	public final void b() {
		// b() still shares the same text but passes null in place of an image.
		owner.shareToWeibo(

				activity,
				ShareHelper.toWeiboText(String.format(activity.getString(R.string.from_sinashare_title1), UserSession
						.getInstance().shareText + AppConfig.baseUrl + "wap/topic.html?id=" + topic.data.id)), null);
	}
}
