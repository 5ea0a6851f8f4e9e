/*
 * Exercises the mall screens against StubServer through their own views. Each started activity is
 * built from the intent the previous screen launched, and the list screens' pageData is read back
 * as goods ids in order. Helpers carry the shared work: shown turns a page into ids, answer hands
 * a finished screen's result back to its caller, and comment posts a text-only comment through
 * BaseActivity's request path to seed the store. The two comments overloads count stored comments
 * per goods, or per goods and writer, and the tests poll these with runUntil before asserting.
 */
package com.jalnotia.activity.mall;

import static com.jalnotia.activity.search.JobSupport.field;
import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.EditText;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.browser.WebSimpleActivity;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.response.mall.MallCateItem;
import com.jalnotia.response.mall.MallGoodDetail;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.mall.MallDetailFootView;
import com.jalnotia.view.mall.MallDetailTopView;
import com.jalnotia.view.mall.MallMainTopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Mall (the price guide), by the app's own buttons: the main screen's categories open a
 * family (left: its kinds, right: the kinds' sorts); its goods list sorts by price and filters
 * by brand and price band through the filter, brand and price screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MallJobTest {

    /** The goods ids a list screen shows, in order. */
    static List<Integer> shown(BasePageActivity<?> screen) {
        List<Integer> ids = new ArrayList<>();
        // Before the first answer, pageData or the adapter can still be missing. An empty list is
        // returned in that case, so a poll comparing ids just keeps waiting.
        if (screen.pageData != null && screen.listAdapter != null) {
            for (Object goods : screen.pageData.getList()) {
                // Every page item is cast to MallGoodDetailData, so this helper suits only screens
                // whose pages hold goods.
                ids.add(((MallGoodDetailData) goods).id);
            }
        }
        return ids;
    }

    /** Hands the result a screen finished with back to the screen that asked for it. */
    static void answer(Activity asked, Intent request, Activity done) {
        // receiveResult finds the caller's pending request by the intent it started, so request
        // must be the exact intent that started returned for that screen.
        shadowOf(asked).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void aFamilyLeadsToItsGoodsSortedAndFiltered() throws Exception {
        StubServer.start();
        final MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        // topView and its text and layout members are read by reflection through field, so these
        // strings must match the declared member names.
        final Object top = field(mall, "topView");
        // The labels fill in once the categories answer has been handled. Waiting for the first
        // label makes sure the categories are loaded before layout11 is clicked.
        runUntil(() -> "狗粮".equals(((TextView) field(top, "text11")).getText().toString()));
        assertEquals("狗玩具", ((TextView) field(top, "text12")).getText().toString());
        ((View) field(top, "layout11")).performClick();
        Intent next = started(mall, MallFamilyActivity.class);
        // The first category row passes its parent id 1 and its own id 11 on to the family screen.
        assertEquals(1, next.getExtras().getInt("pid"));
        assertEquals(11, next.getExtras().getInt("id"));

        // The family: dog food chosen on the left, its sorts on the right; toys, then food again.
        final MallFamilyActivity family = Robolectric.buildActivity(MallFamilyActivity.class, next).setup().get();
        // The right fragment, its list and the list's adapter are not all ready right after setup,
        // so each link is checked before the list is used.
        runUntil(() -> family.rightFragment != null && family.rightFragment.listView != null
                && family.rightFragment.listView.getAdapter() != null);
        final ListView right = family.rightFragment.listView;
        assertEquals(112, ((MallCateItem) right.getAdapter().getItem(2)).id);
        ListView left = (ListView) field(field(family, "leftFragment"), "listView");
        // Left row 1 refills the same right ListView with the second kind's sorts, which is why
        // the reference taken above still shows 121 at position 1.
        left.performItemClick(null, 1, 1);
        assertEquals(121, ((MallCateItem) right.getAdapter().getItem(1)).id);
        // Row 0 restores kind 11, so the top bar and the right rows clicked next belong to its
        // sorts.
        left.performItemClick(null, 0, 0);
        ((View) field(field(family.rightFragment, "topView"), "topLayout")).performClick();
        Intent ranks = started(family, MallPaiHangActivity.class);
        assertEquals(11, ranks.getExtras().getInt("id"));
        assertEquals(1, ranks.getExtras().getInt("pid"));
        // Right row 1 of kind 11 opens the goods list for sort 111.
        right.performItemClick(null, 1, 1);
        assertEquals(111, started(family, MallShopListActivity.class).getExtras().getInt("id"));
        ((View) field(field(family.rightFragment, "topView"), "allLayout")).performClick();

        // All dog food, as listed; by price up, then down.
        final MallShopListActivity goods = Robolectric
                .buildActivity(MallShopListActivity.class, started(family, MallShopListActivity.class)).setup().get();
        // The list holds two goods. The first price click orders them ascending (5001 then 5002)
        // and the second click on the same view reverses them (5002 then 5001).
        runUntil(() -> shown(goods).size() == 2);
        goods.findViewById(R.id.ll_price).performClick();
        runUntil(() -> shown(goods).equals(java.util.Arrays.asList(5001, 5002)));
        assertEquals(java.util.Arrays.asList(5001, 5002), shown(goods));
        goods.findViewById(R.id.ll_price).performClick();
        runUntil(() -> shown(goods).equals(java.util.Arrays.asList(5002, 5001)));
        assertEquals(java.util.Arrays.asList(5002, 5001), shown(goods));

        // The filter: the brand "皇家" and the band "120以上", each picked on its own screen.
        goods.findViewById(R.id.iv_filter).performClick();
        // The screens nest three deep, so results are answered inward in turn: the brand and price
        // screens to the filter, then the filter to the goods list.
        Intent askFilter = started(goods, MallListFilterActivity.class);
        MallListFilterActivity filter = Robolectric.buildActivity(MallListFilterActivity.class, askFilter).setup().get();
        filter.findViewById(R.id.rl_paihang).performClick();
        Intent askBrand = started(filter, MallBrandChoiceActivity.class);
        MallBrandChoiceActivity brands = Robolectric.buildActivity(MallBrandChoiceActivity.class, askBrand).setup().get();
        // Brand row 2 is inflated straight from the adapter into a throwaway parent, so its name
        // view can be clicked without scrolling the real list.
        View royal = brands.adapter.getView(2, null, new FrameLayout(brands));
        assertEquals("皇家", ((TextView) royal.findViewById(R.id.tv_name)).getText().toString());
        royal.findViewById(R.id.tv_name).performClick();
        brands.findViewById(R.id.iv_title_right_icon).performClick();
        answer(filter, askBrand, brands);
        filter.findViewById(R.id.rl_price).performClick();
        Intent askPrice = started(filter, MallPricesListAcivity.class);
        MallPricesListAcivity prices = Robolectric.buildActivity(MallPricesListAcivity.class, askPrice).setup().get();
        ((ListView) prices.findViewById(R.id.listview)).performItemClick(null, 6, 6);
        answer(filter, askPrice, prices);
        assertEquals("皇家", ((TextView) filter.findViewById(R.id.tv_filter_pingpai)).getText().toString());
        assertEquals("120以上", ((TextView) filter.findViewById(R.id.tv_filter_price)).getText().toString());
        // v_sure finishes the filter with both picks, and answer then returns that result to the
        // goods list, which reloads.
        filter.findViewById(R.id.v_sure).performClick();
        answer(goods, askFilter, filter);
        // With both the brand and the price band applied, only 5001 of the two goods remains.
        runUntil(() -> shown(goods).equals(java.util.Arrays.asList(5001)));
        assertEquals(java.util.Arrays.asList(5001), shown(goods));
    }

    /** Sends a comment on a goods the way its detail does (text alone). */
    static void comment(BaseActivity from, int goodsId, int stars, String words) {
        from.startStringRequest(ServiceMap.MALLPUBLISHCOMMENT1, ParamFactory.createPublishTieziFileSimple(goodsId, stars,
                0, 0, words, null, UserSession.getInstance().getToken(), UserSession.getUserId(), null, null), 0);
    }

    /**
     * Counts every stored comment on the goods, whoever wrote it; the full comment list is
     * compared against this count.
     */
    static long comments(StubServer server, int goodsId) {
        return server.store.list("mallComments").stream().filter(c -> c.getIntValue("itemid") == goodsId).count();
    }

    /** The comments of one user on a goods (other tests comment too). */
    static long comments(StubServer server, int goodsId, JSONObject user) {
        // A plain per-goods count could already reach the target through other users' comments, so
        // this one also matches the writer's id.
        return server.store.list("mallComments").stream().filter(c -> c.getIntValue("itemid") == goodsId
                && c.getIntValue("cwoid") == user.getIntValue("id")).count();
    }

    @Test
    public void theMainScreenOpensRankingsSpecialsAndTheNewestComments() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Browser");
        // more comments than the main screen's page of 8, the newest last, before the screen opens again
        final MallMainActivity earlier = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        // Eight comments fill the main screen's page of 8 before the ninth is sent, so the ninth
        // can head the newest list only by being the latest.
        for (int i = 0; i < 8; i++) {
            comment(earlier, 5004, 4, "Browsing " + i);
        }
        // All eight must be stored before the ninth is posted, which makes "Kitten approved" the
        // last stored and so the newest.
        runUntil(() -> comments(server, 5004, user) == 8);
        comment(earlier, 5004, 5, "Kitten approved");
        runUntil(() -> comments(server, 5004, user) == 9);
        // A fresh main screen is built once the comments exist, so its first load includes them;
        // earlier serves only to send requests.
        final MallMainActivity mall = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        final MallMainTopView top = (MallMainTopView) field(mall, "topView");
        runUntil(() -> "狗粮".equals(top.text11.getText().toString()));

        // Rankings: the dog tab's first sort, then the cat tab and its second sort; a row opens its goods.
        top.rankIcon.performClick();
        final MallPaiHangActivity ranks = Robolectric
                .buildActivity(MallPaiHangActivity.class, started(mall, MallPaiHangActivity.class)).setup().get();
        // The dog tab's first sort ranks one goods, 5001. tv_mid switches to the cat tab (5004),
        // and the cat tab's second sort lists 5005.
        runUntil(() -> shown(ranks).size() == 1);
        assertEquals(java.util.Arrays.asList(5001), shown(ranks));
        ranks.findViewById(R.id.tv_mid).performClick();
        runUntil(() -> shown(ranks).equals(java.util.Arrays.asList(5004)));
        ranks.subcateViews.get(1).performClick();
        runUntil(() -> shown(ranks).equals(java.util.Arrays.asList(5005)));
        assertEquals(java.util.Arrays.asList(5005), shown(ranks));
        ListView rankRows = ranks.listView.getRefreshableView();
        // getChildAt indexes only the visible children, so the first data row is the header count
        // minus the first visible position; with one header and position 0 on top, that is child
        // 1.
        Taps.tap(rankRows.getChildAt(rankRows.getHeaderViewsCount() - rankRows.getFirstVisiblePosition()));
        assertEquals(5005, started(ranks, MallDetailActivity.class).getExtras().getInt("mallDetailId"));

        // Special offers: the goods with a price, the best discount first.
        top.moreLayout.performClick();
        final MallQiTeListActivity specials = Robolectric
                .buildActivity(MallQiTeListActivity.class, started(mall, MallQiTeListActivity.class)).setup().get();
        // Waiting for all six before comparing keeps the order check off a partly filled page.
        runUntil(() -> shown(specials).size() == 6);
        assertEquals(java.util.Arrays.asList(5003, 5007, 5006, 5001, 5004, 5002), shown(specials));
        specials.listAdapter.getView(0, null, new FrameLayout(specials)).findViewById(R.id.ll_qite1).performClick();
        assertEquals(5003, started(specials, MallDetailActivity.class).getExtras().getInt("mallDetailId"));

        // The newest comments of all goods; a row opens the goods commented on.
        ((MallDetailFootView) field(mall, "footView")).moreView.performClick();
        final MallNewestCommentListActivity newest = Robolectric.buildActivity(MallNewestCommentListActivity.class,
                started(mall, MallNewestCommentListActivity.class)).setup().get();
        // Rows can be tapped only once both the page's list and the adapter exist.
        runUntil(() -> newest.pageData.getList().size() > 0 && newest.listAdapter != null);
        TieziCommentItem first = newest.pageData.getList().get(0);
        // The ninth comment, posted after the other eight, comes first.
        assertEquals("Kitten approved", first.getContent());
        ListView newestRows = newest.listView.getRefreshableView();
        Taps.tap(newestRows.getChildAt(newestRows.getHeaderViewsCount() - newestRows.getFirstVisiblePosition()));
        assertEquals(5004, started(newest, MallDetailActivity.class).getExtras().getInt("mallDetailId"));
    }

    @Test
    public void aGoodsDetailOpensItsGalleryPricesAndCommentsByStars() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Comparer");
        final MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent().putExtra("mallDetailId", 5001)).setup().get();
        // The more-prices link gets its listener only once the goods data has loaded, so this wait
        // also waits for the price shown below.
        runUntil(() -> detail.findViewById(R.id.tv_more_price).hasOnClickListeners());
        MallDetailTopView top = (MallDetailTopView) field(detail, "topView");
        assertEquals("￥139.0", top.priceView.getText().toString());

        // The gallery of its pictures, opened at the one tapped.
        ((BannerAdapter) field(detail, "bannerAdapter")).getView(0, null, new FrameLayout(detail)).performClick();
        Intent toGallery = started(detail, MallDetailGalleryActivity.class);
        assertEquals(5001, ((MallGoodDetail) toGallery.getSerializableExtra("mallGoodDetail")).data.id);
        MallDetailGalleryActivity gallery = Robolectric.buildActivity(MallDetailGalleryActivity.class, toGallery).setup().get();
        assertEquals(100, gallery.viewFlow.getSelectedItemPosition()); // picture 0 of 1, a hundred rounds in

        // Its prices in the shops; a shop's row counts a "bought" and opens the shop's page.
        detail.findViewById(R.id.tv_more_price).performClick();
        final MallPriceDetailActivity prices = Robolectric
                .buildActivity(MallPriceDetailActivity.class, started(detail, MallPriceDetailActivity.class)).setup().get();
        runUntil(() -> prices.pageData.getList().size() == 2 && prices.listAdapter != null);
        ListView priceRows = prices.listView.getRefreshableView();
        // Item click positions count the headers, so the first shop row sits at
        // getHeaderViewsCount().
        priceRows.performItemClick(null, priceRows.getHeaderViewsCount(), 0);
        assertEquals(WebSimpleActivity.class.getName(),
                started(prices, WebSimpleActivity.class).getComponent().getClassName());
        // The bought mark reaches the store separately from the shop page opening, so it is polled
        // for instead of checked at once.
        runUntil(() -> server.store.list("mallMarks").stream().anyMatch(m -> "buy".equals(m.getString("kind"))
                && m.getIntValue("userId") == user.getIntValue("id")));

        // Nine comments make a "more" link; the full list filters by stars.
        for (int i = 0; i < 9; i++) {
            // For i from 0 to 4 this sends five 5-star comments, and for i from 5 to 8 four 3-star
            // comments, so the three-star filter has at least four of this user's comments to
            // show.
            comment(detail, 5001, i < 5 ? 5 : 3, "Comment " + i + " by " + user.getIntValue("id"));
        }
        runUntil(() -> comments(server, 5001, user) == 9);
        // Reloads the detail so its foot view sees the nine new comments and shows the more link.
        detail.refreshData();
        final View more = ((MallDetailFootView) field(detail, "footView")).moreView;
        runUntil(() -> more.getVisibility() == View.VISIBLE && more.hasOnClickListeners());
        more.performClick();
        final MallCommentListActivity all = Robolectric
                .buildActivity(MallCommentListActivity.class, started(detail, MallCommentListActivity.class)).setup().get();
        // The full list spans every writer on goods 5001, so it is compared with the count over
        // all users.
        final long total = comments(server, 5001);
        runUntil(() -> all.pageData.getList().size() == total);
        all.findViewById(R.id.tv_sort).performClick();
        all.findViewById(R.id.tv_sort3).performClick();
        // The list is filtered once every item has rate 30; the check below then makes sure none
        // of the store's 30-rate comments on 5001 are missing.
        runUntil(() -> all.pageData.getList().stream().allMatch(c -> c.getRate() == 30)); // three stars, x 10
        assertEquals(server.store.list("mallComments").stream()
                .filter(c -> c.getIntValue("itemid") == 5001 && c.getIntValue("rate") == 30).count(), all.pageData.getList().size());
    }

    @Test
    public void theGoodsSearchPicksAGoodsForTheDiaryRecord() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Recorder");
        // The diary timeline is set up and paused first, so the record screen can return to this
        // same instance later through newIntent.
        ActivityController<MyTimeListActivity> timelineCtl = Robolectric.buildActivity(MyTimeListActivity.class).setup();
        MyTimeListActivity timeline = timelineCtl.get();
        timelineCtl.pause();

        // The diary's "add" menu opens the goods search (without extras).
        final MallSearchActivity search = Robolectric.buildActivity(MallSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("猫");
        search.findViewById(R.id.v_search).performClick();
        // The typed word matches three goods, listed as 5004, 5005 and 5006.
        runUntil(() -> shown(search).size() == 3);
        assertEquals(java.util.Arrays.asList(5004, 5005, 5006), shown(search));
        ListView rows = search.listView.getRefreshableView();
        // The header count plus 2 is the third result, 5006, which becomes the record's goods.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 2, 0);

        MallPublishActivity record = Robolectric
                .buildActivity(MallPublishActivity.class, started(search, MallPublishActivity.class)).setup().get();
        assertEquals("豆腐猫砂 6L", ((TextView) record.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) record.findViewById(R.id.et_content)).setText("No more smell in the flat");
        record.findViewById(R.id.iv_title_right_icon).performClick();
        // As with the comment form, the record reaches the store only after the timeline takes the
        // returning intent and resumes, so the store is polled afterwards.
        timelineCtl.newIntent(started(record, MyTimeListActivity.class)).resume();
        runUntil(() -> server.store.list("mallComments").stream()
                .anyMatch(c -> "No more smell in the flat".equals(c.getString("content"))));
        JSONObject used = server.store.list("mallComments").stream()
                .filter(c -> "No more smell in the flat".equals(c.getString("content"))).findFirst().get();
        assertEquals(5006, used.getIntValue("itemid"));
        assertEquals(user.getIntValue("id"), used.getIntValue("cwoid"));
        // The record has to add exactly one used mark for goods 5006 and this user, besides the
        // comment itself.
        assertEquals(1, server.store.list("mallMarks").stream().filter(m -> "used".equals(m.getString("kind"))
                && m.getIntValue("goodsId") == 5006 && m.getIntValue("userId") == user.getIntValue("id")).count());
    }

    /** A word typed over the search while its results come is searched when the user sends it. */
    @Test
    public void aWordTypedOverWhileTheResultsComeIsSearchedWhenSent() throws Exception {
        StubServer.start();
        final MallSearchActivity search = Robolectric.buildActivity(MallSearchActivity.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.et_search);
        input.setText("猫");
        search.findViewById(R.id.v_search).performClick();
        // Letting 300 ms pass sends the first search before the text changes, and its three
        // results still arrive after the edit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the search goes out
        input.setText("犬");
        runUntil(() -> shown(search).size() == 3);
        // The second send has to search the replaced text, which yields the two goods 5001 and
        // 5002.
        search.findViewById(R.id.v_search).performClick();
        runUntil(() -> shown(search).equals(java.util.Arrays.asList(5001, 5002)));
    }

    @Test
    public void aShopsPageOpensUnderItsNameThatATapPutsAway() throws Exception {
        StubServer.start();
        // as the goods detail's "more prices" opens them
        final MallPriceDetailActivity prices = Robolectric.buildActivity(MallPriceDetailActivity.class,
                new Intent().putExtra("mallDetailId", 5001)).setup().get();
        runUntil(() -> prices.pageData.getList().size() == 2 && prices.listAdapter != null);
        // the user scrolls past the goods to the shops
        ListView rows = prices.listView.getRefreshableView();
        // Selecting the header count plus one brings the second shop's row into view, so its name
        // can be found among the laid-out views.
        rows.setSelection(rows.getHeaderViewsCount() + 1);
        runUntil(() -> Taps.text(prices.getWindow().getDecorView(), "乙商城") != null);
        Taps.tap(Taps.text(prices.getWindow().getDecorView(), "乙商城"));
        WebSimpleActivity shop = Robolectric
                .buildActivity(WebSimpleActivity.class, started(prices, WebSimpleActivity.class)).setup().get();
        // The shop page loads the address the chosen shop row carries for goods 5001.
        assertEquals("http://shop-b.example/5001", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(R.id.tv_phone, Taps.text(shop.getWindow().getDecorView(), "400-0707366").getId()); // its site 1003's phone

        // The shop's name shown on its page is what hides the ll_dialog panel when tapped.
        Taps.tap(Taps.text(shop.getWindow().getDecorView(), "乙商城"));
        assertEquals(View.GONE, shop.findViewById(R.id.ll_dialog).getVisibility());
    }
}
