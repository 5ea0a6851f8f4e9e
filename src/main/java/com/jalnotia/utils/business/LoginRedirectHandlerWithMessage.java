/*
 * Handles the prompt from NavigationHelper.showLoginDialogWithMessage exactly as
 * LoginRedirectHandler does: item 1 opens the login screen with the stored target, extras and
 * finish flag, and other indexes do nothing. The custom message stays in the dialog.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.callback.ItemClickListener;

// Used by NavigationHelper.showLoginDialogWithMessage for login redirection with custom message.
final class LoginRedirectHandlerWithMessage implements ItemClickListener {

    private final Activity activity;
    private final boolean finishAfterLogin;
    private final Class targetClass;
    private final Bundle extras;

    LoginRedirectHandlerWithMessage(Activity activity, boolean finishAfterLogin, Class targetClass, Bundle extras) {
        this.activity = activity;
        this.finishAfterLogin = finishAfterLogin;
        this.targetClass = targetClass;
        this.extras = extras;
    }

    @Override
    public void onItemClick(int which) {
        if (which == 1) {
            UserCenterLoginActivity.start2(activity, finishAfterLogin, targetClass, extras);
        }
    }
}
