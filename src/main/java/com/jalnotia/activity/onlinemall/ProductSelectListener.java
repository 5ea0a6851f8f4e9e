package com.jalnotia.activity.onlinemall;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The product popup of GoodsDetailMainActivity closed: the shadow over the page goes away.
 */
final class ProductSelectListener implements PopupWindow.OnDismissListener {

    final GoodsDetailMainActivity activity;

    ProductSelectListener(GoodsDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.shadowView.setVisibility(View.GONE);
    }
}
