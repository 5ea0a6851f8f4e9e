package com.jalnotia.utils.common;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.jalnotia.utils.business.EmotionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts the emoji pictures in place of their codes ("[微笑]") in a text.
 */
public final class EmojiUtils {

	private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

	private EmojiUtils() {
	}

	/** The text with each known code shown as its picture, at the text's line height. */
	public static SpannableString expandEmojis(final String text, final Resources res) {
		final SpannableString s = new SpannableString(text == null ? "" : text);
		final Matcher m = CODE.matcher(s);
		final int size = (int) (20 * res.getDisplayMetrics().density);
		while (m.find()) {
			final int id = EmotionUtils.getImgByName(m.group());
			if (id > 0) {
				final Drawable d = res.getDrawable(id);
				d.setBounds(0, 0, size, size);
				s.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return s;
	}
}
