/*
 * Refreshes the album grid on any item click by telling its adapter that the data changed; the
 * clicked position itself is not used.
 */
package com.jalnotia.activity.photohandler;

import com.jalnotia.callback.ItemClickListener;

final class AlbumRefreshListener implements ItemClickListener {
    final AlbumActivity activity;

    AlbumRefreshListener(AlbumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        activity.gridAdapter.notifyDataSetChanged();
    }
}
