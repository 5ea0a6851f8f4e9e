/*
 * Dismisses QaChoiceDialog when its backdrop layout is tapped, without notifying the dialog's item
 * listener.
 */
package com.jalnotia.view.onlineqa;

import android.view.View;

/**
 * 一键问答选择dialog 点击背景关闭dialog监听器
 *
 */
final class DismissClickListener implements View.OnClickListener {
    final QaChoiceDialog dialog;

    DismissClickListener( QaChoiceDialog _pcd) {
        dialog = _pcd;
    }
    
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
