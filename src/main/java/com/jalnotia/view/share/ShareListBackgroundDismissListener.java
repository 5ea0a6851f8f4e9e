/*
 * Dismisses the ShareListDialog when its outer ll_dialog layout is clicked.
 */
package com.jalnotia.view.share;

import android.view.View;

final class ShareListBackgroundDismissListener implements View.OnClickListener {
    final ShareListDialog dialog;

    ShareListBackgroundDismissListener(ShareListDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
