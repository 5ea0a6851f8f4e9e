package com.jalnotia.listener;

/**
 * Choice of an item of a menu or dialog, by its index.
 */
public interface CommonItemClickListener {
	void onItemClick(int which);
}
