/*
 * Opens StoreDetailActivity for a tapped store list row, passing that store's id and distance from
 * the activity's search results.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

final class ServiceListItemClickListener implements ItemClickListener {
    final ServiceListActivity activity;

    ServiceListItemClickListener(ServiceListActivity serviceListActivity) {
        activity = serviceListActivity;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // The position indexes storeSearch.data.list directly, so the adapter must show that same
        // list.
        bundle.putInt("storeId", activity.storeSearch.data.list.get(position).storeId);
        bundle.putInt("distance", activity.storeSearch.data.list.get(position).distance);
        activity.qStartActivity(StoreDetailActivity.class, bundle);
    }
}
