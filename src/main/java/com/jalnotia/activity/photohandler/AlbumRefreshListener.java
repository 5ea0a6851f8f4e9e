package com.jalnotia.activity.photohandler;

import com.jalnotia.callback.ItemClickListener;

final class AlbumRefreshListener implements ItemClickListener {
    final AlbumActivity activity;

    AlbumRefreshListener(AlbumActivity albumactivity) {
        super();
        activity = albumactivity;
    }

    @Override
    public final void onItemClick(int i) {
        activity.gridAdapter.notifyDataSetChanged();
    }
}
