package com.jalnotia.controls;

/**
 * A tag tapped: its name and tag id.
 */
public interface TagClickListener {
	void onTagClick(String name, int tagId);
}
