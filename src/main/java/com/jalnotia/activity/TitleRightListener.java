package com.jalnotia.activity;

import android.view.View;

/**
 * The right-hand (or icon) button of a title bar tapped.
 */
public interface TitleRightListener {
	void onClick(View v);
}
