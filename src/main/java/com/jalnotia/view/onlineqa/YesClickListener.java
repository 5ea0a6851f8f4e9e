/*
 * Handles the yes option of PubChoiceDialog: reports true to the callback if one is set, then
 * dismisses the dialog.
 */
package com.jalnotia.view.onlineqa;

import android.view.View;

/**
 * 发帖选择dialog YES监听器
 *
 */
final class YesClickListener implements View.OnClickListener {
    final PubChoiceDialog dialog;

    YesClickListener( PubChoiceDialog _pcd) {
        dialog = _pcd;
    }
    
    @Override
    public final void onClick(View view) {
        if( dialog.callback != null )
            dialog.callback.onResult(true);
        dialog.dismiss();
    }
}
