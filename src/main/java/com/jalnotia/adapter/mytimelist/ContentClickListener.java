/*
 * Forwards a click on a row's first content area to the adapter's item click callback, using the
 * position fixed when the row was bound.
 */
package com.jalnotia.adapter.mytimelist;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
    private final int position;
    final MyTimeListAdapter adapter;

    ContentClickListener(MyTimeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
