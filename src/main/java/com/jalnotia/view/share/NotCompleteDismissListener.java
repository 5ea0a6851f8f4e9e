/*
 * Dismisses the given NotCompleteDialog on any click of the view it is attached to, its ll_root
 * layout.
 */
package com.jalnotia.view.share;

import android.view.View;

final class NotCompleteDismissListener implements View.OnClickListener {
    final NotCompleteDialog dialog;

    NotCompleteDismissListener(NotCompleteDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
