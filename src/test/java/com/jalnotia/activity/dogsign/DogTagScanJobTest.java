/*
 * Runs the dog-tag flow against StubServer: decoding a QR image, binding a free tag, editing one
 * detail, showing the tag to another user who scans it, and unbinding. Native graphics mode makes
 * Bitmap pixels and PNG output real, so the generated image can be decoded. scan() writes an image
 * path into QRCodeScanActivity's private field and sends message 700 to its private handler,
 * bypassing the camera and picker, then polls for the started screen. Users are switched by
 * logging in on the server and setting UserSession, and results between built screens are passed
 * back by hand with receiveResult.
 */
package com.jalnotia.activity.dogsign;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import server.Answers;
import server.StubServer;

/**
 * More: the scan handler decodes a picked QR image of a dog tag, the stand-in finds the
 * tag free, and the bind page opens with its code; bound (after a fresh log-in the settings open
 * the manager for a user with a tag), the tag's details are kept up to date on the manager, shown
 * to whoever scans it, and unbound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DogTagScanJobTest {

    /**
     * getDeclaredField looks only at the class itself, not its superclasses, and throws
     * NoSuchFieldException for a missing name; setAccessible lets the test read and write private
     * fields.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Each BitMatrix bit of a 240 by 240 QR code becomes a black or white pixel. The bitmap is
     * written as PNG, which is lossless, so the quality argument has no effect. The temp file's
     * path is returned for the scanner to read.
     */
    private static String qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = File.createTempFile("tag", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void aPickedTagImageIsDecodedAndAFreeTagOpensTheBindPage() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = new JSONObject();
        // The user is added to the store, logged in on the server with Answers.login and set in
        // the app's session, so the scan runs as a signed-in user.
        user.put("id", server.store.nextId());
        user.put("name", "Da Huang");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);

        Intent next = scan("JT000001");
        // A free tag leads to the bind screen, which carries the code taken from the scanned URL.
        assertEquals("com.jalnotia.activity.dogsign.DogSignBindActivity", next.getComponent().getClassName());
        assertEquals("JT000001", next.getExtras().getString("code"));
    }

    /** Hands a picked QR image of the tag to the scan handler; the screen the answer opens. */
    private static Intent scan(String code) throws Exception {
        Class<? extends Activity> type = QRCodeScanActivity.class;
        Activity scan = Robolectric.buildActivity(type).create().get();
        // The QR text is a URL with the tag in its code parameter; the bind page's extra shows the
        // handler pulls the code out of it.
        field(type, "imagePath").set(scan, qrImage("http://www.petsite.example/dogtag?code=" + code));
        ((Handler) field(type, "scanHandler").get(scan)).sendEmptyMessage(700);
        Intent next = null;
        // Up to 30 seconds; idleFor also advances the looper clock 50 ms a round so delayed
        // messages fire. Returns null on timeout.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && next == null; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            next = shadowOf(scan).getNextStartedActivity();
        }
        return next;
    }

    /** A tag is bound with the owner's details, one detail is changed on the manager, a finder
     *  who scans the tag sees the changed details, and the owner unbinds it. */
    @Test
    public void aTagIsBoundUpdatedShownToAFinderAndUnbound() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = JobSupport.login(server, "Owner");
        DogSignBindActivity bind = Robolectric.buildActivity(DogSignBindActivity.class,
                new Intent().putExtra("code", "JT000004")).setup().get();
        ((EditText) bind.findViewById(R.id.et_myname)).setText("Wang");
        ((EditText) bind.findViewById(R.id.et_myphone)).setText("13900000004");
        ((EditText) bind.findViewById(R.id.et_myaddress)).setText("Chaoyang 4");
        ((EditText) bind.findViewById(R.id.et_des)).setText("Brown poodle");
        // Saving is done once the binding is stored and the notice dialog is up; woid ties the
        // binding to the owner's id.
        bind.findViewById(R.id.tv_save).performClick();
        runUntil(() -> server.store.find("dogtagBindings", "code", "JT000004") != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog) != null);
        assertEquals(owner.getIntValue("id"), server.store.find("dogtagBindings", "code", "JT000004").getIntValue("woid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog).performClick(); // the notice's "OK"
        assertEquals(ShareMainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        // After a fresh log-in the settings open the manager as for a user with a tag.
        owner.put("woName", "1390000" + owner.getIntValue("id"));
        // The owner record gets a login name built from its id, a password and a profile flag
        // before the form log-in below uses them.
        owner.put("password", "tagpass4");
        owner.put("hasProfile", 1); // so the log-in screen closes on its answer (no profile page first)
        // Logging out first means the log-in screen performs a real sign-in rather than reusing
        // the session.
        UserSession.getInstance().logout();
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(owner.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("tagpass4");
        login.findViewById(R.id.tv_login).performClick();
        // The log-in screen finishes only after its answer is handled.
        runUntil(login::isFinishing);
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        settings.findViewById(R.id.rl_dogsign).performClick();
        Intent open = JobSupport.started(settings, DogSignManagerActivity.class);
        // noBind false is how the settings ask the manager to show a bound tag.
        assertEquals(false, open.getBooleanExtra("noBind", true));
        ActivityController<DogSignManagerActivity> ctl = Robolectric.buildActivity(DogSignManagerActivity.class, open).setup();
        final DogSignManagerActivity manager = ctl.get();
        final TextView phone = (TextView) manager.findViewById(R.id.tv_myphone);
        // The bound phone appears once the manager's load answer arrives.
        runUntil(() -> "13900000004".equals(phone.getText().toString()));
        manager.findViewById(R.id.ll_phone).performClick();
        Intent edit = shadowOf(manager).getNextStartedActivity();
        DogSignUpdateActivity update = Robolectric.buildActivity(DogSignUpdateActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.et_comment)).setText("13900000044");
        // The title icon sets the update screen's result; receiveResult passes it to the manager,
        // which sends the change, and the test waits for the server record.
        update.findViewById(R.id.iv_title_right_icon).performClick();
        shadowOf(manager).receiveResult(edit, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        runUntil(() -> "13900000044".equals(server.store.find("dogtagBindings", "code", "JT000004").getString("phone")));

        // A second user scans the same code; a bound tag now opens the message screen instead of
        // the bind page.
        JobSupport.login(server, "Finder");
        Intent found = scan("JT000004");
        assertEquals(DogSignMsgActivity.class.getName(), found.getComponent().getClassName());
        DogSignMsgActivity message = Robolectric.buildActivity(DogSignMsgActivity.class, found).setup().get();
        // The finder sees the edited phone, not the one given at binding.
        assertEquals("13900000044", ((TextView) message.findViewById(R.id.tv_myphone)).getText().toString());

        // Switch back to the owner, who unbinds from the manager still open.
        Answers.login(server.store, owner);
        UserSession.getInstance().setUser(owner);
        manager.findViewById(R.id.tv_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // ll_unlogin turning visible marks the unbound panel.
        runUntil(() -> manager.findViewById(R.id.ll_unlogin).getVisibility() == View.VISIBLE);
        assertNull(server.store.find("dogtagBindings", "code", "JT000004"));
        // Reopened from the settings, the manager shows the unbound panel that offers the scan again.
        Taps.tap(settings.findViewById(R.id.rl_dogsign));
        // Reopening now asks with noBind true, as no binding remains.
        assertEquals(true, JobSupport.started(settings, DogSignManagerActivity.class).getBooleanExtra("noBind", false));
    }
}
