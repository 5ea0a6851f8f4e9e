package com.jalnotia.utils.business;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.msg.ChatActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.NoticeDialog;
import com.jalnotia.view.TwoButtonDialog;

/**
 * Navigation helper for common activity routing patterns.
 */
public final class NavigationHelper {

    /**
     * Open the own timeline if the given user is the current one, else that user's page.
     *
     * @param targetUserId The user ID to view
     * @param activity The current activity
     */
    public static void openUserTimeline(int targetUserId, Activity activity) {
        // Check if viewing own page
        UserSession.getInstance();
        // getInstance() is called before the static getter, as at every UserSession use here; its
        // result is unused.
        int currentUserId = UserSession.getWoId();
        if (currentUserId == targetUserId) {
            // The own timeline opens with no extras. Other users go to PetHisListActivity under
            // key "itWoid", the key handleBannerClick uses too.
            ActivityLauncher.openActivity(activity, MyTimeListActivity.class, null);
        } else {
            Bundle b = new Bundle();
            b.putInt("itWoid", targetUserId);
            ActivityLauncher.startActivity(activity, PetHisListActivity.class, b);
        }
    }

    /**
     * Show login dialog with redirect to target activity.
     * If user taps "login" button, UserCenterLoginActivity will be launched.
     *
     * @param targetExtras Extras to pass to target activity
     * @param targetActivity Target activity class
     * @param finishAfterLogin Flag handed on to the login screen
     * @param activity Current activity
     */
    public static void showLoginDialog(Bundle targetExtras, Class<? extends Activity> targetActivity, boolean finishAfterLogin, Activity activity) {
        // Left button cancels and right button logs in. LoginRedirectHandler acts only on index 1,
        // carrying targetActivity and targetExtras to the login screen.
        showThreeButtonDialog(
                activity.getString(R.string.login_notice),
                activity.getString(R.string.cancleBtn),
                activity.getString(R.string.login_quick),
                new LoginRedirectHandler(activity, finishAfterLogin, targetActivity, targetExtras),
                activity
        );
    }

    /**
     * Show login dialog with custom message.
     *
     * @param targetExtras Extras to pass to target activity
     * @param targetActivity Target activity class
     * @param finishAfterLogin Flag handed on to the login screen
     * @param customMessage Custom dialog message
     * @param activity Current activity
     */
    public static void showLoginDialogWithMessage(Bundle targetExtras, Class<? extends Activity> targetActivity, boolean finishAfterLogin, String customMessage, Activity activity) {
        // Same as showLoginDialog but with the caller's message, handled by
        // LoginRedirectHandlerWithMessage.
        showThreeButtonDialog(
                customMessage,
                activity.getString(R.string.cancleBtn),
                activity.getString(R.string.login_quick),
                new LoginRedirectHandlerWithMessage(activity, finishAfterLogin, targetActivity, targetExtras),
                activity
        );
    }

    /**
     * Show a NoticeDialog with the given texts and callback.
     *
     * @param topText First dialog text
     * @param bottomText Second dialog text
     * @param callback Callback handler when button clicked
     * @param activity Current activity
     */
    public static void showTwoButtonDialog(String topText, String bottomText, ItemClickListener callback, Activity activity) {
        // Builds a NoticeDialog from two texts; the listener is set before show().
        NoticeDialog dialog = new NoticeDialog(activity, topText, bottomText);
        dialog.setListener(callback);
        dialog.show();
    }

    /**
     * Show a TwoButtonDialog with a message and two button labels.
     *
     * @param topText Message text
     * @param leftButtonText Left button text
     * @param rightButtonText Right button text
     * @param callback Callback handler
     * @param activity Current activity
     */
    public static void showThreeButtonDialog(String topText, String leftButtonText, String rightButtonText, ItemClickListener callback, Activity activity) {
        // Builds a TwoButtonDialog: one message and two button labels.
        TwoButtonDialog dialog = new TwoButtonDialog(activity, topText, leftButtonText, rightButtonText);
        dialog.setListener(callback);
        dialog.show();
    }

    public static void openSharePetDetail(int picId, Activity activity) {
        Bundle b = new Bundle();
        b.putInt("picId", picId);
        ActivityLauncher.startActivity(activity, SharePetDetailActivity.class, b);
    }

    public static void openChat(int contactId, Activity activity) {
        Bundle b = new Bundle();
        // Key here is "itWoId" with a capital I. A logged-out user gets the login dialog with the
        // same bundle and ChatActivity as the target, with finishAfterLogin true.
        b.putInt("itWoId", contactId);
        UserSession.getInstance();
        if (UserSession.isLoggedIn()) {
            ActivityLauncher.startActivity(activity, ChatActivity.class, b);
        } else {
            showLoginDialog(b, ChatActivity.class, true, activity);
        }
    }
}
