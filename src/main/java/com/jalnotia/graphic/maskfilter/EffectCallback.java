package com.jalnotia.graphic.maskfilter;

import android.graphics.Bitmap;

import us.pinguo.androidsdk.c;

/**
 * The render work that the image SDK runs for the filter screen: the picture's pixels under the
 * chosen effect (activity.currentEffect). The result goes to the screen's handler, which shows it.
 * The SDK draws the effect itself; without its engine the pixels come back as they are.
 */
final class EffectCallback extends c {

	final PhotoHandleColorActivity activity;

	EffectCallback(final PhotoHandleColorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		if (activity.pixels == null) {
			return;
		}
		Bitmap rendered = Bitmap.createBitmap(activity.pixels, activity.imageWidth, activity.imageHeight,
				Bitmap.Config.ARGB_8888);
		activity.handler.obtainMessage(MessageHandler.EFFECT_DONE, rendered).sendToTarget();
	}
}
