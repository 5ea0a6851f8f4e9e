package com.jalnotia.activity.onlinemall;

import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.shop.ProductItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.shop.ProductSelectPopup;

/**
 * A product and count were chosen in the popup of GoodsDetailMainActivity: they go into the
 * cart, and the image flies to the cart as for a goods with one product.
 */
final class ProductSelectCallback implements ProductSelectPopup.OnSelectCallback {

    final GoodsDetailMainActivity activity;

    ProductSelectCallback(GoodsDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(ProductItem product, int count) {
        activity.startStringRequest(ServiceMap.SHOPING_CART_ADD,
                RequestFactory.buildCartAddParam(UserSession.getInstance().getUserId(),
                        UserSession.getInstance().getToken(), product.id, count),
                AppConstants.BACKGROUND_REQUEST_FLAG);
        activity.startFlyAnimation(count);
    }
}
