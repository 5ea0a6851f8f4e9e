package com.jalnotia.activity.onlinemall;

import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.shop.ProductItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.shop.ProductSelectPopup;

/**
 * A product and count were chosen in the popup of MoreGoodsListActivity: they go into the cart, and the goods
 * image drops onto the cart icon from where the add was tapped.
 */
final class MorePopupSelectListener implements ProductSelectPopup.OnSelectCallback {

    final MoreGoodsListActivity owner;

    MorePopupSelectListener(MoreGoodsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(ProductItem product, int count) {
        owner.startStringRequest(ServiceMap.SHOPING_CART_ADD,
                RequestFactory.buildCartAddParam(UserSession.getInstance().getUserId(),
                        UserSession.getInstance().getToken(), product.id, count),
                AppConstants.requestTag);
        if (owner.startLocation != null) {
            MoreGoodsListActivity.playAddToCartAnimation(owner, owner.animImage, owner.startLocation, count);
        }
    }
}
