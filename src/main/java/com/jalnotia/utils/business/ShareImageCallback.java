/*
 * Completes a Weibo share for ShareActionListener code 3 after ImageLoader has tried to fetch the
 * share image. Both outcomes post the same formatted text through the listener's ShareHelper
 * (owner.owner). On success the post carries the bitmap converted by toWeiboImage; on failure it
 * carries null, so a failed download still posts.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.jalnotia.R;

/**
 * 图片加载完成的回调
 */
final class ShareImageCallback extends SimpleImageLoadingListener {
	private final Context context;
	private final String title;
	private final String url;
	final ShareActionListener owner;

	ShareImageCallback(ShareActionListener owner, Context context, String title, String url) {
		this.owner = owner;
		this.context = context;
		this.title = title;
		this.url = url;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The format string gets a single argument: title and url joined with no separator. For
		// example, title "News" and url "x1" give "Newsx1".
		owner.owner.shareToWeibo((Activity) context, ShareHelper.toWeiboText(String
				.format(context
						.getString(R.string.from_sinashare_title1), title
						+ url)), ShareHelper.toWeiboImage(bitmap));
	}

	/**
	 * Same text as onLoadingComplete, but posted with no image.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		owner.owner.shareToWeibo((Activity) context, ShareHelper.toWeiboText(String
				.format(context
						.getString(R.string.from_sinashare_title1), title
						+ url)), null);
	}

}
