package com.jalnotia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.view.CodeInputDialog;

/**
 * Helpers of the user screens: the notice dialog, the soft keyboard, screen sizes and the pages
 * these screens open.
 */
public final class DialogUtils {

	/** The expert's page; started by name so that this class does not need the expert part. */
	private static final String EXPERT_PAGE = "com.jalnotia.activity.onlineqa.ExpertPersonalCenterActivity";

	private DialogUtils() {
	}

	/** Shows the notice dialog with a message, its button's text and what the button does. */
	public static void showDialog(final Context context, final String message, final String buttonText,
			final CodeInputDialog.CodeDialogCallback callback) {
		new CodeInputDialog(context, message, buttonText, callback).show();
	}

	public static float dpToPx(final Context context, final float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(final Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(final Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(final Activity activity) {
		final Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	public static void hideKeyboard(final Activity activity, final EditText edit) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	/** Hides the keyboard of whatever view has the focus. */
	public static void hideSoftInput(final Activity activity) {
		final View focus = activity.getCurrentFocus();
		if (focus != null) {
			final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void launchActivity(final Activity activity, final Class<?> cls, final Bundle extras) {
		ActivityLauncher.startActivity(activity, cls, extras);
	}

	public static void openActivity(final Activity activity, final Class<?> cls, final Bundle extras) {
		ActivityLauncher.startActivity(activity, cls, extras);
	}

	/** Opens an expert's page with its id under "expertId", as the other callers pass it. */
	public static void openExpertPage(final Activity activity, final int expertId) {
		final Bundle bundle = new Bundle();
		bundle.putInt("expertId", expertId);
		activity.startActivity(new android.content.Intent().setClassName(activity, EXPERT_PAGE).putExtras(bundle));
	}
}
