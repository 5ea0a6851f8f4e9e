/*
 * Dismisses the given ShareDialog on click without calling its listener.
 */
package com.jalnotia.view;

import android.view.View;

final class ShareDialogDismissListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDialogDismissListener(ShareDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View v){
        this.dialog.dismiss();
    }
}
