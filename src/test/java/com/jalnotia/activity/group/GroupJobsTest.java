/*
 * Robolectric tests of the groups screens run against a StubServer started in @Before, with one
 * user written straight into the store and signed into UserSession. Each test seeds the store's
 * lists ("groupMembers", "topics", "events", "users") as JSONObjects and opens screens either with
 * open or through the main screen. await then polls by advancing the main looper's clock and
 * sleeping until a condition holds or ten seconds pass. The view helpers search the decor view
 * tree. texts collects TextView texts, shown and textView find a showing view, rowWith builds
 * adapter rows to find a text, and shownRowWith scrolls a list so the row is laid out. Assertions
 * read the store back with find and list to check what the screens sent.
 */
package com.jalnotia.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/**
 * The jobs of the groups part against the stand-in: a group's detail, joining and leaving it and
 * its members; the add-group screen's lists by type; publishing a post, its detail with a comment
 * and a reply, my posts and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class GroupJobsTest {

    /**
     * Both fields are set again for every test. user is the object added to the store's "users"
     * list, so later puts on it change that stored record.
     */
    private StubServer server;
    private JSONObject user;

    @Before
    public void signIn() {
        server = StubServer.start();
        user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("name", "Dou Dou");
        user.put("icon", "");
        server.store.list("users").add(user);
        // Answers.login gives the token the session must carry; id, token and name are what
        // UserSession.setUser receives.
        String token = Answers.login(server.store, user);
        JSONObject session = new JSONObject();
        session.put("id", user.getIntValue("id"));
        session.put("token", token);
        session.put("name", "Dou Dou");
        // The session is reset before setUser, so no state from an earlier test stays with the new
        // user.
        UserSession.resetSession();
        UserSession.getInstance().setUser(session);
    }

    /**
     * Builds an explicit intent for the screen, copies extras only when given, and runs the full
     * setup (create through resume) before returning the activity.
     */
    private static Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen as the door opens it, its slide menu opened by the avatar: the find hub shows in it. */
    private static Activity menuOpen() {
        // The "fromdoor" extra starts the main screen as the door does, and rl_left1 then opens
        // the slide menu that holds the find hub.
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        Activity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        main.findViewById(R.id.rl_left1).performClick();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Bundle extra(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    /** Runs the main looper (its clock too) until the condition holds; the stand-in answers on other threads. */
    private static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, ten seconds. Each round first runs 100 ms of the main
        // looper's clock, so delayed posts within it fire, and then tests the condition. A
        // condition already true still costs one idle. The 20 ms sleep lets the server's threads
        // answer, and a timeout fails with the given label.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static List<String> texts(View v, List<String> out, boolean shownOnly) {
        // A pre-order walk. EditTexts and buttons count too, since they are TextViews. With
        // shownOnly false, views with hidden ancestors, such as detached adapter rows, are still
        // read. out is both the accumulator and the result.
        if (v instanceof TextView && (!shownOnly || v.isShown()) && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out, shownOnly);
            }
        }
        return out;
    }

    /** The first view with the id that shows (hidden fragments keep theirs in the tree). */
    private static View shown(View v, int id) {
        // Returns the first showing match in pre-order, checking a view before its children, or
        // null if no showing view has the id.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        // Matches by substring over the shown texts only, so text in hidden fragments does not
        // count.
        for (String t : texts(a.getWindow().getDecorView(), new ArrayList<String>(), true)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list on the screen that holds the text (rows are built by the list's adapter). */
    private static View rowWith(View v, String text) {
        // Each data row is built fresh by getView(i, null, list), so it is found even if it was
        // never laid out. The returned row is detached from the screen. The range skips the
        // positions of headers and footers; e.g. one header, three rows and no footers give a
        // count of 4 and i from 1 to 3.
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() != null) {
            android.widget.ListView list = (android.widget.ListView) v;
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // shownOnly is false because a detached row is never shown.
                for (String t : texts(row, new ArrayList<String>(), false)) {
                    if (t.contains(text)) {
                        return row;
                    }
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) v).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The row on the screen that shows the text, its list scrolled to it as a user would. */
    private static View shownRowWith(View v, String text) {
        // Unlike rowWith, a text must equal an entry exactly (List.contains), and positions start
        // at 0, so header views are searched too.
        if (v instanceof android.widget.ListView && v.isShown() && ((android.widget.ListView) v).getAdapter() != null) {
            android.widget.ListView list = (android.widget.ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list), new ArrayList<String>(), false).contains(text)) {
                    // Scrolls to the row and idles, so the list lays it out; its child index is
                    // then the position less the first visible position.
                    list.setSelection(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    View row = list.getChildAt(i - list.getFirstVisiblePosition());
                    // Returns null without trying other lists if the laid-out child does not show
                    // the text, so only the first list that has it is used.
                    return row != null && texts(row, new ArrayList<String>(), true).contains(text) ? row : null;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = shownRowWith(((ViewGroup) v).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static boolean rowsShow(View v, String text) {
        return rowWith(v, text) != null;
    }

    /**
     * A membership counts only when both groupid and the user's id match, so rows of other users
     * in the same group are ignored.
     */
    private boolean member(int groupId) {
        for (JSONObject m : server.store.list("groupMembers")) {
            if (m.getIntValue("groupid") == groupId && m.getIntValue("id") == user.getIntValue("id")) {
                return true;
            }
        }
        return false;
    }

    /** A post of the user in group 305, as the publish endpoint stores it. */
    private JSONObject seedPost(String title) {
        // The returned object is the one stored in "topics", so callers' later puts (isbest,
        // commnum, groupid, topicid) change the stored post. pics starts as an empty array.
        JSONObject creater = new JSONObject();
        creater.put("id", user.getIntValue("id"));
        creater.put("name", "Dou Dou");
        JSONObject t = new JSONObject();
        t.put("id", server.store.nextId());
        t.put("groupid", 305);
        t.put("groupname", "金毛俱乐部");
        t.put("title", title);
        t.put("content", title);
        t.put("createrid", user.getIntValue("id"));
        t.put("creater", creater);
        t.put("ctime", System.currentTimeMillis());
        t.put("pics", new com.alibaba.fastjson.JSONArray());
        server.store.list("topics").add(t);
        return t;
    }

    @Test
    public void theGroupsTabShowsTheFeaturedPostsTheFeedAndTheRankingAndMyGroups() throws Exception {
        // The fragment is shown on a bare FragmentActivity, without the main screen around it.
        android.support.v4.app.Fragment tab = new GroupMainFragment();
        JSONObject membership = new JSONObject();
        membership.put("id", user.getIntValue("id"));
        membership.put("name", "Dou Dou");
        membership.put("groupid", 305);
        server.store.list("groupMembers").add(membership);
        // Clones of the 305 membership for three more groups give the user four groups, the count
        // the my-groups grid checks below.
        for (int groupId : new int[] {301, 303, 307}) {
            JSONObject more = membership.clone();
            more.put("groupid", groupId);
            server.store.list("groupMembers").add(more);
        }
        // fluentPut returns the post, so put can follow in one chain.
        seedPost("金毛第一次下水").fluentPut("isbest", 1) // featured, as the site's editors mark it
                .put("commnum", 99); // today's most commented, above other tests' posts

        // the main screen shows the tab this way as its second page
        android.support.v4.app.FragmentActivity screen = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the first await looks
        // for them.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await("the featured posts", () -> rowsShow(screen.getWindow().getDecorView(), "金毛第一次下水"));

        screen.findViewById(R.id.tv_dongtai).performClick();
        // the feed's rows name the group too: wait for the header's own tiles
        await("my groups above the feed", () -> shown(screen.getWindow().getDecorView(), R.id.layout04) != null
                && shows(screen, "金毛俱乐部"));
        await("the feed", () -> rowsShow(screen.getWindow().getDecorView(), "金毛第一次下水"));
        // the tile after the first three groups adds groups
        shown(screen.getWindow().getDecorView(), R.id.layout04).performClick();
        // Checks the started screen by class name, comparing strings.
        assertEquals("com.jalnotia.activity.group.AddGroupActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // more than three groups: the header offers all of them on the my-groups screen
        shown(screen.getWindow().getDecorView(), R.id.tv_more).performClick();
        Activity mine = Robolectric.buildActivity(MyGroupMoreActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        android.widget.GridView grid = (android.widget.GridView) mine.findViewById(R.id.gv_gridview);
        // 4 is the seeded memberships: 305 plus 301, 303 and 307.
        assertEquals(4, grid.getAdapter().getCount());

        screen.findViewById(R.id.tv_paihang).performClick();
        await("today's ranking", () -> rowsShow(screen.getWindow().getDecorView(), "金毛第一次下水"));
    }

    @Test
    public void theFeedTabShownAgainShowsMyGroupsAndReloadsItsPosts() {
        JSONObject membership = new JSONObject();
        membership.put("id", user.getIntValue("id"));
        membership.put("groupid", 306);
        server.store.list("groupMembers").add(membership);
        // Removes every topic in group 306, whatever test added it, so the first wait sees the
        // group's header over an empty feed.
        server.store.list("topics").removeIf(t -> t.getIntValue("groupid") == 306); // its feed starts empty (GroupRulesTest posts there)
        UserSession.getInstance().setPublishNoticeShown(); // a returning user: no first-use notice over the screen
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        Activity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        com.jalnotia.Taps.tap(main.findViewById(R.id.ll_layout4)); // 豆萌圈
        com.jalnotia.Taps.tap(shown(main.getWindow().getDecorView(), R.id.tv_dongtai));
        await("my group above the empty feed", () -> shows(main, "泰迪乐园"));
        // seedPost sets group 305, so the put moves this post to 306 after the feed was first
        // loaded.
        seedPost("泰迪剪了新发型").put("groupid", 306);
        // Moving away to the featured tab and back is the step that must reload the feed with the
        // new post.
        com.jalnotia.Taps.tap(shown(main.getWindow().getDecorView(), R.id.tv_jingxuan));
        com.jalnotia.Taps.tap(shown(main.getWindow().getDecorView(), R.id.tv_dongtai));
        await("my group again", () -> shows(main, "泰迪乐园"));
        await("the feed's new post", () -> shows(main, "泰迪剪了新发型"));
    }

    @Test
    public void groupDetailJoinsAndQuitsAndListsItsMembers() {
        Activity detail = open(GroupDetailActivity.class, extra("groupId", 303));
        await("the group's name", () -> shows(detail, "英短蓝猫"));

        // The join's answer comes back asynchronously, so the await below checks both the store
        // and the button's text.
        detail.findViewById(R.id.tv_friend).performClick();
        // the stand-in holds the member before the screen has its answer: wait for both
        await("the join", () -> member(303) && detail.getString(R.string.group_aready_join)
                .equals(((TextView) detail.findViewById(R.id.tv_friend)).getText().toString()));

        detail.findViewById(R.id.tv_member).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        Activity members = Robolectric.buildActivity(GroupMemberActivity.class, next).setup().get();
        await("the member list", () -> shows(members, "Dou Dou"));

        // The same button clicked again, now in its joined state, quits; only the store is
        // checked.
        detail.findViewById(R.id.tv_friend).performClick();
        await("the quit", () -> !member(303));
    }

    @Test
    public void addGroupListsTheGroupsOfEachTypeAndJoinsOne() {
        Activity add = open(AddGroupActivity.class, null);
        // The list of types starts on the area groups, so the dog group must not appear before the
        // switch.
        await("the area groups", () -> shows(add, "北京铲屎官"));
        assertTrue(!shows(add, "金毛俱乐部"));

        ViewGroup types = (ViewGroup) add.findViewById(R.id.listview0);
        // Child index 2 of the type list is the dog groups; this depends on the order of the
        // list's rows.
        types.getChildAt(2).performClick(); // the dog groups
        await("the dog groups", () -> shows(add, "金毛俱乐部"));
        await("the dog groups' rows", () -> shown(add.getWindow().getDecorView(), R.id.tv_friend) != null);
        shown(add.getWindow().getDecorView(), R.id.tv_friend).performClick(); // joins the first, 金毛俱乐部
        await("the join", () -> member(305));
    }

    @Test
    public void aPostWithAFacePublishedFromItsGroupIsSharedCommentedRepliedAndListedInMyPostsAndTheRanking() {
        // Stores a birthday 25 months back on day 1, adding 1 to Calendar.MONTH, which counts from
        // 0. E.g. from March of year Y, 25 months back is February of Y-2, stored as "Y-2-2-1".
        java.util.Calendar born = java.util.Calendar.getInstance();
        born.add(java.util.Calendar.MONTH, -25);
        user.put("birthday", born.get(java.util.Calendar.YEAR) + "-" + (born.get(java.util.Calendar.MONTH) + 1) + "-1");
        user.put("familyId", 101); // 金毛
        org.robolectric.android.controller.ActivityController<? extends Activity> group =
                Robolectric.buildActivity(GroupDetailActivity.class, new Intent(
                        RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtras(extra("groupId", 305)));
        Activity detail = group.setup().get();
        await("the group", () -> shows(detail, "金毛俱乐部"));
        detail.findViewById(R.id.iv_title_icon).performClick();
        Activity publish = Robolectric.buildActivity(TieziPublishActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        String text = "今天带金毛去游泳了真开心";
        EditText content = (EditText) publish.findViewById(R.id.et_content);
        content.setText(text);
        // The cursor at the end with focus makes the face go after the text, as the assertion
        // below needs.
        content.setSelection(text.length());
        content.requestFocus();
        publish.findViewById(R.id.iv_image1).performClick(); // the face panel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.widget.GridView faces = (android.widget.GridView) publish.findViewById(R.id.gv_pub_faces1);
        // Clicks the first face with its built view and id; the face's text is appended to the
        // content.
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, faces.getAdapter().getItemId(0));
        assertEquals(text + "[可怜]", content.getText().toString());
        publish.findViewById(R.id.tv_tag).performClick();
        android.app.Dialog tags = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = (android.widget.ListView) tags.findViewById(android.R.id.list);
        // Picks the first tag in the dialog's list; the stored post must later carry tag id 3051.
        list.performItemClick(list.getChildAt(0), 0, 0);
        publish.findViewById(R.id.ll_publish).performClick();
        assertEquals(GroupDetailActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // The group screen is paused and resumed as the user comes back to it, and only then is
        // the post awaited in the store.
        group.pause().resume();
        await("the post", () -> server.store.find("topics", "content", text + "[可怜]") != null);
        JSONObject post = server.store.find("topics", "content", text + "[可怜]");
        assertEquals(305, post.getIntValue("groupid"));
        assertEquals(3051, post.getJSONObject("tag").getIntValue("id"));
        await("the post's tag in the group", () -> rowsShow(detail.getWindow().getDecorView(), "#日常#"));

        Activity topic = open(TieziDetailActivity.class, extra("topicId", post.getIntValue("id")));
        await("the post's detail", () -> shows(topic, text));
        // The author's pet line is built from the familyId and birthday put on user above.
        await("the author's pet", () -> shows(topic, "金毛 | 2岁"));
        topic.findViewById(R.id.iv_title_icon).performClick(); // share the post
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog is checked only by its class's simple name, then dismissed so it does not
        // cover the screen.
        assertEquals("ShareDialog", share.getClass().getSimpleName());
        assertTrue(share.isShowing());
        share.dismiss();
        View box = topic.findViewById(R.id.fe_face);
        ((EditText) box.findViewById(R.id.et_content)).setText("好可爱");
        box.findViewById(R.id.tv_send).performClick();
        await("the comment", () -> server.store.find("topicComments", "content", "好可爱") != null);
        await("the comment in the list", () -> rowsShow(topic.getWindow().getDecorView(), "好可爱"));
        // 删除 on my comment, 删除, then 取消 on 确定删除吗？: the comment stays
        await("my comment's row", () -> shownRowWith(topic.getWindow().getDecorView(), "好可爱") != null);
        com.jalnotia.Taps.tap(shownRowWith(topic.getWindow().getDecorView(), "好可爱").findViewById(R.id.tv_del));
        com.jalnotia.Taps.tap(com.jalnotia.Taps.text(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), topic.getString(R.string.ui_delete_comment)));
        android.app.Dialog sure = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(topic.getString(R.string.msg_del), ((TextView) sure.findViewById(R.id.tv_content)).getText().toString());
        // tv_renzhe is the cancel choice of the confirm dialog, so the comment must still show
        // afterwards.
        com.jalnotia.Taps.tap(sure.findViewById(R.id.tv_renzhe));
        assertNotNull("the comment still shows", shownRowWith(topic.getWindow().getDecorView(), "好可爱"));
        // The reply button of the detached row from rowWith is clicked; the reply must then name
        // the comment through pcmid.
        rowWith(topic.getWindow().getDecorView(), "好可爱").findViewById(R.id.tv_huifu1).performClick();
        ((EditText) box.findViewById(R.id.et_content)).setText("谢谢夸奖");
        box.findViewById(R.id.tv_send).performClick();
        await("the reply", () -> server.store.find("topicComments", "content", "谢谢夸奖") != null);
        assertNotNull("the comment whose delete was cancelled", server.store.find("topicComments", "content", "好可爱"));
        JSONObject reply = server.store.find("topicComments", "content", "谢谢夸奖");
        // pcmid of the reply must equal the id of the comment it answers.
        assertEquals(server.store.find("topicComments", "content", "好可爱").getIntValue("id"), reply.getIntValue("pcmid"));

        Activity mine = open(MyTieziActivity.class, extra("woId", user.getIntValue("id")));
        await("my posts", () -> rowsShow(mine.getWindow().getDecorView(), text));
        Activity ranking = open(TieZiPaiHangHistoryActivity.class, null);
        await("the ranking", () -> rowsShow(ranking.getWindow().getDecorView(), text));
        // The ranking shows the current month as its number (MONTH plus 1) followed by the month
        // sign.
        assertTrue(rowsShow(ranking.getWindow().getDecorView(), (java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) + "月"));
    }

    @Test
    public void aPostWrittenFromTheMainScreensPublishPanelIsSentToItsGroup() throws Exception {
        JSONObject membership = new JSONObject();
        membership.put("id", user.getIntValue("id"));
        membership.put("groupid", 305);
        server.store.list("groupMembers").add(membership);
        UserSession.getInstance().setPublishNoticeShown();
        // The controller is kept so the main screen can be paused and later given the publish
        // page's intent.
        org.robolectric.android.controller.ActivityController<ShareMainActivity> mainCtl = Robolectric.buildActivity(
                ShareMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true));
        ShareMainActivity main = mainCtl.setup().get();
        com.jalnotia.Taps.tap(main.findViewById(R.id.iv_image3)); // 发布
        com.jalnotia.Taps.tap(main.findViewById(R.id.tv_tiezi)); // 帖子
        // The main screen is paused while the group choice and publish screens run, so its later
        // newIntent follows a pause.
        mainCtl.pause();
        Activity choice = Robolectric.buildActivity(com.jalnotia.activity.mytimelist.MyTimeGroupChoiceActivity.class,
                com.jalnotia.activity.search.JobSupport.started(main, com.jalnotia.activity.mytimelist.MyTimeGroupChoiceActivity.class)).setup().get();
        await("my group to choose", () -> shownRowWith(choice.getWindow().getDecorView(), "金毛俱乐部") != null);
        // Tapping the row's ll_layout1, not the row itself, is what picks the group.
        com.jalnotia.Taps.tap(shownRowWith(choice.getWindow().getDecorView(), "金毛俱乐部").findViewById(R.id.ll_layout1));
        Activity publish = Robolectric.buildActivity(TieziPublishActivity.class,
                com.jalnotia.activity.search.JobSupport.started(choice, TieziPublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("金毛今天终于学会了握手");
        com.jalnotia.Taps.tap(publish.findViewById(R.id.tv_tag));
        com.jalnotia.activity.search.JobSupport.pickInLatestDialog(0);
        com.jalnotia.Taps.tap(publish.findViewById(R.id.ll_publish));
        // back on the main screen's groups tab, which opens the group to send the post
        mainCtl.newIntent(com.jalnotia.activity.search.JobSupport.started(publish, ShareMainActivity.class)).resume();
        // The main screen, given the publish page's intent, starts the group screen, and it is
        // that screen that sends the post.
        Activity group = Robolectric.buildActivity(GroupDetailActivity.class,
                com.jalnotia.activity.search.JobSupport.started(main, GroupDetailActivity.class)).setup().get();
        await("the post", () -> server.store.find("topics", "content", "金毛今天终于学会了握手") != null);
        assertEquals(305, server.store.find("topics", "content", "金毛今天终于学会了握手").getIntValue("groupid"));
        // ll_seekbar gone marks the end of loading, so the check is on the settled list.
        await("the post in its group", () -> rowsShow(group.getWindow().getDecorView(), "金毛今天终于学会了握手")
                && group.findViewById(R.id.ll_seekbar).getVisibility() == View.GONE);
    }

    @Test
    public void aPostsVideoOpensThePlayerWhichPlaysAndPauses() throws Exception {
        // the group's publish screen picks a local video, the group screen uploads it to the video
        // host and then posts it naming the video's id
        java.io.File file = java.io.File.createTempFile("swim", ".mp4");
        // The temp file is empty; only its path matters to the upload and the player.
        file.deleteOnExit();
        org.robolectric.android.controller.ActivityController<? extends Activity> group =
                Robolectric.buildActivity(GroupDetailActivity.class, new Intent(
                        RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtras(extra("groupId", 305)));
        Activity detail = group.setup().get();
        await("the group", () -> shows(detail, "金毛俱乐部"));
        detail.findViewById(R.id.iv_title_icon).performClick();
        Activity publish = Robolectric.buildActivity(TieziPublishActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("金毛游泳的视频来看看吧");
        publish.findViewById(R.id.tv_tag).performClick();
        android.widget.ListView tags = (android.widget.ListView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(android.R.id.list);
        tags.performItemClick(tags.getChildAt(0), 0, 0);
        publish.findViewById(R.id.rl_add).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_local).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        // 5445 is the request code the local-video choice must use.
        assertEquals(5445, pick.requestCode);
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        publish.findViewById(R.id.ll_publish).performClick();
        assertEquals(GroupDetailActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // As in the photo post, the group screen must send the post once resumed: first the
        // upload, then the post naming the video.
        group.pause().resume();
        await("the post", () -> server.store.find("topics", "content", "金毛游泳的视频来看看吧") != null);
        await("the post in its group", () -> rowsShow(detail.getWindow().getDecorView(), "金毛游泳的视频来看看吧"));
        JSONObject post = server.store.find("topics", "content", "金毛游泳的视频来看看吧");
        assertEquals(305, post.getIntValue("groupid"));
        // The upload manager is a singleton whose videoId and thumbnail size are what the stored
        // post must carry.
        com.jalnotia.utils.business.VideoUploadManager upload = com.jalnotia.utils.business.VideoUploadManager.getInstance();
        JSONObject video = post.getJSONArray("pics").getJSONObject(0);
        assertEquals("video", video.getString("itemtype"));
        assertEquals("mp4", video.getString("suffix"));
        // itemurl must be the fixed prefix in the assertion followed by the manager's videoId.
        assertEquals("iqiyi:" + upload.videoId, video.getString("itemurl"));
        assertEquals(upload.thumbWidth, video.getIntValue("width"));
        assertEquals(upload.thumbHeight, video.getIntValue("height"));
        String path = "file://" + file.getAbsolutePath();
        // MediaInfo(5000, 0) gives the file's data source a 5000 ms duration and no preparation
        // delay, so prepare ends during the next idle.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));

        Activity topic = open(TieziDetailActivity.class, extra("topicId", post.getIntValue("id")));
        await("the post's detail", () -> shows(topic, "金毛游泳的视频来看看吧"));
        topic.findViewById(R.id.rl_layout2).performClick();
        Intent play = shadowOf(topic).getNextStartedActivity();
        assertEquals(GroupVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("iqiyi:" + upload.videoId, play.getStringExtra("itemurl"));
        // The player's height scales the thumbnail to the screen width with integer division; e.g.
        // a 1080 px width and a 640x360 thumbnail give 1080*360/640 = 607.
        assertEquals(topic.getResources().getDisplayMetrics().widthPixels * upload.thumbHeight / upload.thumbWidth,
                play.getIntExtra("height", 0));

        // The controller is kept for the stop and restart below.
        org.robolectric.android.controller.ActivityController<GroupVideoPlayActivity> playerCtl =
                Robolectric.buildActivity(GroupVideoPlayActivity.class, play).setup();
        GroupVideoPlayActivity player = playerCtl.get();
        assertTrue(!player.isFinishing());
        assertEquals(path, player.videoPath);
        // Robolectric raises no surface callbacks by itself, so surfaceCreated is called by hand
        // on each registered callback.
        for (android.view.SurfaceHolder.Callback c : shadowOf(player.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(player.surfaceHolder); // the surface comes up: the player prepares and starts
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertTrue(!player.mediaPlayer.isPlaying());
        // After the pause, the button's background must be built from the video_play drawable.
        assertEquals(R.drawable.video_play, shadowOf(player.playButton.getBackground()).getCreatedFromResId());

        // the user leaves the app and comes back: the surface goes and comes again
        android.media.MediaPlayer first = player.mediaPlayer;
        // Stop, surface destroyed, restart, resume and surface created again: after this the
        // player must be a new, playing one, with the first in state END.
        playerCtl.pause().stop();
        for (android.view.SurfaceHolder.Callback c : shadowOf(player.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceDestroyed(player.surfaceHolder);
        }
        playerCtl.restart().resume();
        for (android.view.SurfaceHolder.Callback c : shadowOf(player.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(player.surfaceHolder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /** A second user of the stand-in, signed in in place of the first. */
    private JSONObject signInAs(String name) {
        // The new user is added to the store with a fresh id and gets its own token; the session
        // is reset and replaced, so later requests are made as this user.
        JSONObject other = new JSONObject();
        other.put("id", server.store.nextId());
        other.put("name", name);
        server.store.list("users").add(other);
        JSONObject session = new JSONObject();
        session.put("id", other.getIntValue("id"));
        session.put("token", Answers.login(server.store, other));
        session.put("name", name);
        UserSession.resetSession();
        UserSession.getInstance().setUser(session);
        return other;
    }

    @Test
    public void anOfflineActivityIsPublishedFilledInJoinedAndCommented() {
        // One day in milliseconds.
        long day = 86400000L;
        long now = System.currentTimeMillis();
        UserSession s = UserSession.getInstance();
        // the times, city, place, limit, fee and phone as the fill page's own pages store them
        s.setActivityStartTime(now + 5 * day);
        s.setActivityEndTime(now + 6 * day);
        s.setActivityDeadline(now + 4 * day);
        s.setActivityCityId(2);
        s.setActivityCityName("北京");
        s.setActivityUsername("朝阳公园");
        s.setCardNumber(10);
        s.setActivityFee(20);
        s.setActivityTel("13900000000");
        Activity main = menuOpen();
        main.findViewById(R.id.lay_activity).performClick(); // the find hub's offline activities
        // The list's controller is kept so it can receive the publish page's intent and be paused
        // and resumed.
        org.robolectric.android.controller.ActivityController<OfflineActivityActivity> listCtl =
                Robolectric.buildActivity(OfflineActivityActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity list = listCtl.get();
        list.findViewById(R.id.include_titlebar_lay_right).performClick();
        org.robolectric.android.controller.ActivityController<PublishPageActivity> pageCtl =
                Robolectric.buildActivity(PublishPageActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Activity page = pageCtl.get();
        ((EditText) page.findViewById(R.id.et_content)).setText("周末带狗狗一起野餐");
        page.findViewById(R.id.lay_need).performClick();
        Activity fill = Robolectric.buildActivity(ActivityNeedFillActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        fill.findViewById(R.id.lay_name).performClick();
        Intent open = shadowOf(fill).getNextStartedActivity();
        Activity name = Robolectric.buildActivity(FillActivityInfoActivity.class, open).setup().get();
        ((EditText) name.findViewById(R.id.et_username)).setText("遛狗大会");
        name.findViewById(R.id.tv_title_right).performClick();
        // The name page's result is handed back to the fill page by hand, since Robolectric does
        // not deliver it.
        shadowOf(fill).receiveResult(open, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("遛狗大会", ((TextView) fill.findViewById(R.id.tv_name)).getText().toString());
        // Pausing and resuming the publish page makes it read the filled values again before it
        // publishes.
        pageCtl.pause().resume(); // back from the fill page: everything is there
        page.findViewById(R.id.include_titlebar_lay_right).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(OfflineActivityActivity.class.getName(), back.getComponent().getClassName());
        // The list screen, given the page's intent, is paused and resumed; the event is then
        // awaited in the store.
        listCtl.newIntent(back).pause().resume();
        await("the activity", () -> server.store.find("events", "title", "遛狗大会") != null);
        JSONObject event = server.store.find("events", "title", "遛狗大会");
        assertEquals("周末带狗狗一起野餐", event.getString("content"));
        // maxnum and price must be the card number 10 and fee 20 put in the session above.
        assertEquals(10, event.getIntValue("maxnum"));
        assertEquals(20, event.getIntValue("price"));
        assertEquals("13900000000", event.getString("contphone"));
        // Waits for the list's loading bar to go before reloadData, so the reload is not lost
        // under the publish answer.
        await("the publish answer", () -> list.findViewById(R.id.ll_seekbar).getVisibility() == View.GONE);
        listCtl.get().reloadData();
        await("the activity in the list", () -> rowsShow(list.getWindow().getDecorView(), "遛狗大会"));
        // the find hub names the newest activity still signing up
        Activity again = menuOpen();
        // The hub names the activity in quotes followed by the text in the assertion, from the
        // newly published event.
        await("the hub's activity", () -> "\"遛狗大会\"正在报名中".equals(text(again, R.id.tv_activity)));

        // another user signs up with one pet picked from the breeds
        signInAs("Mimi");
        Activity detail = open(GroupActivityDetailActivity.class, extra("eventId", event.getIntValue("id")));
        await("the sign-up button", () -> shows(detail, detail.getString(R.string.activity_detail_join)));
        detail.findViewById(R.id.tv_state).performClick();
        Activity join = Robolectric.buildActivity(GroupActivityJoinActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) join.findViewById(R.id.et_name)).setText("Mimi");
        ((EditText) join.findViewById(R.id.et_phone)).setText("13800000000");
        // v_add raises the number of people to two, the peopnum the sign-up must store.
        join.findViewById(R.id.v_add).performClick(); // two people
        ((ViewGroup) join.findViewById(R.id.ll_root)).getChildAt(0).performClick();
        open = shadowOf(join).getNextStartedActivity();
        Activity breeds = Robolectric.buildActivity(GroupActivityJoinInfoListActivity.class, open).setup().get();
        android.widget.ListView rows = findList(breeds.getWindow().getDecorView());
        // Row 1 of the breed list is picked, and its wwenname must be stored in the sign-up.
        rows.performItemClick(rows.getChildAt(1), 1, 1); // 泰迪
        shadowOf(join).receiveResult(open, shadowOf(breeds).getResultCode(), shadowOf(breeds).getResultIntent());
        join.findViewById(R.id.tv_title_right).performClick();
        // The sign-up is matched on event id, breed name and two people, so other tests' sign-ups
        // do not satisfy it.
        await("the sign-up", () -> server.store.list("eventMembers").stream().anyMatch(m ->
                m.getIntValue("eventid") == event.getIntValue("id") && "泰迪".equals(m.getString("wwenname"))
                        && m.getIntValue("peopnum") == 2));

        // once the activity has begun its members record it in comments
        event.put("endtime", now - 2 * day);
        // event is the stored record, so these puts change the times the detail screen reads next;
        // stime is now a day past.
        event.put("stime", now - day);
        Activity going = open(GroupActivityDetailActivity.class, extra("eventId", event.getIntValue("id")));
        // The comment box shows only for a begun activity, so its showing is awaited before the
        // text is typed.
        await("the comment box", () -> going.findViewById(R.id.fe_face).isShown());
        View box = going.findViewById(R.id.fe_face);
        ((EditText) box.findViewById(R.id.et_content)).setText("草地上跑得好开心");
        box.findViewById(R.id.tv_send).performClick();
        await("the comment", () -> server.store.find("eventComments", "content", "草地上跑得好开心") != null);
        await("the comment in the list", () -> rowsShow(going.getWindow().getDecorView(), "草地上跑得好开心"));
    }

    /**
     * Returns the first ListView in pre-order, or null when there is none; callers use the result
     * without a null check.
     */
    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theNearbyUsersListShowsTheOtherUsers() {
        JSONObject near = new JSONObject();
        near.put("id", server.store.nextId());
        near.put("name", "Xiao Bai");
        // Inserted at index 0 of "users", so it comes first in the list the server returns.
        server.store.list("users").add(0, near); // first in the stand-in's answer
        // the feed's "all" link opens the list this way
        Activity list = open(com.jalnotia.activity.together.TogetherUserListActivity.class, extra("fromWhat", 5));
        // With fromWhat 5 the list is expected to show the other users, here the one just
        // inserted.
        await("the nearby users", () -> rowsShow(list.getWindow().getDecorView(), "Xiao Bai"));
    }

    @Test
    public void anOnlineActivityShowsThePostsPublishedIntoItTheirAuthorsAndAPostsDetail() {
        JSONObject post = seedPost("我家猫最会卖萌");
        // topicid 901 ties the post to the online activity, whose row must then count one work.
        post.put("topicid", 901); // published into the activity, as the time list sends it
        Activity main = menuOpen();
        // the hub's head: a recommended expert from the stand-in's data
        await("the hub's expert", () -> "李医生：猫狗内科与疫苗".equals(text(main, R.id.tv_expert)));
        main.findViewById(R.id.lay_online).performClick(); // the find hub's online activities
        Activity online = Robolectric.buildActivity(OnlineActivityListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await("the online activities", () -> rowsShow(online.getWindow().getDecorView(), "萌宠卖萌大赛"));
        // The row is built by rowWith, and its texts must include the one-work count from the post
        // seeded above.
        assertTrue(texts(rowWith(online.getWindow().getDecorView(), "萌宠卖萌大赛"), new ArrayList<String>(), false).contains("1张作品"));
        android.widget.ListView list = findList(online.getWindow().getDecorView());
        // Starts after the headers and walks adapter positions until the row holding the
        // activity's name; that position is passed as both position and id.
        int row = list.getHeaderViewsCount();
        while (!texts(list.getAdapter().getView(row, null, list), new ArrayList<String>(), false).contains("萌宠卖萌大赛")) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity together = Robolectric.buildActivity(com.jalnotia.activity.together.HuaTiTogetherActivity.class,
                shadowOf(online).getNextStartedActivity()).setup().get();
        await("the activity's head", () -> shows(together, "晒出你家毛孩子最萌的一刻"));
        // The RecyclerView sits inside the pull-to-refresh view under android.R.id.list.
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView)
                together.findViewById(R.id.pull_refresh_recycler).findViewById(android.R.id.list);
        // Scrolls to the last item, so the posts below the head are bound and shown.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1); // the posts below the head
        await("the activity's posts", () -> shows(together, "我家猫最会卖萌"));

        // tv_count opens the list of the activity's authors, which must include the signed-in
        // user.
        shown(together.getWindow().getDecorView(), R.id.tv_count).performClick();
        Activity users = Robolectric.buildActivity(com.jalnotia.activity.together.TogetherUserListActivity.class,
                shadowOf(together).getNextStartedActivity()).setup().get();
        await("its authors", () -> rowsShow(users.getWindow().getDecorView(), "Dou Dou"));

        ((View) textView(together.getWindow().getDecorView(), "我家猫最会卖萌").getParent()).performClick();
        Intent detail = shadowOf(together).getNextStartedActivity();
        assertEquals(TieziDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The post's detail must open with the seeded post's id as topicId.
        assertEquals(post.getIntValue("id"), detail.getIntExtra("topicId", 0));
    }

    /**
     * Returns the first showing TextView whose text equals the given one exactly, in pre-order, or
     * null.
     */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
