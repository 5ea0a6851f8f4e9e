/*
 * Dismisses PubChoiceDialog when its cancel button is tapped; unlike the yes and no listeners, it
 * never calls the callback.
 */
package com.jalnotia.view.onlineqa;

import android.view.View;

/**
 * 发帖选择dialog Cancel监听器
 *
 */
final class CancelClickListener implements View.OnClickListener {
    final PubChoiceDialog dialog;

    CancelClickListener( PubChoiceDialog _pcd) {
        dialog = _pcd;
    }
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
