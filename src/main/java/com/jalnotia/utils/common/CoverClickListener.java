/*
 * Closes the slide menu when the screenshot cover is tapped, by calling the owning controller's
 * close.
 */
package com.jalnotia.utils.common;

import android.view.View;

/**
 * 覆盖层的点击事件.
 *
 */
final class CoverClickListener implements View.OnClickListener {
    final SlideMenuController owner;

    CoverClickListener(SlideMenuController owner) {
	this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
	owner.close();
    }
}
