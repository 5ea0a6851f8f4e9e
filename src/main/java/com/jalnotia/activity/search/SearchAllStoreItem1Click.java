/*
 * Opens the store detail screen for store entry 1 of the fragment's search result, passing its id
 * as "storeId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.service.StoreDetailActivity;

final class SearchAllStoreItem1Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllStoreItem1Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(1) throws unless at least two stores
        // exist.
        bundle.putInt("storeId", fragment.tieziList.data.stores.get(1).id);
        fragment.qStartActivity(StoreDetailActivity.class, bundle);
    }
}
