package com.jalnotia.view;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.business.VideoUploadManager;

/**
 * The upload manager reports a finished upload: the holder takes its results.
 */
final class VideoUploadDoneListener implements ItemClickListener {
	final VideoSizeHolder holder;
	private final VideoUploadManager manager;

	VideoUploadDoneListener(VideoSizeHolder holder, VideoUploadManager manager) {
		this.holder = holder;
		this.manager = manager;
	}

	@Override
	public final void onItemClick(int which) {
		holder.onUploaded(manager);
	}
}
