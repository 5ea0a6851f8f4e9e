/*
 * Checks the quick reply page reached from a comment on one of the user's own pictures. The test
 * seeds a comment from "Other" on a picture published by the signed-in "Me", then opens the
 * messages page and taps the comment row and its reply action. It builds QuickReplyActivity from
 * the intent that tap started. It then checks that the box is empty with a hint naming the
 * commenter, and that picking a face puts text into it.
 */
package com.jalnotia.activity.msg;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.share.ShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A comment's quick reply: the box starts empty under its hint, and the face button opens the faces that go into it. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyBoxTest {

    @Test
    public void theReplyBoxStartsEmptyAndTakesAFace() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Me");
        JSONObject other = ShareTestSupport.user(server, "Other");
        ShareTestSupport.signIn(me);
        int picId = ShareTestSupport.publish(server, me, "my cat");
        JSONObject comment = new JSONObject();
        // The comment takes an id from the store's own sequence so that it does not collide with
        // the picture or user records created above.
        comment.put("id", server.store.nextId());
        comment.put("picid", picId);
        // woid is the picture owner "Me" and cwoid is the commenter "Other"; the hint asserted
        // below names the commenter.
        comment.put("woid", me.getIntValue("id"));
        comment.put("cwoid", other.getIntValue("id"));
        comment.put("content", "where is she from?");
        server.store.list("comments").add(comment);
        // The messages page is opened with "index" set to 2, the setting under which this comment
        // is listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMyMesActivity.class).putExtra("index", 2);
        ShareMyMesActivity messages = Robolectric.buildActivity(ShareMyMesActivity.class, intent).setup().get();
        View screen = messages.getWindow().getDecorView();
        // The comment list loads after setup, so the tap waits until the comment text is on
        // screen.
        runUntil(() -> Taps.text(screen, "where is she from?") != null);
        Taps.tap(Taps.text(screen, "where is she from?")); // the row offers its quick actions
        // Taps.shown picks the reply action that the row has just shown.
        Taps.tap(Taps.shown(screen, R.id.tv_reply));
        QuickReplyActivity reply = Robolectric.buildActivity(QuickReplyActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();

        EditText box = (EditText) reply.findViewById(R.id.et_content);
        assertEquals("", box.getText().toString());
        // "回复Other" reads "reply to Other": the hint takes the commenter's name, while the text
        // itself starts empty.
        assertEquals("回复Other", box.getHint().toString());
        Taps.tap(reply.findViewById(R.id.iv_image1));
        GridView faces = (GridView) reply.findViewById(R.id.gv_pub_faces1);
        // The face grid is hidden until the face button is tapped, and its cells are laid out
        // later, so the test waits for a shown grid with children.
        runUntil(() -> faces.isShown() && faces.getChildCount() > 0);
        Taps.tap(faces.getChildAt(0));
        // The test only checks that the first face added some text, not what that text is.
        assertTrue(box.getText().length() > 0);
    }
}
