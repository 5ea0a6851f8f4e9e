package com.jalnotia.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.activity.group.OlderGroupScreensTest;
import com.jalnotia.activity.msg.ShareAtFragment;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.CropImageActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/** The older user screens: head icon and nickname, recommended users, and the posts that name me. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class OlderUserScreensTest {

    private StubServer server;
    private JSONObject me;
    private JSONObject other;

    @Before
    public void signIn() {
        server = StubServer.start();
        other = new JSONObject();
        other.put("id", server.store.nextId());
        other.put("name", "Mao Mao");
        server.store.list("users").add(other);
        me = JobSupport.login(server, "Dou Dou");
    }

    private boolean follows(JSONObject to) {
        return server.store.find("follows", "key", me.getIntValue("id") + ">" + to.getIntValue("id")) != null;
    }

    @Test
    public void aNewHeadIconAndNicknameReachTheStandInAndTheBirthdayStepOpens() throws Exception {
        // the upload names the user by the session's user key
        me.put("userkey", me.getIntValue("id"));
        UserSession.getInstance().setUser(me);
        Activity a = OlderGroupScreensTest.open(ChooseHeadiconName.class, null);
        a.findViewById(R.id.iv_head).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(0).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        File photo = new File(a.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle cropped = new Bundle();
        cropped.putParcelable("uri", Uri.fromFile(photo));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(cropped));
        ((EditText) a.findViewById(R.id.et_username)).setText("豆豆");
        a.findViewById(R.id.tv_code2).performClick();
        assertNotNull(JobSupport.started(a, ChooseBirthdayActivity.class));
        assertEquals("豆豆", me.getString("name"));
        assertNotNull(me.getString("icon"));
    }

    @Test
    public void theRecommendedUsersComeFromTheStandInAndOneIsFollowed() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("wType", 1);
        extras.putString("title", "推荐用户");
        Activity a = OlderGroupScreensTest.open(WenWenReCommentActivity.class, extras);
        ListView list = (ListView) a.findViewById(android.R.id.list);
        JobSupport.runUntil(() -> list.getCount() > 0);
        // the users the stand-in knows, Mao Mao the newest: the user scrolls down to it
        list.setSelection(list.getCount() - 1);
        JobSupport.runUntil(() -> OlderGroupScreensTest.shown(a.getWindow().getDecorView(), "Mao Mao") != null);
        ViewGroup row = (ViewGroup) OlderGroupScreensTest.shown(a.getWindow().getDecorView(), "Mao Mao").getParent();
        row.getChildAt(1).performClick();
        JobSupport.runUntil(() -> follows(other));
    }

    @Test
    public void aPostNamingMeShowsInTheAtListAndItsAuthorIsFollowedFromThere() throws Exception {
        JSONObject post = new JSONObject();
        post.put("id", server.store.nextId());
        post.put("groupid", 301);
        post.put("title", "");
        post.put("content", "@Dou Dou 看看我家的兔子");
        post.put("createrid", other.getIntValue("id"));
        JSONObject creater = new JSONObject();
        creater.put("id", other.getIntValue("id"));
        creater.put("name", "Mao Mao");
        post.put("creater", creater);
        post.put("ctime", System.currentTimeMillis());
        post.put("pics", new JSONArray());
        server.store.list("topics").add(post);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShareAtFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        JobSupport.runUntil(() -> OlderGroupScreensTest.shown(root, "@Dou Dou 看看我家的兔子") != null);
        ViewGroup row = (ViewGroup) OlderGroupScreensTest.shown(root, "@Dou Dou 看看我家的兔子").getParent();
        row.findViewById(R.id.tv_friend).performClick();
        JobSupport.runUntil(() -> follows(other));
        JobSupport.runUntil(() -> OlderGroupScreensTest.shown(root, host.getString(R.string.share_at_followed)) != null);
    }
}
