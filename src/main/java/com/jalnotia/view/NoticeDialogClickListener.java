/*
 * Handles taps on a NoticeDialog's outer layout by reporting 2 to the dialog's listener when one
 * is set, then dismissing the dialog.
 */
package com.jalnotia.view;

import android.view.View;

final class NoticeDialogClickListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeDialogClickListener(NoticeDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View v){
        if(this.dialog.listener != null)
        {
            this.dialog.listener.onItemClick(2);
        }

        this.dialog.dismiss();
    }
}
