package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a user's pages, chats and posts (NavigationHelper under the name the diary, group and
 * expert screens use).
 */
public final class UserNavigator {

	/** The post page; started by name so that this class does not need the group screens. */
	static final String TOPIC_PAGE = "com.jalnotia.activity.group.TieziDetailActivity";

	private UserNavigator() {
	}

	/** A screen that needs a log-in: the log-in dialog, which opens the screen afterwards. */
	public static void navigate(final Bundle extras, final Class<? extends Activity> target,
			final boolean finishAfterLogin, final Activity activity) {
		NavigationHelper.showLoginDialog(extras, target, finishAfterLogin, activity);
	}

	public static void navigateTo(final Bundle extras, final Class<? extends Activity> target,
			final boolean finishAfterLogin, final Activity activity) {
		navigate(extras, target, finishAfterLogin, activity);
	}

	public static void openMessage(final int woId, final Activity activity) {
		NavigationHelper.openChat(woId, activity);
	}

	public static void toUserCenter(final int woId, final Activity activity) {
		NavigationHelper.openUserTimeline(woId, activity);
	}

	public static void openUserPage(final int woId, final android.content.Context context) {
		NavigationHelper.openUserTimeline(woId, (Activity) context);
	}

	public static void openPrivateChat(final int woId, final Activity activity) {
		NavigationHelper.openChat(woId, activity);
	}

	public static void openTopic(final int topicId, final Activity activity) {
		activity.startActivity(new Intent().setClassName(activity, TOPIC_PAGE).putExtra("topicId", topicId));
	}
}
