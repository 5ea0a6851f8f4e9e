package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texts of the feed: a pet's age, prices, links in post texts, and the small layout helpers of
 * the list items.
 */
public class AgeTextUtils {

	private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
	private static final Pattern PHONE = Pattern.compile("[1][3458]\\d{9}");

	private static AgeTextUtils instance;

	/** A link in a text; the text view hands its index and address to its link listener. */
	public static class UrlSpan extends ClickableSpan {
		public final int index;
		public final String url;

		public UrlSpan(final int index, final String url) {
			this.index = index;
			this.url = url;
		}

		@Override
		public void onClick(final View widget) {
			// The text view that shows the span handles the click through its link listener.
		}
	}

	public static synchronized AgeTextUtils getInstance() {
		if (instance == null) {
			instance = new AgeTextUtils();
		}
		return instance;
	}

	public static void init() {
		getInstance();
	}

	/** The text with each web address marked as a UrlSpan, numbered from 0. */
	public SpannableStringBuilder buildSpannable(final String text) {
		final SpannableStringBuilder s = new SpannableStringBuilder(text == null ? "" : text);
		final Matcher m = URL.matcher(s);
		int index = 0;
		while (m.find()) {
			s.setSpan(new UrlSpan(index++, m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	public SpannableStringBuilder buildSpannableWithOptions(final String text, final int[] options) {
		return buildSpannable(text);
	}

	public SpannableStringBuilder parseContent(final String text, final int[] options) {
		return buildSpannable(text);
	}

	public SpannableStringBuilder linkify(final String text) {
		return buildSpannable(text);
	}

	public static CharSequence formatInfo(final String info) {
		return getInstance().buildSpannable(info);
	}

	/** An amount of money with two decimals: 12.5 gives "12.50". */
	public static String formatMoney(final float amount) {
		return String.format(Locale.US, "%.2f", amount);
	}

	/** A price: 12.5 gives "¥12.50". */
	public static String formatPrice(final float amount) {
		return "¥" + formatMoney(amount);
	}

	/**
	 * A pet's breed and age on one line: months below 12 as "N个月", else whole years "N岁"; an
	 * age of 0 is left out. Parts join with " | ".
	 */
	public static void setFamilyAgeText(final String family, final int ageMonths, final String petName,
			final TextView view) {
		final StringBuilder text = new StringBuilder();
		if (!TextUtils.isEmpty(petName)) {
			text.append(petName);
		}
		if (ageMonths > 0) {
			if (text.length() > 0) {
				text.append(" | ");
			}
			text.append(ageMonths < 12 ? ageMonths + "个月" : (ageMonths / 12) + "岁");
		}
		if (!TextUtils.isEmpty(family)) {
			if (text.length() > 0) {
				text.append(" | ");
			}
			text.append(family);
		}
		view.setText(text.toString());
	}

	public static void setUserInfo(final String family, final int ageMonths, final String petName,
			final TextView view) {
		setFamilyAgeText(family, ageMonths, petName, view);
	}

	/** The verified badge shows for user types above 1. */
	public static void setVipIcon(final int wtype, final ImageView view) {
		view.setVisibility(wtype > 1 ? View.VISIBLE : View.GONE);
	}

	public static void showJiaVIcon(final int wtype, final ImageView view) {
		setVipIcon(wtype, view);
	}

	public static void showWType(final int wtype, final ImageView view) {
		setVipIcon(wtype, view);
	}

	public static boolean isPhoneNumber(final String phone) {
		return phone != null && phone.length() == 11 && PHONE.matcher(phone).matches();
	}

	public static int getScreenWidth(final Context context) {
		final DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getStatusBarHeight(final Activity activity) {
		final Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	public static int getTextWidth(final TextView view) {
		return (int) view.getPaint().measureText(view.getText().toString());
	}

	public static void hideSoftInput(final InputMethodManager imm, final EditText edit) {
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	/** Places a child at (left, top) with the given width and height. */
	public static void layoutChild(final View child, final int left, final int top, final int width, final int height) {
		child.layout(left, top, left + width, top + height);
	}

	/** Shares a post's text and link through the apps that take text. */
	public static void share(final Activity activity, final Object topic) {
		final Object json = JSON.toJSON(topic);
		final JSONObject o = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
		final String text = o.getString("content") == null ? "" : o.getString("content");
		final Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
