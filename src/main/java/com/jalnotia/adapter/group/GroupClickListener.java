/*
 * Relays a click on a group row's join label to the adapter's listener, with the position captured
 * at bind time.
 */
package com.jalnotia.adapter.group;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {
    private final int position;
    final GroupAdapter adapter;

    GroupClickListener(GroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
