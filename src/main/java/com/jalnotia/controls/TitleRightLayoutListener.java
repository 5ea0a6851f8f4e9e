package com.jalnotia.controls;

/**
 * Hands a tap on the left area of the title bar to the bar's left click listener.
 */
final class TitleRightLayoutListener extends TitleCenterBackListener {

	TitleRightLayoutListener(TitleBar titleBar) {
		super(titleBar);
	}
}
