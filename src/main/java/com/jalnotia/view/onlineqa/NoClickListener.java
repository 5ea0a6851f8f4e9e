/*
 * Handles the no option of PubChoiceDialog: reports false to the callback if one is set, then
 * dismisses the dialog.
 */
package com.jalnotia.view.onlineqa;

import android.view.View;

/**
 * 发帖选择dialog NO监听器
 *
 */
final class NoClickListener implements View.OnClickListener {
    final PubChoiceDialog dialog;

    NoClickListener( PubChoiceDialog _pcd) {
        dialog = _pcd;
    }
    
    @Override
    public final void onClick(View view) {
        if( dialog.callback != null )
            dialog.callback.onResult(false);
        dialog.dismiss();
    }
}
