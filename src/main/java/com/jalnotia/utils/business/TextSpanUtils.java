package com.jalnotia.utils.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.jalnotia.utils.common.EmojiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mentions in a post's text: written as "[@name:id]" (or "[name:id]") and shown as an "@name"
 * picture in the text.
 */
public final class TextSpanUtils {

	private static final Pattern MENTION = Pattern.compile("\\[@?([^:\\[\\]]+):(\\d+)\\]");

	private TextSpanUtils() {
	}

	/** The mentioned users of a text: id to name. */
	public static Map<String, String> parseMentions(final String text) {
		final Map<String, String> mentions = new HashMap<String, String>();
		final Matcher m = MENTION.matcher(text == null ? "" : text);
		while (m.find()) {
			mentions.put(m.group(2), m.group(1));
		}
		return mentions;
	}

	/** "@name" drawn in the link colour at the text's size. */
	public static Bitmap createMentionBitmap(final Context context, final String name, final float textSize) {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		paint.setColor(Color.rgb(0x3f, 0x7f, 0xd0));
		final String text = "@" + name;
		final Paint.FontMetrics fm = paint.getFontMetrics();
		final int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		final int height = Math.max(1, (int) Math.ceil(fm.bottom - fm.top));
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, 0, -fm.top, paint);
		return bitmap;
	}

	/** The text with each mention shown as its "@name" picture. */
	public static SpannableString buildMentionText(final Context context, final String text, final float textSize) {
		final SpannableString s = new SpannableString(text == null ? "" : text);
		mark(context, s, textSize);
		return s;
	}

	/** A quoted post's text: emoji pictures and mention pictures. */
	public static SpannableString buildContentText(final Context context, final String text, final float textSize) {
		final SpannableString s = EmojiUtils.expandEmojis(text, context.getResources());
		mark(context, s, textSize);
		return s;
	}

	private static void mark(final Context context, final SpannableString s, final float textSize) {
		final Matcher m = MENTION.matcher(s);
		while (m.find()) {
			s.setSpan(new ImageSpan(context, createMentionBitmap(context, m.group(1), textSize)), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
