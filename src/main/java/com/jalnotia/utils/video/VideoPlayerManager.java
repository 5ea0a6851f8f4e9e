package com.jalnotia.utils.video;

public class VideoPlayerManager {

	private static VideoPlayerManager instance;

	public static synchronized VideoPlayerManager getInstance() {
		if (instance == null) {
			instance = new VideoPlayerManager();
		}
		return instance;
	}
}
