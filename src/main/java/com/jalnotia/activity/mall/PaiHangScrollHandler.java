/*
 * Scrolls MallPaiHangActivity's topScroll horizontally to the x offset carried in msg.what, so 240
 * gives scrollTo(240, 0), and skips the scroll once the activity is destroyed.
 */
package com.jalnotia.activity.mall;

import android.os.Handler;
import android.os.Message;

final class PaiHangScrollHandler extends Handler {

	final MallPaiHangActivity activity;
	
	PaiHangScrollHandler(MallPaiHangActivity act) {
		activity = act;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!activity.destroyed) {
            activity.topScroll.scrollTo(msg.what, 0);
        }
    }

}
