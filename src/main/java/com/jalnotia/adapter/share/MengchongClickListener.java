/*
 * Reports a tap on a row's left picture by passing that picture's id and status to the adapter's
 * listener, if one is set. The row position becomes item index 2*position at click time.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.PicInfo;

final class MengchongClickListener implements View.OnClickListener {
    private final int position;
    final MengchongAdapter adapter;

    MengchongClickListener(MengchongAdapter adapterTarget, int p) {
        this.adapter = adapterTarget;
        position = p;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
        	adapter.listener.onAction(((PicInfo) adapter.getItem(position * 2)).id, ((PicInfo) adapter.getItem(position * 2)).status);
        }
    }
}
