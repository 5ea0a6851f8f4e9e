/*
 * Drives three more request paths against a StubServer and checks that each answer comes back.
 * NetworkService is started with a NetRequest in its intent and must deliver the result only to
 * the NetClient whose owner name matches. FileUploadTask posts form parameters and a file, and the
 * Volley request q is added to NetworkManager's queue. All three tests wait on an AtomicReference
 * through waitFor.
 */
package com.jalnotia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.q;
import com.jalnotia.net.params.sixin.ParamToken;
import com.jalnotia.net.response.MobileLogin;
import com.jalnotia.net.upload.FileUploadTask;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.utils.common.NetworkManager;
import com.jalnotia.utils.net.ServiceMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import server.Answers;
import server.Request;
import server.StubServer;

/** A request through each of the app's other paths reaches the stand-in and comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetPathsTest {

    /**
     * Background threads fill the reference. Idling the main looper between sleeps lets callbacks
     * posted to the main thread run, and the helper fails after 30 seconds without an answer.
     */
    private static void waitFor(AtomicReference<?> got) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && got.get() == null; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", got.get());
    }

    @Test
    public void networkServiceAnswersTheOwnersClient() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = new JSONObject();
        user.put("id", 7);
        ParamToken token = new ParamToken();
        token.token = Answers.login(server.store, user);

        final AtomicReference<NetworkParam> got = new AtomicReference<NetworkParam>();
        NetClient mine = new NetClient("screen-1");
        mine.addResultListener(new ResultListener() {
            @Override
            public void onNetworkResult(NetworkParam param) {
                got.set(param);
            }
        });
        NetClient other = new NetClient("screen-2");
        other.addResultListener(new ResultListener() {
            @Override
            public void onNetworkResult(NetworkParam param) {
                // The second client fails the test if it gets any result, so routing by mOwnerName
                // is checked along with delivery.
                throw new AssertionError("routed to the wrong owner");
            }
        });
        NetRegistry.register(mine);
        NetRegistry.register(other);
        try {
            NetRequest request = new NetRequest(ServiceMap.MOBILELOGIN, token);
            request.mOwnerName = "screen-1";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkService.class);
            intent.putExtra("networkParam", request);
            // create() then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and
            // start id 1, which begins the request carried in the intent.
            Robolectric.buildService(NetworkService.class, intent).create().startCommand(0, 1);
            waitFor(got);
            assertEquals(ServiceMap.MOBILELOGIN, got.get().result.type);
            assertEquals(7, ((MobileLogin) got.get().result.data).chataccount.woid);
        } finally {
            NetRegistry.unregister(mine);
            NetRegistry.unregister(other);
        }
    }

    @Test
    public void fileUploadSendsParamsAndFile() throws Exception {
        StubServer server = StubServer.start();
        final AtomicReference<Request> arrived = new AtomicReference<Request>();
        Answers.on(server, "test/upload", request -> {
            arrived.set(request);
            // The handler records the parsed request and answers with the byte length of the
            // file_pic1 part. So the four bytes written below come back as data 4.
            return Answers.ok("data", request.files.get("file_pic1").length);
        });
        File picture = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();

        // Takes the endpoint url, the form parameters from ParamFactory, and a map from form field
        // name to local file path.
        FileUploadTask task = new FileUploadTask(NetRequest.BASE_URL + "test/upload.json",
                ParamFactory.createScoreType("upload"), Collections.singletonMap("file_pic1", picture.getPath()));
        final AtomicReference<String> answer = new AtomicReference<String>();
        task.setListener(new FileUploadTask.UploadResultListener() {
            @Override
            public void onResult(String response) {
                answer.set(response);
            }
        });
        task.execute();
        waitFor(answer);
        // The type parameter built by createScoreType arrives as the "type" form field.
        assertEquals("upload", arrived.get().get("type", null));
        assertEquals(4, JSON.parseObject(answer.get()).getIntValue("data"));
    }

    @Test
    public void volleyRequestCarriesItsParamsAndAStaleTokenGets113() throws Exception {
        StubServer.start();
        final AtomicReference<String> answer = new AtomicReference<String>();
        // Sends the MOBILELOGIN parameters through Volley. The server's verdict on the token shows
        // that the parameters were carried.
        q request = new q(NetRequest.BASE_URL + ServiceMap.MOBILELOGIN.getSuffix(),
                ParamFactory.createMobileLogin("no-such-token"), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        answer.set(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        answer.set("error");
                    }
                });
        NetworkManager.getInstance().getRequestQueue().add(request);
        waitFor(answer);
        MobileLoginData data = JSON.parseObject(answer.get(), MobileLoginData.class);
        // An unknown token is expected to get Answers.STALE_LOGIN in bstatus.
        assertEquals(Answers.STALE_LOGIN, data.getBstatus().getCode());

        answer.set(null);
        // With an empty token the server is expected to answer code 0 and include chataccount. No
        // error listener is passed here.
        NetworkManager.getInstance().getRequestQueue().add(new q(NetRequest.BASE_URL + ServiceMap.MOBILELOGIN.getSuffix(),
                ParamFactory.createMobileLogin(""), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        answer.set(response);
                    }
                }, null));
        waitFor(answer);
        data = JSON.parseObject(answer.get(), MobileLoginData.class);
        assertEquals(0, data.getBstatus().getCode());
        assertTrue(answer.get(), data.data.chataccount != null);
    }
}
