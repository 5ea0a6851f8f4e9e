/*
 * Checks the net layer's building blocks under Robolectric: how NetworkParam equality depends on
 * its type, the bounded response cache, and how NetworkReceiver routes a message to registered
 * listeners by owner name. The later tests start a StubServer and push NetRequest objects through
 * NetworkDispatcher, then wait for the Message that a main-looper Handler receives. sendAndWait
 * and sendAndRelease poll the main looper for up to 30 seconds, so these tests rely on the
 * dispatcher posting its answer to that looper. Receiver listeners are added through static
 * methods, so each test removes its own in a finally block to keep them from reaching later tests.
 */
package com.jalnotia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.controls.QMessage;
import com.jalnotia.net.params.ParamUrl;
import com.jalnotia.net.params.sixin.ParamToken;
import com.jalnotia.net.response.MobileLogin;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Answers;
import server.StubServer;

/** The rules the net layer rests on, and a request through NetRequest to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetLayerTest {

    /**
     * Builds a NetworkParam from a type and a key. A null url skips setUrl, which the type 4 case
     * relies on before applyUrlParam supplies the url.
     */
    private static NetworkParam param(int type, ServiceMap key, String url) {
        NetworkParam p = new NetworkParam();
        p.type = type;
        p.key = key;
        if (url != null) {
            p.setUrl(url);
        }
        return p;
    }

    @Test
    public void equalsMatchesByTypeKeyAndUrl() {
        // types 1 and 5: the url alone, ignoring case; an empty url never matches
        assertEquals(param(1, null, "http://a/x"), param(1, ServiceMap.LOGIN, "HTTP://A/X"));
        // Two params whose urls are both empty are expected to be unequal even though the urls
        // match, so an empty url never makes two requests count as one.
        assertFalse(param(1, null, "").equals(param(1, null, "")));
        // The url is the same but the types are 1 and 5, so they are expected to be unequal: the
        // type must match as well.
        assertFalse(param(1, null, "http://a/x").equals(param(5, null, "http://a/x")));
        // types 3 and 4 need the same key too, then url or parameters
        assertEquals(param(3, ServiceMap.LOGIN, "http://a/x"), param(3, ServiceMap.LOGIN, "http://a/x"));
        // Same type and url but different keys, so they are expected to be unequal.
        assertFalse(param(3, ServiceMap.LOGIN, "http://a/x").equals(param(3, ServiceMap.REGISTER, "http://a/x")));
        NetworkParam first = param(4, ServiceMap.LOGIN, null);
        NetworkParam second = param(4, ServiceMap.LOGIN, null);
        ParamToken token = new ParamToken();
        token.token = "t1";
        // The two type 4 params get different urls from applyUrlParam but share one ParamToken,
        // and they are still expected to be equal, so for this type matching parameters are
        // enough.
        first.applyUrlParam(new ParamUrl("http://a/1", token));
        second.applyUrlParam(new ParamUrl("http://a/2", token));
        assertEquals(first, second);
        // any other type: identity only
        NetworkParam plain = param(2, ServiceMap.LOGIN, "http://a/x");
        // Type 2 with an identical key and url is still unequal. Only the same instance equals
        // itself.
        assertFalse(plain.equals(param(2, ServiceMap.LOGIN, "http://a/x")));
        assertTrue(plain.equals(plain));
    }

    @Test
    public void responseCacheKeepsTheTwentyLatest() {
        ResponseDataCache cache = new ResponseDataCache();
        for (int i = 0; i < 20; i++) {
            cache.put("r" + i, i);
        }
        // The cache now holds twenty entries. Reading r0 before adding r20 means r1, the least
        // recently used entry, is the one expected to go. So eviction follows access order, not
        // insertion order.
        cache.get("r0");
        cache.put("r20", 20);
        // The size stays at twenty after the twenty-first put.
        assertEquals(20, cache.size());
        assertEquals(0, cache.get("r0"));
        assertNull(cache.get("r1"));
    }

    /** A listener that records what the receiver hands it. */
    static final class Recorder implements NetworkListener {
        final String owner;
        final List<String> events = new ArrayList<String>();
        /**
         * getPendingRequest returns this field for every id. A test sets it to a canceled request
         * to check that onComplete is suppressed.
         */
        PendingRequest pending;

        Recorder(String owner) {
            this.owner = owner;
        }

        @Override public String getOwnerName() { return owner; }
        @Override public PendingRequest getPendingRequest(String id) { return pending; }
        @Override public void releasePendingRequest(PendingRequest request) { events.add("release"); }
        /**
         * Records the result's server error code, so a routing test can tell which response was
         * delivered.
         */
        @Override public void onComplete(NetworkParam param) { events.add("complete:" + param.result.serverErrorCode); }
        @Override public void onError(int errorCode) { events.add("error:" + errorCode); }
        @Override public void showProgressDialog(NetworkParam param) { events.add("show"); }
        @Override public void closeProgressDialog() { events.add("close"); }
        @Override public void onScrollReady() { events.add("scroll"); }
        @Override public void onTimeReady() { events.add("time"); }
        @Override public void onOver() { events.add("over"); }
        @Override public void onImageComplete(String url) { events.add("image"); }
        @Override public void onImageUploadComplete() { events.add("upload"); }
    }

    /**
     * Packs the param and the message type into the intent extras and calls onReceive directly,
     * without sending a broadcast. Every delivery passes errorCode -1.
     */
    private static void deliver(NetworkParam param, QMessage type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("networkParam", param);
        bundle.putSerializable("msgType", type);
        bundle.putInt("errorCode", -1);
        Intent intent = new Intent("com.jalnotia.action_info");
        intent.putExtras(bundle);
        new NetworkReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void receiverRoutesByOwnerName() {
        Recorder mine = new Recorder("com.example.MineActivity");
        Recorder other = new Recorder("com.example.OtherActivity");
        NetworkReceiver.addListener(mine);
        NetworkReceiver.addListener(other);
        try {
            NetworkParam param = param(3, ServiceMap.LOGIN, "http://a/x");
            param.mId = "routed";
            // The owner name is uppercased, yet it is expected to reach only mine, so owner
            // matching ignores case.
            param.mOwnerName = "COM.EXAMPLE.MINEACTIVITY";
            ResponseObject ok = new ResponseObject();
            ok.ret = true;
            ok.serverErrorCode = 7;
            // The receiver is expected to report the ResponseObject stored in ResponseCache under
            // mId "routed". Its code 7 is what shows up as complete:7.
            ResponseCache.getInstance().putResponse("routed", ok);
            deliver(param, QMessage.MESSAGE_COMPLETE);
            // Expected order: onComplete first, then releasePendingRequest.
            assertEquals("[complete:7, release]", mine.events.toString());
            assertTrue(other.events.isEmpty());

            // types 1 and 2 reach every listener; scroll ready also means time ready
            param.type = 1;
            // With type 1 the message also reaches other, which did not own the request.
            deliver(param, QMessage.MESSAGE_SCROLL_READY);
            assertEquals("[scroll, time]", other.events.toString());

            // a canceled pending request gets no onComplete; an unreadable answer goes to onError
            param.type = 3;
            mine.events.clear();
            mine.pending = new PendingRequest("routed");
            mine.pending.cancel();
            // With the pending request canceled, this delivery is expected to produce only
            // release.
            deliver(param, QMessage.MESSAGE_COMPLETE);
            ok.ret = false;
            ok.parseErrorCode = NetworkDispatcher.ERROR_PARSE;
            // With ret false and the parse error code, the listener is expected to get onError
            // with -2, the value ERROR_PARSE passes through.
            deliver(param, QMessage.MESSAGE_COMPLETE);
            assertEquals("[release, error:-2]", mine.events.toString());
        } finally {
            NetworkReceiver.removeListener(mine);
            NetworkReceiver.removeListener(other);
        }
    }

    /** Sends the request and runs the main looper until its answer arrives. */
    private static Message sendAndWait(NetRequest request) throws InterruptedException {
        // A one-element array lets the anonymous Handler hand its Message back to this method.
        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Progress-dialog messages are skipped, so the first real answer, either
                // completion or error, is the one kept.
                if (msg.what != QMessage.MESSAGE_SHOW_PROGRESSDIALOG.getValue()) {
                    // Message.obtain makes a copy, because the looper recycles the original after
                    // handleMessage returns.
                    got[0] = Message.obtain(msg);
                }
            }
        };
        request.send(handler);
        // The request runs on another thread, and Robolectric only runs main-looper messages when
        // idle() is called. So the loop sleeps 25 ms, idles, and repeats until the answer arrives
        // or 30 seconds pass.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && got[0] == null; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", got[0]);
        return got[0];
    }

    @Test
    public void netRequestReachesTheStandInAndAStaleLoginGets113() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = new JSONObject();
        user.put("id", 42);
        // Answers.login registers user 42 in the server store and returns a token that MOBILELOGIN
        // accepts.
        String token = Answers.login(server.store, user);

        ParamToken signedIn = new ParamToken();
        signedIn.token = token;
        Message answer = sendAndWait(new NetRequest(ServiceMap.MOBILELOGIN, signedIn));
        assertEquals(QMessage.MESSAGE_COMPLETE.getValue(), answer.what);
        NetworkParam done = (NetworkParam) answer.obj;
        assertTrue(done.result.ret);
        assertEquals(ServiceMap.MOBILELOGIN, done.result.type);
        assertEquals(0, done.result.serverErrorCode);
        // The user id given to login comes back as the chat account's woid.
        assertEquals(42, ((MobileLogin) done.result.data).chataccount.woid);

        // After logout the same token is stale. The request still completes, but the body's
        // bstatus code is 113.
        Answers.logout(server.store, token);
        answer = sendAndWait(new NetRequest(ServiceMap.MOBILELOGIN, signedIn));
        assertEquals(113, ((NetworkParam) answer.obj).result.data.bstatus.code);
    }

    @Test
    public void equalRequestsInFlightShareOneAnswer() throws Exception {
        StubServer server = StubServer.start();
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.atomic.AtomicInteger hits = new java.util.concurrent.atomic.AtomicInteger();
        // The handler counts its calls and blocks for up to five seconds on release. This keeps
        // the first request in flight while the second one is submitted.
        Answers.on(server, "test/slow", request -> {
            hits.incrementAndGet();
            release.await(5, java.util.concurrent.TimeUnit.SECONDS);
            return Answers.ok();
        });
        ParamToken same = new ParamToken();
        same.token = "x";
        NetRequest first = new NetRequest(ServiceMap.LOGIN, same);
        first.setEndpoint(NetRequest.BASE_URL + "test/slow.json");
        NetRequest second = new NetRequest(ServiceMap.LOGIN, same);
        second.setEndpoint(NetRequest.BASE_URL + "test/slow.json");
        // The two requests are equal because they share a service, a token and an endpoint.
        assertEquals(first, second);
        // submit is expected to return true for the request it sends and false for an equal one
        // already in flight, which waits to share that answer.
        assertTrue(NetworkDispatcher.getInstance().submit(first));
        assertFalse(NetworkDispatcher.getInstance().submit(second));
        Message answer = sendAndRelease(second, release);
        assertEquals(QMessage.MESSAGE_COMPLETE.getValue(), answer.what);
        // The server saw only one call, even though two requests were answered.
        assertEquals(1, hits.get());
    }

    @Test
    public void cancelAllAlsoCancelsTheRequestsQueuedBehindARunningOne() throws Exception {
        StubServer server = StubServer.start();
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        Answers.on(server, "test/held", request -> {
            release.await(5, java.util.concurrent.TimeUnit.SECONDS);
            return Answers.ok();
        });
        ParamToken same = new ParamToken();
        same.token = "y";
        NetRequest first = new NetRequest(ServiceMap.LOGIN, same);
        first.setEndpoint(NetRequest.BASE_URL + "test/held.json");
        NetRequest second = new NetRequest(ServiceMap.LOGIN, same);
        second.setEndpoint(NetRequest.BASE_URL + "test/held.json");
        final List<NetworkRequest> canceled = new ArrayList<NetworkRequest>();
        // The cast selects the RequestCancelListener overload of addCallback. The listener records
        // each request it is told was canceled.
        second.addCallback((RequestCancelListener) canceled::add);
        assertTrue(NetworkDispatcher.getInstance().submit(first));
        assertFalse(NetworkDispatcher.getInstance().submit(second));
        // cancelAll runs while the first request is blocked on the server, so the second is still
        // queued behind it.
        NetworkDispatcher.getInstance().cancelAll();
        release.countDown();
        // Exactly one cancel callback is expected, for the queued second request.
        assertEquals(1, canceled.size());
    }

    /** Waits for the answer of a request already queued (its handler set now), after release. */
    private static Message sendAndRelease(NetRequest queued, java.util.concurrent.CountDownLatch release)
            throws InterruptedException {
        final Message[] got = new Message[1];
        // Assigns the handler straight to the queued request and only then releases the server.
        // Unlike sendAndWait, this keeps progress-dialog messages too.
        queued.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = Message.obtain(msg);
            }
        };
        release.countDown();
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && got[0] == null; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", got[0]);
        return got[0];
    }

    @Test
    public void unreachableEndpointReportsANetworkError() throws Exception {
        // The server runs but has no answer for this path, so the dispatcher is expected to report
        // MESSAGE_ERROR with ERROR_NETWORK in arg1.
        StubServer.start();
        NetRequest request = new NetRequest(ServiceMap.LOGIN, null);
        request.setEndpoint(NetRequest.BASE_URL + "no/such/endpoint.json");
        Message answer = sendAndWait(request);
        assertEquals(QMessage.MESSAGE_ERROR.getValue(), answer.what);
        assertEquals(NetworkDispatcher.ERROR_NETWORK, answer.arg1);
    }
}
