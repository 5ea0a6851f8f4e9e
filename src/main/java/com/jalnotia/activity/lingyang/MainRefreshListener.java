package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

/**
 * The adoption video has been uploaded: the adoption is published with it and its cover.
 */
final class MainRefreshListener implements ItemClickListener {

    final LingYangMainActivity activity;

    MainRefreshListener(final LingYangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        this.activity.publishVideo();
    }

}
