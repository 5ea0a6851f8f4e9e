package com.jalnotia.activity.onlinemall;

import static com.jalnotia.activity.onlinemall.OrderDetailJobTest.lists;
import static com.jalnotia.activity.onlinemall.OrderDetailJobTest.loaded;
import static com.jalnotia.activity.onlinemall.OrderDetailJobTest.openDetail;
import static com.jalnotia.activity.onlinemall.OrderDetailJobTest.placeOrder;
import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.onlinemall.GoodCommentItem;
import com.jalnotia.view.onlinemall.GoodItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Mall (online shop): after receipt, "to review" in my orders → the order's detail → the
 * goods' "review" button → the comment form; the comment sent back through the detail is kept by
 * the stand-in, the order is done, its goods offer a follow-up review ("追加评论"), and the goods'
 * comment tab lists the comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GoodsReviewJobTest {

    @Test
    public void aReceivedGoodsIsReviewedAndTheReviewListed() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Reviewer");
        user.put("familyId", 102); // 泰迪
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final JSONObject order = placeOrder(server, orders, user, 80012);
        order.put("status", "pendingEvaluate"); // shipped, and its receipt confirmed

        Taps.tap(orders.findViewById(R.id.layout5)); // "to review"
        runUntil(lists(orders, 1));
        ActivityController<MyOrderDetailActivity> detailCtl = openDetail(orders);
        final MyOrderDetailActivity detail = detailCtl.get();
        loaded(detail, order);
        final GoodItem goods = (GoodItem) ((android.view.ViewGroup) detail.findViewById(R.id.lay_content)).getChildAt(0);
        assertEquals(View.VISIBLE, goods.commentText.getVisibility());
        Taps.tap(goods.commentText);
        detailCtl.pause();

        GoodCommentPublishActivity form = Robolectric
                .buildActivity(GoodCommentPublishActivity.class, started(detail, GoodCommentPublishActivity.class)).setup().get();
        ((RatingBar) form.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) form.findViewById(R.id.et_content)).setText("Crunchy, the dog loves it");
        Taps.tap(form.findViewById(R.id.ll_publish));
        Intent back = started(form, MyOrderDetailActivity.class);
        detailCtl.newIntent(back).resume();
        runUntil(() -> "completed".equals(order.getString("status")));
        assertEquals("completed", order.getString("status"));
        JSONObject review = server.store.list("shopReviews").stream()
                .filter(r -> "Crunchy, the dog loves it".equals(r.getString("content"))).findFirst().get();
        assertEquals(8001, review.getIntValue("goodsId"));
        assertEquals(40, review.getIntValue("score")); // stars x 10, as the app sends and reads it
        runUntil(() -> detail.findViewById(R.id.tv_look2).getVisibility() == View.VISIBLE);
        assertTrue(detail.findViewById(R.id.tv_look2).getVisibility() == View.VISIBLE);
        // the reviewed goods now offer a follow-up review
        assertTrue(Taps.text(detail.getWindow().getDecorView(), "追加评论") != null);

        // The goods' page, comment tab.
        Intent page = new Intent(detail, GoodsDetailMainActivity.class).putExtra("id", 8001);
        final GoodsDetailMainActivity goodsPage = Robolectric.buildActivity(GoodsDetailMainActivity.class, page).setup().get();
        final View tab = goodsPage.findViewById(R.id.tv_comment);
        runUntil(tab::hasOnClickListeners);
        tab.performClick();
        final GoodsCommentsFragment comments = (GoodsCommentsFragment) JobSupport.field(goodsPage, "commentsFragment");
        runUntil(() -> comments.isAdded() && comments.pageData != null && comments.pageData.getList().stream()
                .anyMatch(c -> "Crunchy, the dog loves it".equals(c.content)));
        GoodCommentItem listed = comments.pageData.getList().stream()
                .filter(c -> "Crunchy, the dog loves it".equals(c.content)).findFirst().get();
        assertEquals(40, listed.score);
        // the list shows the reviewer's pet and the head the goods' score and its share of good reviews
        runUntil(() -> com.jalnotia.activity.share.ShareTestSupport.texts(goodsPage.getWindow().getDecorView()).contains("泰迪"));
        String shown = com.jalnotia.activity.share.ShareTestSupport.texts(goodsPage.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\n4\n好评率 100%"));
    }
}
