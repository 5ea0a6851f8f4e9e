package com.jalnotia.controls;

import com.jalnotia.activity.TitleRightListener;

/**
 * Hands a tap on the right button of the title bar to its listener.
 */
final class TitleSecondaryClickListener extends TitleLeftClickListener {

	TitleSecondaryClickListener(TitleBar titleBar, TitleRightListener listener) {
		super(titleBar, listener);
	}
}
