package com.jalnotia.activity.share;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.utils.session.UserSession;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import server.Answers;
import server.StubServer;

/** Shared steps of the share part's tests: a signed-in user, a photo published, waiting. */
public final class ShareTestSupport {

    private ShareTestSupport() {
    }

    /** A registered user of the stand-in, signed in on its side; returns its record. */
    public static JSONObject user(StubServer server, String name) {
        JSONObject user = new JSONObject();
        int id = server.store.nextId();
        user.put("id", id);
        user.put("woid", id);
        user.put("name", name);
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        return user;
    }

    /** Signs the app in as the user, as a log-in answer does. */
    public static void signIn(JSONObject user) {
        UserSession.saveUser(user);
    }

    /** Publishes a photo of the user on the stand-in (its own publish endpoint); returns its id. */
    public static int publish(StubServer server, JSONObject user, String info, String... labels) throws Exception {
        JSONObject p = new JSONObject();
        p.put("token", user.getString("token"));
        p.put("info", info);
        p.put("labels", String.join(",", labels));
        String answer = post(server, "/pic/publicPic.json", p);
        return JSONObject.parseObject(answer).getJSONObject("pic").getIntValue("id");
    }

    public static String post(StubServer server, String path, JSONObject params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.petsite.example" + path).openConnection(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("bparam=" + URLEncoder.encode(params.toJSONString(), "UTF-8")).getBytes("UTF-8"));
        }
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** The texts that the view shows, with those of the rows that its lists' adapters build. */
    public static String texts(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView && v.getVisibility() == android.view.View.VISIBLE) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() != null) {
            android.widget.ListAdapter rows = ((android.widget.ListView) v).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                out.append(texts(rows.getView(i, null, (android.view.ViewGroup) v)));
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The first fragment of the type that the activity shows. */
    public static <T> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 30 s of real time;
     *  answers come from other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out; the last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
