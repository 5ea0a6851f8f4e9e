package com.jalnotia.activity.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.utils.session.UserSession;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.Answers;
import server.StubServer;

/** Small shared steps of the job tests of the parts search/adoption/gates, coins and diary. */
public final class JobSupport {

    private JobSupport() {
    }

    /** A fresh user of the stand-in, signed in there and in the app's session. */
    public static JSONObject login(StubServer server, String name) {
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("name", name);
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);
        return user;
    }

    /**
     * Runs the main looper until done, for at most 30 s of real time (a loaded machine answers
     * slowly); ends as soon as done holds. Until then an exception of done counts as "not yet";
     * the last try's is thrown, and a done still false then fails the test.
     */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 30_000_000_000L;
        while (true) {
            try {
                if (done.call()) {
                    return;
                }
            } catch (Exception | AssertionError notYet) {
                if (System.nanoTime() > end) {
                    throw notYet;
                }
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("what this test waits for did not come within 30 s");
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    public static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * The intent the activity started last for the given screen (others started before are passed
     * over); where the app starts it on an answer, waits for it (runUntil's bound).
     */
    public static android.content.Intent started(android.app.Activity from, Class<?> screen) {
        final android.content.Intent[] found = new android.content.Intent[1];
        try {
            runUntil(() -> {
                for (android.content.Intent i = shadowOf(from).getNextStartedActivity(); i != null;
                        i = shadowOf(from).getNextStartedActivity()) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return found[0];
    }

    /** Picks the row of the list dialog shown last (ShareListDialog and the like). */
    public static void pickInLatestDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(null, position, position);
    }

    /** The camera that the screen started answers with a photo taken, written where the screen asked. */
    public static void photoTaken(Activity screen) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** Coins booked at the stand-in for the user (ctime 0: an earlier day). */
    public static void earned(StubServer server, int userId, String type, int value, long ctime) {
        JSONObject e = new JSONObject();
        e.put("userId", userId);
        e.put("type", type);
        e.put("value", value);
        e.put("ctime", ctime);
        server.store.list("coinLedger").add(e);
    }
}
