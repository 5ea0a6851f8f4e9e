/*
 * Exercises registration by phone, the profile form's head picture, login and its refusals,
 * password recovery, and the QQ button without a QQ sign-in. Each test starts a fresh StubServer,
 * drives real activities built by Robolectric, and reads codes, users and sessions straight from
 * the server's store. waitFor bridges the asynchronous requests: it sleeps and drains the main
 * looper until a condition holds. dialogText flattens the latest dialog's text so refusals can be
 * matched by substring.
 */
package com.jalnotia.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Register by phone (and the profile form's head picture), log in (and its refusals). */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    /**
     * Polls for up to 30 seconds, sleeping 25 ms and then running the main looper so replies
     * posted there get delivered. It returns quietly on timeout, which is why callers assert
     * afterwards. The last idle also runs work posted by the final step, even when the condition
     * held on the first check.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, it joins the text of every TextView, each followed by "|". A TextView ends the
     * descent, and any other non-group view adds nothing, so a title "A" above a button "OK" gives
     * "A|OK|".
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * With no dialog yet it returns "", so a contains check fails instead of throwing.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerByPhoneWithTheCodeSentThenFillTheProfile() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A three-digit username is refused before any request is sent, with register_errornotice1
        // in a dialog.
        type(reg, R.id.et_username, "123");
        reg.findViewById(R.id.tv_register).performClick();
        assertTrue(dialogText().contains(reg.getString(R.string.register_errornotice1)));

        type(reg, R.id.et_username, "13800000001");
        // Asking for a code makes the server store an "icodes" entry keyed by the phone number;
        // the test reads the code from there.
        reg.findViewById(R.id.tv_getverify).performClick();
        waitFor(() -> server.store.find("icodes", "ukey", "13800000001") != null);
        String code = server.store.find("icodes", "ukey", "13800000001").getString("icode");
        type(reg, R.id.et_verify, code);
        type(reg, R.id.et_password, "secret1");
        reg.findViewById(R.id.tv_register).performClick();
        // Registration is done when the screen starts another activity or finishes.
        waitFor(() -> shadowOf(reg).getNextStartedActivity() != null || reg.isFinishing());

        // The new account is stored with the phone as woName, and the session must carry that
        // account's token.
        JSONObject user = server.store.find("users", "woName", "13800000001");
        assertNotNull(user);
        assertTrue(reg.isFinishing());
        assertEquals(user.getString("token"), UserSession.getToken());
    }

    /** The profile form after a registration takes its head picture from the camera through the crop screen. */
    @Test
    public void theProfileFormTakesItsHeadPictureThroughTheCropScreen() throws Exception {
        Bundle woId = new Bundle();
        // The form is opened with a woId extra drawn from the store's counter.
        woId.putInt("woId", server.store.nextId());
        RegisterMsgWrite form = Robolectric.buildActivity(RegisterMsgWrite.class, new Intent().putExtras(woId)).setup().get();
        form.findViewById(R.id.iv_head).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(0).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The JPEG is written where the camera intent's "output" extra points, before the result
        // is delivered.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());

        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The real crop screen is run on the form's crop intent; its confirm must end with
        // RESULT_OK, and its result intent is passed back so the head view gets a drawable.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cropper.findViewById(R.id.tv_title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertNotNull(((ImageView) form.findViewById(R.id.iv_head)).getDrawable());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenSignsIn() throws Exception {
        // The account goes straight into the store with a known password and hasProfile 1.
        JSONObject user = new JSONObject();
        user.put("id", 900);
        user.put("woid", 900);
        user.put("woName", "13900000009");
        user.put("password", "rightpw");
        user.put("name", "Dou");
        user.put("hasProfile", 1);
        server.store.list("users").add(user);

        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        // With both fields empty the first notice shows; with only the username filled the second
        // one does. Neither case waits, so both checks happen before any request.
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(dialogText().contains(login.getString(R.string.login_emptynotice1)));
        type(login, R.id.et_username, "13900000009");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(dialogText().contains(login.getString(R.string.login_emptynotice2)));

        type(login, R.id.et_password, "wrongpw");
        login.findViewById(R.id.tv_login).performClick();
        // The wrong-password text comes from the server's reply, so it is awaited and the screen
        // must stay open.
        waitFor(() -> dialogText().contains("账号或密码错误"));
        assertTrue(dialogText().contains("账号或密码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "rightpw");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(user.getString("token"), UserSession.getToken());
    }

    @Test
    public void findPasswordByTheCodeSentThenTheNewPasswordLogsInAndTheOldIsRefused() throws Exception {
        // The phone is "139" plus the next store id padded to eight digits, so id 42 gives
        // "13900000042".
        String phone = "139" + String.format("%08d", server.store.nextId());
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("woName", phone);
        user.put("password", "oldpass1");
        user.put("hasProfile", 1);
        server.store.list("users").add(user);

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_username, phone);
        find.findViewById(R.id.tv_getverify).performClick();
        waitFor(() -> server.store.find("icodes", "ukey", phone) != null);
        type(find, R.id.et_verify, server.store.find("icodes", "ukey", phone).getString("icode"));
        // A correct code finishes the screen and starts ChangePasswordActivity, whose intent
        // builds the next screen.
        find.findViewById(R.id.tv_find).performClick();
        waitFor(find::isFinishing);
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(change, R.id.et_password, "newpass1");
        // The current dialog is kept so the wait below only accepts a new one that has a tv_left
        // button.
        Dialog before = ShadowDialog.getLatestDialog();
        change.findViewById(R.id.tv_change).performClick();
        // the user closes the change's confirm dialog, which closes its screen, before logging in
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_left) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(change.isFinishing());
        // The stored user object itself must now hold the new password.
        assertEquals("newpass1", user.getString("password"));

        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "oldpass1");
        // The old password must now be refused and the new one accepted, with the session token
        // taken from the stored user.
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> dialogText().contains("账号或密码错误"));
        assertTrue(dialogText().contains("账号或密码错误"));
        type(login, R.id.et_password, "newpass1");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(user.getString("token"), UserSession.getToken());
    }

    @Test
    public void qqLoginWithoutAQqSignInLeavesTheUserSignedOut() throws Exception {
        // Logging out first means any token found afterwards would come from this tap.
        UserSession.getInstance().logout();
        // The session count before the tap is compared afterwards, so no session may be created.
        int sessions = server.store.list("sessions").size();
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        login.findViewById(R.id.lay_qq).performClick();
        // The only reaction expected is a toast; the screen stays open and no token is set.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(UserSession.getToken() == null || UserSession.getToken().isEmpty());
        assertEquals(sessions, server.store.list("sessions").size());
    }
}
