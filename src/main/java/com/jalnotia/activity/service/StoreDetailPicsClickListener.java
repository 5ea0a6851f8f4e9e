/*
 * Opens StorePicsActivity for the store on the detail screen, taking the id from the activity's
 * loaded storeDetail data.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;

final class StoreDetailPicsClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreDetailPicsClickListener(StoreDetailActivity storeDetailActivity) {
        activity = storeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The id is read at click time, so it reflects whichever detail response was last stored.
        bundle.putInt("storeId", activity.storeDetail.data.storeId);
        activity.qStartActivity(StorePicsActivity.class, bundle);
    }
}
