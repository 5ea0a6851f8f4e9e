/*
 * Opens StoreGalleryActivity at the tapped picture: "index" carries the tapped position, and the
 * full StorePicsData goes with it.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.StorePicsData;

final class StorePicsItemClickListener implements ItemClickListener {
    final StorePicsActivity activity;

    StorePicsItemClickListener(StorePicsActivity storePicsActivity) {
        activity = storePicsActivity;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        // The cast assumes pageData holds a StorePicsData; any other type throws
        // ClassCastException here.
        bundle.putSerializable("storePics", (StorePicsData) activity.pageData);
        activity.qStartActivity(StoreGalleryActivity.class, bundle);
    }
}
