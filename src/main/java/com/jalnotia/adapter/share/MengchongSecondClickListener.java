/*
 * Reports a tap on a row's right picture by passing that picture's id and status to the adapter's
 * listener, if one is set. The item index is 2*position+1, read at click time.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.PicInfo;

final class MengchongSecondClickListener implements View.OnClickListener {
    private final int position;
    final MengchongAdapter adapter;

    MengchongSecondClickListener(MengchongAdapter adapterTarget, int p) {
        this.adapter = adapterTarget;
        position = p;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
        	adapter.listener.onAction(((PicInfo) adapter.getItem(position * 2 + 1)).id, ((PicInfo) adapter.getItem(position * 2 + 1)).status);
        }
    }
}
