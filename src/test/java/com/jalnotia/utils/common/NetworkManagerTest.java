/*
 * Sends requests through the app's shared request queue to a StubServer and checks where the reply
 * lands. Sink records whichever callback fires and the thread it ran on; await polls until that
 * thread is set, idling the main looper each round so work posted to it runs. One test posts a
 * parameter object that the server echoes back and expects the reply on the main thread; the other
 * asks for a path no handler was registered for and expects an error.
 */
package com.jalnotia.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.q;
import com.jalnotia.params.AbsParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** Requests through the app's queue reach the server and answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkManagerTest {

    static final class Sink implements Response.Listener<String>, Response.ErrorListener {
        String answer;
        VolleyError error;
        Thread thread;

        @Override
        public void onResponse(String response) {
            answer = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onErrorResponse(VolleyError e) {
            error = e;
            thread = Thread.currentThread();
        }
    }

    private static void await(Sink sink) throws InterruptedException {
        // Gives up after 30 seconds without failing itself; the assertions after it then report
        // the missing callback.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && sink.thread == null; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postsTheParametersAndHandsTheAnswerToTheMainThread() throws Exception {
        StubServer server = StubServer.start();
        server.on("/outside-test/echo", request -> "{\"got\":" + request.params.get("bparam") + "}");
        AbsParam param = new AbsParam() {
        };
        param.setRequniquekey(42);
        Sink sink = new Sink();

        NetworkManager.getInstance().getRequestQueue()
                .add(new q("http://api.petsite.example/outside-test/echo", param, sink, sink));
        await(sink);

        assertNull(sink.error);
        assertSame(Looper.getMainLooper().getThread(), sink.thread);
        // The handler embeds the posted bparam as the got object, so the 42 set on the param comes
        // back as got.requniquekey.
        assertEquals(42, com.alibaba.fastjson.JSON.parseObject(sink.answer).getJSONObject("got").getIntValue("requniquekey"));
    }

    @Test
    public void anUnknownPathIsAnError() throws Exception {
        StubServer.start();
        Sink sink = new Sink();

        NetworkManager.getInstance().getRequestQueue()
                .add(new q("http://api.petsite.example/outside-test/none", null, sink, sink));
        await(sink);

        assertNull(sink.answer);
        assertNotNull(sink.error);
    }
}
