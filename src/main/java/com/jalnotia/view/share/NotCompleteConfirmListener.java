/*
 * Forwards a click on the dialog's confirm view to the listener set on NotCompleteDialog, or does
 * nothing while none is set.
 */
package com.jalnotia.view.share;

import android.view.View;

final class NotCompleteConfirmListener implements View.OnClickListener {
    final NotCompleteDialog dialog;

    NotCompleteConfirmListener(NotCompleteDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // Read at click time, so a listener set after onCreate still applies.
        if (dialog.listener != null) {
            dialog.listener.onClick(v);
        }
    }
}
