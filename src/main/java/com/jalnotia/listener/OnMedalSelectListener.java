package com.jalnotia.listener;

import android.view.View;

import com.jalnotia.callback.OnMedalItemClickListener;

/**
 * A medal chosen; a tap on a medal cell selects its medal.
 */
public interface OnMedalSelectListener extends OnMedalItemClickListener {

	void onSelect(Object medal);

	@Override
	default void onItemClick(View view, Object medal) {
		onSelect(medal);
	}
}
