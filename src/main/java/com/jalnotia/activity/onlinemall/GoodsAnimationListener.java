/*
 * When the add-to-cart flight on the goods list ends, the flying image is cleared and hidden. The
 * owner fragment then asks for the cart count again, so the badge shows the server's number rather
 * than a local sum.
 */
package com.jalnotia.activity.onlinemall;

import android.view.View;
import android.view.animation.Animation;

import com.jalnotia.config.AppConstants;
import com.jalnotia.params.BaseParam;
import com.jalnotia.utils.business.ServiceMap;

/**
 * The goods image of GoodsListFragment reached the cart: it hides, and the cart badge is asked for again.
 */
final class GoodsAnimationListener implements Animation.AnimationListener {

    final GoodsListFragment owner;
    private final View view;
    final int position;

    GoodsAnimationListener(GoodsListFragment owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
        // The request sends an empty BaseParam under AppConstants.requestTag, which is the same
        // tag the fragment's cart-add request uses.
        owner.startStringRequest(ServiceMap.SHOPING_GET_MSGCOUNT, new BaseParam(), AppConstants.requestTag);
    }
}
