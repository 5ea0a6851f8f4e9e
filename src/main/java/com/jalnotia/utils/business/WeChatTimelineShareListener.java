/*
 * Image-load listener that completes a prepared WeChat message and sends it. It thumbnails the
 * loaded image, or the launcher icon on failure, at 70 by 70 into message.thumbData. It then wraps
 * the message in a request with a "webpage" transaction id and passes it to owner.wxApi.a.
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

final class WeChatTimelineShareListener extends SimpleImageLoadingListener {

	final ShareHelper owner;

	/**
	 * The caller's message is changed in place when thumbData is set.
	 */
	private final WXMediaMessage message;

	WeChatTimelineShareListener(final ShareHelper owner, final WXMediaMessage msg) {
		this.owner = owner;
		this.message = msg;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
		// For example, a 500 by 500 image is reduced to 70 by 70 before bitmapToBytes encodes it
		// into thumbData.
		Bitmap bmp = ImageUtils.scaleAndCropRecycling(bitmap, 70, 70, false);
		message.thumbData = ImageUtils.bitmapToBytes(bmp, true);
		final com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
		req.a_4 = ShareHelper.buildTransactionId("webpage");
		req.c = message;
		// req.d is 1 here and 0 in WeChatSessionShareListener; that is the only difference between
		// the two classes.
		req.d = 1;
		owner.wxApi.a(req);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// onLoadingFailed falls back to the launcher icon, so both callbacks send a request with the "webpage"
		// transaction prefix.
		Bitmap bmp = ImageUtils.scaleAndCropRecycling(BitmapCache.getInstance().getRawBitmap(R.drawable.ic_launcher,
				JalnoTiaApp.getAppContext()), 70, 70, false);
		message.thumbData = ImageUtils.bitmapToBytes(bmp, true);
		final com.tencent.mm.sdk.modelmsg.d.a req = new com.tencent.mm.sdk.modelmsg.d.a();
		req.a_4 = ShareHelper.buildTransactionId("webpage");
		req.c = message;
		req.d = 1;
		owner.wxApi.a(req);
	}
}
