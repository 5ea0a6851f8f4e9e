package com.jalnotia.face;

import com.jalnotia.config.AppConfig;

/**
 * The face (emoticon) tags that can stand in a text, such as "[可怜]".
 */
public final class FaceData {

	public static final String[] faceNames = AppConfig.faceNames;

	private FaceData() {
	}
}
