/*
 * Forwards an item click on the album detail screen to the activity, which updates the choice icon
 * for that clicked position.
 */
package com.jalnotia.activity.photohandler;

import com.jalnotia.callback.ItemClickListener;

final class AlbumDetailRefreshListener implements ItemClickListener {
    final AlbumDetailActivity activity;

    AlbumDetailRefreshListener(AlbumDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        activity.updateChoiceIcon(i);
    }
}
