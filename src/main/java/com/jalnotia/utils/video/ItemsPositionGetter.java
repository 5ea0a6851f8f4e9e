package com.jalnotia.utils.video;

import android.view.View;

/**
 * The visible items of a video list, as ScrollPlayHelper looks at them.
 */
public interface ItemsPositionGetter {

	View getChildAt(int index);

	int getChildCount();

	int getFirstVisiblePosition();

	/** Acts on the item as a tap on it would. */
	void performItemClick(View child, int position);
}
