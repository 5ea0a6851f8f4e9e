/*
 * Passes each click on its view straight to the ViewClickListener given with the TitleBar. onClick
 * calls the handler without a null check, so it must be non-null.
 */
package com.jalnotia.view;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class TitleBarClickListener implements View.OnClickListener {
    final TitleBar titleBar;
    private final ViewClickListener handler;

    TitleBarClickListener(TitleBar titleBar, ViewClickListener handler)
    {
        this.titleBar = titleBar;
        this.handler = handler;
    }

    public final void onClick(View v){
        handler.onViewClick(v);
    }
}
