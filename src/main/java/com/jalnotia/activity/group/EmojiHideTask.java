package com.jalnotia.activity.group;

/**
 * Applies the keyboard-high size to the emoji panel, which is then open.
 */
final class EmojiHideTask implements Runnable {
	final PublishPageActivity activity;

	EmojiHideTask(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.emojiContainer.setLayoutParams(activity.emojiLayoutParams);
		PublishPageActivity.markEmojiExpanded(activity);
	}
}
