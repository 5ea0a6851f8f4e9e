/*
 * Gathers aliases for values kept in AppConfig, so screens written against different names share
 * one source. Most fields only copy a reference: each int[] name points at one of two AppConfig
 * arrays, several URL names are all BASE_URL, and the emoji names share one String array. Only the
 * last three fields can be reassigned.
 */
package com.jalnotia.config;

/**
 * Constants of the later screens (mall, finds, offline activities), beside AppConfig's: the
 * int[] ones are the last argument of startStringRequest and its kin (a first value above 0
 * shows the loading box).
 */
public class AppConstants {

	/**
	 * Every int[] name from here to requestTypeList is the same array object, so writing an
	 * element through any of them changes it for all; final fixes only the reference.
	 */
	public static final int[] REQUEST_MODE = AppConfig.indicatorPositions;
	public static final int[] REQUEST_OPTIONS = AppConfig.indicatorPositions;
	public static final int[] REQUEST_FEATURES = AppConfig.indicatorPositions;
	public static final int[] REQUEST_FLAG_NORMAL = AppConfig.indicatorPositions;
	public static final int[] REQUEST_FLAG_SUBMIT = AppConfig.indicatorPositions;
	public static final int[] REQUEST_FLAG_FIRST = AppConfig.indicatorPositions;
	public static final int[] REQUEST_FLAG_LOAD = AppConfig.indicatorPositions;
	public static final int[] DEFAULT_REQUEST_FLAGS = AppConfig.indicatorPositions;
	public static final int[] DEFAULT_REQUEST_TYPE = AppConfig.indicatorPositions;
	public static final int[] DEFAULT_REQUEST_STYLE = AppConfig.indicatorPositions;
	public static final int[] PAGE_REQUEST_FLAG = AppConfig.indicatorPositions;
	public static final int[] PAGE_REQUEST_MODE = AppConfig.indicatorPositions;
	public static final int[] SUBMIT_REQUEST_MODE = AppConfig.indicatorPositions;
	public static final int[] LIST_REQUEST_FLAG = AppConfig.indicatorPositions;
	public static final int[] DETAIL_REQUEST_FLAG = AppConfig.indicatorPositions;
	public static final int[] MAIN_PAGE_REQUEST_FLAG = AppConfig.indicatorPositions;
	public static final int[] FIND_MAIN_REQUEST_FLAG = AppConfig.indicatorPositions;
	public static final int[] CART_REQUEST_FLAGS = AppConfig.indicatorPositions;
	public static final int[] TOKEN_REQUEST_FLAGS = AppConfig.indicatorPositions;
	public static final int[] ORDER_REQUEST = AppConfig.indicatorPositions;
	public static final int[] ADDRESS_REQUEST = AppConfig.indicatorPositions;
	public static final int[] SCORE_REQUEST = AppConfig.indicatorPositions;
	public static final int[] ENCODING = AppConfig.indicatorPositions;
	public static final int[] MALL_UPLOAD_URL = AppConfig.indicatorPositions;
	public static final int[] ADDRESS_ADD_URL = AppConfig.indicatorPositions;
	public static final int[] GOODS_COMMENTS_URL = AppConfig.indicatorPositions;
	public static final int[] requestTag = AppConfig.indicatorPositions;
	public static final int[] requestTypeDefault = AppConfig.indicatorPositions;
	public static final int[] requestTypeList = AppConfig.indicatorPositions;
	/** Requests that run unseen: no loading box. */
	public static final int[] BACKGROUND_REQUEST_FLAG = AppConfig.indicatorSizes;
	/**
	 * Shares the indicatorSizes array with BACKGROUND_REQUEST_FLAG.
	 */
	public static final int[] LOC_LOG = AppConfig.indicatorSizes;

	/**
	 * Four names for the same base address.
	 */
	public static final String BASE_URL = AppConfig.BASE_URL;
	public static final String SERVER_URL = AppConfig.BASE_URL;
	public static final String H5_URL = AppConfig.BASE_URL;
	public static final String WEB_HOST = AppConfig.BASE_URL;
	/**
	 * Ends in "id=", so a post id is appended directly after it.
	 */
	public static final String DETAIL_PATH = "wap/topic.html?id=";

	public static final String IMAGE_DIR = AppConfig.photoTempDir;
	public static final String photoDir = AppConfig.savedDir;
	/**
	 * Same folder as photoDir, prefixed with a slash.
	 */
	public static final String PHOTO_SAVE_DIR = "/" + AppConfig.savedDir;
	/**
	 * Joined with no separator, so the file lands inside petCacheDir only if that value ends with
	 * one.
	 */
	public static final String VIDEO_PATH = AppConfig.petCacheDir + "video.mp4";

	/**
	 * All four names share one emoji array.
	 */
	public static final String[] FACE_TAGS = AppConfig.emojiNames;
	public static final String[] FACE_CODES = AppConfig.emojiNames;
	public static final String[] EMOJI_TAGS = AppConfig.emojiNames;
	public static final String[] faceNames = AppConfig.emojiNames;

	/** Image loader tags and the kind of image a banner loads. */
	public static final String DEFAULT_LOAD_TAG = "default";
	/**
	 * All four tags hold the same string, so they are interchangeable wherever tags are compared
	 * by value.
	 */
	public static final String DEFAULT_PIC_LOAD_TAG = "default";
	public static final String DEFAULT_PIC_TAG = "default";
	public static final String DEFAULT_IMAGE_TYPE = "default";

	/** A post that forwards another one (datatype1; 6 adoption, 7 lost pet, 8 pairing). */
	public static final int DATATYPE_FORWARD = 5;

	/**
	 * Twice the small margin: a margin of 6 gives a gap of 12.
	 */
	public static final int gridGap = AppConfig.smallMargin * 2;
	public static final int TAG_OFFSET_X = AppConfig.paddingTinyAlt;
	public static final int TAG_OFFSET_Y = AppConfig.paddingSmall;
	public static final int LABEL_OFFSET_X = AppConfig.paddingTinyAlt;
	public static final int LABEL_OFFSET_Y = AppConfig.paddingSmall;
	public static final float BANNER_HEIGHT_RATIO = 0.5f;
	public static final float scaleFactor = 0.5f;

	/** Screen state shared between screens. */
	public static boolean newsRefreshed;
	/**
	 * These fields are read and written without any synchronization.
	 */
	public static int skipVideoPause;
	public static int skipPauseCount;
}
