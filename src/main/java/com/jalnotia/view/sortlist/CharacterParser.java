/*
 * Turns text into pinyin initials for alphabetical sorting and grouping. Each char is encoded as
 * GB2312, and the resulting two-byte code is placed among the ascending start codes in STARTS. The
 * lowercase letter at the same index in LETTERS then replaces it. Callers reach the code through a
 * lazily created shared instance; getSelling, getPinyin and toPinyin return the same result.
 */
package com.jalnotia.view.sortlist;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于按字母排序和分组：每个常用汉字（GB2312 一级字库，按拼音排列）换成它的
 * 拼音首字母（小写），其他字符原样保留。
 */
public final class CharacterParser {

	/** GB2312 一级汉字里各拼音首字母的起始区位码，最后一项是一级字库的结束 */
	private static final int[] STARTS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
			0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
			0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };
	/**
	 * LETTERS[i] covers codes from STARTS[i] up to, but not including, STARTS[i + 1], so STARTS
	 * holds one entry more than LETTERS.
	 */
	private static final char[] LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	private static CharacterParser instance;

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	private static char initial(char c) {
		// ASCII passes through untouched, so Latin letters keep their case and digits stay as they
		// are.
		if (c < 0x80) {
			return c;
		}
		try {
			byte[] gb = String.valueOf(c).getBytes("GB2312");
			if (gb.length == 2) {
				// The lead byte goes into the high half, giving one number that can be compared
				// with the table.
				int code = ((gb[0] & 0xFF) << 8) | (gb[1] & 0xFF);
				for (int i = 0; i < LETTERS.length; i++) {
					if (code >= STARTS[i] && code < STARTS[i + 1]) {
						return LETTERS[i];
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// These chars come back unchanged: codes below the first start, codes at or past the last,
		// encodings that are not two bytes long, and the case where the charset is missing.
		return c;
	}

	/** 每个汉字换成拼音首字母，其他字符不变；null 得到 "" */
	public String getSelling(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			out.append(initial(text.charAt(i)));
		}
		return out.toString();
	}

	public String getPinyin(String text) {
		return getSelling(text);
	}

	public String toPinyin(String text) {
		return getSelling(text);
	}
}
