/*
 * Reports a long press on a row's first content area to the adapter's long-click callback with the
 * position bound into it.
 */
package com.jalnotia.adapter.mytimelist;

import android.view.View;

final class ContentLongClickListener implements View.OnLongClickListener {
    private final int position;
    final MyTimeListAdapter adapter;

    ContentLongClickListener(MyTimeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.onItemLongClickListener != null) {
            adapter.onItemLongClickListener.onItemLongClick(position);
        }
        // Returning false leaves the press unconsumed, so the view's click listener can still fire
        // on release.
        return false;
    }
}
