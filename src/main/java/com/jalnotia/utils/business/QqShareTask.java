/*
 * Runs one QQ share away from the calling thread. ShareHelper.shareToQq starts it on a new Thread,
 * and run passes the host activity and share bundle to the helper's qqShare object, with a
 * QqShareListener to receive the result.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

final class QqShareTask implements Runnable {
    private final Activity hostActivity;
    private final Bundle bundle;
    private final ItemClickListener listener;
    final ShareHelper helper;

    QqShareTask(ShareHelper helper, Activity hostActivity, Bundle bundle,
            ItemClickListener listener) {
        this.helper = helper;
        this.hostActivity = hostActivity;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public final void run() {
        helper.qqShare.a(hostActivity, bundle, new QqShareListener(this, listener,
                hostActivity));
    }
}
