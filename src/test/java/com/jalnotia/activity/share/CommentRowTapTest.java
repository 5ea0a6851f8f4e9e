/*
 * Drives the photo detail screen under Robolectric against a StubServer. openAtComment seeds a
 * photo, a comment by an author and a signed-in viewer, opens the detail by picId and scrolls
 * until the comment text is on screen. The two tests then tap that text. For another's comment
 * they check the reply box's hint and empty text; for one's own they check the delete dialog, the
 * server's comment store and the count in the header.
 */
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
        // Author Rara and viewer Kuku differ, so the tap takes the reply path rather than the
        // delete path.
        SharePetDetailActivity detail = openAtComment(server, ShareTestSupport.user(server, "Rara"), "love it",
                ShareTestSupport.user(server, "Kuku"));
        View screen = detail.getWindow().getDecorView();

        Taps.tap(Taps.text(screen, "love it"));
        assertEquals(View.VISIBLE, detail.commentInput.getVisibility());
        assertEquals("回复 Rara", detail.commentInput.editText.getHint().toString());
        // The box opens empty: the tap only points the hint at the comment's author.
        assertEquals("", detail.commentInput.editText.getText().toString());
    }

    @Test
    public void aTapOnOnesOwnCommentDeletesIt() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Titi");
        // Passing the same user as author and viewer is what makes the tapped comment one's own.
        SharePetDetailActivity detail = openAtComment(server, me, "typo here", me);
        View screen = detail.getWindow().getDecorView();

        Taps.tap(Taps.text(screen, "typo here"));
        // The dialog is read right after the tap, before "删除" starts the delete, because the
        // delete's loading dialog then becomes the latest one.
        android.app.Dialog choice = ShadowDialog.getLatestDialog(); // the delete's loading dialog comes after it
        Taps.tap(Taps.text(choice.getWindow().getDecorView(), "删除"));
        assertFalse(choice.isShowing());
        // Removal on the server is asynchronous, so the store is polled until no comment with that
        // content remains.
        ShareTestSupport.waitFor(() -> server.store.list("comments").stream()
                .noneMatch(c -> "typo here".equals(c.getString("content"))));
        assertNull(Taps.text(screen, "typo here"));
        // With the only comment gone, the header count reads zero.
        assertEquals("评论 0", detail.topView.commentCount.getText().toString());
    }

    /** Another user's photo with author's comment, opened by viewer as the app opens it and scrolled to the comment. */
    private static SharePetDetailActivity openAtComment(StubServer server, JSONObject author, String comment,
            JSONObject viewer) throws Exception {
        // The photo belongs to a third user, Nini, so neither the author nor the viewer owns it.
        int picId = ShareTestSupport.publish(server, ShareTestSupport.user(server, "Nini"), "new collar");
        JSONObject p = new JSONObject();
        p.put("token", author.getString("token"));
        p.put("picId", picId);
        p.put("content", comment);
        // The comment is posted straight to the server with the author's token, before the viewer
        // signs in.
        ShareTestSupport.post(server, "/share/comment.json", p);
        ShareTestSupport.signIn(viewer);
        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle)).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The adapter is null until the detail has loaded, so the wait checks it first and then
        // waits for exactly the one seeded comment.
        ShareTestSupport.waitFor(() -> detail.commentAdapter != null && detail.commentAdapter.getCount() == 1);
        // the user scrolls past the photo to the comments
        ListView list = (ListView) detail.findViewById(android.R.id.list);
        // The comment rows follow the list's header views, so selecting the header count brings
        // the first comment row into view.
        list.setSelection(list.getHeaderViewsCount());
        ShareTestSupport.waitFor(() -> Taps.text(screen, comment) != null);
        return detail;
    }
}
