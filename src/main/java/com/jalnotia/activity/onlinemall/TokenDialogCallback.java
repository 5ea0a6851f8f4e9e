package com.jalnotia.activity.onlinemall;

import com.jalnotia.callback.ItemClickListener;

/**
 * The notice that checkout was refused (goods sold out or off the shelf) was closed: the cart
 * is loaded again, so it shows what can still be bought.
 */
final class TokenDialogCallback implements ItemClickListener {

    final ShoppingCartActivity activity;

    TokenDialogCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int which) {
        activity.requestCartList();
    }
}
