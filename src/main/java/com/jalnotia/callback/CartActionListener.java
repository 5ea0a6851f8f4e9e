package com.jalnotia.callback;

/**
 * An action (its type) on the item at a position of a list. Callers use three names for it, so
 * each forwards to the next; an implementer overrides one.
 */
public interface CartActionListener {

	default void onAction(int type, int position) {
		onCartItemAction(type, position);
	}

	default void onCartItemAction(int type, int position) {
		onItemClick(type, position);
	}

	default void onItemClick(int type, int position) {
		onAction(type, position);
	}
}
