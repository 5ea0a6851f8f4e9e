package com.jalnotia.controls;

import com.jalnotia.activity.TitleRightListener;

/**
 * Hands a tap on the right button of the title bar to its listener.
 */
final class TitleCenterClickListener extends TitleLeftClickListener {

	TitleCenterClickListener(TitleBar titleBar, TitleRightListener listener) {
		super(titleBar, listener);
	}
}
