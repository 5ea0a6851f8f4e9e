/*
 * Exercises the local-services screens one at a time, each built from an intent carrying the
 * extras that its caller in the app puts in, against the stub server. The one-argument runUntil
 * defers to JobSupport's 30 s loop, which fails on timeout; the counted form runs at most a fixed
 * number of rounds and never fails. loggedIn signs a new user in at the stub server and in
 * UserSession for the tests that write comments, likes, suggestions and corrections. Those tests
 * read a store list's size first, act, wait for it to grow, then compare the new record or the
 * screen's text.
 */
package com.jalnotia.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.main.StoreCommentInfo;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.Answers;
import server.StubServer;

/**
 * Local services, each screen opened with the extras its caller in the
 * app puts in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class LocalJobsTest {

    /**
     * A null bundle gives an intent with no extras, as for a screen its caller opens with none.
     */
    private static Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * done is always false, so this runs all the given rounds.
     */
    private static void idle(int times) throws Exception {
        runUntil(() -> false, times);
    }

    private static void runUntil(Callable<Boolean> done) throws Exception {
        com.jalnotia.activity.search.JobSupport.runUntil(done);
    }

    /**
     * done is checked before each round and ends the loop early; for example, a count of 100
     * bounds it to about 1 s of sleep and 5 s of looper time.
     */
    private static void runUntil(Callable<Boolean> done, int times) throws Exception {
        // the stand-in answers on its own threads; the looper's clock moves on for delayed loads
        for (int i = 0; i < times && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * getField only finds public fields; the value may still be null before loading, which is why
     * callers check it.
     */
    private static BaseAdapter pageAdapter(Activity page) throws Exception {
        return (BaseAdapter) page.getClass().getField("listAdapter").get(page);
    }

    /**
     * The new user gets a uid equal to its id, so both keys carry the same number.
     */
    private static StubServer loggedIn() {
        StubServer server = StubServer.start();
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("uid", user.getIntValue("id"));
        user.put("name", "Mao Mao");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);
        return server;
    }

    /**
     * The local tab opens the city choice, the day's group-buy shows, and a city picked in
     * the city choice goes back.
     */
    @Test
    public void groupBuyShowsAndACityChoiceGoesBack() throws Exception {
        StubServer.start();
        // A plain FragmentActivity hosts the tab, so no screen of the app's own wraps it.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.support.v4.app.Fragment tab = new com.jalnotia.activity.local.LocalMainFragment();
        // commitNow attaches the fragment at once, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.tv_title1).performClick();
        Intent toChoice = shadowOf(host).getNextStartedActivity();
        assertEquals(com.jalnotia.activity.local.CityLocChoiceActivity.class.getName(), toChoice.getComponent().getClassName());

        final Activity tuan = open(com.jalnotia.activity.local.LocalTuanMainActivity.class, null);
        final TextView stock = (TextView) tuan.findViewById(R.id.tv_left);
        // Waits up to JobSupport's 30 s bound for the group-buy to load; the stock label text
        // marks it loaded.
        runUntil(() -> "限量 50".equals(stock.getText().toString()));
        assertEquals("限量 50", stock.getText().toString());
        assertTrue(((TextView) tuan.findViewById(R.id.tv_content)).getText().toString().contains("同城团购"));

        Bundle b = new Bundle();
        b.putString("cityName", "北京");
        Activity choice = open(com.jalnotia.activity.local.CityLocChoiceActivity.class, b);
        ListView list = (ListView) choice.findViewById(android.R.id.list);
        // row 0 is the located city, then the hot cities of the bundled list: 北京, 上海
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_city).performClick();
        // Picking a city finishes the choice screen at once; the code 3024 is checked exactly as
        // given.
        assertTrue(choice.isFinishing());
        assertEquals(3024, shadowOf(choice).getResultCode());
        Intent back = shadowOf(choice).getResultIntent();
        assertEquals("上海", back.getStringExtra("cityName"));
        // 3 is the id that the choice gives back with 上海.
        assertEquals(3, back.getIntExtra("cityId", 0));
        // The key is spelled isChageCity, as the choice screen writes it.
        assertTrue(back.getBooleanExtra("isChageCity", false));
    }

    /** The service list of a city shows its stores, and a row opens the store's detail. */
    @Test
    public void serviceListOpensTheStoreDetail() throws Exception {
        StubServer server = StubServer.start();
        Bundle b = new Bundle();
        // Extras as the list's caller puts them: a city id, an empty tag, and the coordinates as
        // strings.
        b.putInt("cityId", 2);
        b.putString("tag", "");
        b.putString("geolat", "39.915");
        b.putString("geolong", "116.404");
        final Activity list = open(ServiceListActivity.class, b);
        final ListView rows = (ListView) list.findViewById(android.R.id.list);
        // The adapter may be null until the first page arrives, so both cases count as not loaded.
        runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertTrue(rows.getAdapter().getCount() > 0);

        // The click goes to the row's rl_root, so it is the row's own listener that starts the
        // detail.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_root).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // A missing storeId gives 0, which matches no store below and leaves address null.
        int storeId = detailIntent.getIntExtra("storeId", 0);
        String address = null;
        // The expected address is looked up in the store's local data by id; with duplicate ids
        // the last match wins.
        for (Object o : server.store.data("local").getJSONArray("stores")) {
            if (((JSONObject) o).getIntValue("storeId") == storeId) {
                address = ((JSONObject) o).getString("address");
            }
        }

        final Activity detail = Robolectric.buildActivity(StoreDetailActivity.class, detailIntent).setup().get();
        final TextView addressText = (TextView) detail.findViewById(R.id.tv_address);
        // Copied into a final local so the lambda below can capture it.
        final String shownAddress = address;
        runUntil(() -> addressText.getText().toString().equals(shownAddress));
        assertEquals(address, addressText.getText().toString());

        // the address row opens the store on the map, which marks it with its pop-up
        // the cover opens the store's pictures, and a picture the gallery
        detail.findViewById(R.id.iv_cover).performClick();
        // The pictures screen is built from the intent the cover click started.
        final Activity pics = Robolectric.buildActivity(StorePicsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        runUntil(() -> pageAdapter(pics) != null && pageAdapter(pics).getCount() > 0);
        // A fresh ListView only serves as the parent for the adapter's getView.
        ListView picRows = new ListView(pics);
        pageAdapter(pics).getView(0, null, picRows).findViewById(R.id.lay1).performClick();
        Intent gallery = shadowOf(pics).getNextStartedActivity();
        assertEquals(StoreGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Only setup is run: the gallery must open from its intent without throwing.
        Robolectric.buildActivity(StoreGalleryActivity.class, gallery).setup();

        // Checked before clicking, so a missing listener fails with this message rather than as a
        // missing intent.
        assertTrue("address row listens", detail.findViewById(R.id.ll_loc).hasOnClickListeners());
        detail.findViewById(R.id.ll_loc).performClick();
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(address, mapIntent.getStringExtra("address"));
        final Activity map = Robolectric.buildActivity(ServiceDetailMapActivity.class, mapIntent).setup().get();
        // getDeclaredField only searches the map class itself, not its superclasses.
        final java.lang.reflect.Field pop = map.getClass().getDeclaredField("popView");
        pop.setAccessible(true);
        runUntil(() -> pop.get(map) != null);
        assertNotNull(pop.get(map));
    }

    /** Pressing the store's pop-up on the map shows the finger mark under the finger. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pressingTheStorePopUpShowsTheFingerMark() throws Exception {
        StubServer.start();
        Bundle b = new Bundle();
        b.putString("geolat", "39.915");
        b.putString("geolong", "116.404");
        b.putString("address", "东城区东长安街1号");
        b.putString("city", "北京");
        b.putString("storeName", "宠物店");
        final Activity map = open(ServiceDetailMapActivity.class, b);
        // A width of 0 means the pop-up has not been laid out yet.
        runUntil(() -> map.findViewById(R.id.ll_layout1) != null && map.findViewById(R.id.ll_layout1).getWidth() > 0);
        View pop = map.findViewById(R.id.ll_layout1);
        int[] at = new int[2];
        // Window coordinates, the same space as touches sent to the decor view.
        pop.getLocationInWindow(at);
        // the right end of the pop-up's last row, where no text is
        float x = at[0] + pop.getWidth() - 10;
        // Ten pixels in from the bottom-right corner keeps the touch inside the pop-up.
        float y = at[1] + pop.getHeight() - 10;
        View root = map.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Only DOWN is sent, so the pressed state still holds when the window is drawn.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));

        // Under NATIVE graphics mode drawing produces real pixels, so the color at the touch point
        // can be read.
        Bitmap shown = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shown));
        assertEquals(Color.parseColor("#FFF1948A"), shown.getPixel((int) x, (int) y)); // fingerprint.xml
        // A CANCEL ends the gesture without a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
    }

    /**
     * A comment with three and a half stars, written from the store's detail, goes in as 40;
     * the detail then counts it, and its comment row lists it under the store's count.
     */
    @Test
    public void aStoreCommentIsSentWithItsScoreAndListed() throws Exception {
        final StubServer server = loggedIn();
        final List<JSONObject> comments = server.store.list("storeComments");
        final int before = comments.size();
        Bundle b = new Bundle();
        // Store 702 is the one whose detail and comments are checked here.
        b.putInt("storeId", 702);
        // the store's detail as its row in the list opens it, no comment yet: no count
        final Activity detail = open(StoreDetailActivity.class, b);
        final TextView count = (TextView) detail.findViewById(R.id.tv_comment_count);
        // The no-comment text in tv_comment marks the detail as loaded with no comments.
        runUntil(() -> detail.getString(R.string.service_no_comment)
                .equals(((TextView) detail.findViewById(R.id.tv_comment)).getText().toString()));
        assertFalse(count.isShown());
        Taps.tap(detail.findViewById(R.id.panelHandle)); // the panel of its actions slides open
        // A second of looper time lets the panel finish sliding before its icons are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tap(detail.findViewById(R.id.iv_comment));
        Intent toAdd = JobSupport.started(detail, StoreAddCommentActivity.class);
        Activity add = Robolectric.buildActivity(StoreAddCommentActivity.class, toAdd).setup().get();
        ((RatingBar) add.findViewById(R.id.ratingbar)).setRating(3.5f);
        ((EditText) add.findViewById(R.id.et_comment)).setText("洗得很干净");
        // The title's right icon sends the comment.
        add.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> server.store.list("storeComments").size() > before);
        // Index before is the first comment added after this test began.
        JSONObject sent = server.store.list("storeComments").get(before);
        assertEquals(40, sent.getIntValue("rate"));
        assertEquals(702, sent.getIntValue("storeId"));
        // Finishing is awaited rather than asserted, as it may follow the server's answer.
        runUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result is delivered by hand; the detail's count is expected to refresh only after it
        // arrives.
        shadowOf(detail).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The expected text is store 702's comment count plus "条评论"; with only this comment it
        // reads "1条评论".
        final String counted = server.store.list("storeComments").stream()
                .filter(c -> c.getIntValue("storeId") == 702).count() + "条评论";
        runUntil(() -> count.isShown() && counted.equals(count.getText().toString()));

        Taps.tap(detail.findViewById(R.id.ll_comment));
        final Activity list = Robolectric.buildActivity(StoreCommentListActivity.class,
                JobSupport.started(detail, StoreCommentListActivity.class)).setup().get();
        runUntil(() -> pageAdapter(list) != null && pageAdapter(list).getCount() > 0);
        // Store 702 had no comments before, so row 0 is the one just sent.
        assertEquals("洗得很干净", ((StoreCommentInfo) pageAdapter(list).getItem(0)).content);
        assertNotNull(Taps.text(list.getWindow().getDecorView(), counted)); // the list's header
    }

    /** A store liked a second time says it is liked already. */
    @Test
    public void aSecondLikeOfAStoreSaysItIsLikedAlready() throws Exception {
        final StubServer server = loggedIn();
        Bundle b = new Bundle();
        b.putInt("storeId", 701);
        final Activity detail = open(StoreDetailActivity.class, b);
        // An address being filled in marks the detail as loaded.
        runUntil(() -> ((TextView) detail.findViewById(R.id.tv_address)).getText().length() > 0);
        Taps.tap(detail.findViewById(R.id.panelHandle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Taken before the first like, so growth proves that like was recorded.
        final int likes = server.store.list("storeLikes").size();
        Taps.tap(detail.findViewById(R.id.iv_xihuan));
        runUntil(() -> server.store.list("storeLikes").size() > likes);
        // Cleared after the first like, so only a toast from the second tap can satisfy the wait.
        ShadowToast.reset();
        Taps.tap(detail.findViewById(R.id.iv_xihuan));
        runUntil(() -> detail.getString(R.string.service_detail_likeag).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A suggested store and a correction of a store's data reach the stand-in; their counters show the characters left. */
    @Test
    public void aSuggestionAndACorrectionAreSent() throws Exception {
        final StubServer server = loggedIn();
        final int suggestions = server.store.list("suggestions").size();
        final int corrections = server.store.list("corrections").size();

        Activity suggest = open(AddSuggestActivity.class, null);
        TextView left = (TextView) suggest.findViewById(R.id.tv_count);
        assertEquals("140", left.getText().toString()); // the characters left, before any typing
        ((EditText) suggest.findViewById(R.id.et_comment)).setText("和平街新开了一家宠物店");
        // Eleven characters typed leave 140 - 11 = 129.
        assertEquals("129", left.getText().toString());
        suggest.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> server.store.list("suggestions").size() > suggestions);
        // Index suggestions is the first suggestion added after the count was taken.
        assertEquals("和平街新开了一家宠物店", server.store.list("suggestions").get(suggestions).getString("content"));

        Bundle b = new Bundle();
        // itemId names the store being corrected; 701 must arrive in the record unchanged.
        b.putInt("itemId", 701);
        Activity correct = open(AddJiuCuoActivity.class, b);
        // The correction screen also starts with 140 characters left.
        assertEquals("140", ((TextView) correct.findViewById(R.id.tv_count)).getText().toString());
        ((EditText) correct.findViewById(R.id.et_comment)).setText("电话已经换了");
        correct.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> server.store.list("corrections").size() > corrections);
        // The stored correction must carry the item id that the screen was opened with.
        assertEquals(701, server.store.list("corrections").get(corrections).getIntValue("itemId"));
    }
}
