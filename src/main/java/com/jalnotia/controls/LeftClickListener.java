package com.jalnotia.controls;

import android.view.View;

/**
 * The left-hand area of a title bar tapped.
 */
public interface LeftClickListener {
	void onLeftClick(View v);
}
