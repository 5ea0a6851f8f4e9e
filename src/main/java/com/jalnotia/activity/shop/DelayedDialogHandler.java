/*
 * Shows the gift share dialog when message 847 arrives. ShopMyLiPinActivity posts that message 500
 * ms after it opens with an exchange result. Every message, including 847, is still passed on to
 * the base handler.
 */
package com.jalnotia.activity.shop;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.view.shop.GiftShareDialog;

final class DelayedDialogHandler extends Handler {
	final ShopMyLiPinActivity activity;

	DelayedDialogHandler(ShopMyLiPinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 847:
			GiftShareDialog share = new GiftShareDialog(activity);
			share.show();
			share.setCallback(new ExchangeShareListener(this));
			break;
		}
		super.handleMessage(msg);
	}
}
