/*
 * Handles the login prompt from NavigationHelper.showLoginDialog: item 1 opens the login screen
 * with the stored target screen, its extras and the finish flag; any other item index does
 * nothing.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.callback.ItemClickListener;

// Used by NavigationHelper.showLoginDialog for login redirection.
final class LoginRedirectHandler implements ItemClickListener {

    private final Activity activity;
    private final boolean finishAfterLogin;
    private final Class targetClass;
    private final Bundle extras;

    LoginRedirectHandler(Activity activity, boolean finishAfterLogin, Class targetClass, Bundle extras) {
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
