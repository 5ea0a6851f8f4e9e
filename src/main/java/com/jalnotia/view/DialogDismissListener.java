/*
 * Closes the given DeleteChoiceDialog when its view is clicked, without calling the dialog's
 * listener.
 */
package com.jalnotia.view;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final DeleteChoiceDialog dialog;

    DialogDismissListener(DeleteChoiceDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View v){
        this.dialog.dismiss();
    }
}
