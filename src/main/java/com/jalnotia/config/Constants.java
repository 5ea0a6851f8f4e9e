package com.jalnotia.config;

/** Folders under external storage where pictures are saved. */
public class Constants {
	public static final String PHOTO_DIR = AppConfig.savedDir;
	public static final String DOWNLOAD_DIR = AppConfig.downloadDir;
}
