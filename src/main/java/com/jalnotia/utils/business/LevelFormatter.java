package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.jalnotia.utils.session.UserSession;

/**
 * The user's level: its text and badge, the level page, and the coin and score notices (the
 * coin rules of CoinRewards under the name the profile and mall screens use).
 */
public final class LevelFormatter {

	/** The level page; started by name so that this class does not need the grow screens. */
	static final String LEVEL_PAGE = "com.jalnotia.activity.grow.LevelUpgradeActivity";

	private static LevelFormatter instance;

	public static synchronized LevelFormatter getInstance() {
		if (instance == null) {
			instance = new LevelFormatter();
		}
		return instance;
	}

	public static LevelFormatter init() {
		return getInstance();
	}

	public static LevelFormatter prepare() {
		return getInstance();
	}

	public static LevelFormatter reset() {
		return getInstance();
	}

	/** "Lv.3" */
	public static String format(final int level, final Context context) {
		return "Lv." + level;
	}

	/** The badge of levels 0 to 12. */
	public static void showLevel(final int level, final ImageView view, final Activity activity) {
		CoinRewards.setLevelBackground(level, view, activity);
	}

	/** After the user's own post: the level page with the user's level. */
	public static void showLevelUp(final Activity activity, final int creatorId) {
		if (creatorId == UserSession.getUserId()) {
			getInstance().showLevelPopup(activity);
		}
	}

	/** The level page with the user's level (levels above 0). */
	public void showLevelPopup(final Activity activity) {
		final int level = UserSession.getInstance().getLevel();
		if (level > 0) {
			activity.startActivity(new Intent().setClassName(activity, LEVEL_PAGE).putExtra("level", level));
		}
	}

	public static void showScoreNotice(final String title, final int coin, final int grow, final Activity activity) {
		CoinRewards.showGrowAndCoinTitleToast(title, coin, grow, activity);
	}

	public static void showToast(final String text, final Activity activity) {
		CoinRewards.showSavePhotoToast(text, activity);
	}
}
