/*
 * Reports a tap on the first photo of a three-photo row in StarPetPhotoAdapter. It passes the
 * picId and status of the photo at position * 3 to the adapter's listener, so row 2 reads photo 6.
 * The tap is ignored while no listener is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.Photo;

final class PhotoFirstClickListener implements View.OnClickListener {
    private final int position;
    final StarPetPhotoAdapter adapter;

    PhotoFirstClickListener(StarPetPhotoAdapter adapterTarget, int p) {
        this.adapter = adapterTarget;
        position = p;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
        	adapter.listener.onAction(((Photo) adapter.getItem(position * 3)).picId, ((Photo) adapter.getItem(position * 3)).status);
        }
    }
}
