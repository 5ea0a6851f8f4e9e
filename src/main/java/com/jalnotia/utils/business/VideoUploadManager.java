/*
 * Lazily created singleton that holds the state of one video post. It restores a saved access
 * token into its uploader and sets up a progress notification. On start3 it builds a cover image
 * from videoPath, records the cover's path and sizes in the public fields the publish screens
 * read, shows notification 18 and starts an UploadThread. UploadThread, UploadCallback and
 * UploadHandler share its package-private fields, and the handler writes the resulting video id
 * back here. The uploading flag keeps a second start from doing anything while it is true.
 */
package com.jalnotia.utils.business;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 视频上传
 * 
 */
public final class VideoUploadManager {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static VideoUploadManager instance = null;

	/**
	 * Built in the constructor from whatever loadToken returned, which may be null. UploadThread
	 * calls its a method with the path, the parameters and a callback.
	 */
	public com.iqiyi.sdk.android.vcop.api.f uploader;
	public String videoPath;
	public String tempImagePath;
	/** 视频封面宽高 */
	public int thumbWidth, thumbHeight;
	/**
	 * The cover and the uploaded video under the names the publish screens read: set together
	 * with tempImagePath, thumbWidth, thumbHeight and (for the video) videoUrl.
	 */
	public String coverPath, thumbPath, picPath;
	/**
	 * Set from the cover bitmap's size, not read from the video itself.
	 */
	public int videoWidth, videoHeight;
	/**
	 * All three get the same id when UploadHandler handles message 11.
	 */
	public String videoId, videoFileId, videoFileName;
	/** The category of the video post, as the publish screen chose it. */
	public int typeId, subTypeId;
	public String videoUrl;
	/** 是否正在上传 */
	public boolean uploading = false;
	/**
	 * A 40dp square scaled and cropped from the cover, shown in the notification's iv_content1
	 * view.
	 */
	public Bitmap thumb;
	/**
	 * A video frame from ImageUtils.getVideoThumbnail, or default_icon when that call returns
	 * null.
	 */
	private Bitmap cover;
	/** 上传进度 */
	int progress;
	/** 是否取消上传 */
	boolean cancelled;
	/** 通知管理器 */
	NotificationManager notificationManager = null;
	/**
	 * A single notification with the upload_video_seek layout, reused for every upload under id
	 * 18.
	 */
	Notification notification = null;
	/** 上下文 */
	Context context;
	/**
	 * Gets onItemClick(0) after a successful upload; UploadHandler checks it for null first.
	 */
	ItemClickListener callback;

	/**
	 * Created during field initialization with Handler's default constructor, so it is bound to
	 * the Looper of the thread that first calls getInstance.
	 */
	Handler handler = new UploadHandler(this);;// 事件处理
	/**
	 * These match the literals 10, 11 and 12 that UploadCallback sends and UploadHandler tests.
	 */
	private final int progressWhat = 10;// 进度
	private final int successWhat = 11;// 成功
	private final int failWhat = 12;// 失败

	private VideoUploadManager() {
		// 用于获取之前保存的授权信息
		Authorize2AccessToken accessToken = loadToken();
		uploader = new com.iqiyi.sdk.android.vcop.api.f("YOUR_IQIYI_APP_KEY",
				"YOUR_IQIYI_APP_SECRET", accessToken);
		// The token from uploader.b() is written back to the cache file only when uploader.a().c()
		// returns true.
		if (uploader.a().c()) {
			// 保存当前授权信息
			saveToken(uploader.b());
			saveToken(uploader.b());
		}

		// The notification is set up once here; start3 only resets its progress bar and thumbnail
		// for each upload.
		notificationManager = (NotificationManager) JalnoTiaApp.getAppContext().getSystemService(
				Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(JalnoTiaApp.getAppContext())
				.setSmallIcon(R.drawable.wenwen_icon);
		notification = builder.build();
		notification.contentView = new RemoteViews(JalnoTiaApp.getAppContext().getPackageName(),
				R.layout.upload_video_seek);
	}

	/**
	 * The first call runs the constructor, which reads the token file and builds the notification.
	 */
	public static VideoUploadManager getInstance() {
		if (instance == null) {
			instance = new VideoUploadManager();
		}
		return instance;
	}

	/***
	 * 保存授权信息
	 * 
	 * @param accessToken
	 *            授权信息
	 */
	private static void saveToken(Authorize2AccessToken accessToken) {
		FileOutputStream out = null;
		ObjectOutputStream oos = null;
		try {
			// The file path is sdkCacheDir + "accessToken.o" with no separator added, so
			// sdkCacheDir must end in a path separator for the file to land inside the directory
			// created here.
			File f = new File(AppConfig.sdkCacheDir);
			if (!f.exists()) {
				f.mkdirs();
			}
			File accessTokenFile = new File(AppConfig.sdkCacheDir + "accessToken" + ".o");
			// Deleting and recreating the file means the new serialized token fully replaces the
			// old one.
			if (accessTokenFile.exists()) {
				accessTokenFile.delete();
			}
			accessTokenFile.createNewFile();
			out = new FileOutputStream(accessTokenFile);
			oos = new ObjectOutputStream(out);
			oos.writeObject(accessToken);
			oos.flush();
			// Closing the ObjectOutputStream also closes out, which is why finally closes out only
			// when oos was never created.
			oos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				} else if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取授权信息
	 * 
	 * @return 授权信息，读取失败时为null
	 */
	private static Authorize2AccessToken loadToken() {
		Authorize2AccessToken accessToken = null;
		File accessTokenFile = null;
		FileInputStream in = null;
		ObjectInputStream ois = null;
		try {
			// Any failure, including a missing file on first run, is printed and leaves
			// accessToken null, and that null is returned to the constructor.
			accessTokenFile = new File(AppConfig.sdkCacheDir + "accessToken" + ".o");
			in = new FileInputStream(accessTokenFile);
			ois = new ObjectInputStream(in);
			accessToken = (Authorize2AccessToken) ois.readObject();
			ois.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (ois != null) {
					ois.close();
				} else if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return accessToken;
	}

	/**
	 * 开始上传
	 */
	public void startUpload(Context context, String title, ItemClickListener callback) {
		// startUpload, upload and prepareVideo all pass their arguments unchanged to start3.
		start3(context, title, callback);
	}

	public void upload(Context context, String title, ItemClickListener callback) {
		start3(context, title, callback);
	}

	public void prepareVideo(Context context, String title, ItemClickListener callback) {
		start3(context, title, callback);
	}

	/**
	 * context and callback are replaced on every call, even while an upload is running, so
	 * UploadHandler reports to the latest caller.
	 */
	public void start3(Context context, String title, ItemClickListener callback) {
		this.context = context;
		this.callback = callback;
		// While uploading is true, nothing past this point runs: no new cover, notification or
		// thread.
		if (!uploading) {
			uploading = true;
			// Resets the bar to 0 of 100 before the thread starts posting progress.
			notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, 0, false);
			cover = ImageUtils.getVideoThumbnail(JalnoTiaApp.getAppContext(), JalnoTiaApp.getAppContext()
					.getContentResolver(), videoPath);
			if (cover == null) {
				cover = BitmapCache.getInstance().getRawBitmap(R.drawable.default_icon, JalnoTiaApp.getAppContext());
			}
			File temp = new File(Environment.getExternalStorageDirectory(), AppConfig.photoTempDir);
			if (!temp.exists())
				temp.mkdirs();
			// The millisecond timestamp gives each cover a new file name of the form
			// "<millis>temp.jpg" inside photoTempDir.
			File picture = new File(temp, System.currentTimeMillis() + "" + "temp.jpg");
			ImageUtils.saveBitmapToFile(picture, cover);
			tempImagePath = picture.getAbsolutePath();
			coverPath = tempImagePath;
			thumbPath = tempImagePath;
			picPath = tempImagePath;
			// The sizes come from the cover bitmap, so with the default_icon fallback they are the
			// icon's sizes.
			thumbWidth = cover.getWidth();
			thumbHeight = cover.getHeight();
			videoWidth = thumbWidth;
			videoHeight = thumbHeight;
			thumb = ImageUtils.scaleAndCrop(cover, (int) MiscUtils.dpToPx(40.0F), (int) MiscUtils.dpToPx(40.0F));

			notification.contentView.setImageViewBitmap(R.id.iv_content1, thumb);
			// The notification gets an empty Intent. FLAG_UPDATE_CURRENT updates any existing
			// PendingIntent with request code 1 instead of creating another.
			Intent notificationIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(JalnoTiaApp.getAppContext(), 1, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			notificationManager.notify(18, notification);
			// The work runs off the caller's thread, and results come back through UploadCallback
			// and the handler.
			new UploadThread(this, title).start();
		}
	}
}
