package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

/**
 * Any item click reloads the activity's data, whatever the position.
 */
final class MainRefreshListener implements ItemClickListener {

    final LingYangMainActivity activity;

    MainRefreshListener(final LingYangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        LingYangMainActivity.refreshData(this.activity);
    }

}
