package com.jalnotia.activity.onlinemall;

import android.view.View;
import android.widget.ListView;

import com.jalnotia.adapter.goodslist.GridAdapter;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * The add-to-cart button of a goods row of GoodsListFragment. A goods with several products opens the
 * product popup; one with a single product goes into the cart at once and its image drops from
 * the row onto the cart icon.
 */
final class GoodsAddListener implements CartActionListener {

    final GoodsListFragment owner;

    GoodsAddListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(int type, int position) {
        if (type != GridAdapter.ACTION_ADD) {
            return;
        }
        GoodDetailItem item = (GoodDetailItem) owner.listAdapter.getItem(position);
        ListView list = owner.listView.getRefreshableView();
        View row = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        owner.startLocation = new int[2];
        if (row != null) {
            row.getLocationInWindow(owner.startLocation);
        }
        if (item.products.size() > 1) {
            owner.shopHelper.show(owner.shopCarView);
            owner.shopHelper.setData(item);
        } else {
            owner.startStringRequest(ServiceMap.SHOPING_CART_ADD,
                    RequestFactory.buildCartAddParam(UserSession.getInstance().getUserId(),
                            UserSession.getInstance().getToken(), item.defaultProduct.id, 1),
                    AppConstants.requestTag);
            GoodsListFragment.playAddToCartAnimation(owner, owner.animImage, owner.startLocation, position);
        }
    }
}
