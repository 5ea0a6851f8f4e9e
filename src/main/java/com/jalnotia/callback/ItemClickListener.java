package com.jalnotia.callback;

/**
 * Choice of an item, a dialog button or a result, given by its index. Some callers name the
 * choice onSelect: onItemClick hands it on, an implementer overrides one of them.
 */
public interface ItemClickListener {
	default void onItemClick(int which) {
		onSelect(which);
	}

	default void onSelect(int which) {
	}
}
