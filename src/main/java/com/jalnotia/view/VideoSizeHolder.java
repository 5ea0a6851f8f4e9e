package com.jalnotia.view;

import android.content.Intent;
import android.graphics.Bitmap;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.share.PublishFailActivity;
import com.jalnotia.activity.share.PublishSucActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PublishReturn;
import com.jalnotia.utils.business.VideoUploadManager;

/**
 * The video being published: its file, the cover and size taken from it, and the address it got
 * once uploaded (through VideoUploadManager). uploadState is 0 idle, 1 uploading, 2 uploaded and
 * waiting to be published; uploadingCount counts the publishes not yet finished.
 */
public final class VideoSizeHolder {

	private static VideoSizeHolder instance;

	public String videoPath;
	public String coverPath;
	public Bitmap previewBitmap;
	public int videoWidth;
	public int videoHeight;
	public String videoUrl;
	public int uploadState = 0;
	public int uploadingCount = 0;
	public PublishReturn publishReturn;
	ItemClickListener uploadCallback;

	private VideoSizeHolder() {
	}

	public static synchronized VideoSizeHolder getInstance() {
		if (instance == null) {
			instance = new VideoSizeHolder();
		}
		return instance;
	}

	/** Told (with 0) when the video is uploaded and the topic can be published. */
	public void setUploadCallback(ItemClickListener callback) {
		uploadCallback = callback;
	}

	/** Uploads videoPath; the callback hears when it is done. */
	public void startUpload() {
		uploadState = 1;
		uploadingCount++;
		VideoUploadManager manager = VideoUploadManager.getInstance();
		manager.videoPath = videoPath;
		manager.start3(JalnoTiaApp.getAppContext(), "", new VideoUploadDoneListener(this, manager));
	}

	/** The upload finished: keep what the topic is published with. */
	final void onUploaded(VideoUploadManager manager) {
		manager.uploading = false;
		if (uploadState != 1) {
			return;
		}
		coverPath = manager.tempImagePath;
		previewBitmap = manager.thumb;
		videoWidth = manager.thumbWidth;
		videoHeight = manager.thumbHeight;
		videoUrl = manager.videoUrl;
		uploadState = 2;
		if (uploadCallback != null) {
			uploadCallback.onItemClick(0);
		}
	}

	/** The topic was published. */
	public void setPublishReturn(PublishReturn result) {
		publishReturn = result;
		uploadState = 0;
		if (uploadingCount > 0) {
			uploadingCount--;
		}
		JalnoTiaApp.getAppContext().startActivity(new Intent(JalnoTiaApp.getAppContext(), PublishSucActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("publishReturn", result));
	}

	/** Publishing again: with the uploaded video, or uploading it first. */
	public void retryPublish() {
		if (videoUrl != null && uploadCallback != null) {
			uploadCallback.onItemClick(0);
		} else if (videoPath != null) {
			uploadingCount = Math.max(0, uploadingCount - 1);
			startUpload();
		}
	}

	/** The publish was refused: the fail screen offers to send it again or to cancel it. */
	public void reset() {
		JalnoTiaApp.getAppContext().startActivity(new Intent(JalnoTiaApp.getAppContext(), PublishFailActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Forgets the video and every publish in progress. */
	public void cancelPublish() {
		videoPath = null;
		coverPath = null;
		videoUrl = null;
		videoWidth = 0;
		videoHeight = 0;
		uploadState = 0;
		uploadingCount = 0;
		uploadCallback = null;
	}
}
