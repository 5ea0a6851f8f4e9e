/*
 * Grants capped coin and growth rewards for user actions and shows matching feedback on screen.
 * Each reward method reads three values from the shared UserSession singleton: a per-action step,
 * a running count and a cap. On an award it adds the step to that count, to coinEarned, to coin
 * and, for some actions, to growthValue. It then shows a centred custom toast or, on the award
 * that reaches the cap, launches CoinShowActivity with a summary bundle. The toast helpers inflate
 * a layout, fill its text views from format strings and show it briefly. Apart from the accessor,
 * every method is static and called through the class name.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;

/**
 * Coin and grow rewards: shows reward toasts and tracks the amounts earned
 * against their limits.
 */
public final class CoinRewards {
	/**
	 * Lazily created by getInstance; stays null until the first call.
	 */
	private static CoinRewards instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CoinRewards getInstance() {
		if (instance == null) {
			instance = new CoinRewards();
		}
		return instance;
	}

	/**
	 * Inflates the two-line coin-and-growth layout, puts a formatted count into each text view and
	 * shows it as a short centred toast. The publish, goods and topic-release rewards call it with
	 * their step amounts, before they add those steps to the session.
	 */
	private static void showCoinAndGrowToast(int coin, int grow, Context act) {
		View coin_grow_get_toast = LayoutInflater.from(act).inflate(
				R.layout.coin_grow_get_toast, null);
		TextView tv_coin_get = (TextView) coin_grow_get_toast
				.findViewById(R.id.tv_coin_get);
		TextView tv_grow_get = (TextView) coin_grow_get_toast
				.findViewById(R.id.tv_grow_get);

		// String.format fills the resource's placeholder with the int count; a conversion in the
		// resource that does not accept an int would throw IllegalFormatConversionException at run
		// time.
		tv_coin_get.setText(String.format(act.getResources().getString(
				R.string.coin_add_notice), coin));
		tv_grow_get.setText(String.format(act.getResources().getString(
				R.string.coin_add_notice), grow));

		// A Toast made with its constructor has no view of its own, so setView supplies the
		// inflated layout; CENTER gravity with zero x and y offsets puts it in the middle of the
		// screen.
		Toast toast = new Toast(act);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(coin_grow_get_toast);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Single-line variant that shows only the coin count. The friend, topic-comment and bljnr
	 * rewards use it, and it accepts any Context, not only an Activity.
	 */
	public static void showCoinToast(int coin, Context act) {
		View coin_get_toast = LayoutInflater.from(act).inflate(
				R.layout.coin_get_toast, null);
		TextView tv_coin_get = (TextView) coin_get_toast
				.findViewById(R.id.tv_coin_get);

		tv_coin_get.setText(String.format(
				act.getString(R.string.coin_add_notice), coin));
		Toast toast = new Toast(act);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(coin_get_toast);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Picks one of thirteen backgrounds, for levels 0 through 12, each loaded through
	 * BitmapCache.getRawBitmap with the given context. Any other level, such as -1 or 13, matches
	 * no case, so the view keeps the image it already had.
	 */
	public static void setLevelBackground(int level, ImageView iv_level_bg,
			Context context) {
		switch (level) {
		case 0:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level0_bg, context));
			break;
		case 1:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level1_bg, context));
			break;
		case 2:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level2_bg, context));
			break;
		case 3:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level3_bg, context));
			break;
		case 4:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level4_bg, context));
			break;
		case 5:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level5_bg, context));
			break;
		case 6:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level6_bg, context));
			break;
		case 7:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level7_bg, context));
			break;
		case 8:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level8_bg, context));
			break;
		case 9:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level9_bg, context));
			break;
		case 10:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level10_bg, context));
			break;
		case 11:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level11_bg, context));
			break;
		case 12:
			iv_level_bg.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
					R.drawable.level12_bg, context));
			break;
		}
	}

	/**
	 * Adds the friend coin step while the running count is below the cap minus one step. For
	 * example, with addFriendCoinAll 50 and addFriendCoin 10, the counts 0, 10, 20 and 30 each get
	 * a toast. At count 40, which equals 50 - 10, the last step opens the summary screen. The
	 * count is then 50, neither branch matches, and later calls change nothing and show nothing.
	 */
	public static void rewardAddFriend(Activity act) {
		// The summary needs the count to land exactly on the threshold. With a cap of 45 and a
		// step of 10 from 0, the count goes from 30 to 40 and skips 35, so no summary appears and
		// all later calls fall through both branches.
		if (UserSession.getInstance().addFriendCoinCurrent < UserSession.getInstance().addFriendCoinAll
				- UserSession.getInstance().addFriendCoin) {
			// The toast shows the step before the session fields are raised; it displays the step
			// amount, not any total.
			showCoinToast(UserSession.getInstance().addFriendCoin, act);
			UserSession.getInstance().addFriendCoinCurrent += UserSession.getInstance().addFriendCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().addFriendCoin;
			UserSession.getInstance().coin += UserSession.getInstance().addFriendCoin;
		} else if (UserSession.getInstance().addFriendCoinCurrent == UserSession.getInstance().addFriendCoinAll
				- UserSession.getInstance().addFriendCoin) {
			// The summary screen gets the whole cap as its coin value, not the step, together with
			// the two all-earned strings; type 4 goes in as is for CoinShowActivity to read.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().addFriendCoinAll);
			bundle.putString("title", act
					.getString(R.string.coin_addfri_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_addfri_get_all));
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			// The final step is still added after the screen is launched. The count therefore ends
			// exactly at the cap, so neither branch can match again.
			UserSession.getInstance().addFriendCoinCurrent += UserSession.getInstance().addFriendCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().addFriendCoin;
			UserSession.getInstance().coin += UserSession.getInstance().addFriendCoin;
		}
	}

	/**
	 * Chooses between two pools. When topiccreator is 1 and the commentor is not the signed-in
	 * user, the sofa pool pays coin and growth. Otherwise, when the commentor differs from the
	 * user, the topic-comment pool pays coin only. When the signed-in user is the commentor,
	 * neither path pays anything.
	 */
	public static void rewardTopicComment(Activity act, int topiccreator,
			int commentor) {
		if (topiccreator == 1 && UserSession.getInstance().getUid() != commentor) {
			// Sofa counts are read and written through UserSession getters and setters, not public
			// fields. The same threshold applies: the limit minus one step.
			if (UserSession.getInstance().getTopicSofaCoinEarned() < UserSession.getInstance()
					.getTopicSofaCoinLimit() - UserSession.getInstance().getTopicSofaCoin()) {
				// Here the session totals are raised before the toast is shown; the toast still
				// displays only the step amounts.
				UserSession.getInstance()
						.setTopicSofaCoinEarned(UserSession.getInstance().getTopicSofaCoinEarned()
								+ UserSession.getInstance().getTopicSofaCoin());
				UserSession.getInstance().coinEarned += UserSession.getInstance().getTopicSofaCoin();
				UserSession.getInstance().coin += UserSession.getInstance().getTopicSofaCoin();
				UserSession.getInstance().growthValue += UserSession.getInstance().getTopicSofaGrow();
				
				showGrowAndCoinTitleToast(
						act.getString(R.string.sofa_posts_title),
						UserSession.getInstance().getTopicSofaCoin(), UserSession.getInstance().getTopicSofaGrow(), act);
			} else if (UserSession.getInstance().getTopicSofaCoinEarned() == UserSession.getInstance()
					.getTopicSofaCoinLimit() - UserSession.getInstance().getTopicSofaCoin()) {
				UserSession.getInstance()
						.setTopicSofaCoinEarned(UserSession.getInstance().getTopicSofaCoinEarned()
								+ UserSession.getInstance().getTopicSofaCoin());
				UserSession.getInstance().coinEarned += UserSession.getInstance().getTopicSofaCoin();
				UserSession.getInstance().coin += UserSession.getInstance().getTopicSofaCoin();
				UserSession.getInstance().growthValue += UserSession.getInstance().getTopicSofaGrow();
			
				// Only the coin limit goes into this summary. The sofa growth is added to
				// growthValue but is not put in the bundle.
				Bundle topicsofa = new Bundle();
				topicsofa.putInt("type", 4);
				topicsofa.putInt("coin", UserSession.getInstance()
						.getTopicSofaCoinLimit());
				topicsofa.putString("title", act.getResources()
						.getString(R.string.coin_topicsofa_get_all_title));
				topicsofa.putString("content", act.getResources()
						.getString(R.string.coin_topicsofa_get_all));
				ActivityLauncher.startActivity(act, CoinShowActivity.class,
						topicsofa);
			} else {
				// Past the limit, the user still gets a confirmation: a coin value of 0 makes
				// showCoinTitleToast hide the amount, so only the title is shown.
				showCoinTitleToast(act.getString(R.string.share_comment_suc), 0, act);
			}
		} else {
			// Topic-comment pool. Unlike the sofa branch, it shows nothing once the count has
			// passed its cap.
			if (UserSession.getInstance().getUid() != commentor) {
				if (UserSession.getInstance().topicCommentCoinCurrent < UserSession.getInstance().topicCommentCoinAll
						- UserSession.getInstance().topicCommentCoin) {
					showCoinToast(UserSession.getInstance().topicCommentCoin, act);
					UserSession.getInstance().topicCommentCoinCurrent += UserSession.getInstance().topicCommentCoin;
					UserSession.getInstance().coinEarned += UserSession.getInstance().topicCommentCoin;
					UserSession.getInstance().coin += UserSession.getInstance().topicCommentCoin;
				} else if (UserSession.getInstance().topicCommentCoinCurrent == UserSession.getInstance().topicCommentCoinAll
						- UserSession.getInstance().topicCommentCoin) {
					Bundle bundle = new Bundle();
					bundle.putInt("type", 4);
					bundle.putInt("coin", UserSession.getInstance().topicCommentCoinAll);
					bundle.putString("title", act
							.getString(R.string.coin_topiccomment_get_all_title));
					bundle.putString("content", act
							.getString(R.string.coin_topiccomment_get_all));
					ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
					UserSession.getInstance().topicCommentCoinCurrent += UserSession.getInstance().topicCommentCoin;
					UserSession.getInstance().coinEarned += UserSession.getInstance().topicCommentCoin;
					UserSession.getInstance().coin += UserSession.getInstance().topicCommentCoin;
				}
			}
		}
	}

	/**
	 * Package-private helper that shows a title plus separate coin and growth lines, each built
	 * from its own format string. Both sofa rewards call it after raising their session totals.
	 */
	static void showGrowAndCoinTitleToast(String title, int coin,
			int grow, Activity act) {
		View coin_grow_get_toast = LayoutInflater.from(act).inflate(
				R.layout.coin_grow_get_toast_title, null);
		TextView tv_coin_get = (TextView) coin_grow_get_toast
				.findViewById(R.id.tv_coin_get);
		TextView tv_grow_get = (TextView) coin_grow_get_toast
				.findViewById(R.id.tv_grow_get);
		TextView tv_title = (TextView) coin_grow_get_toast
				.findViewById(R.id.tv_title);
		tv_title.setText(title);
		tv_coin_get.setText(String.format(
				act.getString(R.string.coin_add_toast), coin));
		tv_grow_get.setText(String.format(
				act.getString(R.string.grow_add_toast), grow));

		Toast toast = new Toast(act);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(coin_grow_get_toast);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Shows a title with an optional coin amount. Callers pass 0 when no coins were granted, which
	 * lets the capped comment, praise and sofa paths still confirm the action.
	 */
	private static void showCoinTitleToast(String title, int coin, Context act) {
		View coin_get_toast = LayoutInflater.from(act).inflate(
				R.layout.coin_get_title_toast, null);
		TextView tv_title1 = (TextView) coin_get_toast
				.findViewById(R.id.tv_title1);
		TextView tv_coin_added = (TextView) coin_get_toast
				.findViewById(R.id.tv_coin_added);
		// Looked up as a plain View because the code only hides it and never sets its text.
		View dot = coin_get_toast.findViewById(R.id.tv_text1);
		tv_title1.setText(title);
		// Only positive amounts are displayed; 0 and negative values both take the hiding branch.
		if (coin > 0) {
			tv_coin_added.setText(String.format(act.getResources().getString(
					R.string.coin_add_notice), coin));
		} else {
			// Hides both the amount and its label beside it, so only the title is left.
			tv_coin_added.setVisibility(View.GONE);
			dot.setVisibility(View.GONE);
		}
		Toast toast = new Toast(act);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(coin_get_toast);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Same capped pattern on the praise pool, but the caller supplies the toast title. Once the
	 * cap is passed, it still shows that title without an amount. With a praiseCoin of 0, the
	 * count never moves, so every call stays in the first branch.
	 */
	public static void rewardPraise(String content, Activity act) {
		if (UserSession.getInstance().praiseCoinCurrent < UserSession.getInstance().praiseCoinAll
				- UserSession.getInstance().praiseCoin) {
			showCoinTitleToast(content, UserSession.getInstance().praiseCoin, act);
			UserSession.getInstance().praiseCoinCurrent += UserSession.getInstance().praiseCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().praiseCoin;
			UserSession.getInstance().coin += UserSession.getInstance().praiseCoin;
		} else if (UserSession.getInstance().praiseCoinCurrent == UserSession.getInstance().praiseCoinAll
				- UserSession.getInstance().praiseCoin) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().praiseCoinAll);
			bundle.putString("title", act
					.getString(R.string.coin_praise_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_praise_get_all));
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			UserSession.getInstance().praiseCoinCurrent += UserSession.getInstance().praiseCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().praiseCoin;
			UserSession.getInstance().coin += UserSession.getInstance().praiseCoin;
		}else {
			showCoinTitleToast(content, 0, act);
		}
	}

	/**
	 * Reuses the short centred toast with a layout that has a single text line, filled with the
	 * given title; no session state is touched.
	 */
	public static void showSavePhotoToast(String title, Context context) {
		View save_photo_toast = LayoutInflater.from(context).inflate(
				R.layout.save_photo_toast, null);
		((TextView) save_photo_toast.findViewById(R.id.tv_content))
				.setText(title);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(save_photo_toast);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Builds the level parameters for the current level; nothing is sent.
	 */
	public static void reportLevel() {
		final int level = UserSession.getInstance().getLevel();
		// Level 0 and negative levels skip building the bundle.
		if (level > 0) {
			Bundle params = new Bundle();
			params.putInt("level", level);
		}
	}

	/**
	 * The publish reward adds both a coin step and a growth step, but only the coin counter
	 * decides the branch. For example, publishCoinAll 30 with publishCoin 10 gives toasts at
	 * counts 0 and 10 and the summary at count 20.
	 */
	public static void rewardPublish(Activity act) {
		if (UserSession.getInstance().publishCoinCurrent < UserSession.getInstance().publishCoinAll
				- UserSession.getInstance().publishCoin) {
			showCoinAndGrowToast(UserSession.getInstance().publishCoin,
					UserSession.getInstance().publishGrow, act);
			UserSession.getInstance().publishCoinCurrent += UserSession.getInstance().publishCoin;
			// publishGrowEarned rises with every publish award, but this method never compares it
			// with publishGrowLimit.
			UserSession.getInstance().publishGrowEarned += UserSession.getInstance().publishGrow;
			UserSession.getInstance().coinEarned += UserSession.getInstance().publishCoin;
			UserSession.getInstance().coin += UserSession.getInstance().publishCoin;
			UserSession.getInstance().growthValue += UserSession.getInstance().publishGrow;
			// Runs after growthValue is updated, so the level read there reflects this award.
			reportLevel();
		} else if (UserSession.getInstance().publishCoinCurrent == UserSession.getInstance().publishCoinAll
				- UserSession.getInstance().publishCoin) {
			// This summary carries the coin cap and the growth limit, and puts "paramCount" 2
			// beside them, which the coin-only summaries do not.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().publishCoinAll);
			bundle.putInt("grow", UserSession.getInstance().publishGrowLimit);
			bundle.putString("title", act
					.getString(R.string.coin_publish_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_publish_get_all));
			bundle.putInt("paramCount", 2);
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			UserSession.getInstance().publishCoinCurrent += UserSession.getInstance().publishCoin;
			UserSession.getInstance().publishGrowEarned += UserSession.getInstance().publishGrow;
			UserSession.getInstance().coinEarned += UserSession.getInstance().publishCoin;
			UserSession.getInstance().coin += UserSession.getInstance().publishCoin;
			UserSession.getInstance().growthValue += UserSession.getInstance().publishGrow;
			// Called in this branch as well, so the capping award also reaches reportLevel after
			// growthValue has risen.
			reportLevel();
		}
	}

	/**
	 * Picture version of the sofa reward, with its own getters, setters and strings. When the sofa
	 * test fails and the commentor is someone else, it falls back to rewardComment, the general
	 * comment pool, not the topic-comment pool that rewardTopicComment uses.
	 */
	public static void rewardPicSofa(Activity act, int topiccreator,
			int commentor) {
		if (topiccreator == 1 && UserSession.getInstance().getUid() != commentor) {
			if (UserSession.getInstance().getPicSofaCoinEarned() < UserSession.getInstance()
					.getPicSofaCoinLimit() - UserSession.getInstance().getPicSofaCoin()) {
				UserSession.getInstance()
						.setPicSofaCoinEarned(UserSession.getInstance().getPicSofaCoinEarned()
								+ UserSession.getInstance().getPicSofaCoin());
				UserSession.getInstance().coinEarned += UserSession.getInstance().getPicSofaCoin();
				UserSession.getInstance().coin += UserSession.getInstance().getPicSofaCoin();
				UserSession.getInstance().growthValue += UserSession.getInstance().getPicSofaGrow();
				showGrowAndCoinTitleToast(act.getString(R.string.sofa_pic_title),
						UserSession.getInstance().getPicSofaCoin(), UserSession.getInstance().getPicSofaGrow(), act);
			} else if (UserSession.getInstance().getPicSofaCoinEarned() == UserSession.getInstance()
					.getPicSofaCoinLimit() - UserSession.getInstance().getPicSofaCoin()) {
				UserSession.getInstance()
						.setPicSofaCoinEarned(UserSession.getInstance().getPicSofaCoinEarned()
								+ UserSession.getInstance().getPicSofaCoin());
				UserSession.getInstance().coinEarned += UserSession.getInstance().getPicSofaCoin();
				UserSession.getInstance().coin += UserSession.getInstance().getPicSofaCoin();
				UserSession.getInstance().growthValue += UserSession.getInstance().getPicSofaGrow();
				// As with the topic sofa, only the coin limit goes to the summary screen; the
				// growth step is not included.
				Bundle picsofa = new Bundle();
				picsofa.putInt("type", 4);
				picsofa.putInt("coin", UserSession.getInstance().getPicSofaCoinLimit());
				picsofa.putString("title", act.getResources()
						.getString(R.string.coin_picsofa_get_all_title));
				picsofa.putString("content", act.getResources()
						.getString(R.string.coin_picsofa_get_all));
				ActivityLauncher.startActivity(act, CoinShowActivity.class, picsofa);
			} else {
				showCoinTitleToast(act.getString(R.string.share_comment_suc), 0, act);
			}
		} else {
			if (UserSession.getInstance().getUid() != commentor) {
				rewardComment(act);
			}
		}
	}

	/**
	 * General comment pool, with the same success title in both toast branches. Below the cap, the
	 * toast shows the amount. The capping step opens the summary screen instead of a toast. Past
	 * the cap, the toast shows the title alone.
	 */
	public static void rewardComment(Activity act) {
		if (UserSession.getInstance().commentCoinCurrent < UserSession.getInstance().commentCoinAll
				- UserSession.getInstance().commentCoin) {
			showCoinTitleToast(act.getString(R.string.share_comment_suc), UserSession.getInstance().commentCoin, act);
			UserSession.getInstance().commentCoinCurrent += UserSession.getInstance().commentCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().commentCoin;
			UserSession.getInstance().coin += UserSession.getInstance().commentCoin;
		} else if (UserSession.getInstance().commentCoinCurrent == UserSession.getInstance().commentCoinAll
				- UserSession.getInstance().commentCoin) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().commentCoinAll);
			bundle.putString("title", act
					.getString(R.string.coin_comment_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_comment_get_all));
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			UserSession.getInstance().commentCoinCurrent += UserSession.getInstance().commentCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().commentCoin;
			UserSession.getInstance().coin += UserSession.getInstance().commentCoin;
		}else{
			showCoinTitleToast(act.getString(R.string.share_comment_suc), 0, act);
		}
	}

	/**
	 * Same coin-and-grow cap pattern as rewardPublish, with goodReleaseCoin driving the check.
	 */
	/** A diary entry was published: the publish reward. */
	public static void onMyTimePublished(Activity act) {
		// Delegates entirely to rewardPublish, so it shares the publish counters and cap with
		// every other caller of that method.
		rewardPublish(act);
	}

	/** Goods were published from the diary: the goods reward. */
	public static void onMallGoodsPublished(Activity act) {
		// Delegates entirely to rewardGood and shares its goodRelease counters and cap.
		rewardGood(act);
	}

	/**
	 * Goods reward. The goodReleaseCoin counters drive the cap check. goodGrow is added to
	 * growthValue and goodGrowEarned on every award, including the capping one, and goodGrowLimit
	 * appears only in the summary bundle.
	 */
	public static void rewardGood(Activity act) {
		if (UserSession.getInstance().goodReleaseCoinCurrent < UserSession.getInstance().goodReleaseCoinAll
				- UserSession.getInstance().goodReleaseCoin) {
			showCoinAndGrowToast(UserSession.getInstance().goodReleaseCoin,
					UserSession.getInstance().goodGrow, act);
			UserSession.getInstance().goodReleaseCoinCurrent += UserSession.getInstance().goodReleaseCoin;
			UserSession.getInstance().goodGrowEarned += UserSession.getInstance().goodGrow;
			UserSession.getInstance().coinEarned += UserSession.getInstance().goodReleaseCoin;
			UserSession.getInstance().coin += UserSession.getInstance().goodReleaseCoin;
			UserSession.getInstance().growthValue += UserSession.getInstance().goodGrow;
			reportLevel();
		} else if (UserSession.getInstance().goodReleaseCoinCurrent == UserSession.getInstance().goodReleaseCoinAll
				- UserSession.getInstance().goodReleaseCoin) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().goodReleaseCoinAll);
			bundle.putInt("grow", UserSession.getInstance().goodGrowLimit);
			bundle.putString("title", act
					.getString(R.string.coin_good_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_goodrelease_get_all));
			bundle.putInt("paramCount", 2);
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			UserSession.getInstance().goodReleaseCoinCurrent += UserSession.getInstance().goodReleaseCoin;
			UserSession.getInstance().goodGrowEarned += UserSession.getInstance().goodGrow;
			UserSession.getInstance().coinEarned += UserSession.getInstance().goodReleaseCoin;
			UserSession.getInstance().coin += UserSession.getInstance().goodReleaseCoin;
			UserSession.getInstance().growthValue += UserSession.getInstance().goodGrow;
			reportLevel();
		}
	}

	/**
	 * Topic-release version of the coin-and-growth pattern. Because the class is final, protected
	 * access limits callers to this package.
	 */
	protected static void rewardTopicRelease(Activity act) {
		if (UserSession.getInstance().topicReleaseCoinCurrent < UserSession.getInstance().topicReleaseCoinAll
				- UserSession.getInstance().topicReleaseCoin) {
			showCoinAndGrowToast(UserSession.getInstance().topicReleaseCoin,
					UserSession.getInstance().topicReleaseGrow, act);
			UserSession.getInstance().topicReleaseCoinCurrent += UserSession.getInstance().topicReleaseCoin;
			UserSession.getInstance().topicReleaseGrowEarned += UserSession.getInstance().topicReleaseGrow;
			UserSession.getInstance().coinEarned += UserSession.getInstance().topicReleaseCoin;
			UserSession.getInstance().coin += UserSession.getInstance().topicReleaseCoin;
			UserSession.getInstance().growthValue += UserSession.getInstance().topicReleaseGrow;
			reportLevel();
		} else if (UserSession.getInstance().topicReleaseCoinCurrent == UserSession.getInstance().topicReleaseCoinAll
				- UserSession.getInstance().topicReleaseCoin) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().topicReleaseCoinAll);
			bundle.putInt("grow", UserSession.getInstance().topicReleaseGrowLimit);
			bundle.putString("title", act
					.getString(R.string.coin_topicrelease_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_topicrelease_get_all));
			bundle.putInt("paramCount", 2);
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			UserSession.getInstance().topicReleaseCoinCurrent += UserSession.getInstance().topicReleaseCoin;
			UserSession.getInstance().topicReleaseGrowEarned += UserSession.getInstance().topicReleaseGrow;
			UserSession.getInstance().coinEarned += UserSession.getInstance().topicReleaseCoin;
			UserSession.getInstance().coin += UserSession.getInstance().topicReleaseCoin;
			UserSession.getInstance().growthValue += UserSession.getInstance().topicReleaseGrow;
			reportLevel();
		}
	}

	/**
	 * Coin-only pattern on the bljnr counters. Below the cap it shows a plain coin toast, and past
	 * the cap it shows nothing at all.
	 */
	public static void rewardBljnrRelease(Activity act) {
		if (UserSession.getInstance().bljnrCoinCurrent < UserSession.getInstance().bljnrCoinAll
				- UserSession.getInstance().bljnrCoin) {
			showCoinToast(UserSession.getInstance().bljnrCoin, act);
			UserSession.getInstance().bljnrCoinCurrent += UserSession.getInstance().bljnrCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().bljnrCoin;
			UserSession.getInstance().coin += UserSession.getInstance().bljnrCoin;
		} else if (UserSession.getInstance().bljnrCoinCurrent == UserSession.getInstance().bljnrCoinAll
				- UserSession.getInstance().bljnrCoin) {
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("coin", UserSession.getInstance().bljnrCoinAll);
			bundle.putString("title", act
					.getString(R.string.coin_bljnrrelease_get_all_title));
			bundle.putString("content", act
					.getString(R.string.coin_bljnrrelease_get_all));
			ActivityLauncher.startActivity(act, CoinShowActivity.class, bundle);
			UserSession.getInstance().bljnrCoinCurrent += UserSession.getInstance().bljnrCoin;
			UserSession.getInstance().coinEarned += UserSession.getInstance().bljnrCoin;
			UserSession.getInstance().coin += UserSession.getInstance().bljnrCoin;
		}
	}

	
}
