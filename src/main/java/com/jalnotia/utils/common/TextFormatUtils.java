package com.jalnotia.utils.common;

import android.content.res.Resources;
import android.text.SpannableString;

import com.jalnotia.utils.common.EmojiUtils;

/**
 * Texts of posts and comments with their emoji codes shown as pictures.
 */
public final class TextFormatUtils {

	private TextFormatUtils() {
	}

	public static SpannableString format(final String text, final Resources res) {
		return EmojiUtils.expandEmojis(text, res);
	}

	public static SpannableString formatContent(final String text, final Resources res) {
		return EmojiUtils.expandEmojis(text, res);
	}
}
