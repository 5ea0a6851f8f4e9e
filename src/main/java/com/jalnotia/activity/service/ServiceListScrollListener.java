/*
 * Drives paging of the store list. Each scroll stores the last visible row index on the activity.
 * When that index reaches the end of the loaded results, it requests the next page with the
 * activity's current filters. canLoadMore is cleared after each request, so another page is asked
 * for only once something sets it true again.
 */
package com.jalnotia.activity.service;

import android.widget.AbsListView;

import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;

final class ServiceListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final ServiceListActivity activity;

    ServiceListScrollListener(ServiceListActivity serviceListActivity) {
        activity = serviceListActivity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the index of the last visible row; for example, a first row of 10 with 6 rows
        // visible gives 15.
        activity.filterFlag = firstVisibleItem + visibleItemCount - 1;
        // Triggers only once the index passes the last loaded row (index >= size), the server
        // reports a positive nextpage, and loading is allowed.
        if (activity.storeSearch.data.list != null && activity.filterFlag >= activity.storeSearch.data.list.size() && activity.storeSearch.data.nextpage > 0 && activity.canLoadMore) {
            activity.refreshing = false;
            // A distance of 0 is sent as the range "0,40000"; price goes as "min,max".
            activity.startStringRequest(ServiceMap.STORESEARCH, ParamFactory.createStoreSearch(activity.offset, activity.cityId, activity.tag, activity.geoLat, activity.geoLong, "0," + (activity.distance == 0 ? 40000 : activity.distance), activity.minPrice + "," + activity.maxPrice, activity.sortKey), AppConfig.indicatorOffsets);
            activity.canLoadMore = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
