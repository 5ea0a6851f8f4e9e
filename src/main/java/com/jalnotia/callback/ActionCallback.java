package com.jalnotia.callback;

/**
 * An action (tab, state...) chosen by a child view or fragment and handed to its owner. Callers
 * use both names, so each forwards to the other; an implementer overrides one.
 */
public interface ActionCallback {

	default void onActionCallback(int type) {
		onTabSelected(type);
	}

	default void onTabSelected(int type) {
		onActionCallback(type);
	}
}
