package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The photo detail: a tap on another's comment, where its words show, opens the reply box for that comment;
 *  a tap on one's own offers to delete it. */
@RunWith(RobolectricTestRunner.class)
public class CommentRowTapTest {

    @Test
    public void aTapOnACommentOpensTheReplyToIt() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Nini");
        int picId = ShareTestSupport.publish(server, owner, "new collar");
        JSONObject other = ShareTestSupport.user(server, "Rara");
        JSONObject p = new JSONObject();
        p.put("token", other.getString("token"));
        p.put("picId", picId);
        p.put("content", "love it");
        ShareTestSupport.post(server, "/share/comment.json", p);
        ShareTestSupport.signIn(ShareTestSupport.user(server, "Kuku"));
        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle)).setup().get();
        View screen = detail.getWindow().getDecorView();
        ShareTestSupport.waitFor(() -> detail.commentAdapter != null && detail.commentAdapter.getCount() == 1);
        // the user scrolls past the photo to the comments
        ListView list = (ListView) detail.findViewById(android.R.id.list);
        list.setSelection(list.getHeaderViewsCount());
        ShareTestSupport.waitFor(() -> Taps.text(screen, "love it") != null);

        Taps.tap(Taps.text(screen, "love it"));
        assertEquals(View.VISIBLE, detail.commentInput.getVisibility());
        assertEquals("回复 Rara", detail.commentInput.editText.getHint().toString());
        assertEquals("", detail.commentInput.editText.getText().toString());
    }

    @Test
    public void aTapOnOnesOwnCommentDeletesIt() throws Exception {
        StubServer server = StubServer.start();
        int picId = ShareTestSupport.publish(server, ShareTestSupport.user(server, "Mimi"), "sunny nap");
        JSONObject me = ShareTestSupport.user(server, "Titi");
        JSONObject p = new JSONObject();
        p.put("token", me.getString("token"));
        p.put("picId", picId);
        p.put("content", "typo here");
        ShareTestSupport.post(server, "/share/comment.json", p);
        ShareTestSupport.signIn(me);
        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle)).setup().get();
        View screen = detail.getWindow().getDecorView();
        ShareTestSupport.waitFor(() -> detail.commentAdapter != null && detail.commentAdapter.getCount() == 1);
        ListView list = (ListView) detail.findViewById(android.R.id.list);
        list.setSelection(list.getHeaderViewsCount());
        ShareTestSupport.waitFor(() -> Taps.text(screen, "typo here") != null);

        Taps.tap(Taps.text(screen, "typo here"));
        android.app.Dialog choice = ShadowDialog.getLatestDialog(); // the delete's loading dialog comes after it
        Taps.tap(Taps.text(choice.getWindow().getDecorView(), "删除"));
        assertFalse(choice.isShowing());
        ShareTestSupport.waitFor(() -> server.store.list("comments").stream()
                .noneMatch(c -> "typo here".equals(c.getString("content"))));
        assertNull(Taps.text(screen, "typo here"));
        assertEquals("评论 0", detail.topView.commentCount.getText().toString());
    }
}
