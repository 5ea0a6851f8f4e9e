package com.jalnotia.callback;

/**
 * Choice of an item, a dialog button or a result, given by its index.
 */
public interface ItemClickListener {
	void onItemClick(int which);
}
