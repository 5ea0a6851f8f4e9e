package com.jalnotia.listener;

/**
 * An action on a row (reply, delete, praise...): the action and the row position. Callers use
 * both names, so each of the two methods forwards to the other; an implementer overrides one.
 */
public interface CommentActionListener {

	default void onAction(int action, int position) {
		onCommentAction(action, position);
	}

	default void onCommentAction(int action, int position) {
		onAction(action, position);
	}
}
