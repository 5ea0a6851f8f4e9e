/*
 * Dismisses PubChoiceDialog when its dimmed backdrop is tapped, without calling the dialog's
 * callback.
 */
package com.jalnotia.view.onlineqa;

import android.view.View;

/**
 * 发帖选择dialog background监听器
 *
 */
final class BackgroundClickListener implements View.OnClickListener {
    final PubChoiceDialog dialog;

    BackgroundClickListener( PubChoiceDialog _pcd) {
        dialog = _pcd;
    }
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
