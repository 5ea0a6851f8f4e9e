/*
 * Reports a tapped row's position to the dialog's ItemClickListener, if one is set, and then
 * dismisses the dialog.
 */
package com.jalnotia.view.share;

import android.view.View;
import android.widget.AdapterView;

final class ShareListItemClickListener implements AdapterView.OnItemClickListener {
    final ShareListDialog dialog;

    ShareListItemClickListener(ShareListDialog dialog) {
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (dialog.itemListener != null) {
            dialog.itemListener.onItemClick(position);
        }
        // Runs after the callback and also when no listener is set, so any row tap closes the
        // dialog.
        dialog.dismiss();
    }
}
