/*
 * Keeps the signed-in user, its token, the coin and growth state and the app's settings in one
 * private SharedPreferences store, each value saved as text under a lower-case key. Getters of
 * stored keys read through readString, readInt, readLong or readBoolean, which turn a missing or
 * unparsable text into "", 0 or false; their setters go through write, where null removes the key.
 * Server objects arrive through writeFields, which maps their field names to keys with key(), and
 * through writeCurrent, setGrowth and setGrowthLevel, which also fill the public coin and growth
 * fields. Those public fields live only in memory and go back to their defaults whenever
 * getInstance builds a new session.
 */
package com.jalnotia.utils.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * The signed-in user, its token and the app's settings, kept across starts in SharedPreferences.
 * Values are stored as text under one key per value; the getters and setters that name the same
 * value under other names (woId, userId, tId...) read and write that one key. The public fields
 * are the state that screens hand to each other while the app runs (drafts, coin counters).
 */
public class UserSession {

	/**
	 * The one preferences file. Each instance opens it in private mode on the application context,
	 * so every instance sees the same stored values.
	 */
	private static final String PREFS = "user_session";

	/** Keys of the signed-in user; log-out removes them, the settings stay. */
	private static final String[] USER_KEYS = { "uid", "token", "nickname", "icon", "sex", "logged_in", "invitecode",
			"wtype", "score", "totalcoin", "birthday", "phone", "level", "bstoken", "sig", "senderid", "clientuid",
			"userkey", "memberid", "thirdpartyid", "wenid", "logintype", "accesstoken", "binddogtag" };

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private static UserSession instance;

	/**
	 * The context the session was built with; getInstance compares it by reference with the
	 * current application context to decide whether to build a new session.
	 */
	private final Context app;
	private final SharedPreferences prefs;

	private UserSession(final Context context) {
		app = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The one session of the running application (made again when the application changes). */
	public static synchronized UserSession getInstance() {
		// A missing instance or a different context object builds a fresh session; the stored
		// values stay, but every public in-memory field starts again at its default.
		final Context context = appContext();
		if (instance == null || instance.app != context) {
			instance = new UserSession(context);
		}
		return instance;
	}

	/**
	 * getSession, load, ensureLoaded and init are other names for getInstance and do nothing more
	 * than it does.
	 */
	public static UserSession getSession() {
		return getInstance();
	}

	public static UserSession load() {
		return getInstance();
	}

	public static UserSession ensureLoaded() {
		return getInstance();
	}

	public static UserSession init() {
		return getInstance();
	}

	/** Drops the in-memory session so that the next getInstance reads the stored values again. */
	public static synchronized void resetSession() {
		// Static fields such as loginStatus, inviteStatus and registerStatus do not belong to the
		// instance, so they keep their values.
		instance = null;
	}

	private static Context appContext() {
		return com.jalnotia.utils.common.AppPreferences.appContext();
	}

	// ---- storage -------------------------------------------------------------------------

	private String readString(final String key) {
		// A missing key reads as the empty string, which the number and boolean readers then turn
		// into their defaults.
		return prefs.getString(key, "");
	}

	private int readInt(final String key) {
		// Narrows the long that readLong gives, so "12.7" reads as 12, and a missing or
		// non-numeric text reads as 0.
		return (int) readLong(key);
	}

	private long readLong(final String key) {
		final String v = prefs.getString(key, "");
		try {
			// Parsing through Double accepts texts such as "3.0" or "1e3" that Long.parseLong
			// would reject; the cast drops the fraction toward zero, so "-2.9" gives -2.
			return TextUtils.isEmpty(v) ? 0 : (long) Double.parseDouble(v);
		} catch (final NumberFormatException e) {
			// Text that is not a number, such as "1990-05-01", reads as 0 instead of throwing.
			return 0;
		}
	}

	private double readDouble(final String key) {
		final String v = prefs.getString(key, "");
		try {
			return TextUtils.isEmpty(v) ? 0 : Double.parseDouble(v);
		} catch (final NumberFormatException e) {
			return 0;
		}
	}

	private float readFloat(final String key) {
		return (float) readDouble(key);
	}

	private boolean readBoolean(final String key) {
		// Missing keys read as false here; the push switches use the two-argument form with true
		// as the default.
		return readBoolean(key, false);
	}

	private boolean readBoolean(final String key, final boolean dflt) {
		final String v = prefs.getString(key, "");
		// Only "true" or "1" count as true, so any other non-empty text, including "false", "0" or
		// "yes", reads as false; an empty or missing value gives the default.
		return TextUtils.isEmpty(v) ? dflt : ("true".equals(v) || "1".equals(v));
	}

	/**
	 * Each value is stored as its String.valueOf text, so true becomes "true" and 42 becomes "42",
	 * which the read helpers parse back. Null removes the key, so later reads give their defaults.
	 * Each call applies its own editor.
	 */
	private void write(final String key, final Object value) {
		if (value == null) {
			prefs.edit().remove(key).apply();
		} else {
			prefs.edit().putString(key, String.valueOf(value)).apply();
		}
	}

	/**
	 * Stores each plain value of a server object (a user, the coin state) under its own name, so
	 * that the getters of that name read it back.
	 */
	private String writeFields(final Object data) {
		final StringBuilder keys = new StringBuilder();
		// JSON.toJSON turns a bean or a map into a fastjson JSONObject; null data, or anything
		// that turns into a plain value or an array, stores nothing and returns an empty key list.
		final Object json = data == null ? null : JSON.toJSON(data);
		if (!(json instanceof JSONObject)) {
			return "";
		}
		final SharedPreferences.Editor editor = prefs.edit();
		// Only top-level strings, numbers and booleans are stored; nested objects, arrays and
		// nulls are skipped. Example: {woId: 7, name: "Bo", pets: [...]} stores uid "7" and
		// nickname "Bo" and returns "uid,nickname,".
		for (final Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
			final Object v = e.getValue();
			if (v instanceof String || v instanceof Number || v instanceof Boolean) {
				editor.putString(key(e.getKey()), String.valueOf(v));
				keys.append(key(e.getKey())).append(',');
			}
		}
		// All fields go in through one editor and one apply, so reads in this process see them
		// together.
		editor.apply();
		return keys.toString();
	}

	/**
	 * The coin state of a log-in: its keys are noted so that resetCurrent can drop them. Each task's
	 * coins (once: one action, limit: a day's most, score: today's) go to the fields of the coin
	 * screens' rows, which CoinRewards checks and raises; a gate's egg coins are addCoin as well as caidanCoin;
	 * the photo and topic sofas' coins go to the sofa getters; today's coins of the nine tasks that
	 * HisCoinActivity adds up are the day's earned coins (earnedCoins, which My coins shows).
	 */
	private void writeCurrent(final Object current) {
		// writeFields runs while this argument is built, so the object's plain fields are stored
		// before the key list is. The list grows on each call and may name a key more than once,
		// which resetCurrent handles, since removing a key twice has no further effect. The seven
		// fixed sofa and login keys are written with write below, outside writeFields, and are
		// added here so that resetCurrent drops them as well.
		write("current_keys", readString("current_keys") + writeFields(current) + "logincoin,picsofacoin,picsofacoinlimit,"
				+ "picsofacoinearned,topicsofacoin,topicsofacoinlimit,topicsofacoinearned,");
		// Stored, the login task's once is what applyCurrent later reads as coinGain.
		write("logincoin", once(current, "login"));
		final Object json = current == null ? null : JSON.toJSON(current);
		// A null or non-object current becomes an empty object, so every field below becomes 0 and
		// each sofa key is stored as "0".
		final JSONObject c = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
		// Each task is a nested object with once, limit and score; a task that is missing gives 0
		// for all three.
		loginCoin = task(c, "login", "once");
		onlineCoin = task(c, "duration", "limit");
		onlineCoinCurrent = task(c, "duration", "score");
		publishCoin = task(c, "picrelease", "once");
		publishCoinAll = task(c, "picrelease", "limit");
		publishCoinCurrent = task(c, "picrelease", "score");
		commentCoin = task(c, "piccomment", "once");
		commentCoinAll = task(c, "piccomment", "limit");
		commentCoinCurrent = task(c, "piccomment", "score");
		praiseCoin = task(c, "picpraise", "once");
		praiseCoinAll = task(c, "picpraise", "limit");
		praiseCoinCurrent = task(c, "picpraise", "score");
		shareCoin = task(c, "picshare", "once");
		shareCoinAll = task(c, "picshare", "limit");
		shareCoinCurrent = task(c, "picshare", "score");
		// The chained assignment puts the gateeggs once into both caidanCoin and addCoin.
		caidanCoin = addCoin = task(c, "gateeggs", "once");
		caidanCoinAll = task(c, "gateeggs", "limit");
		caidanCoinCurrent = task(c, "gateeggs", "score");
		goodReleaseCoin = task(c, "mgoodscomment", "once");
		goodReleaseCoinAll = task(c, "mgoodscomment", "limit");
		goodReleaseCoinCurrent = task(c, "mgoodscomment", "score");
		addFriendCoin = task(c, "followuser", "once");
		addFriendCoinAll = task(c, "followuser", "limit");
		addFriendCoinCurrent = task(c, "followuser", "score");
		bljnrCoin = task(c, "bljnrrelease", "once");
		bljnrCoinAll = task(c, "bljnrrelease", "limit");
		bljnrCoinCurrent = task(c, "bljnrrelease", "score");
		topicReleaseCoin = task(c, "topicrelease", "once");
		topicReleaseCoinAll = task(c, "topicrelease", "limit");
		topicReleaseCoinCurrent = task(c, "topicrelease", "score");
		topicCommentCoin = task(c, "topiccomment", "once");
		topicCommentCoinAll = task(c, "topiccomment", "limit");
		topicCommentCoinCurrent = task(c, "topiccomment", "score");
		// The sofa values are stored rather than kept in fields, so the pic and topic sofa getters
		// still read them after a new instance is built.
		write("picsofacoin", task(c, "piccommentsofa", "once"));
		write("picsofacoinlimit", task(c, "piccommentsofa", "limit"));
		write("picsofacoinearned", task(c, "piccommentsofa", "score"));
		write("topicsofacoin", task(c, "topiccommentsofa", "once"));
		write("topicsofacoinlimit", task(c, "topiccommentsofa", "limit"));
		write("topicsofacoinearned", task(c, "topiccommentsofa", "score"));
		// The sum leaves out gateeggs, mgoodscomment, bljnrrelease and both sofas. Example: a
		// login score of 5, a duration score of 10, a picrelease score of 3 and 0 for the rest
		// give 18.
		earnedCoins = task(c, "login", "score") + onlineCoinCurrent + addFriendCoinCurrent + commentCoinCurrent + praiseCoinCurrent
				+ publishCoinCurrent + shareCoinCurrent + topicCommentCoinCurrent + topicReleaseCoinCurrent;
	}

	private static int task(final JSONObject current, final String task, final String key) {
		// fastjson's getJSONObject gives null for a missing task and getIntValue gives 0 for a
		// missing key, so absent data reads as 0.
		final JSONObject item = current.getJSONObject(task);
		return item == null ? 0 : item.getIntValue(key);
	}

	/** The "once" (what one action gives) of a task of a server object (CurrentCoreData, MyGrowth). */
	private static int once(final Object data, final String task) {
		// Unlike task, it converts the raw object itself, so writeCurrent and setGrowth can call
		// it before building their own JSONObject; null or non-object data gives 0.
		final Object json = data == null ? null : JSON.toJSON(data);
		final JSONObject item = json instanceof JSONObject ? ((JSONObject) json).getJSONObject(task) : null;
		return item == null ? 0 : item.getIntValue("once");
	}

	private static String key(final String name) {
		// Names are compared after lower-casing, so case does not matter: woId, userId, tid and id
		// all land on uid, name on nickname, headUrl on icon, city on cityname and gender on sex.
		final String k = name.toLowerCase();
		if ("id".equals(k) || "woid".equals(k) || "tid".equals(k) || "userid".equals(k) || "uid".equals(k)) {
			return "uid";
		}
		if ("name".equals(k) || "nickname".equals(k) || "username".equals(k)) {
			return "nickname";
		}
		if ("icon".equals(k) || "iconurl".equals(k) || "headurl".equals(k) || "woiconurl".equals(k)) {
			return "icon";
		}
		if ("invicode".equals(k)) {
			return "invitecode";
		}
		if ("uscore".equals(k)) {
			return "score";
		}
		if ("city".equals(k)) {
			return "cityname";
		}
		if ("gender".equals(k)) {
			return "sex";
		}
		// Any other name keeps its lower-case form, so a server field coinBonus is stored under
		// coinbonus and read by getCoinBonus.
		return k;
	}

	// ---- log-in and log-out --------------------------------------------------------------

	public static boolean isLogin() {
		final UserSession s = getInstance();
		// A stored logged_in flag is enough on its own; without it, a positive uid together with a
		// non-empty token also counts. Example: uid "7" with token "" is logged out, while uid "7"
		// with token "ab" is logged in.
		return s.readBoolean("logged_in") || (s.readLong("uid") > 0 && !TextUtils.isEmpty(s.readString("token")));
	}

	public static boolean isLoggedIn() {
		return isLogin();
	}

	/**
	 * Runs the same test as isLogin and does not look at the log-in type; isNotLoggedIn and
	 * needLogin are its negation.
	 */
	public boolean isMobileLoggedIn() {
		return isLogin();
	}

	public boolean isNotLoggedIn() {
		return !isLogin();
	}

	public boolean needLogin() {
		return !isLogin();
	}

	public void markLoggedIn() {
		// Stored as "true", which readBoolean accepts; logout removes it together with the other
		// user keys.
		write("logged_in", true);
	}

	/** The start-up handshake's data is saved; a user is signed in only by uid and token. */
	public void onLoginDataSaved() {
	}

	/** Log-out: the user's keys go, the app's settings stay. */
	public void logout() {
		final SharedPreferences.Editor editor = prefs.edit();
		// Only USER_KEYS are removed, so keys such as cityname, lat, the push_* switches, the hint
		// flags and any other name that writeFields stored stay.
		for (final String k : USER_KEYS) {
			editor.remove(k);
		}
		editor.apply();
		// coin is reset here because it lives only in memory and no stored key holds it.
		coin = 0;
	}

	public void clear() {
		// clear, resetLoginState and initGuestData all do exactly what logout does.
		logout();
	}

	public void resetLoginState() {
		logout();
	}

	public void checkLogin() {
		// Only the flag counts here: a uid and token stored without logged_in are logged out,
		// although isLogin would accept them.
		if (!readBoolean("logged_in")) {
			logout();
		}
	}

	public void onLoginRequired() {
		// Sets the same login_redirect flag that setLoginRedirect sets and that clearLoginFlag
		// removes by writing null.
		write("login_redirect", true);
	}

	public static void setLoginRedirect() {
		getInstance().write("login_redirect", true);
	}

	public static void clearLoginFlag() {
		getInstance().write("login_redirect", null);
	}

	public static void saveUser(final Object user) {
		// The fields go in first and the logged_in flag after them, so isLogin is true from here
		// on even if the user object has no uid or token.
		getInstance().writeFields(user);
		getInstance().markLoggedIn();
	}

	public void setUser(final Object user) {
		saveUser(user);
	}

	/**
	 * The same two steps as saveUser, done on this instance.
	 */
	public void saveUserCoreData(final Object data) {
		writeFields(data);
		markLoggedIn();
	}

	public void setUserInfo(final Object info) {
		// Stores the fields without touching logged_in, so updating a profile signs nobody in.
		writeFields(info);
	}

	public void saveIsProfile(final Object info) {
		writeFields(info);
	}

	/**
	 * setCurrent, setCurrentCoin and setCurrentCoinTask all run writeCurrent.
	 */
	public void setCurrent(final Object current) {
		writeCurrent(current);
	}

	public void setCurrentCoin(final Object current) {
		writeCurrent(current);
	}

	public void setCurrentCoinTask(final Object current) {
		writeCurrent(current);
	}

	/**
	 * Only stores the object's plain fields, and a top-level uscore lands under score through
	 * key(); the in-memory coin fields keep their values.
	 */
	public void setUscore(final Object current) {
		writeFields(current);
	}

	/** The growth state of a log-in (MyGrowth): each task's growth (once, limit, value: today's, as
	 *  the growth screen reads them) goes to the fields CoinRewards reads; a sofa's once to its getter. */
	public void setGrowth(final Object growth) {
		// The plain top-level fields are stored first, so a growthValue field ends up under
		// growthvalue, which applyCurrent reads.
		writeFields(growth);
		// Stored, the login growth's once is what applyCurrent reads as growGain.
		write("logingrowth", once(growth, "logingrowth"));
		final Object json = growth == null ? null : JSON.toJSON(growth);
		// A null or non-object growth reads as empty, so every growth field below becomes 0 and
		// both sofa keys are stored as "0".
		final JSONObject g = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
		publishGrow = task(g, "picreleasegrowth", "once");
		publishGrowLimit = task(g, "picreleasegrowth", "limit");
		// The growth tasks keep today's gain under value, where the coin tasks keep it under
		// score.
		publishGrowEarned = task(g, "picreleasegrowth", "value");
		goodGrow = task(g, "mgoodsevaluationgrowth", "once");
		goodGrowLimit = task(g, "mgoodsevaluationgrowth", "limit");
		goodGrowEarned = task(g, "mgoodsevaluationgrowth", "value");
		topicReleaseGrow = task(g, "topicreleasegrowth", "once");
		topicReleaseGrowLimit = task(g, "topicreleasegrowth", "limit");
		topicReleaseGrowEarned = task(g, "topicreleasegrowth", "value");
		// The sofa growth values are stored for getPicSofaGrow and getTopicSofaGrow.
		write("picsofagrow", task(g, "piccommentsofa", "once"));
		write("topicsofagrow", task(g, "topiccommentsofa", "once"));
	}

	/**
	 * The level table lv0..lv12 (GrowLevelItem): a level's startValue is the growth it needs
	 * (levelNmin, levelNgrow, levelthresholdN), its score the coins it brings (levelNcoin,
	 * levelbonusN). Level 12's endValue is its inclusive top (levelthreshold13); level13min is the
	 * start after it, so that "level12min~level13min-1" spans the same range.
	 */
	public void setGrowthLevel(final Object level) {
		final Object json = level == null ? null : JSON.toJSON(level);
		// A null or non-object table stores nothing, and the level keys stored before stay as they
		// were.
		if (!(json instanceof JSONObject)) {
			return;
		}
		final SharedPreferences.Editor editor = prefs.edit();
		// lv1 to lv12 are read and lv0 is not stored. A missing lvN skips its keys, so the values
		// of an earlier table stay for that level.
		for (int n = 1; n <= 12; n++) {
			final JSONObject lv = ((JSONObject) json).getJSONObject("lv" + n);
			if (lv != null) {
				// The same start goes under levelNmin, levelNgrow and levelthresholdN, and the
				// same score under levelNcoin and levelbonusN, so each family of getters reads one
				// value. Example: lv3 {startValue: 120, score: 5} stores "120" three times and "5"
				// twice.
				final String start = String.valueOf(lv.getIntValue("startValue"));
				final String coin = String.valueOf(lv.getIntValue("score"));
				editor.putString("level" + n + "min", start).putString("level" + n + "grow", start)
						.putString("levelthreshold" + n, start).putString("level" + n + "coin", coin)
						.putString("levelbonus" + n, coin);
				if (n == 12) {
					// Example: a level 12 endValue of 9999 stores levelthreshold13 as "9999" and
					// level13min as "10000".
					editor.putString("levelthreshold13", String.valueOf(lv.getIntValue("endValue")))
							.putString("level13min", String.valueOf(lv.getIntValue("endValue") + 1));
				}
			}
		}
		editor.apply();
	}

	public static boolean isValidEmail(final String email) {
		// A null address is invalid rather than an error; EMAIL gives the accepted form.
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean isValidPassword(final String password) {
		// Counts UTF-16 chars, from 6 to 16 inclusive, and does not check what they are: "abc12"
		// is too short and "abcdef" passes.
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	// ---- one-time hints and first visits -------------------------------------------------

	public boolean isGuideNeeded() {
		// Each one-time hint reads as needed until its mark method stores its flag; these flags
		// are not in USER_KEYS, so they survive log-out.
		return !readBoolean("guide_shown");
	}

	public void markGuideShown() {
		write("guide_shown", true);
	}

	public boolean isShortcutNeeded() {
		return !readBoolean("shortcut_created");
	}

	public void setShortcutCreated() {
		write("shortcut_created", true);
	}

	public boolean isFirstMallVisit() {
		return !readBoolean("mall_visited");
	}

	public void setFirstMallVisitDone() {
		write("mall_visited", true);
	}

	public boolean isFirstBingLiVisit() {
		return !readBoolean("bingli_visited");
	}

	public void setBingLiVisited() {
		write("bingli_visited", true);
	}

	public boolean isShowActivityGuide() {
		return !readBoolean("activity_guide_shown");
	}

	public void setActivityGuideShown() {
		write("activity_guide_shown", true);
	}

	public boolean isShowPublishNotice() {
		return !readBoolean("publish_notice_shown");
	}

	public void setPublishNoticeShown() {
		write("publish_notice_shown", true);
	}

	public boolean shouldShowOfflineGuide() {
		return !readBoolean("offline_guide_shown");
	}

	public void setOfflineGuideShown() {
		write("offline_guide_shown", true);
	}

	public static boolean isTagHintPending() {
		// The static form, which reads the same store through getInstance.
		return !getInstance().readBoolean("tag_hint_done");
	}

	public static void clearTagHintPending() {
		getInstance().write("tag_hint_done", true);
	}

	public void setMsgDialogUpdate() {
		// Stores the current epoch milliseconds as text, which readLong would read back.
		write("msg_dialog_update", System.currentTimeMillis());
	}

	// ---- generated accessors -------------------------------------------------------------
	public String accessTokenUrl;
	/**
	 * Like every public field here, it lives only in memory and is lost when getInstance builds a
	 * new instance; writeCurrent sets it to the gateeggs once, the same value as caidanCoin.
	 */
	public int addCoin;
	/**
	 * The followuser task's once, limit and today's score, set by writeCurrent; today's score is
	 * part of earnedCoins.
	 */
	public int addFriendCoin;
	public int addFriendCoinAll;
	public int addFriendCoinCurrent;
	public int addFriendMaxCoin;
	public String address;
	public String adoptAddress;
	public int adoptAge;
	public int adoptCityId;
	public String adoptContact;
	public String adoptDeworming;
	public int adoptFamilyId;
	public String adoptFigure;
	public String adoptHealth;
	public String adoptInfertility;
	public String adoptPetName;
	public String adoptPhone;
	public int adoptRaceId;
	public String adoptRequirement;
	public int adoptSex;
	public String adoptVaccine;
	public String age;
	public java.util.List atList;
	/**
	 * The bljnrrelease task's three values from writeCurrent; they are not part of earnedCoins.
	 */
	public int bljnrCoin;
	public int bljnrCoinAll;
	public int bljnrCoinCurrent;
	/**
	 * The gateeggs task's three values from writeCurrent.
	 */
	public int caidanCoin;
	public int caidanCoinAll;
	public int caidanCoinCurrent;
	public int caidanLimit;
	public int caidanOnce;
	public int caidanScore;
	public int cateId;
	public int categoryId;
	public int cityCode;
	public int cityId;
	public String climbing;
	/**
	 * The user's coin total, held only in memory: setTotal and its aliases write it, getCoinCount,
	 * getTotal, getTotalCoin and getWenwenbi read it, and logout sets it to 0.
	 */
	public int coin;
	public int coinAll;
	public int coinBalance;
	public int coinBonus;
	public int coinEarned;
	public int coinGain;
	public int coinGotSum;
	public int coinMaxTotal;
	public Object coinQueue;
	public Object coinSession;
	public int coinStep;
	public int coinSum;
	public int coinToday;
	public int coinTotal;
	/**
	 * The piccomment task's three values from writeCurrent.
	 */
	public int commentCoin;
	public int commentCoinAll;
	public int commentCoinCurrent;
	public String commentContent;
	public String commentExtra;
	public String commentImageFormat;
	public int commentImageHeight;
	public Uri commentImageUri;
	public int commentImageWidth;
	public int commentMaxCoin;
	public Uri commentMediaUri;
	public int commentPcmId;
	public boolean commentPending;
	public int commentToPhotoWall;
	public int commentTopicId;
	public String commentType;
	public String commentVideoPath;
	public int compressFlag;
	public String content;
	public String contentText;
	public String contentType;
	public int currentColumn;
	public int currentScore;
	public boolean delayTagAnim;
	public String draftContent;
	public String draftLocation;
	public int draftTopicId;
	public int durationIncrement;
	/**
	 * Worked out again on each writeCurrent and read by getEarnedCoin; it is 0 until writeCurrent
	 * runs on this instance.
	 */
	public int earnedCoins;
	public int eggCoinCount;
	public String eventContent;
	public int eventId;
	public String eventSubType;
	public long eventTime;
	public String eventType;
	public int extraA;
	public int extraB;
	public int extraC;
	public int extraD;
	public int extraE;
	public String extraF;
	public int extraFlag;
	public String extraG;
	public String extraH;
	public String extraI;
	public String extraJ;
	public String extraK;
	public int extraW;
	public int extraX;
	public int extraY;
	public int extraZ;
	public boolean favoriteChanged;
	public String fileExtension;
	/**
	 * Starts as an empty set for each new instance, as recentFollowIds does, while the other
	 * object fields start as null.
	 */
	public java.util.Set<Integer> followedWoIds = new java.util.HashSet<Integer>();
	public String forwardContent;
	public String forwardData;
	public String forwardPhotoPath;
	public int friendScore;
	public int friendScoreLimit;
	public int friendScoreUnit;
	public int gender;
	/**
	 * Static getters like this one go through getInstance and so read the session of the current
	 * application context; accesstoken is among USER_KEYS and goes at log-out.
	 */
	public static String getAccessToken() {
		return getInstance().readString("accesstoken");
	}

	/**
	 * This and the other uid getters (getUid, getLoginUserId, getLastWoID, getWoId, getTid,
	 * getTId, getUserId, getWenId) all read the one uid key that key(), setWoId and saveLastWoID
	 * write.
	 */
	public int getAccountUid() {
		return readInt("uid");
	}

	public String getActivityAddress() {
		return readString("activityaddress");
	}

	public int getActivityCityId() {
		return readInt("activitycityid");
	}

	public String getActivityCityName() {
		return readString("activitycityname");
	}

	/**
	 * Stored times read back as whole numbers through readLong, and a missing one reads as 0.
	 */
	public long getActivityDeadline() {
		return readLong("activitydeadline");
	}

	public long getActivityEndTime() {
		return readLong("activityendtime");
	}

	public int getActivityFee() {
		return readInt("activityfee");
	}

	public String getActivityIconPath() {
		return readString("activityiconpath");
	}

	public int getActivityLimit() {
		return readInt("activitylimit");
	}

	public String getActivityName() {
		return readString("activityname");
	}

	public long getActivityStartTime() {
		return readLong("activitystarttime");
	}

	public String getActivityTel() {
		return readString("activitytel");
	}

	public String getActivityUsername() {
		return readString("activityusername");
	}

	/**
	 * Reads the key that setAdIds writes.
	 */
	public String getAdImageNames() {
		return readString("adimagenames");
	}

	/**
	 * Gives the JSON text that setAdJson stored, or "" when there is none; the caller parses it.
	 */
	public String getAdListJson() {
		return readString("adlistjson");
	}

	public String getAddress() {
		return readString("address");
	}

	public String getAuthCode() {
		return readString("authcode");
	}

	/**
	 * The icon key, which writeFields fills from icon, iconUrl, headUrl or woIconUrl; the other
	 * head and icon getters read it too.
	 */
	public static String getAvatarUrl() {
		return getInstance().readString("icon");
	}

	public String getBannerUrl() {
		return readString("bannerurl");
	}

	public static int getBestCoins() {
		return getInstance().readInt("bestcoins");
	}

	/**
	 * Reads the same birthday key as getBirthday, but as a number, so a stored text such as
	 * "1990-05-01" does not parse and gives 0.
	 */
	public int getBirthDay() {
		return readInt("birthday");
	}

	/**
	 * No setter here writes birthmonth or birthyear; they hold a value only when writeFields
	 * stored a top-level birthMonth or birthYear.
	 */
	public int getBirthMonth() {
		return readInt("birthmonth");
	}

	public int getBirthYear() {
		return readInt("birthyear");
	}

	public static String getBirthday() {
		return getInstance().readString("birthday");
	}

	public int getBreedId() {
		return readInt("breedid");
	}

	public static String getBsToken() {
		return getInstance().readString("bstoken");
	}

	public String getBusiness() {
		return readString("business");
	}

	/**
	 * lat and lng are written by saveGeoLat, setGeoLat and setLatitude alike (and their longitude
	 * twins) and read by every latitude and longitude getter.
	 */
	public String getCachedLatitude() {
		return readString("lat");
	}

	public String getCachedLongitude() {
		return readString("lng");
	}

	public int getCardNumber() {
		return readInt("cardnumber");
	}

	/**
	 * cityname is shared with getCityName and getCurrentCity and is filled by key() from a server
	 * city field.
	 */
	public String getCity() {
		return readString("cityname");
	}

	public String getCityCode() {
		return readString("citycode");
	}

	public int getCityId() {
		return readInt("cityid");
	}

	public String getCityName() {
		return readString("cityname");
	}

	public static int getClientId() {
		return getInstance().readInt("clientid");
	}

	public String getClientInfo() {
		return readString("clientinfo");
	}

	public String getClientParam() {
		return readString("clientparam");
	}

	public static String getClientUid() {
		return getInstance().readString("clientuid");
	}

	public int getCoinBonus() {
		return readInt("coinbonus");
	}

	public int getCoinCount() {
		return coin;
	}

	/**
	 * The push switches default to on: a push_comment never written reads as true, and a stored
	 * false turns it off.
	 */
	public static boolean getCommentPush() {
		return getInstance().readBoolean("push_comment", true);
	}

	public String getContactName() {
		return readString("contactname");
	}

	public String getContactPhone() {
		return readString("contactphone");
	}

	public String getCoverPic() {
		return readString("coverpic");
	}

	public String getCurrentCity() {
		return readString("cityname");
	}

	public int getDarenCoin() {
		return readInt("darencoin");
	}

	public int getDefaultFamilyId() {
		return readInt("defaultfamilyid");
	}

	public int getDefaultRaceId() {
		return readInt("defaultraceid");
	}

	public String getDesc() {
		return readString("desc");
	}

	/** The user's bound dog tags: the server's binddogtag, or 1 set by the bind screen. */
	public int getDogSignCount() {
		return readInt("binddogtag");
	}

	public String getDragonMedalTip() {
		return readString("dragonmedaltip");
	}

	public int getEarnedCoin() {
		return earnedCoins;
	}

	/**
	 * The event draft keys all start with "event", which lets clearEventDraft remove them
	 * together.
	 */
	public String getEventAddress() {
		return readString("eventaddress");
	}

	public int getEventCityId() {
		return readInt("eventcityid");
	}

	public String getEventCoverPath() {
		return readString("eventcoverpath");
	}

	public int getEventDistrictId() {
		return readInt("eventdistrictid");
	}

	public long getEventEndTime() {
		return readLong("eventendtime");
	}

	public String getEventFee() {
		return readString("eventfee");
	}

	public int getEventMemberLimit() {
		return readInt("eventmemberlimit");
	}

	public String getEventRegion() {
		return readString("eventregion");
	}

	public long getEventSignUpDeadline() {
		return readLong("eventsignupdeadline");
	}

	public long getEventStartTime() {
		return readLong("eventstarttime");
	}

	public String getEventTitle() {
		return readString("eventtitle");
	}

	/**
	 * isExpertQueryInfoFilled tests the expname and expphone keys that these getters read.
	 */
	public String getExpAddress() {
		return readString("expaddress");
	}

	public String getExpName() {
		return readString("expname");
	}

	public String getExpPhone() {
		return readString("expphone");
	}

	/**
	 * getFamilyId and getPetFamilyId read the one familyid key that the static setFamilyId writes.
	 */
	public int getFamilyId() {
		return readInt("familyid");
	}

	public static boolean getFollowPush() {
		return getInstance().readBoolean("push_follow", true);
	}

	/**
	 * getGender, getGenderCode and getSex read the sex key, which key() fills from a server gender
	 * field.
	 */
	public int getGender() {
		return readInt("sex");
	}

	public int getGenderCode() {
		return readInt("sex");
	}

	public static String getGeoLat() {
		return getInstance().readString("lat");
	}

	public static String getGeoLong() {
		return getInstance().readString("lng");
	}

	public int getGroupFollowCoin() {
		return readInt("groupfollowcoin");
	}

	public String getHeadImageUrl() {
		return readString("icon");
	}

	public String getHeadPic() {
		return readString("icon");
	}

	public static String getHeadUrl() {
		return getInstance().readString("icon");
	}

	public static String getIcon() {
		return getInstance().readString("icon");
	}

	public static String getIconUrl() {
		return getInstance().readString("icon");
	}

	/**
	 * invitecode comes from key() mapping invicode, or from setInviteCode, saveInviteCode and
	 * saveInvicode.
	 */
	public String getInviteCode() {
		return readString("invitecode");
	}

	public int getInviteCoin() {
		return readInt("invitecoin");
	}

	public int getInviteCount() {
		return readInt("invitecount");
	}

	public static int getL80Coins() {
		return getInstance().readInt("l80coins");
	}

	public int getLastWoID() {
		return readInt("uid");
	}

	public String getLatitude() {
		return readString("lat");
	}

	/**
	 * The stored level to which applyCurrent adds one when it looks for a pending level.
	 */
	public int getLevel() {
		return readInt("level");
	}

	/**
	 * The levelNcoin, levelNgrow and levelNmin keys come from setGrowthLevel; before any table is
	 * stored they all read 0.
	 */
	public int getLevel10Coin() {
		return readInt("level10coin");
	}

	public int getLevel10Grow() {
		return readInt("level10grow");
	}

	public int getLevel10Min() {
		return readInt("level10min");
	}

	public int getLevel11Coin() {
		return readInt("level11coin");
	}

	public int getLevel11Grow() {
		return readInt("level11grow");
	}

	public int getLevel11Min() {
		return readInt("level11min");
	}

	public int getLevel12Coin() {
		return readInt("level12coin");
	}

	public int getLevel12Grow() {
		return readInt("level12grow");
	}

	public int getLevel12Min() {
		return readInt("level12min");
	}

	/**
	 * One above level 12's endValue, as setGrowthLevel writes it.
	 */
	public int getLevel13Min() {
		return readInt("level13min");
	}

	public int getLevel1Coin() {
		return readInt("level1coin");
	}

	public int getLevel1Grow() {
		return readInt("level1grow");
	}

	public int getLevel1Min() {
		return readInt("level1min");
	}

	public int getLevel2Coin() {
		return readInt("level2coin");
	}

	public int getLevel2Grow() {
		return readInt("level2grow");
	}

	public int getLevel2Min() {
		return readInt("level2min");
	}

	public int getLevel3Coin() {
		return readInt("level3coin");
	}

	public int getLevel3Grow() {
		return readInt("level3grow");
	}

	public int getLevel3Min() {
		return readInt("level3min");
	}

	public int getLevel4Coin() {
		return readInt("level4coin");
	}

	public int getLevel4Grow() {
		return readInt("level4grow");
	}

	public int getLevel4Min() {
		return readInt("level4min");
	}

	public int getLevel5Coin() {
		return readInt("level5coin");
	}

	public int getLevel5Grow() {
		return readInt("level5grow");
	}

	public int getLevel5Min() {
		return readInt("level5min");
	}

	public int getLevel6Coin() {
		return readInt("level6coin");
	}

	public int getLevel6Grow() {
		return readInt("level6grow");
	}

	public int getLevel6Min() {
		return readInt("level6min");
	}

	public int getLevel7Coin() {
		return readInt("level7coin");
	}

	public int getLevel7Grow() {
		return readInt("level7grow");
	}

	public int getLevel7Min() {
		return readInt("level7min");
	}

	public int getLevel8Coin() {
		return readInt("level8coin");
	}

	public int getLevel8Grow() {
		return readInt("level8grow");
	}

	public int getLevel8Min() {
		return readInt("level8min");
	}

	public int getLevel9Coin() {
		return readInt("level9coin");
	}

	public int getLevel9Grow() {
		return readInt("level9grow");
	}

	public int getLevel9Min() {
		return readInt("level9min");
	}

	/**
	 * The same value as getLevel1Coin, since setGrowthLevel writes the score under both keys.
	 */
	public int getLevelBonus1() {
		return readInt("levelbonus1");
	}

	public int getLevelBonus10() {
		return readInt("levelbonus10");
	}

	public int getLevelBonus11() {
		return readInt("levelbonus11");
	}

	public int getLevelBonus12() {
		return readInt("levelbonus12");
	}

	public int getLevelBonus2() {
		return readInt("levelbonus2");
	}

	public int getLevelBonus3() {
		return readInt("levelbonus3");
	}

	public int getLevelBonus4() {
		return readInt("levelbonus4");
	}

	public int getLevelBonus5() {
		return readInt("levelbonus5");
	}

	public int getLevelBonus6() {
		return readInt("levelbonus6");
	}

	public int getLevelBonus7() {
		return readInt("levelbonus7");
	}

	public int getLevelBonus8() {
		return readInt("levelbonus8");
	}

	public int getLevelBonus9() {
		return readInt("levelbonus9");
	}

	/**
	 * The same start value as getLevel1Min and getLevel1Grow; applyCurrent compares growth with
	 * levelthresholdN.
	 */
	public int getLevelThreshold1() {
		return readInt("levelthreshold1");
	}

	public int getLevelThreshold10() {
		return readInt("levelthreshold10");
	}

	public int getLevelThreshold11() {
		return readInt("levelthreshold11");
	}

	public int getLevelThreshold12() {
		return readInt("levelthreshold12");
	}

	/**
	 * Level 12's endValue itself, not a start value.
	 */
	public int getLevelThreshold13() {
		return readInt("levelthreshold13");
	}

	public int getLevelThreshold2() {
		return readInt("levelthreshold2");
	}

	public int getLevelThreshold3() {
		return readInt("levelthreshold3");
	}

	public int getLevelThreshold4() {
		return readInt("levelthreshold4");
	}

	public int getLevelThreshold5() {
		return readInt("levelthreshold5");
	}

	public int getLevelThreshold6() {
		return readInt("levelthreshold6");
	}

	public int getLevelThreshold7() {
		return readInt("levelthreshold7");
	}

	public int getLevelThreshold8() {
		return readInt("levelthreshold8");
	}

	public int getLevelThreshold9() {
		return readInt("levelthreshold9");
	}

	public String getLocCoordinate() {
		return readString("loccoordinate");
	}

	public String getLocTagHistory() {
		return readString("loctaghistory");
	}

	/**
	 * The address key is read by getAddress, getLocation, getLocationInfo, getStreet and
	 * getUserLocation and written by setAddress.
	 */
	public String getLocation() {
		return readString("address");
	}

	/**
	 * getLocationCity and getPresentCity read the locationcity key that setLocationCity writes.
	 */
	public String getLocationCity() {
		return readString("locationcity");
	}

	public String getLocationInfo() {
		return readString("address");
	}

	public int getLoginUserId() {
		return readInt("uid");
	}

	public String getLongitude() {
		return readString("lng");
	}

	public static int getMemberId() {
		return getInstance().readInt("memberid");
	}

	public static String getName() {
		return getInstance().readString("nickname");
	}

	public String getNeedAddress() {
		return readString("needaddress");
	}

	public String getNeedName() {
		return readString("needname");
	}

	public int getNeedType() {
		return readInt("needtype");
	}

	public static String getNetType() {
		return getInstance().readString("nettype");
	}

	public static String getNickName() {
		return getInstance().readString("nickname");
	}

	public String getNickname() {
		return readString("nickname");
	}

	/**
	 * The offline getters are static and read through getInstance; offlinefilltime is written by
	 * setOfflineFillTime.
	 */
	public static String getOfflineAddress() {
		return getInstance().readString("offlineaddress");
	}

	public static String getOfflineContact() {
		return getInstance().readString("offlinecontact");
	}

	public static String getOfflineContent() {
		return getInstance().readString("offlinecontent");
	}

	public static long getOfflineDeadline() {
		return getInstance().readLong("offlinedeadline");
	}

	public static long getOfflineEndTime() {
		return getInstance().readLong("offlineendtime");
	}

	public static int getOfflineLimit() {
		return getInstance().readInt("offlinelimit");
	}

	public static long getOfflineStartTime() {
		return getInstance().readLong("offlinestarttime");
	}

	public static String getOfflineTitle() {
		return getInstance().readString("offlinetitle");
	}

	/**
	 * The level that applyCurrent found within reach, or 0 when there was none.
	 */
	public int getPendingLevel() {
		return readInt("pendinglevel");
	}

	public String getPetBirthday() {
		return readString("petbirthday");
	}

	public int getPetFamilyId() {
		return readInt("familyid");
	}

	public int getPetId() {
		return readInt("petid");
	}

	public static String getPetName() {
		return getInstance().readString("petname");
	}

	/**
	 * getPetRaceId and getRaceId read the raceid key that the static setRaceId writes.
	 */
	public int getPetRaceId() {
		return readInt("raceid");
	}

	public int getPetSex() {
		return readInt("petsex");
	}

	public int getPetType() {
		return readInt("pettype");
	}

	public int getPetTypeId() {
		return readInt("pettypeid");
	}

	public String getPhone() {
		return readString("phone");
	}

	/**
	 * writeCurrent stores the piccommentsofa task's once, limit and score under the three pic sofa
	 * keys.
	 */
	public int getPicSofaCoin() {
		return readInt("picsofacoin");
	}

	public int getPicSofaCoinEarned() {
		return readInt("picsofacoinearned");
	}

	public int getPicSofaCoinLimit() {
		return readInt("picsofacoinlimit");
	}

	/**
	 * Written by setGrowth from the piccommentsofa growth's once.
	 */
	public int getPicSofaGrow() {
		return readInt("picsofagrow");
	}

	public static boolean getPraisePush() {
		return getInstance().readBoolean("push_praise", true);
	}

	public String getPresentAddA() {
		return readString("presentadda");
	}

	public String getPresentCity() {
		return readString("locationcity");
	}

	public int getRaceId() {
		return readInt("raceid");
	}

	public int getRegisterBonus() {
		return readInt("registerbonus");
	}

	public int getRegisterCoin() {
		return readInt("registercoin");
	}

	public int getRegisterScore() {
		return readInt("registerscore");
	}

	/**
	 * rulevalue0 to rulevalue11 have no setter here; they hold whatever writeFields stored from
	 * top-level fields named ruleValueN in any case.
	 */
	public int getRuleValue0() {
		return readInt("rulevalue0");
	}

	public int getRuleValue1() {
		return readInt("rulevalue1");
	}

	public int getRuleValue10() {
		return readInt("rulevalue10");
	}

	public int getRuleValue11() {
		return readInt("rulevalue11");
	}

	public int getRuleValue2() {
		return readInt("rulevalue2");
	}

	public int getRuleValue3() {
		return readInt("rulevalue3");
	}

	public int getRuleValue4() {
		return readInt("rulevalue4");
	}

	public int getRuleValue5() {
		return readInt("rulevalue5");
	}

	public int getRuleValue6() {
		return readInt("rulevalue6");
	}

	public int getRuleValue7() {
		return readInt("rulevalue7");
	}

	public int getRuleValue8() {
		return readInt("rulevalue8");
	}

	public int getRuleValue9() {
		return readInt("rulevalue9");
	}

	public int getScore() {
		return readInt("score");
	}

	public int getScreenHeight() {
		return readInt("screenheight");
	}

	public String getSearchKeywords() {
		return readString("searchkeywords");
	}

	/**
	 * Gives the uid as its stored text, unparsed: a stored "7" gives "7" and a missing uid gives
	 * "".
	 */
	public static String getSenderId() {
		return getInstance().readString("uid");
	}

	public String getSenderName() {
		return readString("nickname");
	}

	/** The user's city id: the adoption publish screen sends it as the pet's city. */
	public int getSessionCode() {
		return getCityId();
	}

	public int getSessionId() {
		return readInt("sessionid");
	}

	/**
	 * The token key, the same one that getToken and getUserToken read.
	 */
	public static String getSessionKey() {
		return getInstance().readString("token");
	}

	public static int getSex() {
		return getInstance().readInt("sex");
	}

	public int getShowNum() {
		return readInt("shownum");
	}

	public long getShowTime() {
		return readLong("showtime");
	}

	public static String getSig() {
		return getInstance().readString("sig");
	}

	public String getSignUpInfo() {
		return readString("signupinfo");
	}

	public static boolean getSixinPush() {
		return getInstance().readBoolean("push_sixin", true);
	}

	/**
	 * sofacoinearned is a key of its own, written by setSofaCoinEarned, apart from the pic and
	 * topic sofa keys that writeCurrent fills.
	 */
	public int getSofaCoinEarned() {
		return readInt("sofacoinearned");
	}

	public int getSofaCoinLimit() {
		return readInt("sofacoinlimit");
	}

	public int getSofaCoinReward() {
		return readInt("sofacoinreward");
	}

	public int getSofaGrowthReward() {
		return readInt("sofagrowthreward");
	}

	public int getSource() {
		return readInt("source");
	}

	/**
	 * resetStamp writes one value under all three stamp keys.
	 */
	public long getStampOne() {
		return readLong("stampone");
	}

	public long getStampThree() {
		return readLong("stampthree");
	}

	public long getStampTwo() {
		return readLong("stamptwo");
	}

	public String getStreet() {
		return readString("address");
	}

	public static boolean getSystemPush() {
		return getInstance().readBoolean("push_system", true);
	}

	public static int getTId() {
		return getInstance().readInt("uid");
	}

	public String getTagHistory() {
		return readString("taghistory");
	}

	public int getThirdPartyId() {
		return readInt("thirdpartyid");
	}

	public static int getTid() {
		return getInstance().readInt("uid");
	}

	public int getTodayCoinTotal() {
		return readInt("todaycointotal");
	}

	public static String getToken() {
		return getInstance().readString("token");
	}

	public static int getTokenId() {
		return getInstance().readInt("tokenid");
	}

	/**
	 * Reads a stored key, not the topicCommentCoin field that writeCurrent sets; the key is filled
	 * when writeFields sees a top-level topicCommentCoin.
	 */
	public int getTopicCommentCoin() {
		return readInt("topiccommentcoin");
	}

	public int getTopicReleaseCoin() {
		return readInt("topicreleasecoin");
	}

	/**
	 * writeCurrent stores the topiccommentsofa task's three values under the topic sofa keys.
	 */
	public int getTopicSofaCoin() {
		return readInt("topicsofacoin");
	}

	public int getTopicSofaCoinEarned() {
		return readInt("topicsofacoinearned");
	}

	public int getTopicSofaCoinLimit() {
		return readInt("topicsofacoinlimit");
	}

	public int getTopicSofaGrow() {
		return readInt("topicsofagrow");
	}

	public int getTotal() {
		return coin;
	}

	public int getTotalCoin() {
		return coin;
	}

	public int getUid() {
		return readInt("uid");
	}

	public String getUserAreaShowPattern() {
		return readString("userareashowpattern");
	}

	public String getUserIcon() {
		return readString("icon");
	}

	public static int getUserId() {
		return getInstance().readInt("uid");
	}

	public static int getUserKey() {
		return getInstance().readInt("userkey");
	}

	public String getUserLocation() {
		return readString("address");
	}

	public String getUserName() {
		return readString("nickname");
	}

	public String getUserToken() {
		return readString("token");
	}

	/**
	 * The wtype key, which setWType and setWtype both write.
	 */
	public int getUserType() {
		return readInt("wtype");
	}

	public int getVerifyLevel() {
		return readInt("verifylevel");
	}

	public int getWenId() {
		return readInt("uid");
	}

	/**
	 * The in-memory coin as text, so "0" until setTotal runs.
	 */
	public String getWenwenbi() {
		return String.valueOf(coin);
	}

	public String getWisdomMedalTip() {
		return readString("wisdommedaltip");
	}

	public String getWoIconUrl() {
		return readString("icon");
	}

	public static int getWoId() {
		return getInstance().readInt("uid");
	}

	public String getWoName() {
		return readString("nickname");
	}

	public static int getWoid() {
		return getInstance().readInt("uid");
	}

	public boolean goMyTime;
	/**
	 * The mgoodsevaluationgrowth task's once, limit and today's value, set by setGrowth.
	 */
	public int goodGrow;
	public int goodGrowEarned;
	public int goodGrowLimit;
	public int goodId;
	/**
	 * The mgoodscomment task's three values from writeCurrent; they are not part of earnedCoins.
	 */
	public int goodReleaseCoin;
	public int goodReleaseCoinAll;
	public int goodReleaseCoinCurrent;
	public int groupId;
	public int growBalance;
	public int growGain;
	public int growValue;
	public int growth;
	public int growthOnLogin;
	public int growthTotal;
	public int growthValue;
	public boolean hasPendingMedia;
	public boolean hasPendingReply;
	public String imageFormat;
	public int imageHeight;
	public String imageSuffix;
	public Uri imageUri;
	public int imageWidth;
	public int inviteReward;
	/**
	 * Static, so every session instance shares it and it survives resetSession and a change of
	 * application context.
	 */
	public static int inviteStatus;
	/**
	 * Off unless coinenabled is stored as "true" or "1".
	 */
	public boolean isCoinEnabled() {
		return readBoolean("coinenabled");
	}

	/**
	 * The same push_comment switch as getCommentPush and isCommentPushEnabled, on by default.
	 */
	public boolean isCommentNotifyEnabled() {
		return readBoolean("push_comment", true);
	}

	public static boolean isCommentPushEnabled() {
		return getInstance().readBoolean("push_comment", true);
	}

	public boolean isFollowPushEnabled() {
		return readBoolean("push_follow", true);
	}

	public boolean isFriendNotifyEnabled() {
		return readBoolean("push_follow", true);
	}

	public boolean isFristLogin;
	public boolean isInformNotifyEnabled() {
		return readBoolean("push_system", true);
	}

	public boolean isLingYangExtraInfoFilled() {
		return readBoolean("lingyangextrainfofilled");
	}

	public boolean isLingYangInfoFilled() {
		return readBoolean("lingyanginfofilled");
	}

	/**
	 * On when notifyon was never written.
	 */
	public boolean isNotifyOn() {
		return readBoolean("notifyon", true);
	}

	public boolean isPraiseNotifyEnabled() {
		return readBoolean("push_praise", true);
	}

	public boolean isPublishing;
	public boolean isScrolling;
	public static boolean isSixinPushEnabled() {
		return getInstance().readBoolean("push_sixin", true);
	}

	public static boolean isSystemPushEnabled() {
		return getInstance().readBoolean("push_system", true);
	}

	public boolean isUploading;
	public static boolean isZanPushEnabled() {
		return getInstance().readBoolean("push_praise", true);
	}

	public int jalnotiaShare;
	public int lastDurationIncrement;
	public String lastShareKey;
	public String lingyangAddress;
	public String lingyangBirthday;
	public String lingyangContact;
	public int lingyangDecision;
	public int lingyangFamilyId;
	public int lingyangGender;
	public String lingyangLatitude;
	public String lingyangLocation;
	public String lingyangLongitude;
	public String lingyangName;
	public boolean lingyangPublish;
	public int lingyangRaceId;
	public int lingyangReminder;
	public int lingyangReply;
	public int lingyangRequest;
	public int lingyangSessionCode;
	public String lingyangSource;
	public int lingyangVaccine;
	public String location;
	/**
	 * An in-memory flag kept apart from the stored logged_in; isLogin does not read it.
	 */
	public boolean loggedIn;
	/**
	 * Set by writeCurrent to the login task's once.
	 */
	public int loginCoin;
	public int loginGrowth;
	/**
	 * Static like inviteStatus, so it outlives every session instance.
	 */
	public static int loginStatus;
	public int loginType;
	public int mallGoodsId;
	public String mediaExtra;
	public int mediaHeight;
	public String mediaKind;
	public String mediaPath;
	public String mediaType;
	public Uri mediaUri;
	public int mediaWidth;
	public int memberReward;
	public int myTimeCount;
	public int myTimePublishType;
	public int myTimeTotal;
	public boolean needPublish;
	public boolean needPublishComment;
	public boolean needPublishEvent;
	public boolean needRefresh;
	public boolean needRefreshLogin;
	public boolean needReload;
	public boolean needsRefresh;
	public boolean needsReload;
	public Object netClient;
	public int newCoinCount;
	/**
	 * An in-memory field kept apart from the stored nickname that getNickName reads.
	 */
	public String nickName;
	public boolean noImageMode;
	public String offlineContent;
	public String offlineImagePath;
	public int offlinePublishMode;
	public String offlineTitle;
	public boolean offlineUploading;
	/**
	 * Unlike the other trios, onlineCoin takes the duration task's limit and onlineCoinCurrent its
	 * score; the duration once is not kept.
	 */
	public int onlineCoin;
	public int onlineCoinCurrent;
	public int onlineQaCoin;
	public boolean openShareMain;
	public boolean pauseRefresh;
	public String pendingContent;
	public String pendingExtraQ;
	public String pendingExtraR;
	public String pendingFileName;
	public String pendingFileType;
	public Uri pendingImageUri;
	public boolean pendingLingYang;
	public boolean pendingMallPublish;
	public boolean pendingMyTimePublish;
	public int pendingPicId;
	public String pendingPicPath;
	public boolean pendingPublish;
	public boolean pendingRefresh;
	public String pendingText;
	public String pendingType;
	public String petAge;
	public int petDeworm;
	public int petFamilyId;
	public int petGender;
	public String petRaceFamily;
	public int petRaceId;
	public int petSterilize;
	public int petVaccine;
	public String photoExtension;
	public String photoFormat;
	public int photoHeight;
	public String photoSuffix;
	public Uri photoUri;
	public int photoWidth;
	public String picExtension;
	public int picHeight;
	public String picType;
	public int picWidth;
	/**
	 * The picpraise task's three values from writeCurrent.
	 */
	public int praiseCoin;
	public int praiseCoinAll;
	public int praiseCoinCurrent;
	public int praiseMaxCoin;
	public int provinceId;
	public String publishAge;
	public int publishAgeId;
	public String publishAtUsers;
	public int publishCategoryId;
	public String publishCity;
	public int publishCityId;
	/**
	 * The picrelease task's three values from writeCurrent.
	 */
	public int publishCoin;
	public int publishCoinAll;
	public int publishCoinCurrent;
	public String publishContent;
	public String publishExtra1;
	public String publishExtra2;
	public String publishExtra3;
	public int publishFamilyId;
	/**
	 * The picreleasegrowth task's once, limit and today's value from setGrowth.
	 */
	public int publishGrow;
	public int publishGrowEarned;
	public int publishGrowLimit;
	public int publishGrowth;
	public int publishGrowthGot;
	public int publishGrowthMax;
	public int publishHuifang;
	public String publishImagePath;
	public Uri publishImageUri;
	public int publishJueyu;
	public String publishLoc;
	public int publishMaxCoin;
	public String publishMediaType;
	public String publishName;
	public int publishPageFlag;
	public boolean publishPending;
	public Uri publishPicUri;
	public String publishRaceFamily;
	public int publishRaceId;
	public int publishRate;
	public boolean publishReady;
	public int publishSex;
	public boolean publishStarted;
	public String publishTag;
	public String publishTags;
	public String publishTel;
	public long publishTime;
	public String publishTitle;
	public int publishTopicId;
	public String publishType;
	public Uri publishUri;
	public int publishYaoqiu;
	public String qualification;
	public String questionContent;
	public int questionGroupId;
	public String questionTopic;
	public int questionType;
	public int rating;
	public java.util.Set<Integer> recentFollowIds = new java.util.HashSet<Integer>();
	public String recordHintNumber;
	public boolean refreshPending;
	public int refuseFlag;
	public int registerReward;
	/**
	 * Static like loginStatus and inviteStatus.
	 */
	public static int registerStatus;
	public int repeatFlag;
	public String replyContent;
	public int replyFloor;
	public Uri replyPhotoUri;
	public int replyPicHeight;
	public String replyPicSuffix;
	public int replyPicWidth;
	public int replySmell;
	public String replyTag;
	public String replyTitle;
	public String replyType;
	public android.os.Handler requestHandler;
	public boolean returnToGroup;
	public boolean returnToList;
	public String reviewContent;
	public boolean reviewPending;
	public String reviewType;
	public int rewardCoin;
	public int rewardGrow;
	public int rewardLimit;
	public int rewardPerFriend;
	/**
	 * saveCityName, setCityName, setCurrentCity and setUserCity all write the cityname key.
	 */
	public void saveCityName(final String value) {
		write("cityname", value);
	}

	public void saveGeoLat(final String value) {
		write("lat", value);
	}

	public void saveGeoLong(final String value) {
		write("lng", value);
	}

	public static void saveInvicode(final String value) {
		getInstance().write("invitecode", value);
	}

	public void saveInviteCode(final String value) {
		write("invitecode", value);
	}

	/**
	 * Writes the uid key; a positive uid together with a token makes isLogin true even without
	 * logged_in.
	 */
	public void saveLastWoID(final int value) {
		write("uid", value);
	}

	public void saveLocTagHistory(final String value) {
		write("loctaghistory", value);
	}

	/**
	 * loginaccounttype is a key of its own outside USER_KEYS, so it survives log-out, while the
	 * logintype key that setLoginType writes does not.
	 */
	public void saveLoginAccountType(final int value) {
		write("loginaccounttype", value);
	}

	/**
	 * The token key is among USER_KEYS, so log-out removes it.
	 */
	public void saveLoginToken(final String value) {
		write("token", value);
	}

	public void saveSearchKeywords(final String value) {
		write("searchkeywords", value);
	}

	public void saveTagHistory(final String value) {
		write("taghistory", value);
	}

	/**
	 * The string and int forms write the same userdata key, with the int stored as its text.
	 */
	public void saveUserData(final String value) {
		write("userdata", value);
	}

	public void saveUserData(final int value) {
		write("userdata", value);
	}

	public void saveWitdId(final int value) {
		write("witdid", value);
	}

	public void saveWoAnswerMsgNum(final int value) {
		write("woanswermsgnum", value);
	}

	public int score;
	public int sessionDuration;
	/**
	 * A field of its own; getSessionKey reads the stored token and not this field.
	 */
	public String sessionKey;
	public String sessionShared;
	public void setActivityAreaId(final int value) {
		write("activityareaid", value);
	}

	public void setActivityCityId(final int value) {
		write("activitycityid", value);
	}

	public void setActivityCityName(final String value) {
		write("activitycityname", value);
	}

	public void setActivityDeadline(final long value) {
		write("activitydeadline", value);
	}

	public void setActivityEndTime(final long value) {
		write("activityendtime", value);
	}

	public void setActivityFee(final int value) {
		write("activityfee", value);
	}

	public void setActivityTel(final String value) {
		write("activitytel", value);
	}

	public void setActivityIconPath(final String value) {
		write("activityiconpath", value);
	}

	public void setActivityStartTime(final long value) {
		write("activitystarttime", value);
	}

	public void setActivityUsername(final String value) {
		write("activityusername", value);
	}

	public void setAdIds(final String value) {
		write("adimagenames", value);
	}

	public void setAdJson(final String value) {
		write("adlistjson", value);
	}

	public void setAddress(final String value) {
		write("address", value);
	}

	public void setAreaCity(final String value) {
		write("areacity", value);
	}

	public void setBigIcon(final String value) {
		write("bigicon", value);
	}

	/**
	 * setBindDogTag and setBindState write the one binddogtag key that getDogSignCount reads, and
	 * log-out removes it.
	 */
	public void setBindDogTag(final int value) {
		write("binddogtag", value);
	}

	public void setBindState(final int value) {
		write("binddogtag", value);
	}

	public void setBirthday(final String value) {
		write("birthday", value);
	}

	public void setBusiness(final String value) {
		write("business", value);
	}

	public void setCardNumber(final int value) {
		write("cardnumber", value);
	}

	public void setCityId(final int value) {
		write("cityid", value);
	}

	public void setCityName(final String value) {
		write("cityname", value);
	}

	/**
	 * Once written, the switch no longer falls back to its default of on, and log-out does not
	 * remove it.
	 */
	public static void setCommentPush(final boolean value) {
		getInstance().write("push_comment", value);
	}

	public void setCommentUnread(final boolean value) {
		write("commentunread", value);
	}

	public void setCoverPic(final String value) {
		write("coverpic", value);
	}

	public void setCurrentCity(final String value) {
		write("cityname", value);
	}

	public void setDragon(final int value) {
		write("dragon", value);
	}

	public void setExpAddress(final String value) {
		write("expaddress", value);
	}

	public void setExpName(final String value) {
		write("expname", value);
	}

	public void setExpPhone(final String value) {
		write("expphone", value);
	}

	public static void setFamilyId(final int value) {
		getInstance().write("familyid", value);
	}

	public static void setFollowPush(final boolean value) {
		getInstance().write("push_follow", value);
	}

	public void setGeoLat(final String value) {
		write("lat", value);
	}

	public void setGeoLong(final String value) {
		write("lng", value);
	}

	/**
	 * Keeps the field and the stored key in step; applyCurrent reads the stored one.
	 */
	public void setGrowthValue(final int value) {
		growthValue = value;
		write("growthvalue", value);
	}

	public void setHasNewFollowMsg(final boolean value) {
		write("hasnewfollowmsg", value);
	}

	public void setIcon(final String value) {
		write("icon", value);
	}

	public void setInviteCode(final String value) {
		write("invitecode", value);
	}

	public void setLatitude(final String value) {
		write("lat", value);
	}

	/**
	 * Static; the stored level is what applyCurrent adds one to.
	 */
	public static void setLevel(final int value) {
		getInstance().write("level", value);
	}

	public void setLocTagHistory(final String value) {
		write("loctaghistory", value);
	}

	public void setLocationCity(final String value) {
		write("locationcity", value);
	}

	/**
	 * logintype is among USER_KEYS, so log-out removes it.
	 */
	public void setLoginType(final int value) {
		write("logintype", value);
	}

	public void setLongitude(final String value) {
		write("lng", value);
	}

	public void setName(final String value) {
		write("nickname", value);
	}

	public void setNickName(final String value) {
		write("nickname", value);
	}

	public static void setOfflineFillTime(final long value) {
		getInstance().write("offlinefilltime", value);
	}

	public void setPhone(final String value) {
		write("phone", value);
	}

	/**
	 * Overwrites the value that writeCurrent stored, until the next writeCurrent overwrites it
	 * again.
	 */
	public void setPicSofaCoinEarned(final int value) {
		write("picsofacoinearned", value);
	}

	public static void setPraisePush(final boolean value) {
		getInstance().write("push_praise", value);
	}

	public static void setRaceId(final int value) {
		getInstance().write("raceid", value);
	}

	/**
	 * The score key, which writeFields also fills from a server uscore or score field.
	 */
	public static void setScore(final int value) {
		getInstance().write("score", value);
	}

	public static void setScreenHeight(final int value) {
		getInstance().write("screenheight", value);
	}

	public void setSex(final int value) {
		write("sex", value);
	}

	public void setShowNum(final int value) {
		write("shownum", value);
	}

	public void setShowTime(final long value) {
		write("showtime", value);
	}

	public void setSign(final String value) {
		write("sign", value);
	}

	public void setSignUpInfo(final String value) {
		write("signupinfo", value);
	}

	public static void setSixinPush(final boolean value) {
		getInstance().write("push_sixin", value);
	}

	public void setSixinUnread(final boolean value) {
		write("sixinunread", value);
	}

	/**
	 * Writes sofacoinearned, which the pic and topic sofa keys do not share.
	 */
	public void setSofaCoinEarned(final int value) {
		write("sofacoinearned", value);
	}

	public static void setStatusBarHeight(final int value) {
		getInstance().write("statusbarheight", value);
	}

	public static void setSystemPush(final boolean value) {
		getInstance().write("push_system", value);
	}

	public void setSystemUnread(final boolean value) {
		write("systemunread", value);
	}

	public void setTagHistory(final String value) {
		write("taghistory", value);
	}

	public void setThirdPartyId(final int value) {
		write("thirdpartyid", value);
	}

	public void setTopicSofaCoinEarned(final int value) {
		write("topicsofacoinearned", value);
	}

	/** The user's coins: the one field coin, which every coin getter reads. */
	public void setTotal(final int value) {
		coin = value;
	}

	public void setTotalCoin(final int value) {
		setTotal(value);
	}

	public void setTotalCoinTask(final int value) {
		setTotal(value);
	}

	/**
	 * unreadrecdatnum is a key of its own; getUnreadRecommendCount reads unreadrecommendcount,
	 * which setUnreadRecommendCount writes.
	 */
	public void setUnreadRecDatNum(final int value) {
		write("unreadrecdatnum", value);
	}

	public int getUnreadRecommendCount() {
		return readInt("unreadrecommendcount");
	}

	public int getUnreadVideoCount() {
		return readInt("unreadvideocount");
	}

	public void setUnreadRecommendCount(final int value) {
		write("unreadrecommendcount", value);
	}

	public void setUnreadVidDatNum(final int value) {
		write("unreadviddatnum", value);
	}

	public void setUnreadVideoCount(final int value) {
		write("unreadvideocount", value);
	}

	public void setUserCity(final String value) {
		write("cityname", value);
	}

	public static void setUserIcon(final String value) {
		getInstance().write("icon", value);
	}

	public static void setUserName(final String value) {
		getInstance().write("nickname", value);
	}

	public void setWType(final int value) {
		write("wtype", value);
	}

	/**
	 * Writes the wenid key, which is among USER_KEYS and so goes at log-out.
	 */
	public void setWenId(final long value) {
		write("wenid", value);
	}

	public void setWisdom(final int value) {
		write("wisdom", value);
	}

	public void setWoId(final int value) {
		write("uid", value);
	}

	public void setWtype(final int value) {
		write("wtype", value);
	}

	public void setZanUnread(final boolean value) {
		write("zanunread", value);
	}

	/**
	 * The picshare task's three values from writeCurrent.
	 */
	public int shareCoin;
	public int shareCoinAll;
	public int shareCoinCurrent;
	public int shareFlag;
	public int shareFrom;
	public String shareId;
	public int shareKind;
	public int shareMaxCoin;
	public String shareMessage;
	public int shareMode;
	public int shareSource;
	public int shareTarget;
	public int shareTargetId;
	public String shareText;
	public int shareType;
	public String sharedToSession;
	public String sharedToTimeline;
	public boolean silentMode;
	public boolean skipListRefresh;
	public int sortId;
	public int sourceType;
	public String stickerIds;
	public String stickerImagePath;
	public String subCategory;
	public int subTypeId;
	public int subjectId;
	public String tagA;
	public String tagB;
	public String tagC;
	public int tagCount;
	public String tagD;
	public int tagId;
	public String tagName;
	public int thumbHeight;
	public int thumbWidth;
	public int timeCoin;
	public String timelineShared;
	public String title;
	public int toUid;
	/**
	 * The topiccomment task's three values from writeCurrent.
	 */
	public int topicCommentCoin;
	public int topicCommentCoinAll;
	public int topicCommentCoinCurrent;
	public int topicMaxCoin;
	/**
	 * The topicrelease task's three values from writeCurrent.
	 */
	public int topicReleaseCoin;
	public int topicReleaseCoinAll;
	public int topicReleaseCoinCurrent;
	/**
	 * The topicreleasegrowth task's once, limit and today's value from setGrowth.
	 */
	public int topicReleaseGrow;
	public int topicReleaseGrowEarned;
	public int topicReleaseGrowLimit;
	public int topicReleaseGrowth;
	public int topicReleaseGrowthGot;
	public int topicReleaseGrowthMax;
	public int topicReleaseMaxCoin;
	/**
	 * A field of its own, apart from coin, which setTotalCoin writes.
	 */
	public int totalCoin;
	public int totalDuration;
	public int totalScore;
	public String type;
	public int typeId;
	public String uIcon;
	public boolean uploadPending;
	public String uploadType;
	public boolean uploading;
	/**
	 * getUserId reads the stored uid and not this field.
	 */
	public int userId;
	public int vaccineFlag;
	public int videoHeight;
	public String videoId;
	public String videoPath;
	public int videoWidth;
	public int wardId;
	public String weiboToken;
	public String weixinLoginUrl;
	// ---- drafts and saved state ----------------------------------------------------------

	public void clearDraft() {
		// Clears in-memory draft fields only; nothing stored changes, and the publish fields keep
		// their values.
		draftContent = null;
		draftLocation = null;
		draftTopicId = 0;
		contentText = null;
	}

	public void clearEventDraft() {
		final SharedPreferences.Editor editor = prefs.edit();
		// Removes every stored key that starts with "event", the keys of the event getters among
		// them; eventTime and the other in-memory event fields are left as they are.
		for (final String k : prefs.getAll().keySet()) {
			if (k.startsWith("event")) {
				editor.remove(k);
			}
		}
		editor.apply();
	}

	public void resetStamp(final int value) {
		// Example: resetStamp(0) stores "0" three times, so each stamp getter reads 0, as it would
		// with no value at all.
		write("stampone", value);
		write("stamptwo", value);
		write("stampthree", value);
	}

	/** Clears the coin state that the last log-in stored. */
	public void resetCurrent() {
		// split drops trailing empty strings, and the length check skips the single "" that an
		// empty list gives, so no empty key is written.
		for (final String k : readString("current_keys").split(",")) {
			if (k.length() > 0) {
				write(k, null);
			}
		}
		// The list goes last, so the next writeCurrent starts a fresh one.
		write("current_keys", null);
	}

	/** The device's id (the Android id). */
	public static String getDeviceId() {
		return com.jalnotia.utils.common.DeviceUtils.getDeviceId2();
	}

	public boolean hasPetType() {
		// True only for a stored pettype above 0; a missing or non-numeric text reads as 0.
		return getPetType() > 0;
	}

	/** The contact of an expert question (name and phone) was given before. */
	public boolean isExpertQueryInfoFilled() {
		return !TextUtils.isEmpty(getExpName()) && !TextUtils.isEmpty(getExpPhone());
	}

	public boolean canUploadVideo() {
		// Any logged-in user may upload; no other condition is checked.
		return isLogin();
	}

	public void initGuestData() {
		logout();
	}

	/** Writes what is pending to storage at once. */
	private void flush() {
		// Commits, on the calling thread, a new editor that holds no changes of its own; the
		// values were already put by the apply calls before it.
		prefs.edit().commit();
	}

	public static void refresh() {
		// refresh and the save, restore, load, refresh and update methods below only call flush,
		// so none of them reads or changes a stored value.
		getInstance().flush();
	}

	public void save() {
		flush();
	}

	public void saveState() {
		flush();
	}

	public void saveCoinState() {
		flush();
	}

	public void restoreState() {
		flush();
	}

	public void initUserData() {
		flush();
	}

	public void loadUserInfo() {
		flush();
	}

	public void refreshUserData() {
		flush();
	}

	public void refreshUserInfo() {
		flush();
	}

	public void updateUserState() {
		flush();
	}

	public void updateCoinState() {
		flush();
	}

	/**
	 * The log-in's gains (current.login.once coins, growth.logingrowth.once growth) for the coin
	 * screen; a pending level when that growth reaches the next level's start in the level table.
	 */
	public void applyCurrent() {
		// Both gains come from keys that writeCurrent and setGrowth stored, so before those run
		// both are 0.
		coinGain = readInt("logincoin");
		growGain = readInt("logingrowth");
		final int next = getLevel() + 1;
		// Example: level 3, growthvalue 90, growGain 15 and levelthreshold4 100 give 105 >= 100,
		// so pendinglevel becomes 4. At level 12 the next level is 13 and the result is 0, as it
		// is when levelthresholdN was never stored.
		write("pendinglevel", next <= 12 && prefs.contains("levelthreshold" + next)
				&& readInt("growthvalue") + growGain >= readInt("levelthreshold" + next) ? next : 0);
		flush();
	}

	public void applyGrowth() {
		// applyGrowth and handleServiceMessage only flush; setGrowth does the growth work.
		flush();
	}

	public void handleServiceMessage() {
		flush();
	}
}
