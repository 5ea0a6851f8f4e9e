package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Starts the activities that the screens ask for, with the extras given, and hands results back.
 */
public class ActivityLauncher {

	/** The login screen; started by name so that this class does not need the user part. */
	static final String LOGIN_ACTIVITY = "com.jalnotia.activity.usercenter.UserCenterLoginActivity";
	/** The web screen of third-party sign-in and binding. */
	static final String THIRD_PARTY_WEB_ACTIVITY = "com.jalnotia.browser.ThirdPartyWebActivity";

	protected ActivityLauncher() {
	}

	public static Intent intent(final Context context, final Class<?> cls, final Bundle extras) {
		final Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	public static void startActivity(final Context context, final Class<?> cls, final Bundle extras) {
		final Intent intent = intent(context, cls, extras);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void start(final Context context, final Class<?> cls, final Bundle extras) {
		startActivity(context, cls, extras);
	}

	public static void launch(final Activity activity, final Class<?> cls, final Bundle extras) {
		startActivity(activity, cls, extras);
	}

	public static void launch(final Activity activity, final Class<?> cls, final Bundle extras, final int requestCode) {
		startActivityForResult(activity, cls, extras, requestCode);
	}

	public static void launchDirect(final Activity activity, final Class<?> cls, final Bundle extras) {
		startActivity(activity, cls, extras);
	}

	public static void launchWithExtras(final Activity activity, final Class<?> cls, final Bundle extras) {
		startActivity(activity, cls, extras);
	}

	public static void openActivity(final Activity activity, final Class<?> cls, final Bundle extras) {
		startActivity(activity, cls, extras);
	}

	public static void startActivityForResult(final Activity activity, final Class<?> cls, final Bundle extras,
			final int requestCode) {
		activity.startActivityForResult(intent(activity, cls, extras), requestCode);
	}

	public static void startForResult(final Activity activity, final Class<?> cls, final Bundle extras,
			final int requestCode) {
		startActivityForResult(activity, cls, extras, requestCode);
	}

	public static void launchForResult(final Activity activity, final Class<?> cls, final Bundle extras,
			final int requestCode) {
		startActivityForResult(activity, cls, extras, requestCode);
	}

	/** Goes back to a screen already open below (clearing those above it), or opens it. */
	public static void backToActivity(final Activity activity, final Class<?> cls, final Bundle extras) {
		final Intent intent = intent(activity, cls, extras);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}

	public static void startClearTop(final Activity activity, final Class<?> cls, final Bundle extras) {
		backToActivity(activity, cls, extras);
	}

	public static void switchToActivity(final Activity activity, final Class<?> cls, final Bundle extras) {
		backToActivity(activity, cls, extras);
	}

	/** Finishes the screen with a result and the extras given. */
	public static void finishWithResult(final Activity activity, final int resultCode, final Bundle extras) {
		final Intent data = new Intent();
		if (extras != null) {
			data.putExtras(extras);
		}
		activity.setResult(resultCode, data);
		activity.finish();
	}

	public static void returnResult(final Activity activity, final int resultCode, final Bundle extras) {
		finishWithResult(activity, resultCode, extras);
	}

	public static void backForResult(final Activity activity, final int resultCode, final Bundle extras) {
		finishWithResult(activity, resultCode, extras);
	}

	/** Opens the login screen for a result. */
	public static void startLogin(final Activity activity, final int requestCode, final Bundle extras) {
		final Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/** Opens a screen by the request code it answers to: the login screen. */
	public static void startByType(final Activity activity, final int requestCode, final Bundle extras) {
		startLogin(activity, requestCode, extras);
	}

	/**
	 * Opens the third-party web page (sign-in or binding) for a result. The company is either
	 * Suite's Company enum (the code holds it in two packages); it rides along as an extra.
	 */
	public static void openWebViewForResult(final Activity activity, final String url, final String title,
			final int requestCode, final Serializable company) {
		final Intent intent = new Intent().setClassName(activity, THIRD_PARTY_WEB_ACTIVITY);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("loginType", requestCode);
		if (company != null) {
			intent.putExtra("company", company);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openBindPage(final Activity activity, final String url, final String title,
			final int requestCode, final Serializable company) {
		openWebViewForResult(activity, url, title, requestCode, company);
	}

	public static void startThirdPartyBind(final Activity activity, final String url, final String title,
			final int requestCode, final Serializable company) {
		openWebViewForResult(activity, url, title, requestCode, company);
	}

	public static void startWebForResult(final Activity activity, final String url, final String title,
			final int requestCode, final Serializable company) {
		openWebViewForResult(activity, url, title, requestCode, company);
	}
}
