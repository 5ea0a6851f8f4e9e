/*
 * Drives one goods comment from start to finish. The detail for goods 5003 opens the publish form,
 * the form's rating and text are submitted, and the detail is then resumed with the intent the
 * form started, which is the point where the test waits for StubServer to hold the comment. It
 * then checks the stored record's goods id, rate and writer, waits for the detail's comment list
 * to show the same text under the stored id, and finally waits for the header to show the star
 * score. Pausing the controller before the form and resuming it through newIntent keeps the detail
 * as one instance across the round trip.
 */
package com.jalnotia.activity.mall;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.main.TieziCommentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Mall: "publish a goods comment" on a goods' detail opens the form; the comment written
 * there is sent when the detail comes back, the stand-in keeps it with its stars, and the
 * detail's comment list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MallCommentJobTest {

    /**
     * Lookups match on this text, not on the goods id alone, so this comment is found among any
     * others stored for goods 5003.
     */
    static final String WORDS = "Soft enough for a puppy's teeth";

    @Test
    public void aCommentWrittenOnTheFormShowsInTheGoodsComments() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Taster");
        ActivityController<MallDetailActivity> detailCtl = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent().putExtra("mallDetailId", 5003)).setup();
        final MallDetailActivity detail = detailCtl.get();
        final View publish = detail.findViewById(R.id.tv_comment);
        // The comment button's listener is attached only after the detail has loaded, so a click
        // before that would have nothing to run.
        runUntil(publish::hasOnClickListeners);
        publish.performClick();
        // Puts the detail behind the form, as it would be when the form is on screen, so that the
        // newIntent and resume below return it to the foreground.
        detailCtl.pause();

        MallPublishActivity form = Robolectric
                .buildActivity(MallPublishActivity.class, started(detail, MallPublishActivity.class)).setup().get();
        ((RatingBar) form.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) form.findViewById(R.id.et_content)).setText(WORDS);
        form.findViewById(R.id.iv_title_right_icon).performClick();
        // Delivers the intent the form started for the detail to the same detail instance, then
        // resumes it. The comment's arrival in the store is awaited only after this step.
        detailCtl.newIntent(started(form, MallDetailActivity.class)).resume();

        runUntil(() -> sent(server) != null);
        JSONObject comment = sent(server);
        assertEquals(5003, comment.getIntValue("itemid"));
        // The rating bar's 4 is stored as 40, ten per star. This is the same scale the star filter
        // in MallJobTest compares against, where three stars are 30.
        assertEquals(40, comment.getIntValue("rate")); // four stars, on the app's scale
        assertEquals(user.getIntValue("id"), comment.getIntValue("cwoid"));
        // Checks both that the detail's comment response exists and that it holds the new text,
        // because an earlier response can come without it.
        runUntil(() -> detail.comment != null && detail.comment.data.list.stream().anyMatch(c -> WORDS.equals(c.getContent())));
        TieziCommentItem shown = detail.comment.data.list.stream().filter(c -> WORDS.equals(c.getContent())).findFirst().get();
        // The row must carry the id the store gave the record. This ties the list entry to that
        // record rather than to any comment with equal text.
        assertEquals(comment.getIntValue("id"), shown.getId());
        // the detail's head: the score of the four stars given
        runUntil(() -> com.jalnotia.activity.share.ShareTestSupport.texts(detail.getWindow().getDecorView()).contains("\n4.0\n"));
    }

    /**
     * Returns the stored comment whose content equals WORDS, or null until it arrives, so runUntil
     * can poll it.
     */
    private static JSONObject sent(StubServer server) {
        return server.store.list("mallComments").stream().filter(c -> WORDS.equals(c.getString("content")))
                .findFirst().orElse(null);
    }
}
