package com.jalnotia.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/** My messages, their unread counts and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            // the lists load after a delay of the app's own (BasePageFragment)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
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

    /** A comment by other on my photo, unread, as the stand-in keeps it. */
    private void comment(int picId, JSONObject me, JSONObject other, String text) {
        JSONObject comment = new JSONObject();
        comment.put("id", server.store.nextId());
        comment.put("picid", picId);
        comment.put("woid", me.getIntValue("id"));
        comment.put("cwoid", other.getIntValue("id"));
        comment.put("content", text);
        server.store.list("comments").add(comment);
    }

    @Test
    public void aCommentOnMyPhotoCountsAsUnreadAndShowsInTheCommentTab() throws Exception {
        // ids of the store's own run: a fixed one could stand before other tests' records
        JSONObject me = user(server.store.nextId(), "Me");
        JSONObject other = user(server.store.nextId(), "Other");
        signIn(me);
        // the photo published through the stand-in, whole as the other parts' handlers read it
        int picId = com.jalnotia.activity.share.ShareTestSupport.publish(server, me, "my dog");
        comment(picId, me, other, "so cute");

        ShareMyMesActivity screen = open(2);
        TextView badge = (TextView) screen.findViewById(R.id.tv_comment_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    /** Two unread comments on my photo opened one after the other: the comment badge counts down by two. */
    @Test
    public void twoUnreadCommentsOpenedOneAfterTheOtherCountTheBadgeDownByTwo() throws Exception {
        JSONObject me = user(server.store.nextId(), "Me");
        JSONObject other = user(server.store.nextId(), "Other");
        signIn(me);
        int picId = com.jalnotia.activity.share.ShareTestSupport.publish(server, me, "my dog");
        for (String text : new String[] {"so cute", "what a tail", "lovely ears"}) {
            comment(picId, me, other, text);
        }

        ShareMyMesActivity screen = open(2);
        TextView badge = (TextView) screen.findViewById(R.id.tv_comment_unread);
        ListView comments = listIn(screen.commentFragment.getView());
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() >= 3
                && "3".equals(badge.getText().toString()));
        assertEquals("3", badge.getText().toString());
        for (int row = 0; row < 2; row++) {
            comments.performItemClick(null, row, row);
            comments.getAdapter().getView(row, null, comments).findViewById(R.id.tv_detail).performClick();
        }
        assertEquals("1", badge.getText().toString());
    }

    private ShareMyMesActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMyMesActivity.class);
        intent.putExtra("index", tab);
        return Robolectric.buildActivity(ShareMyMesActivity.class, intent).setup().get();
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPraiseMessageIsDeletedAndACommentGetsAQuickReplyThatTheStandInKeeps() throws Exception {
        JSONObject me = user(server.store.nextId(), "Me");
        JSONObject other = user(server.store.nextId(), "Other");
        signIn(me);
        int picId = com.jalnotia.activity.share.ShareTestSupport.publish(server, me, "my cat");
        JSONObject comment = new JSONObject();
        comment.put("id", server.store.nextId());
        comment.put("picid", picId);
        comment.put("woid", me.getIntValue("id"));
        comment.put("cwoid", other.getIntValue("id"));
        comment.put("content", "where is she from?");
        server.store.list("comments").add(comment);
        JSONObject praise = new JSONObject();
        praise.put("id", server.store.nextId());
        praise.put("picid", picId);
        praise.put("pwoid", other.getIntValue("id"));
        server.store.list("praises").add(praise);

        ShareMyMesActivity zanScreen = open(1);
        ListView zans = listIn(zanScreen.zanFragment.getView());
        waitFor(() -> zans.getAdapter() != null && zans.getAdapter().getCount() > 0);
        zans.getOnItemLongClickListener().onItemLongClick(zans, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        JSONObject praised = server.store.find("messages", "key", "p" + praise.get("id"));
        waitFor(() -> praised.getBooleanValue("deleted"));
        assertTrue(praised.getBooleanValue("deleted"));

        ShareMyMesActivity commentScreen = open(2);
        ListView comments = listIn(commentScreen.commentFragment.getView());
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        comments.performItemClick(null, 0, 0);
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_reply).performClick();
        // the reply marks the comment's message read at the stand-in
        JSONObject commented = server.store.find("messages", "key", "c" + comment.get("id"));
        waitFor(() -> commented.getIntValue("status") == 1);
        assertEquals(1, commented.getIntValue("status"));
        Intent next = shadowOf(commentScreen).getNextStartedActivity();
        QuickReplyActivity reply = Robolectric.buildActivity(QuickReplyActivity.class, next).setup().get();
        ((android.widget.EditText) reply.faceEdit.findViewById(R.id.et_content)).setText("from the shelter");
        reply.findViewById(R.id.iv_title_right_icon).performClick();
        waitFor(reply::isFinishing);
        JSONObject answer = server.store.find("comments", "pcmid", comment.getIntValue("id"));
        assertNotNull(answer);
        assertEquals("from the shelter", answer.getString("content"));
        assertEquals(me.getIntValue("id"), answer.getIntValue("cwoid"));
    }

    /** A comment on my post gets a quick reply from the comment tab; the reply stands under the post. */
    @Test
    public void aCommentOnMyPostGetsAQuickReplyUnderThePost() throws Exception {
        JSONObject me = user(server.store.nextId(), "Me");
        JSONObject other = user(server.store.nextId(), "Other");
        signIn(me);
        JSONObject post = new JSONObject();
        post.put("id", server.store.nextId());
        post.put("title", "first walk");
        post.put("createrid", me.getIntValue("id"));
        server.store.list("topics").add(post);
        JSONObject comment = new JSONObject();
        comment.put("id", server.store.nextId());
        comment.put("topicid", post.getIntValue("id"));
        comment.put("woid", other.getIntValue("id"));
        comment.put("content", "how far did you go?");
        server.store.list("topicComments").add(comment);
        JSONObject message = new JSONObject();
        message.put("id", server.store.nextId());
        message.put("woId", me.getIntValue("id"));
        message.put("msgType", 2);
        message.put("normalMsgType", 4);
        message.put("status", 0);
        message.put("comid", comment.getIntValue("id"));
        message.put("picId", post.getIntValue("id"));
        message.put("mName", "Other");
        message.put("content", "how far did you go?");
        message.put("createTime", String.valueOf(System.currentTimeMillis()));
        server.store.list("messages").add(message);

        ShareMyMesActivity screen = open(2);
        ListView comments = listIn(screen.commentFragment.getView());
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        comments.performItemClick(null, 0, 0);
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_reply).performClick();
        waitFor(() -> message.getIntValue("status") == 1);
        QuickReplyActivity reply = Robolectric.buildActivity(QuickReplyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) reply.faceEdit.findViewById(R.id.et_content)).setText("two parks");
        reply.findViewById(R.id.iv_title_right_icon).performClick();
        waitFor(reply::isFinishing);
        JSONObject answer = server.store.find("topicComments", "pcmid", comment.getIntValue("id"));
        assertNotNull(answer);
        assertEquals("two parks", answer.getString("content"));
        assertEquals(post.getIntValue("id"), answer.getIntValue("topicid"));
    }

    /**
     * Messages from the main screen's menu: on the 赞 and 通知 tabs the title icon's settings empty the tab
     * and the comment's badge stays; on the 评论 tab 全部已读 reads the comment at the stand-in.
     */
    @Test
    public void theTitleIconEmptiesThePraisesAndTheCommentTabReadsAll() throws Exception {
        JSONObject me = user(server.store.nextId(), "Me");
        JSONObject other = user(server.store.nextId(), "Other");
        signIn(me);
        int picId = com.jalnotia.activity.share.ShareTestSupport.publish(server, me, "my bird");
        JSONObject comment = new JSONObject();
        comment.put("id", server.store.nextId());
        comment.put("picid", picId);
        comment.put("woid", me.getIntValue("id"));
        comment.put("cwoid", other.getIntValue("id"));
        comment.put("content", "lovely feathers");
        server.store.list("comments").add(comment);
        JSONObject praise = new JSONObject();
        praise.put("id", server.store.nextId());
        praise.put("picid", picId);
        praise.put("pwoid", other.getIntValue("id"));
        server.store.list("praises").add(praise);
        JSONObject notice = new JSONObject();
        notice.put("id", server.store.nextId());
        notice.put("woId", me.getIntValue("id"));
        notice.put("msgType", 0);
        notice.put("status", 0);
        notice.put("content", "welcome");
        notice.put("mName", "系统通知");
        notice.put("createTime", String.valueOf(System.currentTimeMillis()));
        server.store.list("messages").add(notice);

        UserSession.getInstance().setPublishNoticeShown();
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        Taps.tap(main.findViewById(R.id.rl_left1));
        Taps.tap(Taps.text(main.findViewById(R.id.lv_menu), "消息"));
        ShareMyMesActivity screen = Robolectric.buildActivity(ShareMyMesActivity.class,
                JobSupport.started(main, ShareMyMesActivity.class)).setup().get();
        Taps.tap(screen.findViewById(R.id.rl_zanwen));
        TextView zanBadge = (TextView) screen.findViewById(R.id.tv_zanwen_unread);
        TextView commentBadge = (TextView) screen.findViewById(R.id.tv_comment_unread);
        ListView zans = listIn(screen.zanFragment.getView());
        JobSupport.runUntil(() -> zans.getAdapter() != null && zans.getAdapter().getCount() > 0
                && commentBadge.getVisibility() == View.VISIBLE);

        Taps.tap(screen.findViewById(R.id.iv_title_right_icon));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.share_zan_dialog_btn2)));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.sureBtn)));
        JSONObject praised = server.store.find("messages", "key", "p" + praise.get("id"));
        JobSupport.runUntil(() -> praised.getBooleanValue("deleted") && zans.getAdapter() == null);
        assertEquals(View.GONE, zanBadge.getVisibility());
        assertEquals(View.VISIBLE, commentBadge.getVisibility());
        assertEquals("1", commentBadge.getText().toString());

        Taps.tap(screen.findViewById(R.id.rl_notice));
        ListView notices = listIn(screen.systemFragment.getView());
        JobSupport.runUntil(() -> notices.getAdapter() != null && notices.getAdapter().getCount() > 0);
        Taps.tap(screen.findViewById(R.id.iv_title_right_icon));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.share_system_dialog_btn2)));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.sureBtn)));
        JobSupport.runUntil(() -> notice.getBooleanValue("deleted") && notices.getAdapter() == null);
        assertEquals(View.VISIBLE, commentBadge.getVisibility());

        Taps.tap(screen.findViewById(R.id.rl_comment));
        Taps.tap(screen.findViewById(R.id.tv_setread));
        JSONObject commented = server.store.find("messages", "key", "c" + comment.get("id"));
        JobSupport.runUntil(() -> commented.getIntValue("status") == 1);
    }
}
