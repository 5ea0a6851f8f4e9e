package com.jalnotia.activity.onlinemall;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.BaseParam;
import com.jalnotia.response.onlinemall.EditCartReturn;
import com.jalnotia.utils.business.ServiceMap;

/**
 * The refused-add notice of GoodsListFragment was closed: the cart badge is asked for again, so it shows what
 * the cart really holds.
 */
final class CartFailListener implements ItemClickListener {

    final GoodsListFragment owner;
    final EditCartReturn cartReturn;

    CartFailListener(GoodsListFragment owner, EditCartReturn cartReturn) {
        this.owner = owner;
        this.cartReturn = cartReturn;
    }

    @Override
    public final void onItemClick(int which) {
        owner.startStringRequest(ServiceMap.SHOPING_GET_MSGCOUNT, new BaseParam(), AppConstants.requestTag);
    }
}
