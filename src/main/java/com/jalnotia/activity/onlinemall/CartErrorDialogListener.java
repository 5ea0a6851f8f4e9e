package com.jalnotia.activity.onlinemall;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.onlinemall.EditCartReturn;

/**
 * The refused-add notice of GoodsDetailMainActivity was closed: the goods counted onto the cart
 * badge before the answer came are taken off again.
 */
final class CartErrorDialogListener implements ItemClickListener {

    final GoodsDetailMainActivity activity;
    private final EditCartReturn cartReturn;

    CartErrorDialogListener(GoodsDetailMainActivity activity, EditCartReturn cartReturn) {
        this.activity = activity;
        this.cartReturn = cartReturn;
    }

    @Override
    public final void onItemClick(int which) {
        activity.handler.sendMessage(activity.handler.obtainMessage(0, -cartReturn.reqparams.quantity, 0));
    }
}
