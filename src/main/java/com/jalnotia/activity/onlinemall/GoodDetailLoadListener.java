package com.jalnotia.activity.onlinemall;

import com.jalnotia.callback.ActionCallback;

/**
 * "All comments" on the detail tab of GoodsDetailMainActivity: switches to the comment tab.
 */
final class GoodDetailLoadListener implements ActionCallback {

    final GoodsDetailMainActivity activity;

    GoodDetailLoadListener(GoodsDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int which) {
        if (activity.tabIndex != 1) {
            activity.tabIndex = 1;
            activity.refreshTabs();
        }
    }
}
