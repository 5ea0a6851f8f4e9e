/*
 * Image-load listener that finishes a prepared WeChat message and sends it. The loaded image, or
 * the launcher icon if loading fails, is passed to scaleAndCropRecycling at 70 by 70 and encoded
 * into message.thumbData. The message then goes into a new request with a transaction id from
 * buildTransactionId("webpage") and is passed to owner.wxApi.a.
 */
package com.jalnotia.utils.business;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;

final class WeChatSessionShareListener extends SimpleImageLoadingListener {

	final ShareHelper owner;

	/**
	 * The caller's message object is changed in place: thumbData is written into it before
	 * sending.
	 */
	private final WXMediaMessage message;

	WeChatSessionShareListener(final ShareHelper owner, final WXMediaMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
		// For example, a 640 by 480 image is reduced to a 70 by 70 bitmap before bitmapToBytes
		// encodes it.
		Bitmap bmp = ImageUtils.scaleAndCropRecycling(bitmap, 70, 70, false);
		message.thumbData = ImageUtils.bitmapToBytes(bmp, true);
		final com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
		req.a_4 = ShareHelper.buildTransactionId("webpage");
		req.c = message;
		// req.d stays 0 here; WeChatTimelineShareListener builds the same request with 1.
		req.d = 0;
		owner.wxApi.a(req);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// onLoadingFailed uses the launcher icon as the thumbnail instead, so a request is sent from either
		// callback.
		Bitmap bmp = ImageUtils.scaleAndCropRecycling(BitmapCache.getInstance().getRawBitmap(R.drawable.ic_launcher,
				JalnoTiaApp.getAppContext()), 70, 70, false);
		message.thumbData = ImageUtils.bitmapToBytes(bmp, true);
		final com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
		req.a_4 = ShareHelper.buildTransactionId("webpage");
		req.c = message;
		req.d = 0;
		owner.wxApi.a(req);
	}
}
