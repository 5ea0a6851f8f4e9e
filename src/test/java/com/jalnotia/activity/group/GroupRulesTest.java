/*
 * Robolectric tests that drive the group, post, activity-fill and topic screens against a local
 * stub server and check what each screen shows and what reaches the server's store. Before each
 * test a fresh server is started and the shared `UserSession` is reset, so every test begins
 * signed out with its own store. Each test seeds the store or signs in, opens screens through
 * intents built by the helpers, and pumps the paused main looper with `await` or `settle` until
 * answers arrive. It then checks labels, toasts, popups, dialogs, list rows or stored rows.
 */
package com.jalnotia.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/**
 * The rules the group jobs rest on: what a signed-out join does, the checks before a post or a
 * reply is sent, and the group's sort by best posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class GroupRulesTest {

    /**
     * Replaced before every test; its store holds named lists ("users", "topics", "groupMembers",
     * "topicComments") that tests seed directly and read back to see what the screens sent.
     */
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start();
        // Clears any user left signed in by an earlier test, so screens open signed out unless a
        // test calls `signIn`.
        UserSession.resetSession();
    }

    /**
     * Adds a user row with a fresh id to the store, gets that user's token from `Answers.login`,
     * and puts id and token into `UserSession`; tests whose screens send the token call this
     * before opening them.
     */
    private void signIn() {
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("name", "Mi Mi");
        server.store.list("users").add(user);
        JSONObject session = new JSONObject();
        session.put("id", user.getIntValue("id"));
        session.put("token", Answers.login(server.store, user));
        UserSession.getInstance().setUser(session);
    }

    /**
     * Builds an intent carrying one int extra and runs the activity through `setup()`, which takes
     * it to the resumed, visible state before returning it.
     */
    private static Activity open(Class<? extends Activity> screen, String key, int value) {
        Bundle extras = new Bundle();
        extras.putInt(key, value);
        return Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }

    /**
     * Polls for up to 30 seconds of wall time, and each round first advances the paused main
     * looper by 100 ms so queued callbacks and delivered answers run. It then tests the condition
     * and sleeps 20 ms to give background threads real time. The condition is checked only after
     * one idle, and a timeout fails the test with the awaited thing named.
     */
    private static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so the helper and its lambda callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Advances the main looper through ten 100 ms steps, one second of scheduled time, with no
     * real sleep; used where the test waits for something that should not happen, so there is no
     * condition to poll.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search for a `TextView` whose text contains the given text and that `isShown`,
     * so views hidden themselves or by an ancestor never match. An `EditText` is a `TextView`, so
     * typed text counts too.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fails with a cast or null error if the id is missing or is not a `TextView`.
     */
    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first `ListView`, depth-first, that has at least one header view; that is how
     * the group's post list is told apart from other lists on the screen. Returns null when none
     * has headers.
     */
    private static ListView postList(View v) {
        if (v instanceof ListView && ((ListView) v).getHeaderViewsCount() > 0) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = postList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A list with headers counts its header and footer rows in the adapter, so they are subtracted
     * to count posts. For example, 3 adapter rows with 1 header and 0 footers gives 2. Missing
     * list or adapter gives -1, which matches no awaited count.
     */
    private static int rows(Activity a) {
        ListView list = postList(a.getWindow().getDecorView());
        return list == null || list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Seeds a post straight into the store with no request. An `isbest` of 1 marks a best post,
     * and `ctime` is the current time, so a later call makes a newer post. The returned object is
     * the one added to the list, so later edits change the stored row.
     */
    private JSONObject post(int groupId, String title, int best) {
        JSONObject t = new JSONObject();
        t.put("id", server.store.nextId());
        t.put("groupid", groupId);
        t.put("title", title);
        t.put("content", title);
        t.put("isbest", best);
        t.put("ctime", System.currentTimeMillis());
        t.put("pics", new com.alibaba.fastjson.JSONArray());
        JSONObject creater = new JSONObject();
        creater.put("id", 1);
        creater.put("name", "Wang");
        t.put("creater", creater);
        server.store.list("topics").add(t);
        return t;
    }

    @Test
    public void aSignedOutJoinAsksToLogInAndSendsNothing() {
        Activity detail = open(GroupDetailActivity.class, "groupId", 301);
        await("the group", () -> label(detail, R.id.tv_name).contains("北京铲屎官"));
        // Membership count before the tap, so the test can prove the tap stored none.
        int before = server.store.list("groupMembers").size();

        detail.findViewById(R.id.tv_friend).performClick();
        // Gives any request the tap might send a second of looper time before the store is
        // checked.
        settle();
        // A dialog appeared, and the button still reads join, so the user is not shown as a
        // member.
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(detail.getString(R.string.group_join), label(detail, R.id.tv_friend));
        assertEquals(before, server.store.list("groupMembers").size());
    }

    @Test
    public void aPostNeedsTenCharactersAndATagAndAReplyNeedsText() {
        signIn();
        Activity publish = open(TieziPublishActivity.class, "groupId", 306);
        EditText content = (EditText) publish.findViewById(R.id.et_content);
        // Three characters, under the ten the test name requires, so the title-length notice is
        // expected.
        content.setText("短短的");
        publish.findViewById(R.id.ll_publish).performClick();
        assertEquals(publish.getString(R.string.tiezi_title_count_notice), ShadowToast.getTextOfLatestToast());
        // Twelve characters pass the length check, so the next refusal is for the missing tag.
        content.setText("泰迪今天学会了握手真聪明");
        publish.findViewById(R.id.ll_publish).performClick();
        assertEquals(publish.getString(R.string.tiezi_no_tag_notice), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt opened another screen.
        assertNull(shadowOf(publish).getNextStartedActivity());

        JSONObject t = post(306, "泰迪的新衣服", 0);
        Activity topic = open(TieziDetailActivity.class, "topicId", t.getIntValue("id"));
        await("the post", () -> shows(topic.getWindow().getDecorView(), "泰迪的新衣服"));
        // Send tapped in the reply panel with nothing typed.
        topic.findViewById(R.id.fe_face).findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals(topic.getString(R.string.tiezi_nohuifu_notice), ShadowToast.getTextOfLatestToast());
        // No comment for this post reached the store.
        assertTrue(server.store.list("topicComments").stream().noneMatch(c -> c.getIntValue("topicid") == t.getIntValue("id")));
    }

    @Test
    public void sortingAGroupByBestKeepsOnlyItsBestPosts() {
        // One ordinary and one best post in the same group; only the second should survive the
        // best filter.
        post(307, "兔兔吃草", 0);
        post(307, "仓鼠跑轮", 1);
        GroupDetailActivity detail = (GroupDetailActivity) open(GroupDetailActivity.class, "groupId", 307);
        // the title's sort waits for the group's own answer too (GroupTitleClickListener)
        await("both posts and the group", () -> rows(detail) == 2 && detail.loaded && detail.groupDetail != null);

        // the header's 精华 tab keeps the best post, 全部 shows both again
        com.jalnotia.Taps.tap(com.jalnotia.Taps.text(postList(detail.getWindow().getDecorView()), "精华"));
        // After the best tab, one post is left, and `firstTitle` shows it is the best one.
        await("the best post alone under its tab", () -> rows(detail) == 1);
        assertEquals("仓鼠跑轮", firstTitle(detail));
        com.jalnotia.Taps.tap(com.jalnotia.Taps.text(postList(detail.getWindow().getDecorView()), "全部"));
        await("both posts again", () -> rows(detail) == 2);

        // The title label opens the sort popup; choosing best must close it, relabel the title and
        // leave one row.
        detail.findViewById(R.id.tv_title_name).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(sort);
        sort.getContentView().findViewById(R.id.tv_sort_jing).performClick();
        assertFalse(sort.isShowing());
        assertEquals(detail.getString(R.string.group_detail_sort_jing), label(detail, R.id.tv_title_name));
        await("the best post alone", () -> rows(detail) == 1);
    }

    /**
     * Adapter positions begin with the headers, so index `getHeaderViewsCount()` is the first
     * post; the item is cast to `TieziAddData` to read its title.
     */
    private static String firstTitle(Activity a) {
        ListView list = postList(a.getWindow().getDecorView());
        return ((com.jalnotia.response.main.TieziAddData) list.getAdapter().getItem(list.getHeaderViewsCount())).title;
    }

    @Test
    public void sortingAGroupByNewestOrLastReplyOrdersItsPosts() throws Exception {
        // The reply below is sent with this user's token.
        signIn(); // the reply's writer
        JSONObject older = post(306, "泰迪洗澡", 0);
        // Backdated by 60 seconds, so under the newest sort the second post, 泰迪散步, comes first.
        older.put("ctime", System.currentTimeMillis() - 60000);
        post(306, "泰迪散步", 0);
        JSONObject reply = new JSONObject();
        reply.put("token", UserSession.getInstance().getToken());
        reply.put("topicId", older.getIntValue("id"));
        reply.put("content", "洗得真干净");
        // The reply goes through the stub server's comment endpoint, so the older post is the one
        // with the last reply.
        com.jalnotia.activity.share.ShareTestSupport.post(server, "/topic/addCommentNoPic.json", reply);
        GroupDetailActivity detail = (GroupDetailActivity) open(GroupDetailActivity.class, "groupId", 306);
        await("both posts and the group", () -> rows(detail) == 2 && detail.loaded && detail.groupDetail != null);

        detail.findViewById(R.id.tv_title_name).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort_new).performClick();
        await("the newest post first", () -> rows(detail) == 2 && "泰迪散步".equals(firstTitle(detail)));
        detail.findViewById(R.id.tv_title_name).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort_reply).performClick();
        // The last-reply sort then puts the older, replied post first.
        await("the replied post first", () -> rows(detail) == 2 && "泰迪洗澡".equals(firstTitle(detail)));
    }

    @Test
    public void theActivitysFeeAndPhoneAreKeptApartFromTheUsersScoreAndPhone() {
        signIn();
        // The user's own score and phone are set first, so the test can show the fill page's fee
        // and phone do not overwrite them.
        UserSession.setScore(500);
        UserSession.getInstance().setPhone("13711112222");
        Activity fill = Robolectric.buildActivity(ActivityNeedFillActivity.class).setup().get();
        fillIn(fill, R.id.lay_fee, "30");
        fillIn(fill, R.id.lay_tel, "13900000000");
        assertEquals("30", ((TextView) fill.findViewById(R.id.tv_fee)).getText().toString());
        assertEquals("13900000000", ((TextView) fill.findViewById(R.id.tv_tel)).getText().toString());
        // Entered fee and phone show on their rows while the session's score and phone keep their
        // earlier values.
        assertEquals(500, UserSession.getInstance().getScore());
        assertEquals("13711112222", UserSession.getInstance().getPhone());
    }

    /** The fill page's time row tapped: the chooser it opens. */
    private static Activity chooser(Activity fill, int row) {
        // The intent the row started is used to build the chooser for real.
        fill.findViewById(row).performClick();
        return Robolectric.buildActivity(ChooseDateTimeActivity.class, shadowOf(fill).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aStaleEndTimeIsClearedSoTheStartChooserOpensNextTime() {
        // One day is 86,400,000 ms.
        long now = System.currentTimeMillis(), day = 86400000L;
        UserSession.getInstance().setActivityStartTime(now + 5 * day);
        // The saved end, two days out, falls before the saved start, five days out.
        UserSession.getInstance().setActivityEndTime(now + 2 * day); // chosen days ago, now too soon
        Activity fill = Robolectric.buildActivity(ActivityNeedFillActivity.class).setup().get();
        // The first chooser finishes at once and the end time is cleared to 0; a second tap then
        // opens a chooser that stays.
        assertTrue(chooser(fill, R.id.lay_start).isFinishing());
        assertEquals(0, UserSession.getInstance().getActivityEndTime());
        assertFalse(chooser(fill, R.id.lay_start).isFinishing());
    }

    @Test
    public void aStaleDeadlineIsClearedSoTheStartChooserOpensNextTime() {
        long now = System.currentTimeMillis(), day = 86400000L;
        UserSession.getInstance().setActivityStartTime(now + 5 * day);
        // A deadline half a day out, before the start five days out.
        UserSession.getInstance().setActivityDeadline(now + day / 2); // chosen days ago, now too soon
        Activity fill = Robolectric.buildActivity(ActivityNeedFillActivity.class).setup().get();
        assertTrue(chooser(fill, R.id.lay_start).isFinishing());
        assertEquals(0, UserSession.getInstance().getActivityDeadline());
        assertFalse(chooser(fill, R.id.lay_start).isFinishing());
    }

    @Test
    public void aPostWrittenFromTheTimeListIsPublishedWhenTheTimeListShowsAgain() {
        signIn();
        // The controller is kept, not just the activity, so the time list can be paused and
        // resumed later.
        org.robolectric.android.controller.ActivityController<com.jalnotia.activity.mytimelist.PersonTimeListActivity> time =
                Robolectric.buildActivity(com.jalnotia.activity.mytimelist.PersonTimeListActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), com.jalnotia.activity.mytimelist.PersonTimeListActivity.class)
                                .putExtra("woId", UserSession.getInstance().getUserId())).setup();
        time.get().findViewById(R.id.tv_tiezi).performClick();
        Activity page = Robolectric.buildActivity(PublishPageActivity.class,
                shadowOf(time.get()).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("第一次带狗狗去海边");
        // a topic name typed on the topics page goes with the post
        page.findViewById(R.id.lay_content_huati).performClick();
        // The topics page is started for a result; this intent is reused below to return that
        // result.
        Intent topics = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity add = Robolectric.buildActivity(AddHuaTiActivity.class, topics).setup().get();
        ((EditText) ((ViewGroup) add.findViewById(R.id.layout_fix2)).getChildAt(0)).setText("带狗看海");
        add.findViewById(R.id.tv_input).performClick();
        add.findViewById(R.id.include_titlebar_lay_right).performClick();
        // Hands the topics page's result to the publish page, since the test builds each screen
        // itself.
        shadowOf(page).receiveResult(topics, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        page.findViewById(R.id.include_titlebar_lay_right).performClick();
        // Pausing and resuming runs the time list's resume step, after which the post is expected
        // in the store.
        time.pause().resume();
        await("the post", () -> server.store.find("topics", "content", "第一次带狗狗去海边") != null);
        // The progress bar hidden is taken as the post's answer having arrived.
        await("the post's answer", () -> time.get().findViewById(R.id.ll_seekbar).getVisibility() == View.GONE);
        assertEquals("带狗看海", server.store.find("topics", "content", "第一次带狗狗去海边")
                .getJSONArray("tags").getJSONObject(0).getString("name"));
    }

    @Test
    public void aSuggestionStillShownAfterAFailedLookupIsTheTopicTapped() {
        // Keyword "金" answers with two suggestions, and "金毛犬" answers with a failure.
        Answers.on(server, "/api/v01/select/taglist/bykeyword", r -> {
            JSONObject fields = new JSONObject();
            fields.put("data", new JSONObject().fluentPut("list", java.util.Arrays.asList("金毛", "金吉拉")));
            fields.put("reqparams", new JSONObject().fluentPut("keyword", r.get("keyword", "")));
            return "金".equals(r.get("keyword", "")) ? Answers.ok(fields)
                    : "金毛犬".equals(r.get("keyword", "")) ? Answers.fail("busy") : null;
        });
        // Counts finished keyword lookups: 1 after "金", 2 once the failing "金毛犬" lookup ends.
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        com.android.volley.RequestQueue.RequestFinishedListener<Object> counter = r -> {
            if (r.getUrl().contains("bykeyword")) {
                answered.incrementAndGet();
            }
        };
        com.jalnotia.utils.common.NetworkManager.getInstance().getRequestQueue().addRequestFinishedListener(counter);
        try {
            Activity add = Robolectric.buildActivity(AddHuaTiActivity.class).setup().get();
            EditText box = (EditText) ((ViewGroup) add.findViewById(R.id.layout_fix2)).getChildAt(0);
            box.setText("金");
            await("the suggestions", () -> shows(add.findViewById(R.id.lv_suggest1), "金吉拉"));
            box.setText("金毛犬");
            await("the failed lookup", () -> answered.get() == 2);
            ListView list = (ListView) add.findViewById(R.id.lv_suggest1);
            // Row 1 is 金吉拉, still listed after the failed lookup.
            list.performItemClick(list.getChildAt(1), 1, 1);
            // The tapped suggestion shows bracketed in the input area.
            assertTrue(shows(add.findViewById(R.id.layout_fix2), "[金吉拉]"));
        } finally {
            // Removed in `finally` because the request queue belongs to a shared `NetworkManager`
            // instance, not to this test.
            com.jalnotia.utils.common.NetworkManager.getInstance().getRequestQueue().removeRequestFinishedListener(counter);
        }
    }

    /** The fill page of the row, the value entered and saved, and its result handed back. */
    private static void fillIn(Activity fill, int row, String value) {
        fill.findViewById(row).performClick();
        // The intent the row started both builds the fill page and, below, matches the result back
        // to that request.
        Intent open = shadowOf(fill).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(FillActivityInfoActivity.class, open).setup().get();
        ((EditText) page.findViewById(R.id.et_username)).setText(value);
        // The right-hand title action saves the entry, setting the page's result code and intent.
        page.findViewById(R.id.tv_title_right).performClick();
        shadowOf(fill).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
