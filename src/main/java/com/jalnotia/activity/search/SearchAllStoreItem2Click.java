/*
 * Opens the store detail screen for store entry 2 of the fragment's search result, passing its id
 * as "storeId".
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.service.StoreDetailActivity;

final class SearchAllStoreItem2Click implements
        View.OnClickListener {
    final SearchAllFragment fragment;

    SearchAllStoreItem2Click(SearchAllFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Read when clicked from the current tieziList; get(2) throws unless at least three stores
        // exist.
        bundle.putInt("storeId", fragment.tieziList.data.stores.get(2).id);
        fragment.qStartActivity(StoreDetailActivity.class, bundle);

    }
}
