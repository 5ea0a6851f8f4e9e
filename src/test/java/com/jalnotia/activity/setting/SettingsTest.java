/*
 * Drives the settings screens against a stub server started fresh before each test, whose store
 * serves as the backend and is read back to check what the app sent. A signed-in user is set up
 * either by saving the session directly or through a phone login on the login screen, after which
 * the main screen's menu leads into the settings. Background replies are awaited by idling the
 * main looper in a polling loop, and each activity the app starts is built by hand from its
 * recorded intent. Results from the crop screen are handed back by hand too, since Robolectric
 * does not deliver them.
 */
package com.jalnotia.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareMyFriActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/** The settings screens, signed out and signed in (feedback, log-out, pushes). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The returned server is kept so tests can seed users and sessions in its store and
        // inspect what the app wrote.
        server = StubServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 seconds by the nano clock, checking the condition before each pause;
        // on timeout it returns without failing, so every caller asserts the outcome afterwards.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            // Idling the main looper after each pause runs the callbacks that background replies
            // posted, which is what makes most of the awaited conditions become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedOutSettingsOpenTheLogin() {
        // Signing out first makes sure the signed-out settings screen runs without a user left
        // over from an earlier test.
        UserSession.getInstance().logout();
        SettingNoUserMainActivity settings = Robolectric.buildActivity(SettingNoUserMainActivity.class).setup().get();
        settings.findViewById(R.id.tv_head).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserCenterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInSettingsShowTheNameSendFeedbackCheckTheVersionAndLogOut() throws Exception {
        JSONObject user = new JSONObject();
        // The same fresh id is used as both id and woid, so the feedback row can later be found by
        // woid.
        final int id = server.store.nextId();
        user.put("id", id);
        user.put("woid", id);
        user.put("name", "Dou");
        server.store.list("users").add(user);
        // The login answer's token becomes the saved user's uuid, and the session under that token
        // is what the log-out must remove.
        String token = Answers.login(server.store, user);
        UserInfo info = new UserInfo();
        info.id = id;
        info.name = "Dou";
        info.uuid = token;
        UserSession.saveUser(info);

        AddTuCaoActivity feedback = Robolectric.buildActivity(AddTuCaoActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_comment)).setText("more stickers please");
        feedback.findViewById(R.id.iv_title_right_icon).performClick();
        // The feedback is sent in the background, so the test waits until a feedback row with this
        // user's woid appears in the store.
        waitFor(() -> server.store.find("feedback", "woid", id) != null);
        assertEquals("more stickers please", server.store.find("feedback", "woid", id).getString("content"));

        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        assertEquals("Dou", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> AppConfig.isMobileLoggedIn); // the handshake that every screen sends first
        // The count is taken before the click, so the wait below reacts only to a toast raised by
        // the version check.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.rl_has_new_version).performClick();
        String upToDate = settings.getString(R.string.aleady_new_version);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(upToDate, ShadowToast.getTextOfLatestToast());
        // each handshake answer also saves the login on a thread of its own: let it end before the log-out
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("com.jalnotia.activity.LoginSaveThread")) {
                t.join(5000);
            }
        }
        assertNotNull(server.store.find("sessions", "token", token));
        settings.findViewById(R.id.btn_loginout).performClick();
        // Both conditions are needed: the session gone from the store and the screen's progress
        // dialog cleared show that the request and the screen's handling of the reply have both
        // finished.
        waitFor(() -> server.store.find("sessions", "token", token) == null && settings.progressDialog == null);
        assertNull(server.store.find("sessions", "token", token));
        assertFalse(UserSession.isLogin());
    }

    /** Settings → 推送设置: a push turned off there looks off after reopening, the others still look on. */
    @Test
    public void theEnabledPushesLookOnAfterReopening() {
        com.jalnotia.activity.search.JobSupport.login(server, "Pushed");
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        Taps.tap(Taps.text(settings.getWindow().getDecorView(), "推送设置"));
        Intent open = shadowOf(settings).getNextStartedActivity();
        AddTuiSongActivity pushes = Robolectric.buildActivity(AddTuiSongActivity.class, open).setup().get();
        Taps.tap(pushes.findViewById(R.id.tv_newsixin));
        // A second screen is built from the same intent, so the off state it shows must come from
        // what the first screen saved, not from the first screen's views.
        AddTuiSongActivity again = Robolectric.buildActivity(AddTuiSongActivity.class, open).setup().get();
        assertEquals(0xFFBDBDBD, colour(again, R.id.tv_newsixin)); // grey: off
        assertEquals(0xFF4CAF50, colour(again, R.id.tv_newcomment)); // green: on
        assertEquals(0xFF4CAF50, colour(again, R.id.tv_newsystem));
    }

    /** A user of the stand-in (a dog's owner) logs in by phone on the login screen; then the main screen's menu → 设置. */
    private SettingMainActivity settingsAfterAPhoneLogin(JSONObject user) throws Exception {
        // The phone number is "137" plus the id padded to 8 digits; for an id of 42 that gives
        // "13700000042".
        user.put("woName", "137" + String.format("%08d", user.getIntValue("id")));
        user.put("password", "phone1");
        user.put("hasProfile", 1);
        user.put("raceId", 1);
        // Signing out first makes the login screen do a real phone login against the stored
        // password.
        UserSession.getInstance().logout();
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("phone1");
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes once the login succeeds, so waiting for that keeps the main
        // screen from opening signed out.
        JobSupport.runUntil(login::isFinishing);
        UserSession.getInstance().setPublishNoticeShown();
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        Taps.tap(main.findViewById(R.id.rl_left1));
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.setSelection(8); // scrolled down to the row
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(Taps.text(menu, "设置"));
        return Robolectric.buildActivity(SettingMainActivity.class, JobSupport.started(main, SettingMainActivity.class)).setup().get();
    }

    /** After a phone login the settings show the user's number; 家族 offers the race's families; 城市 lists the cities, one chosen is saved. */
    @Test
    public void aPhoneLoginsSettingsShowItsNumberAndTheFamilyAndCityRowsOpenTheirChoices() throws Exception {
        JSONObject user = JobSupport.login(server, "Phone");
        SettingMainActivity settings = settingsAfterAPhoneLogin(user);
        View screen = settings.getWindow().getDecorView();
        // The user's id is expected as plain text on the settings screen.
        assertEquals(user.getString("id"), ((TextView) settings.findViewById(R.id.tv_wenid)).getText().toString());

        Taps.tap(Taps.text(screen, "家族"));
        // The family choices appear in the latest dialog; picking one is confirmed by a toast with
        // the same name.
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "泰迪"));
        assertEquals("泰迪", ShadowToast.getTextOfLatestToast());

        Taps.tap(Taps.text(screen, "城市"));
        CitySortListActivity cities = Robolectric.buildActivity(CitySortListActivity.class,
                JobSupport.started(settings, CitySortListActivity.class)).setup().get();
        View list = cities.findViewById(R.id.listview);
        // The city list is loaded after the screen opens, so the test waits for the row before
        // tapping it.
        JobSupport.runUntil(() -> Taps.text(list, "成都") != null);
        Taps.tap(Taps.text(list, "成都"));
        Taps.tap(cities.findViewById(R.id.tv_title_right));
        // The wait passes only once the save for the chosen city reaches the user object with
        // cityId 5.
        JobSupport.runUntil(() -> user.getIntValue("cityId") == 5);
    }

    /** Settings → 头像 → 拍照: the photo goes through the crop screen's 完成 to the stand-in as the user's icon. */
    @Test
    public void theHeadPictureTakenByTheCameraIsCroppedAndSent() throws Exception {
        JSONObject user = JobSupport.login(server, "Snap");
        SettingMainActivity settings = settingsAfterAPhoneLogin(user);
        Taps.tap(settings.findViewById(R.id.iv_head));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera));
        JobSupport.photoTaken(settings);
        // The crop screen is started for a result, so its intent is taken from the for-result
        // record rather than the plain started-activity one.
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Taps.tap(cropper.findViewById(R.id.tv_title_right));
        // The cropper's result code and data are passed back to settings with the same crop
        // intent, which lets settings match the reply to its request.
        shadowOf(settings).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // the app's own answer: the session takes the icon that the stand-in stored
        JobSupport.runUntil(() -> user.getString("icon") != null && user.getString("icon").contains("/upload/icon/")
                && user.getString("icon").equals(UserSession.getIcon()));
    }

    /** Settings → 邀请好友: the page shows the user's code, the friends who entered it and their coins; 微信好友 shares it. */
    @Test
    public void theInvitePageShowsTheCodeAndItsFriendsAndSharesOnWeChat() throws Exception {
        // the share helper lives for the whole process and hands WeChat the application it was built
        // with: one built by an earlier test would send WeChat's answer to that test's application
        ReflectionHelpers.setStaticField(ShareHelper.class, "instance", null);
        JSONObject user = JobSupport.login(server, "Host");
        // The invite code is "W" plus the host's id, for example "W7" for id 7.
        user.put("invicode", "W" + user.getIntValue("id"));
        JSONObject friend = JobSupport.login(server, "Guest");
        // The guest is recorded as invited by the host, so the invite page has one friend to list.
        friend.put("invitedBy", user.getIntValue("id"));
        // One invitation earning of 20 coins, stamped now, gives the expected notice of one friend
        // and 20 coins.
        JobSupport.earned(server, user.getIntValue("id"), "userinvitation", 20, System.currentTimeMillis());
        SettingMainActivity settings = settingsAfterAPhoneLogin(user);
        Taps.tap(Taps.text(settings.getWindow().getDecorView(), "邀请好友"));
        ShareMyFriActivity invite = Robolectric.buildActivity(ShareMyFriActivity.class,
                JobSupport.started(settings, ShareMyFriActivity.class)).setup().get();
        TextView code = (TextView) invite.findViewById(R.id.tv_yaoqingma);
        JobSupport.runUntil(() -> user.getString("invicode").equals(code.getText().toString()));
        assertEquals(invite.getString(R.string.invite_friend_coin_notice, 1, 20),
                ((TextView) invite.findViewById(R.id.tv_invite_coin)).getText().toString());
        Taps.tap(Taps.text(invite.getWindow().getDecorView(), "微信好友"));
        // The share's answer screen is started from the application, not the invite screen, so it
        // is read from the application's shadow.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
    }

    private static int colour(AddTuiSongActivity screen, int id) {
        // The colour is read from the view's GradientDrawable background, taking the default
        // colour of its colour state list.
        return ((GradientDrawable) screen.findViewById(id).getBackground()).getColor().getDefaultColor();
    }
}
