package com.jalnotia.config;

/** The emoji codes a text box recognises (the same list as AppConfig.emojiNames). */
public class FaceConfig {
	public static final String[] faceCodes = AppConfig.emojiNames;
}
