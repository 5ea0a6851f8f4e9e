package com.jalnotia.callback;

/**
 * Unread message counts: notices, comments and system messages. Callers use both names, so each
 * method forwards to the other; an implementer overrides one.
 */
public interface UnreadCountListener {

	default void onUnreadCountChanged(int normal, int comment, int system) {
		onUnreadCountsChanged(normal, comment, system);
	}

	default void onUnreadCountsChanged(int normal, int comment, int system) {
		onUnreadCountChanged(normal, comment, system);
	}
}
