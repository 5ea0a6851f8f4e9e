/*
 * Dismisses the given PhotoVideoChoiceDialog on click without reporting any index to its listener.
 */
package com.jalnotia.view;

import android.view.View;

final class PhotoVideoDismissListener implements View.OnClickListener {
    final PhotoVideoChoiceDialog dialog;

    PhotoVideoDismissListener(PhotoVideoChoiceDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
