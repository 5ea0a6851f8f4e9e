package com.jalnotia.activity.dogsign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import server.Answers;
import server.StubServer;

/**
 * More, job 4: the scan handler decodes a picked QR image of a dog tag, the stand-in finds the
 * tag free, and the bind page opens with its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DogTagScanJobTest {

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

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
        user.put("id", server.store.nextId());
        user.put("name", "Da Huang");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);

        Class<? extends Activity> type = QRCodeScanActivity.class;
        Activity scan = Robolectric.buildActivity(type).create().get();
        field(type, "imagePath").set(scan, qrImage("http://www.petsite.example/dogtag?code=JT000001"));
        ((Handler) field(type, "scanHandler").get(scan)).sendEmptyMessage(700);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            next = shadowOf(scan).getNextStartedActivity();
        }
        assertEquals("com.jalnotia.activity.dogsign.DogSignBindActivity", next.getComponent().getClassName());
        assertEquals("JT000001", next.getExtras().getString("code"));
    }
}
