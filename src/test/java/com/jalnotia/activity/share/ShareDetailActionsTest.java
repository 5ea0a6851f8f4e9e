/*
 * Exercises the actions of SharePetDetailActivity against a StubServer. open() builds the detail
 * by picId and waits until picDetail has loaded. Data is seeded by posting straight to the
 * server's JSON endpoints with each user's token before the viewer signs in, so the screen shows
 * only what the server holds. Actions are clicks on views or dialog rows, and each effect is
 * checked both in the server store and in the activity's fields. Screens started along the way are
 * read from the started-activity queue and built from those intents, and the signed-out test
 * checks that guarded actions lead through the login dialog back to the detail.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.response.main.CommentInfo1;
import com.jalnotia.response.main.PraiseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The actions of the photo detail: favourite from the title menu, share out to QQ (counted
 * by the stand-in), the praise list, the favourite users, the full comment list, deleting one's own
 * comment and replying to another's; signed out, the favourite, a comment and the share ask for the
 * login, which leads back to the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailActionsTest {

    /**
     * Puts picId in the extras and blocks until picDetail is non-null, so callers can read it at
     * once.
     */
    private static SharePetDetailActivity open(int picId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        final SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle))
                .setup().get();
        ShareTestSupport.waitFor(() -> detail.picDetail != null);
        return detail;
    }

    private static JSONObject comment(StubServer server, JSONObject user, int picId, String text) throws Exception {
        JSONObject p = new JSONObject();
        p.put("token", user.getString("token"));
        p.put("picId", picId);
        p.put("content", text);
        // Returns the "data" object of the server's reply; the tests use it for the new comment's
        // id.
        return JSONObject.parseObject(ShareTestSupport.post(server, "/share/comment.json", p)).getJSONObject("data");
    }

    private static Intent started() {
        // Pops the next intent from the application's queue, so each call consumes one started
        // activity, in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void favouriteShareAndTheListsOfPraisesAndFavourites() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Momo");
        final int picId = ShareTestSupport.publish(server, owner, "by the window");
        // Two fans each send praiseType 0, 1 and 2, which gives six praises in all, the last of
        // them from Fan2.
        for (String name : new String[] {"Fan1", "Fan2"}) {
            JSONObject fan = ShareTestSupport.user(server, name);
            for (int type = 0; type < 3; type++) {
                JSONObject p = new JSONObject();
                p.put("token", fan.getString("token"));
                p.put("picId", picId);
                p.put("praiseType", type);
                ShareTestSupport.post(server, "/share/praise.json", p);
            }
        }
        JSONObject me = ShareTestSupport.user(server, "Toto");
        ShareTestSupport.signIn(me);
        SharePetDetailActivity detail = open(picId);

        // the title bar's menu holds "favourite" for a photo of someone else
        detail.findViewById(R.id.iv_title_right_icon).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((LinearLayout) menu.findViewById(R.id.ll_options)).getChildAt(0).performClick();
        // The server keys favourites as "userId:picId"; for example, user 7 on pic 3 gives "7:3".
        final String key = me.getIntValue("id") + ":" + picId;
        ShareTestSupport.waitFor(() -> server.store.find("favorites", "key", key) != null);
        assertTrue(detail.picDetail.picLog.favorite);

        // share out: the QQ stand-in completes and the stand-in counts the share
        detail.topView.shareButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
        // The pic's sharetimes goes from 0 to 1, and the shares record names the viewer as woid.
        ShareTestSupport.waitFor(() -> server.store.find("pics", "id", picId).getIntValue("sharetimes") == 1);
        assertEquals(me.getIntValue("id"), server.store.find("shares", "picid", picId).getIntValue("woid"));

        // six praises: the count opens the praise list, newest first
        assertEquals(View.VISIBLE, detail.topView.praiseCount.getVisibility());
        detail.topView.praiseCount.performClick();
        final PraiseListActivity praises = Robolectric.buildActivity(PraiseListActivity.class, started()).setup().get();
        ShareTestSupport.waitFor(() -> praises.pageData != null && praises.pageData.getList().size() == 6);
        // Newest first, so Fan2's last praise heads the list.
        assertEquals("Fan2", praises.pageData.getList().get(0).nickName);

        // opened again, the favourite count opens the users who keep the photo
        SharePetDetailActivity again = open(picId);
        again.topView.collectCount.performClick();
        Intent users = started();
        // Type 2 makes ShareDetailCommentActivity list the users who keep the photo; only Toto
        // does.
        assertEquals(2, users.getIntExtra("type", 0));
        final ShareDetailCommentActivity keepers = Robolectric.buildActivity(ShareDetailCommentActivity.class, users)
                .setup().get();
        ShareTestSupport.waitFor(() -> keepers.pageData != null && keepers.pageData.getList().size() == 1);
        assertEquals("Toto", keepers.pageData.getList().get(0).nickName);
    }

    @Test
    public void deleteOwnCommentReplyToAnotherAndShowAll() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Nini");
        final int picId = ShareTestSupport.publish(server, owner, "new collar");
        JSONObject other = ShareTestSupport.user(server, "Rara");
        // Three comments by Rara and one by Kuku make four, so "show all" is offered.
        comment(server, other, picId, "nice");
        comment(server, other, picId, "very nice");
        final JSONObject last = comment(server, other, picId, "love it");
        JSONObject me = ShareTestSupport.user(server, "Kuku");
        final JSONObject mine = comment(server, me, picId, "mine");
        ShareTestSupport.signIn(me);
        SharePetDetailActivity detail = open(picId);

        // more than three comments: "show all" opens the full list
        detail.findViewById(R.id.tv_showall).performClick();
        Intent all = started();
        assertEquals(PicCommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(picId, all.getIntExtra("picId", 0));

        // a tap on my own comment offers to delete it
        detail.commentAdapter.getView(0, null, null).findViewById(R.id.rl_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
        ShareTestSupport.waitFor(() -> server.store.find("comments", "id", mine.getIntValue("id")) == null);
        // After the delete, three comments remain.
        assertEquals(3, detail.picDetail.obj.clist.size());

        // a tap on another's comment opens the reply box; the reply names that comment
        detail.commentAdapter.getView(0, null, null).findViewById(R.id.rl_root).performClick();
        detail.commentInput.setText("thanks");
        detail.commentInput.sendButton.performClick();
        ShareTestSupport.waitFor(() -> server.store.find("comments", "content", "thanks") != null);
        JSONObject reply = server.store.find("comments", "content", "thanks");
        // The reply's pcmid records the comment it answers, here the id of "love it".
        assertEquals(last.getIntValue("id"), reply.getIntValue("pcmid"));
        assertEquals(picId, reply.getIntValue("picid"));
        // The reply brings the list back to four and stands first, with the replied-to author as
        // oriNickName.
        ShareTestSupport.waitFor(() -> detail.picDetail.obj.clist.size() == 4);
        assertEquals("Rara", detail.picDetail.obj.clist.get(0).oriNickName);
        // The reply did not bring back the deleted comment.
        assertNull(server.store.find("comments", "id", mine.getIntValue("id")));
    }

    /** The full comment list from "show all" opens on its first tab, the second tab's list hidden. */
    @Test
    public void fullCommentListShowsOneTabAtATime() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Dodo");
        final int picId = ShareTestSupport.publish(server, owner, "on the stairs");
        JSONObject other = ShareTestSupport.user(server, "Wawa");
        // Four comments are more than the three the detail shows, so the "show all" link is
        // present.
        for (String text : new String[] {"one", "two", "three", "four"}) {
            comment(server, other, picId, text);
        }
        JSONObject me = ShareTestSupport.user(server, "Pipi");
        ShareTestSupport.signIn(me);
        SharePetDetailActivity detail = open(picId);
        detail.findViewById(R.id.tv_showall).performClick(); // more than three comments: "show all"
        PicCommentListActivity all = Robolectric.buildActivity(PicCommentListActivity.class,
                JobSupport.started(detail, PicCommentListActivity.class)).setup().get();

        // The fragments are looked up by their tags "f0" and "f1"; only the first is shown when
        // the screen opens.
        assertTrue(all.getSupportFragmentManager().findFragmentByTag("f0").getView().isShown());
        assertFalse("the second tab's list is hidden under the first",
                all.getSupportFragmentManager().findFragmentByTag("f1").getView().isShown());

        // the second tab shows its list alone
        Taps.tap(all.findViewById(R.id.tab2));
        assertFalse(all.getSupportFragmentManager().findFragmentByTag("f0").getView().isShown());
        assertTrue(all.getSupportFragmentManager().findFragmentByTag("f1").getView().isShown());
    }

    /** The login screen that the login dialog shown last opens with its "quick login". */
    private static Intent quickLogin(SharePetDetailActivity detail) {
        // Taps "快速登录" in the latest dialog, then takes the intent started for the login screen.
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "快速登录"));
        return JobSupport.started(detail, UserCenterLoginActivity.class);
    }

    @Test
    public void signedOutTheActionsLogInBackToThePhoto() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Lolo");
        final int picId = ShareTestSupport.publish(server, owner, "on the sofa");
        comment(server, owner, picId, "my sofa");
        // The login name and password set below are used later on the login screen; the session is
        // logged out right after.
        JSONObject me = JobSupport.login(server, "Sofa Fan");
        // The login name is "139" followed by the id padded to eight digits; for example, id 42
        // gives "13900000042".
        me.put("woName", "139" + String.format("%08d", me.getIntValue("id")));
        me.put("password", "sofa12");
        me.put("hasProfile", 1);
        // Logging out makes each following action reach the login dialog.
        com.jalnotia.utils.session.UserSession.getInstance().logout();
        SharePetDetailActivity detail = open(picId);
        View screen = detail.getWindow().getDecorView();

        Taps.tap(detail.findViewById(R.id.iv_title_right_icon));
        Taps.tap(((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(0));
        // The "where" extra carries the class the login returns to.
        assertEquals(SharePetDetailActivity.class, quickLogin(detail).getSerializableExtra("where"));

        ListView list = (ListView) detail.findViewById(android.R.id.list);
        // Scrolls past the header views so the comment "my sofa" comes into view; runUntil waits
        // until it is rendered.
        list.setSelection(list.getHeaderViewsCount());
        JobSupport.runUntil(() -> Taps.text(screen, "my sofa") != null);
        // The comment is the owner's, not the viewer's, yet while signed out the tap still asks
        // for a login.
        Taps.tap(Taps.text(screen, "my sofa"));
        assertEquals(SharePetDetailActivity.class, quickLogin(detail).getSerializableExtra("where"));

        // Scrolling back to the top brings the share button into view again.
        list.setSelection(0);
        Taps.tap(detail.topView.shareButton);
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class, quickLogin(detail))
                .setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(me.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("sofa12");
        Taps.tap(login.findViewById(R.id.tv_login));
        // Logging in with the set name and password starts SharePetDetailActivity again.
        JobSupport.started(login, SharePetDetailActivity.class);
    }
}
