/*
 * Sends a long press on a row's second content area to the same long-click callback the first area
 * uses, with the bound position; returning false leaves the press unconsumed.
 */
package com.jalnotia.adapter.mytimelist;

import android.view.View;

final class SecondaryLongClickListener implements View.OnLongClickListener {
    private final int position;
    final MyTimeListAdapter adapter;

    SecondaryLongClickListener(MyTimeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.onItemLongClickListener != null) {
            adapter.onItemLongClickListener.onItemLongClick(position);
        }
        return false;
    }
}
