package com.jalnotia.activity.expertquery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.activity.group.CommentPublishActivity;
import com.jalnotia.activity.onlineqa.OnlineQADetailActivity;
import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.OlderGroupScreensTest;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The older expert screens: the group list dialog and the online-QA post detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class OlderExpertScreensTest {

    private StubServer server;
    private JSONObject user;

    @Before
    public void signIn() {
        server = StubServer.start();
        user = JobSupport.login(server, "Dou Dou");
    }

    @Test
    public void theGroupDialogListsTheStandInsGroupsAndOpensOne() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("key", "推荐小组");
        extras.putInt("topicId", 1);
        Activity a = OlderGroupScreensTest.open(QueryDialogActivity.class, extras);
        JobSupport.runUntil(() -> OlderGroupScreensTest.shown(a.getWindow().getDecorView(), "北京铲屎官") != null);
        View row = OlderGroupScreensTest.shown(a.getWindow().getDecorView(), "北京铲屎官");
        while (!row.isClickable()) { // the tap on the name goes up to the row that takes it
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = JobSupport.started(a, GroupDetailActivity.class);
        assertEquals(301, detail.getIntExtra("groupId", 0));
    }

    @Test
    public void anOnlineQaReplyReturnsToThePostDetailShowingThePostAndItsComments() throws Exception {
        JSONObject creater = new JSONObject();
        creater.put("id", user.getIntValue("id"));
        creater.put("name", "Dou Dou");
        JSONObject post = new JSONObject();
        post.put("id", server.store.nextId());
        post.put("title", "狗狗不吃饭怎么办");
        post.put("content", "已经三天不吃狗粮了");
        post.put("creater", creater);
        post.put("createrid", user.getIntValue("id"));
        post.put("pics", new JSONArray());
        server.store.list("topics").add(post);
        JSONObject comment = new JSONObject();
        comment.put("id", server.store.nextId());
        comment.put("topicid", post.getIntValue("id"));
        comment.put("content", "换一种口味试试");
        comment.put("floor", 1);
        comment.put("cuser", creater);
        server.store.list("topicComments").add(comment);
        // the reply screen as the online-QA detail opens it
        Bundle extras = new Bundle();
        extras.putInt("topicId", post.getIntValue("id"));
        extras.putInt("pcmId", 0);
        extras.putBoolean("isonlineqa", true);
        Activity reply = OlderGroupScreensTest.open(CommentPublishActivity.class, extras);
        ((EditText) reply.findViewById(R.id.et_content)).setText("谢谢大家");
        reply.findViewById(R.id.iv_title_right_icon).performClick();
        Intent back = JobSupport.started(reply, OnlineQADetailActivity.class);
        assertEquals(post.getIntValue("id"), back.getIntExtra("topicId", 0));
        Activity detail = Robolectric.buildActivity(OnlineQADetailActivity.class, back).setup().get();
        JobSupport.runUntil(() -> OlderGroupScreensTest.shown(detail.getWindow().getDecorView(), "狗狗不吃饭怎么办") != null
                && OlderGroupScreensTest.shown(detail.getWindow().getDecorView(), "换一种口味试试") != null);
    }
}
