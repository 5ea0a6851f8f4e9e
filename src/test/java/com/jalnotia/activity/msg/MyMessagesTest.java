package com.jalnotia.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/** User job 4: my messages, their unread counts and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JSONObject user(int id, String name) {
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("woid", id);
        u.put("woName", "1380000" + id);
        u.put("name", name);
        server.store.list("users").add(u);
        return u;
    }

    private void signIn(JSONObject u) {
        String token = Answers.login(server.store, u);
        UserInfo info = new UserInfo();
        info.id = u.getIntValue("id");
        info.name = u.getString("name");
        info.uuid = token;
        UserSession.saveUser(info);
    }

    @Test
    public void aCommentOnMyPhotoCountsAsUnreadAndShowsInTheCommentTab() throws Exception {
        JSONObject me = user(4101, "Me");
        user(4102, "Other");
        JSONObject pic = new JSONObject();
        pic.put("id", 4103);
        pic.put("woid", 4101);
        server.store.list("pics").add(pic);
        JSONObject comment = new JSONObject();
        comment.put("id", 4104);
        comment.put("picid", 4103);
        comment.put("woid", 4101);
        comment.put("cwoid", 4102);
        comment.put("content", "so cute");
        server.store.list("comments").add(comment);
        signIn(me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMyMesActivity.class);
        intent.putExtra("index", 2);
        ShareMyMesActivity screen = Robolectric.buildActivity(ShareMyMesActivity.class, intent).setup().get();
        TextView badge = (TextView) screen.findViewById(R.id.tv_comment_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
