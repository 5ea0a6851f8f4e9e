/*
 * Sends a click on a row's second content area to the adapter's sub-item callback, not the item
 * callback, with the position captured when the row was bound.
 */
package com.jalnotia.adapter.mytimelist;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
    private final int position;
    final MyTimeListAdapter adapter;

    SecondaryClickListener(MyTimeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.onSubItemClickListener != null) {
        	adapter.onSubItemClickListener.onSubItemClick(position);
        }
    }
}
