package com.jalnotia.controls;

/**
 * Centre of one service icon on the wheel.
 */
final class IconPosition {
	final ZhuanPanView view;
	float positionX;
	float positionY;

	IconPosition(ZhuanPanView view) {
		this.view = view;
	}
}
