/*
 * Relays a click on a recommended-app row to the adapter's listener, with the row position fixed
 * at bind time.
 */
package com.jalnotia.adapter.app;

import android.view.View;

/**
 * App点击listener
 */
final class AppClickListener implements View.OnClickListener {
    private final int position;
    final AppRecommendAdapter adapter;

    AppClickListener(AppRecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so a later setListener call still takes effect.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
