/*
 * Routes the share target chosen in a picker to one of four sharing paths on ShareHelper. Code 4
 * packs title, target URL, app name and image URL into a Bundle for owner.shareToQq and attaches a
 * ShareTimesTracker so a finished share gets reported. Code 3 posts text through
 * owner.shareToWeibo, loading the image first via ShareImageCallback when there is one. Codes 2
 * and 1 set owner.shareSource and call the weixin methods on ShareHelper.getInstance(). Any other
 * code does nothing.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;

/**
 * 分享选中的回调
 */
final class ShareActionListener implements ItemClickListener {
	private final Context context;
	private final String summary;
	private final String imageUrl;
	private final String targetUrl;
	private final String title;
	private final String extra;
	final ShareHelper owner;

	ShareActionListener(ShareHelper owner, String summary, String imageUrl,
			String targetUrl, String title, Context context, String extra) {
		this.owner = owner;
		this.summary = summary;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
		this.title = title;
		this.context = context;
		this.extra = extra;
	}

	@Override
	public void onItemClick(int what) {
			switch (what) {
			case 4:
					Bundle params = new Bundle();
			    params.putString("title", title);
			    params.putString("targetUrl",targetUrl);
			    params.putString("appName", context.getString(R.string.app_name));
			    params.putString("imageUrl", imageUrl); //图片地址
			    
			    // Codes 4 and 3 cast context to Activity, so it must be an Activity when either is
			    // chosen. The tracker receives extra as the text it sends with its report.
			    owner.shareToQq(params, (Activity) context, new ShareTimesTracker(this, context, extra));
				break;
			case 3:
				// An empty image URL, or the app's fixed small-icon address, skips image loading
				// and posts text only. Any other URL is fetched first, and the post is made in the
				// callback.
				if ("http://app-icons.cdn.example/website/app_icon_small.png".equals(imageUrl) || TextUtils.isEmpty(imageUrl)) {
					owner.shareToWeibo((Activity) context, ShareHelper
							.toWeiboText(String.format(context
									.getString(R.string.from_sinashare_title1),
									title + targetUrl)), null);
				} else {
					ImageLoader.getInstance().loadImage(imageUrl,
							CommonUtils.getDefaultImageOptions(),
							new ShareImageCallback(this, context, title,
									targetUrl));
				}
				break;
			case 2:
				owner.shareSource = 4;
				ShareHelper.getInstance().shareWeixinUrl(summary, imageUrl, targetUrl,
						title, context);
				break;
			case 1:
				owner.shareSource = 6;
				ShareHelper.getInstance().shareWeixinUrlTimeline(summary, imageUrl,
						targetUrl, title, context);
				break;
			default:
				break;
			}
	}
}
