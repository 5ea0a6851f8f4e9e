package com.jalnotia.activity;

import android.view.View;

/**
 * The centre image of a title bar tapped.
 */
public interface TitleCenterListener {
	void onClick(View v);
}
