package com.jalnotia.listener;

/**
 * An action on a list row: its position, the action and the button that started it.
 */
public interface ItemActionCallback {
	void onItemAction(int position, int actionType, int button);
}
