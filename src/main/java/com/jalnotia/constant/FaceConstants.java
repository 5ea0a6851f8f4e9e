package com.jalnotia.constant;

import com.jalnotia.config.AppConfig;

/** The emoji tags a text box recognises (the same list as AppConfig.emojiNames). */
public class FaceConstants {
	public static final String[] FACE_TAGS = AppConfig.emojiNames;
}
