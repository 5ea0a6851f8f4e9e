/*
 * Adapts a ViewClickListener to Android's View.OnClickListener, handing every clicked view
 * unchanged to the handler supplied with the owning TitleBar.
 */
package com.jalnotia.view;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class TitleBarClickListener5 implements View.OnClickListener {
    final TitleBar titleBar;
    private final ViewClickListener handler;

    TitleBarClickListener5(TitleBar titleBar, ViewClickListener handler) {
        this.titleBar = titleBar;
        this.handler = handler;
    }

    public final void onClick(View view) {
        this.handler.onClick(view);
    }
}
