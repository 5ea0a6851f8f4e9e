package com.jalnotia.listener;

/**
 * An action on a list row: the action and the row position.
 */
public interface CommentActionListenerInterface {
	void onCommentAction(int action, int position);
}
