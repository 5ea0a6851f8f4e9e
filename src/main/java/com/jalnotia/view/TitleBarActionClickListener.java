/*
 * Forwards each click on its view, unchanged, to the ViewClickListener it was built with. The
 * handler must be non-null, because onClick calls it without a check.
 */
package com.jalnotia.view;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class TitleBarActionClickListener implements View.OnClickListener {
    final TitleBar titleBar;
    private final ViewClickListener handler;

    TitleBarActionClickListener(TitleBar titleBar, ViewClickListener handler)
    {
        this.titleBar = titleBar;
        this.handler = handler;
    }

    public final void onClick(View v) {
        handler.onViewClick(v);
    }
}
