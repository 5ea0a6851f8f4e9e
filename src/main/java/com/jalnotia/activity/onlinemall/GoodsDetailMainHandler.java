package com.jalnotia.activity.onlinemall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Changes the cart badge of GoodsDetailMainActivity by arg1 goods (negative when an add was
 * refused); a count of zero or less hides it.
 */
final class GoodsDetailMainHandler extends Handler {

    final GoodsDetailMainActivity activity;

    GoodsDetailMainHandler(GoodsDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.cartNumResponse.data.cartNum += msg.arg1;
        if (activity.cartNumResponse.data.cartNum > 0) {
            activity.cartNumText.setVisibility(View.VISIBLE);
            activity.cartNumText.setText(activity.cartNumResponse.data.cartNum + "");
        } else {
            activity.cartNumText.setVisibility(View.GONE);
        }
    }
}
