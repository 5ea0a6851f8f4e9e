package com.jalnotia.callback;

import android.view.View;

/**
 * A medal cell tapped: its view and the medal.
 */
public interface OnMedalItemClickListener {
	void onItemClick(View view, Object medal);
}
