/*
 * Drives the expert Q&A screens end to end under Robolectric against a StubServer, whose in-memory
 * store each test seeds and then inspects. Each test opens an activity or fragment with the extras
 * the app would pass and acts on its views. It then uses runUntil to poll until the asynchronous
 * server replies land, sleeping briefly so the server's threads can answer and moving the main
 * looper's clock on so posted and delayed work runs. Private fields such as listAdapter and
 * headView are read by reflection through field. Tests that need a signed-in user call loggedIn
 * before opening any screen, so UserSession and the server agree on the user.
 */
package com.jalnotia.activity.onlineqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.Answers;
import server.StubServer;

/**
 * Expert Q&A, each screen opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class ExpertJobsTest {

    /**
     * Builds the screen from an Intent that carries the optional extras and drives it through
     * create, start and resume with setup, so its first loads are already posted when this
     * returns; a null Bundle gives an Intent without extras.
     */
    private static Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the poll loop for exactly times rounds, because the condition never holds: 40 rounds is
     * about 400 ms of real sleep and 2 s of looper time.
     */
    private static void idle(int times) throws Exception {
        runUntil(() -> false, times);
    }

    /**
     * Polls with the shared JobSupport helper; the tests assert the condition again after each
     * wait, so a condition that never came true shows up as a failed assertion.
     */
    private static void runUntil(Callable<Boolean> done) throws Exception {
        com.jalnotia.activity.search.JobSupport.runUntil(done);
    }

    /**
     * Checks done before each round and stops as soon as it is true, so at most times rounds run
     * and none run if it already holds; when the rounds run out it returns without an error.
     */
    private static void runUntil(Callable<Boolean> done, int times) throws Exception {
        // the stand-in answers on its own threads; the looper's clock moves on for delayed loads
        for (int i = 0; i < times && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Walks from the object's runtime class up through its superclasses, because a screen may
     * inherit the field from a base class; the first class that declares the name wins. Passing
     * Object without a match ends the loop and throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Starts a stub server, adds one user to its users list and registers that user as logged in
     * both on the server and in UserSession, so the app's requests and the server agree on who is
     * asking.
     */
    private static StubServer loggedIn() {
        StubServer server = StubServer.start();
        JSONObject user = new JSONObject();
        // id, uid and senderid all carry the same new id (ints for the first two, a string for
        // senderid), so whichever key a screen or the server reads points to this user.
        user.put("id", server.store.nextId());
        user.put("uid", user.getIntValue("id"));
        user.put("senderid", user.getString("id"));
        user.put("name", "Mao Mao");
        // the pet's family, which the ask screen takes as already filled in (101: the bundled list)
        user.put("familyid", 101);
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);
        return server;
    }

    /**
     * Seeds a question in group 10007 with empty comments and pics arrays and the current time. It
     * returns the stored object itself, so later checks see the server's changes to it, such as a
     * new comment or a rate.
     */
    private static JSONObject question(StubServer server, String content) {
        JSONObject q = new JSONObject();
        q.put("questid", server.store.nextId());
        q.put("content", content);
        q.put("groupid", 10007);
        q.put("ctime", System.currentTimeMillis());
        q.put("comments", new JSONArray());
        q.put("pics", new JSONArray());
        server.store.list("questions").add(q);
        return q;
    }

    /** The Q&A tab (the fragment the main screen shows) lists the newest questions and the hot experts. */
    @Test
    public void theQaTabListsQuestionsAndHotExperts() throws Exception {
        StubServer server = StubServer.start();
        question(server, "狗狗不爱吃饭怎么办呢");
        // A bare FragmentActivity hosts the tab, which is added to the content view with commitNow
        // so the fragment's views exist before polling starts.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Fragment tab = new ExpertQueryMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // listAdapter can still be null right after the commit, so the condition checks for null
        // before counting rows.
        runUntil(() -> field(tab, "listAdapter") != null && ((BaseAdapter) field(tab, "listAdapter")).getCount() > 0);
        assertTrue(((BaseAdapter) field(tab, "listAdapter")).getCount() > 0);
        final LinearLayout experts = (LinearLayout) field(field(tab, "headView"), "expertsLayout");
        runUntil(() -> experts.getChildCount() > 0);
        // The expected count is the sum of the isrec flags in the server's expert data; for
        // example, flags 1, 0, 1 would expect two expert views.
        int hot = 0;
        for (Object o : server.store.data("expert").getJSONArray("experts")) {
            hot += ((JSONObject) o).getIntValue("isrec");
        }
        assertEquals(hot, experts.getChildCount());
        // the banner of the Q&A group shows above them (it comes with an answer of its own)
        final View banner = (View) field(field(tab, "headView"), "bannerLayout");
        runUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** A short question is held back, a filled one is published and its detail opens. */
    @Test
    public void aQuestionIsCheckedThenPublishedAndOpened() throws Exception {
        final StubServer server = loggedIn();
        final int me = UserSession.getUserId(); // only the questions the test's user asks are counted
        Bundle b = new Bundle();
        b.putInt("groupId", 10007);
        b.putString("typeOfQA", "训练师");
        Activity ask = open(OnlineQAPublishActivity.class, b);
        EditText content = (EditText) ask.findViewById(R.id.et_content);
        // Text this short is not sent. The 40 idle rounds give any request time to reach the store
        // before the check that none did.
        content.setText("不听话");
        ask.findViewById(R.id.ll_publish).performClick();
        idle(40);
        assertEquals(null, server.store.find("questions", "createrid", me));

        // The same screen is reused: the longer text is published, and this user's question
        // appears in the store once the request lands.
        content.setText("狗狗一出门就拉绳子，要怎么训练才好");
        ask.findViewById(R.id.ll_publish).performClick();
        runUntil(() -> server.store.find("questions", "createrid", me) != null);
        JSONObject sent = server.store.find("questions", "createrid", me);
        assertTrue(sent.getString("content").contains("狗狗一出门就拉绳子"));
        assertEquals(10007, sent.getIntValue("groupid"));
        // After publishing, the screen opens the detail, and the questid extra it carries must
        // match the stored question's id.
        runUntil(() -> shadowOf(ask).peekNextStartedActivity() != null);
        Intent detail = shadowOf(ask).getNextStartedActivity();
        assertEquals(QueryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sent.getIntValue("questid"), detail.getIntExtra("questid", 0));
    }

    /** The question detail sends a text reply, which the question then holds. */
    @Test
    public void theDetailSendsAReply() throws Exception {
        StubServer server = loggedIn();
        final JSONObject q = question(server, "猫咪掉毛很严重是什么原因");
        Bundle b = new Bundle();
        b.putInt("questid", q.getIntValue("questid"));
        // The detail loads the question by the questid extra; idling lets that load finish before
        // the reply box is used.
        Activity detail = open(QueryDetailActivity.class, b);
        idle(40);
        // The reply box sits under fe_face, so its text field and send button are looked up inside
        // it.
        View input = detail.findViewById(R.id.fe_face);
        ((EditText) input.findViewById(R.id.et_content)).setText("最近换季了");
        input.findViewById(R.id.tv_send).performClick();
        // q is the object held in the store, so the server's added comment shows up in this array
        // directly.
        runUntil(() -> q.getJSONArray("comments").size() > 0);
        assertEquals("最近换季了", q.getJSONArray("comments").getJSONObject(0).getString("content"));

        // the asker rates the answer ("good" is 30) and the ok screen follows
        Bundle r = new Bundle();
        r.putInt("questid", q.getIntValue("questid"));
        r.putString("name", "李医生");
        // The rating screen is opened directly with the question id and the name to show.
        Activity rating = open(QueryCommentActivity.class, r);
        rating.findViewById(R.id.lay_good).performClick();
        rating.findViewById(R.id.tv_comment).performClick();
        // An absent rate reads as 0, so the poll waits for any positive rate before checking that
        // it is exactly 30.
        runUntil(() -> q.getIntValue("rate") > 0);
        assertEquals(30, q.getIntValue("rate"));
        runUntil(() -> shadowOf(rating).peekNextStartedActivity() != null);
        assertEquals(QueryCommentOkActivity.class.getName(),
                shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An expert signs in with the account of the data file and answers a question (the app
     * has no expert's screen: the expert's side goes to the stand-in directly); the asker's detail
     * shows the expert with the rounds left and the similar questions' link, and the asker's rate
     * shows in the expert's centre.
     */
    @Test
    public void anExpertAnswersAndTheAskersRateShowsInTheExpertsCentre() throws Exception {
        StubServer server = loggedIn();
        question(server, "狗狗见人就扑怎么办"); // another question of the trainers' group
        // The question is posted straight to the server's add endpoint with the user's token, and
        // its questid is read from the data object of the JSON reply.
        JSONObject ask = new JSONObject();
        ask.put("token", UserSession.getInstance().getToken());
        ask.put("content", "狗狗总是乱叫要怎么训练");
        ask.put("groupid", 10007);
        final int questid = JSONObject.parseObject(com.jalnotia.activity.share.ShareTestSupport.post(server,
                "/api/v01/group/question/add/nopic.json", ask)).getJSONObject("data").getIntValue("questid");
        // The expert at index 1 of the server's data signs in with its loginPhone and password,
        // and the token from that login reply is used to post the answer.
        JSONObject expert = server.store.data("expert").getJSONArray("experts").getJSONObject(1); // 王训练师
        JSONObject login = new JSONObject();
        login.put("woName", expert.getString("loginPhone"));
        login.put("password", expert.getString("password"));
        JSONObject answer = new JSONObject();
        answer.put("token", JSONObject.parseObject(com.jalnotia.activity.share.ShareTestSupport.post(server,
                "/api/login/wwwo.json", login)).getJSONObject("user").getString("token"));
        answer.put("questid", questid);
        answer.put("content", "叫的时候不要理它，安静了再奖励");
        com.jalnotia.activity.share.ShareTestSupport.post(server, "/api/v01/group/question/reply/nopic.json", answer);

        Bundle b = new Bundle();
        b.putInt("questid", questid);
        Activity detail = open(QueryDetailActivity.class, b);
        final TextView rounds = (TextView) detail.findViewById(R.id.tv_restcount);
        // The rounds text is filled in only after the detail has loaded, so the poll waits for it
        // to be both visible and non-empty.
        runUntil(() -> rounds.getVisibility() == View.VISIBLE && rounds.getText().length() > 0);
        assertEquals("还可以追问3次", rounds.getText().toString()); // one reply of six: three rounds left
        // The window's shown text, gathered into one string, must hold the expert's name, the
        // answer and the similar-questions notice; the string is also the assertion's message.
        String shown = com.jalnotia.activity.share.ShareTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王训练师") && shown.contains("叫的时候不要理它")
                && shown.contains(detail.getString(R.string.expertdetail_commentnotice3)));

        Bundle r = new Bundle();
        r.putInt("questid", questid);
        r.putString("name", "王训练师");
        Activity rating = open(QueryCommentActivity.class, r);
        rating.findViewById(R.id.lay_good).performClick(); // "good", not "very good"
        rating.findViewById(R.id.tv_comment).performClick();
        // Waiting for the next screen makes sure the rate has reached the server before the centre
        // loads it.
        runUntil(() -> shadowOf(rating).peekNextStartedActivity() != null);
        Bundle c = new Bundle();
        c.putInt("expertId", expert.getIntValue("id"));
        Activity centre = open(ExpertPersonalCenterActivity.class, c);
        // The centre's header lives in a separate holder, so its TextViews are reached through
        // headView by reflection.
        final TextView rate = (TextView) field(field(centre, "headView"), "goodRateText");
        runUntil(() -> "0.0%".equals(rate.getText().toString())); // no "very good" among its rates
        // A positive good count shows that the rate reached the expert's centre, even though the
        // percentage stays 0.0%.
        assertTrue(Integer.parseInt(((TextView) field(field(centre, "headView"), "goodCountText")).getText().toString()) > 0);
    }

    /** All experts are listed, and an expert's centre shows the expert's store. */
    @Test
    public void expertsAreListedAndTheCentreShowsTheExpert() throws Exception {
        StubServer server = StubServer.start();
        final FragmentActivity all = (FragmentActivity) open(AllExpertActivity.class, null);
        // The screen keeps its lists in fragments, so the poll passes as soon as any fragment's
        // listAdapter has rows.
        runUntil(() -> {
            for (Fragment f : all.getSupportFragmentManager().getFragments()) {
                Object a = field(f, "listAdapter");
                if (a != null && ((BaseAdapter) a).getCount() > 0) {
                    return true;
                }
            }
            return false;
        });
        // The check is repeated after the wait and OR-ed across the fragments, so one non-empty
        // list is enough.
        boolean listed = false;
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            Object a = field(f, "listAdapter");
            listed |= a != null && ((BaseAdapter) a).getCount() > 0;
        }
        assertTrue(listed);

        // The first expert in the server's data is opened, and its storename is expected in the
        // centre's hospitalText.
        final JSONObject expert = server.store.data("expert").getJSONArray("experts").getJSONObject(0);
        Bundle b = new Bundle();
        b.putInt("expertId", expert.getIntValue("id"));
        Activity centre = open(ExpertPersonalCenterActivity.class, b);
        final TextView store = (TextView) field(field(centre, "headView"), "hospitalText");
        runUntil(() -> expert.getString("storename").equals(store.getText().toString()));
        assertEquals(expert.getString("storename"), store.getText().toString());
    }
}
