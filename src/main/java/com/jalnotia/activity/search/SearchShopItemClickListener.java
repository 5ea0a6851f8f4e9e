/*
 * Opens the store detail screen for a tapped shop search row, passing that row's storeId and
 * distance from the fragment's page data.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;

import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.StoreSearchData;

final class SearchShopItemClickListener implements ItemClickListener {
    final SearchShopFragment fragment;

    SearchShopItemClickListener(SearchShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // pageData must be a StoreSearchData or the cast throws ClassCastException; position
        // indexes its list directly.
        bundle.putInt("storeId", ((StoreSearchData) fragment.pageData).list.get(position).storeId);
        bundle.putInt("distance", ((StoreSearchData) fragment.pageData).list.get(position).distance);
        fragment.qStartActivity(StoreDetailActivity.class, bundle);
    }
}
