package com.jalnotia.listener;

import android.view.View;

/**
 * Click on a view handed on to its owner. Callers use both names, so each of the two methods
 * forwards to the other; an implementer overrides one of them.
 */
public interface ViewClickListener {

	default void onClick(View v) {
		onViewClick(v);
	}

	default void onViewClick(View v) {
		onClick(v);
	}
}
