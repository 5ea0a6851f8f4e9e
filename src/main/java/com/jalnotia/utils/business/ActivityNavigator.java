package com.jalnotia.utils.business;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher under another name; adds the result of a publish screen.
 */
public class ActivityNavigator extends ActivityLauncher {

	/** Finishes the screen with the result code and the extras given. */
	public static void startForResult(final Activity activity, final int resultCode, final Bundle extras) {
		finishWithResult(activity, resultCode, extras);
	}
}
