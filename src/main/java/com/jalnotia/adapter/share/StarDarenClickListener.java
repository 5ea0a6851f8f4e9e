/*
 * Forwards a follow-button tap to the owning StarDarenAdapter's listener as action code 1 with the
 * row position; does nothing while no listener is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class StarDarenClickListener implements View.OnClickListener {
    private final int position;

    final StarDarenAdapter owner;

    StarDarenClickListener(StarDarenAdapter star, int position) {
        owner = star;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAction(1, position);
        }
    }

}
