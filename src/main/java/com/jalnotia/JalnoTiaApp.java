/*
 * Application object for the app. It keeps a static reference to itself for global Context and
 * resource access, hands out a shared, lazily built ImageCache and ServiceHandler, and reaches the
 * chat store by reflection. onCreate configures Universal Image Loader and reads the channel from
 * manifest meta-data. In the main process only, it also registers with MiPush and subscribes to
 * system, race and family topics. It is the default handler for uncaught exceptions, which ends
 * the process. The static getters return null until the constructor has set instance.
 */
package com.jalnotia;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.Resources;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalnotia.config.AppConfig;
import com.jalnotia.image.ImageCache;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.yuntongxun.MessageDatabase;
import com.jalnotia.utils.common.DeviceUtils;
import com.jalnotia.utils.session.UserSession;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class JalnoTiaApp extends BaseApplication implements AppContext, AppCore, Thread.UncaughtExceptionHandler {

	private static JalnoTiaApp instance;

	private static ImageCache imageCache;

	/** The launch mode; the screens skip their network set-up when it is 1. */
	public static int launchMode;

	/** Set to 1 by the screens that leave for the main screen; see BaseShareThirdActivity2. */
	public static int exitFlag;

	/**
	 * A default uncaught exception handler covers every thread without its own handler, and it is
	 * set here before onCreate runs.
	 */
	public JalnoTiaApp() {
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Returns the string form of the manifest meta-data value, or the text "null" when the key,
	 * the meta-data bundle or the package lookup is missing.
	 */
	private static String readMetaData(final String metadataKey) {
		final PackageManager packageManager = instance.getPackageManager();
		String msg = "null";

		Bundle metaData = null;
		try {
			final ApplicationInfo appInfo = packageManager.getApplicationInfo(instance.getPackageName(),
					PackageManager.GET_META_DATA);

			if ((null != appInfo) && (null != appInfo.metaData)) {
				metaData = appInfo.metaData;
			}
		} catch (final PackageManager.NameNotFoundException e) {
			// not read
		}

		if (null != metaData) {
			final Object value = metaData.get(metadataKey);
			msg = (null == value) ? "null" : value.toString();
		}

		return msg;
	}

	/**
	 * 获取Context，方便调用
	 */
	public static Context getAppContext() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static JalnoTiaApp getInstance() {
		return instance;
	}

	public static JalnoTiaApp getApp() {
		return instance;
	}

	public static Resources getAppResources() {
		return instance.getResources();
	}

	/** The app's image cache (images by address, in memory and on disk). */
	public static synchronized ImageCache getImageCache() {
		// Synchronized so that concurrent first calls create a single ImageCache.
		if (imageCache == null) {
			imageCache = new ImageCache(instance);
		}
		return imageCache;
	}

	/**
	 * This getter and the two below are aliases of getImageCache and return the same instance.
	 */
	public static ImageCache getBitmapLoader() {
		return getImageCache();
	}

	public static ImageCache getImageLoader() {
		return getImageCache();
	}

	public static ImageCache getCacheManager() {
		return getImageCache();
	}

	/**
	 * The chat message store of the signed-in user (the ChatManager singleton). It is looked up
	 * by name so that the application class does not need the whole chat part to compile.
	 */
	public static MessageDatabase getDatabase() {
		// Any lookup or call failure, including a missing class, becomes an IllegalStateException
		// with the cause kept.
		try {
			return (MessageDatabase) Class.forName("com.jalnotia.yuntongxun.ChatManager").getMethod("getInstance")
					.invoke(null);
		} catch (final Exception e) {
			throw new IllegalStateException("chat store unavailable", e);
		}
	}

	/** Starts loading an image into the cache so that it shows at once later. */
	public final void cacheImage(final String url, final CacheLocation location, final float size, final int defaultRes) {
		getImageCache().getBitmap(url, location, size, defaultRes);
	}

	public ServiceHandler handler;

	@Override
	public final Handler getHandler() {
		// Built lazily without synchronization; the new ServiceHandler binds to the Looper of the
		// thread making the first call.
		if (null == handler) {
			handler = new ServiceHandler();
		}

		return handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_icon)
				.showImageForEmptyUri(R.drawable.default_icon).showImageOnFail(R.drawable.default_icon).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();
		// The memory cache gets one eighth of the heap limit, e.g. a 256 MB limit gives 32 MB.
		// LIFO order loads the most recently requested images first.
		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext()).threadPriority(Thread.MIN_PRIORITY + 1).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8))).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);

		// The channel is stored as the text "null" when the manifest has no UMENG_CHANNEL.
		AppConfig.channel = readMetaData("UMENG_CHANNEL");

		// MIPUSH注册
		final ActivityManager am = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE));
		// onCreate runs in every process of the app; push setup runs only in the process whose pid
		// is ours and whose name equals the package name.
		final List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		final String mainProcessName = this.getPackageName();
		final int myPid = Process.myPid();
		boolean isMainProcess = false;
		for (final RunningAppProcessInfo info : processInfos) {
			if ((info.pid == myPid) && mainProcessName.equals(info.processName)) {
				isMainProcess = true;
				break;
			}
		}

		if (isMainProcess) {
			MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

			try {
				// The alias is the device id, and the topics follow the session, e.g. race id 12
				// adds race_cn_12; ids of 0 or below add no topic.
				MiPushClient.setAlias(this, DeviceUtils.getDeviceId2(), null);

				MiPushClient.subscribe(this, "system_cn", null);
				if (UserSession.getInstance().getRaceId() > 0) {
					MiPushClient.subscribe(this, "race_cn_" + UserSession.getInstance().getRaceId(), null);
				}

				if (UserSession.getInstance().getFamilyId() > 0) {
					MiPushClient.subscribe(this, "family_cn_" + UserSession.getInstance().getFamilyId(), null);
				}
			} catch (final Exception e) {
				// A failure in alias or topic setup is printed and startup goes on.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ad images are kept in jalnotia/wenwenwoadimage under external storage; DoorActivity compares
	 * this folder's files with the saved ad names.
	 */
	public static String adImageDir = Environment.getExternalStorageDirectory() + File.separator + "jalnotia"
			+ File.separator + "wenwenwoadimage";

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		// Prints the stack trace, collects and finalizes, then ends the process with status 1.
		// Reflection failures are ignored so that the exit still happens.
		ex.printStackTrace();
		System.gc();

		try {
			final Method runFinalization = Runtime.class.getDeclaredMethod("runFinalization", boolean.class);
			runFinalization.setAccessible(true);
			runFinalization.invoke(Runtime.getRuntime(), true);
		} catch (final SecurityException e) {
		} catch (final NoSuchMethodException e) {
		} catch (final IllegalArgumentException e) {
		} catch (final IllegalAccessException e) {
		} catch (final InvocationTargetException e) {
		} finally {
		}

		System.exit(1);
	}
}
