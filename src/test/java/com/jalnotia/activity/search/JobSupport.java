package com.jalnotia.activity.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.utils.session.UserSession;

import org.robolectric.shadows.ShadowDialog;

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

    /** Runs the main looper until done (at most about 10 s). */
    public static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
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

    /** The intent the activity started last for the given screen (others started before are passed over). */
    public static android.content.Intent started(android.app.Activity from, Class<?> screen) {
        android.content.Intent found = null;
        for (android.content.Intent i = shadowOf(from).getNextStartedActivity(); i != null;
                i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Picks the row of the list dialog shown last (ShareListDialog and the like). */
    public static void pickInLatestDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(null, position, position);
    }
}
