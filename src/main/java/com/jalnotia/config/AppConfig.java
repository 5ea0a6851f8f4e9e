/*
 * Process-wide settings held in static fields: server addresses, storage paths, pixel sizes
 * converted from dp, image-loader options, lookup tables for levels, grades, score ranges and
 * emoji tokens, and the flag arrays passed to startStringRequest. Several fields are mutable and
 * written at run time, such as the chat and VoIP fields and isMobileLoggedIn, which the
 * mobile-login reply sets. Most fields in the lower half are extra names bound to the same objects
 * as fields above, so they share one array or options instance rather than holding copies.
 */
package com.jalnotia.config;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

import java.io.File;

/**
 * 
 * 应用程序配置
 * 
 */
public final class AppConfig {

	public static String globalText;
	public static String globalName;
	public static String globalLabel;
	public static String globalDescription;
	public static boolean globalFlag;
	public static int globalCount;

	/**
	 * baseUrl can be reassigned at run time, while BASE_URL below is final and holds the same
	 * text.
	 */
	public static String baseUrl = "http://www.petsite.example/";

	/**
	 * The first value is the loading-box flag read by startStringRequest and upLoadPic:
	 * indicatorPositions {1, 0} and indicatorSpacing {1, 1} show the box, indicatorOffsets {0, 1}
	 * does not.
	 */
	public static final int[] indicatorPositions = new int[] { 1, 0 };
	public static final int[] indicatorSpacing = new int[] { 1, 1 };
	public static final int[] indicatorOffsets = new int[] { 0, 1 };

	/**
	 * A fresh int[2] is all zeros, so its first value 0 means no loading box; mobileRequest sends
	 * with this array.
	 */
	public static final int[] indicatorSizes = new int[2];

	public static String yuntongxunServer = "app.cloopen.com";
	public static String yuntongxunPort = "8883";

	/**
	 * The successful mobile-login reply overwrites these, together with chatKey and chatToken.
	 */
	public static String voipAccount = "";
	public static String voipPassword = "";
	/**聊天key,该参数在登入时进行缓存**/
	public static String chatKey = "";
	public static String chatToken="";
	/**
	 * Static, so once one page's mobile login succeeds, every later page's mobileRequest skips the
	 * request for the rest of the process.
	 */
	public static boolean isMobileLoggedIn;
	/**
	 * sdk设置的下载路径
	 */
	public final static String sdkCacheDir = Environment
			.getExternalStorageDirectory().getPath()
			+ "/Android/data/com.iqiyi.sdk.android.demo/";
	/**
	 * Built once at class load from the external storage path; a later change of storage is not
	 * picked up.
	 */
	public final static String petCacheDir = Environment
			.getExternalStorageDirectory().getPath()
			+ "/Android/data/com.jalnotia.pet/";

	/**
	 * Converted from dp when the class loads, so they follow the screen density at that moment;
	 * mediumMarginA, B and C are all 15 dp.
	 */
	public final static int smallMargin = (int) MiscUtils.dpToPx(5f);
	public final static int mediumMarginA = (int) MiscUtils.dpToPx(15f);
	public final static int mediumMarginB = (int) MiscUtils.dpToPx(15f);
	public final static int mediumMarginC = (int) MiscUtils.dpToPx(15f);
	public final static int paddingSmall = (int) MiscUtils.dpToPx(6f);
	public final static int paddingTiny = (int) MiscUtils.dpToPx(4f);
	public final static int paddingTinyAlt = (int) MiscUtils.dpToPx(4f);

	/**
	 * levelBackgrounds and gradeNames both hold 13 entries, so an index from 0 to 12 is valid in
	 * each, and a larger one throws ArrayIndexOutOfBoundsException.
	 */
	public final static int[] levelBackgrounds = new int[] {
			R.drawable.lv0_small_bg, R.drawable.lv1_small_bg,
			R.drawable.lv2_small_bg, R.drawable.lv3_small_bg,
			R.drawable.lv4_small_bg, R.drawable.lv5_small_bg,
			R.drawable.lv6_small_bg, R.drawable.lv7_small_bg,
			R.drawable.lv8_small_bg, R.drawable.lv9_small_bg,
			R.drawable.lv10_small_bg, R.drawable.lv11_small_bg,
			R.drawable.lv12_small_bg, };

	public final static String[] gradeNames = new String[] { "幼儿园", "一年级",
			"二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一",
			"高二", "高三", };

	public static String introHtmlPath = "dogtag/intro.html";
	//本地存储的文件路径
	public static final String gifDir = "DCIM"+File.separator+"Camera"+File.separator+"jalnotiaGif";
	/**
	 * Relative paths: with '/' as the separator, gifDir reads DCIM/Camera/jalnotiaGif, and
	 * savedDir sits inside photoTempDir.
	 */
	public static final String photoTempDir = "DCIM"+File.separator+"Camera"+File.separator+"jalnotiaPhotoTemp";
	public static final String smellMeDir = "DCIM"+File.separator+"Camera"+File.separator+"SmellMe";
	public static final String savedDir = photoTempDir+File.separator+"saved";
	public static final String downloadDir = "jalnotia"+File.separator+"download";
	
	/**
	 * Parallel to scoreRangeLabels, 7 entries each: index 2 is the range "20,40" shown as "20~40",
	 * and the last range runs up to 100000 under the label "120以上".
	 */
	public static String[] scoreRanges = new String[] { "", "0,20", "20,40",
			"40,60", "60,80", "80,120", "120,100000", };
	public static String[] scoreRangeLabels = new String[] { "全部", "0~20", "20~40",
			"40~60", "60~80", "80~120", "120以上", };

	// 默认的加载图片配置项
	public static final DisplayImageOptions avatarDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_icon).showImageForEmptyUri(R.drawable.default_icon)
			.showImageOnFail(R.drawable.default_icon).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Unlike avatarDisplayOptions, which shows default_icon while loading, for an empty URI and on
	 * failure, and decodes as RGB_565 without scaling, these options clear the view before loading
	 * and apply the EXIF orientation.
	 */
	public static final DisplayImageOptions plainDisplayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).considerExifParams(true)
			.cacheOnDisk(true).build();

	/**
	 * Forty bracketed tokens; the face* names below refer to this same array, not to copies.
	 */
	public static final String[] emojiNames = new String[] { "[可怜]", "[疑问]",
			"[呵呵]", "[撇嘴]", "[花心]", "[耍帅]", "[悲伤]", "[害羞]", "[闭嘴]", "[睡觉]",
			"[哭泣]", "[生气]", "[可爱]", "[嘻嘻]", "[伤心]", "[发呆]", "[想吐]", "[偷笑]",
			"[亲亲]", "[鼓掌]", "[微笑]", "[委屈]", "[挤眼]", "[文艺]", "[撅嘴]", "[哈喽]",
			"[吃惊]", "[哈哈]", "[犯晕]", "[抓狂]", "[桃心]", "[蛋糕]", "[鲜花]", "[晴天]",
			"[浮云]", "[气球]", "[网球]", "[小鱼]", "[鱼骨]", "[骨头]" };

	/*
	 * The names the screens use for the values above. The int[] ones are the last argument of
	 * startStringRequest and its kin: a first value above 0 shows the loading box.
	 */
	public static final int[] REQUEST_FLAGS = indicatorPositions;
	/**
	 * Every name from here down to appRecommentRequest is the one indicatorPositions array {1, 0},
	 * so each shows the loading box; changing an element through any of these names changes it for
	 * all of them.
	 */
	public static final int[] REQUEST_FEATURES = indicatorPositions;
	public static final int[] defaultRequestFlag = indicatorPositions;
	public static final int[] DEFAULT_REQUEST_FLAG = indicatorPositions;
	public static final int[] DEFAULT_REQUEST_FLAGS = indicatorPositions;
	public static final int[] DEFAULT_REQUEST_MODE = indicatorPositions;
	public static final int[] DEFAULT_REQUEST_TYPE = indicatorPositions;
	public static final int[] REQUEST_FLAGS_DEFAULT = indicatorPositions;
	public static final int[] REQUEST_FLAGS_BLOCKING = indicatorPositions;
	public static final int[] REQUEST_FLAGS_SUBMIT = indicatorPositions;
	public static final int[] REQUEST_TYPE_NORMAL = indicatorPositions;
	public static final int[] REQUEST_TYPE_PAGE = indicatorPositions;
	public static final int[] REPORT_REQUEST_FLAGS = indicatorPositions;
	public static final int[] DELETE_REQUEST_FLAGS = indicatorPositions;
	public static final int[] LOGOUT_REQUEST_FLAG = indicatorPositions;
	public static final int[] MEDICAL_BOOK_REQUEST_FLAGS = indicatorPositions;
	public static final int[] MEDICAL_DETAIL_REQUEST_FLAGS = indicatorPositions;
	public static final int[] FORMAT_JSON = indicatorPositions;
	public static final int[] TIME_INSTANCE = indicatorPositions;
	public static final int[] CACHE_TYPE_NOCACHE = indicatorPositions;
	public static final int[] PULLTOREFRESH_FRAGMENT_4 = indicatorPositions;
	public static final int[] APP_PNAME = indicatorPositions;
	public static final int[] requestTag = indicatorPositions;
	public static final int[] requestCode = indicatorPositions;
	public static final int[] requestFlag = indicatorPositions;
	public static final int[] requestKey = indicatorPositions;
	public static final int[] mainServer = indicatorPositions;
	public static final int[] inviteServer = indicatorPositions;
	public static final int[] offsets = indicatorPositions;
	public static final int[] groupRequestFlags = indicatorPositions;
	public static final int[] submitIndicator = indicatorPositions;
	public static final int[] commentDelOptions = indicatorPositions;
	public static final int[] delPicOptions = indicatorPositions;
	public static final int[] appRecommentRequest = indicatorPositions;
	/** Requests that run unseen: no loading box. */
	public static final int[] BACKGROUND_REQUEST_FLAGS = indicatorSizes;
	/**
	 * Same zero-filled array as BACKGROUND_REQUEST_FLAGS and indicatorSizes, so requests sent with
	 * it show no box.
	 */
	public static final int[] doNothing = indicatorSizes;

	public static final String BASE_URL = "http://www.petsite.example/";
	public static final String SERVER_URL = BASE_URL;
	public static final String wapBaseUrl = BASE_URL;
	/**
	 * The event id is appended after the final "id=", for example "wap/event.html?id=" + 12.
	 */
	public static final String EVENT_DETAIL_PATH = "wap/event.html?id=";

	/**
	 * These name aliases point to the directory strings above: IMAGE_DIR, imageDir and PICTURE_DIR
	 * are photoTempDir, and PHOTO_DIR is savedDir.
	 */
	public static final String IMAGE_DIR = photoTempDir;
	public static final String imageDir = photoTempDir;
	public static final String PICTURE_DIR = photoTempDir;
	public static final String PHOTO_DIR = savedDir;
	public static final String GIF_DIR = gifDir;
	public static final String DATA_DIR = petCacheDir;
	public static final String tokenDir = petCacheDir;

	public static final String[] faceNames = emojiNames;
	public static final String[] faceTags = emojiNames;
	public static final String[] faceCodes = emojiNames;
	public static final String[] FACE_TAGS = emojiNames;
	public static final String[] FACE_CODES = emojiNames;

	/**
	 * The same DisplayImageOptions instance as plainDisplayOptions.
	 */
	public static final DisplayImageOptions stickerIconOptions = plainDisplayOptions;

	/** Tag labels on pictures are placed this far left/up of their point. */
	public static final int tagLeftOffset = paddingTinyAlt;
	/**
	 * The right offset uses the same 4 dp value as the left one, while the top offset is 6 dp.
	 */
	public static final int tagRightOffset = paddingTinyAlt;
	public static final int tagTopOffset = paddingSmall;
	/**
	 * 50 dp converted to pixels at class load, like the margins above.
	 */
	public static final int bottomHeight = (int) MiscUtils.dpToPx(50f);

	/** What the device and build say, filled at start. */
	public static String buildInfo = "";
	public static String versionName = "";
	public static String channel = "";
	public static String deviceId = "";
	public static String carrierType = "";
	public static String networkType = "";
	public static String screenSize = "";
	public static String voipPwd = "";
	public static boolean unusedFlagN;

}
