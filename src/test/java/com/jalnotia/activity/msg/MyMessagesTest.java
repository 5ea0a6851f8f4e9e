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
        // ids of the store's own run: a fixed one could stand before other tests' records
        JSONObject me = user(server.store.nextId(), "Me");
        JSONObject other = user(server.store.nextId(), "Other");
        signIn(me);
        // the photo published through the stand-in, whole as the other parts' handlers read it
        int picId = com.jalnotia.activity.share.ShareTestSupport.publish(server, me, "my dog");
        JSONObject comment = new JSONObject();
        comment.put("id", server.store.nextId());
        comment.put("picid", picId);
        comment.put("woid", me.getIntValue("id"));
        comment.put("cwoid", other.getIntValue("id"));
        comment.put("content", "so cute");
        server.store.list("comments").add(comment);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMyMesActivity.class);
        intent.putExtra("index", 2);
        ShareMyMesActivity screen = Robolectric.buildActivity(ShareMyMesActivity.class, intent).setup().get();
        TextView badge = (TextView) screen.findViewById(R.id.tv_comment_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
