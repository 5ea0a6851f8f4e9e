package com.jalnotia.activity.group;

/**
 * Applies the zero height to the emoji panel.
 */
final class EmojiCollapseTask implements Runnable {
	final PublishPageActivity activity;

	EmojiCollapseTask(PublishPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.emojiContainer.setLayoutParams(activity.emojiLayoutParams);
	}
}
