/*
 * Reports a tap on a friend row's message button as action 1 with the bound row position, and does
 * nothing while the adapter has no listener.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class FriendMessageClickListener implements View.OnClickListener {
    private final int position;
    final FriendAdapter adapter;

    FriendMessageClickListener(FriendAdapter adapterTarget, int p) {
        this.adapter = adapterTarget;
        position = p;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
        	adapter.listener.onAction(1, position);
        }
    }
}
