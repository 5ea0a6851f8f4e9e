/*
 * Dismisses the ShareListDialog when its cancel button is clicked.
 */
package com.jalnotia.view.share;

import android.view.View;

final class ShareListCancelListener implements View.OnClickListener {
   final ShareListDialog dialog;

    ShareListCancelListener(ShareListDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
