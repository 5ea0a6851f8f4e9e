package com.jalnotia.activity.onlinemall;

import com.jalnotia.callback.ItemClickListener;

/**
 * The choice mark of a cart row: the goods counts in the checkout or leaves it.
 */
final class ItemToggleListener implements ItemClickListener {

    final ShoppingCartActivity activity;

    ItemToggleListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        activity.toggleItem(position);
    }
}
