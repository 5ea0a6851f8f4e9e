package com.jalnotia.callback;

import android.view.View;

/**
 * A tag cell tapped: its view and the tag.
 */
public interface OnTagItemClickListener {
	void onItemClick(View view, Object tag);
}
