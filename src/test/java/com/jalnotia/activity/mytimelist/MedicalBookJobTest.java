/*
 * Follows diary records that go into the medical book. In the disease test the timeline is paused,
 * a disease child row opens the publish page, and the publish page's send starts an intent back to
 * the timeline. Delivering that intent and resuming the timeline stores the entry on the server.
 * The book opened from the timeline header then counts one record and its detail list shows the
 * disease. The vaccine test reaches the vaccine page through the timeline's record dialog,
 * switches to the cat's list, and checks that the published entry keeps the vaccine's name.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.field;
import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.main.MyTimeMedBookDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Diary: a disease picked on the disease page is written down and sent by the timeline;
 * the medical book (opened from the timeline) counts it and its records list it. A vaccine picked
 * on the vaccine page is recorded the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MedicalBookJobTest {

    @Test
    public void aDiseaseGoesIntoTheMedicalBook() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Patient");
        ActivityController<MyTimeListActivity> timelineCtl = Robolectric.buildActivity(MyTimeListActivity.class).setup();
        final MyTimeListActivity timeline = timelineCtl.get();
        // Paused so that newIntent can later deliver the publish page's return intent to this same
        // timeline.
        timelineCtl.pause();

        final MyTimeJiBingActivity diseases = Robolectric.buildActivity(MyTimeJiBingActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) diseases.findViewById(R.id.eblv_yao_choice);
        runUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        // Flat positions count the expanded group's header: after expandGroup(0), position 0 is
        // that header, 1 is its first child and 2 its second child, so 2 selects the second
        // disease of the first group.
        list.performItemClick(null, 2, 0); // 皮肤病 > 螨虫
        MyTimePublishActivity publish = Robolectric
                .buildActivity(MyTimePublishActivity.class, started(diseases, MyTimePublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Scratching all day");
        publish.findViewById(R.id.ll_right2).performClick();
        // Resuming the timeline with the publish page's intent is what sends the entry; the wait
        // below ends once a record with this user as creator exists.
        timelineCtl.newIntent(started(publish, MyTimeListActivity.class)).resume();
        runUntil(() -> server.store.list("diaryEntities").stream()
                .anyMatch(e -> e.getIntValue("createrid") == user.getIntValue("id")));

        runUntil(() -> timeline.pageData != null && !timeline.pageData.getList().isEmpty()); // the header is filled
        // ll_bingli lives in the timeline header, which is filled only after the timeline's first
        // page arrives, hence the wait on pageData just before.
        timeline.findViewById(R.id.ll_bingli).performClick();
        MyTimeBingLiBenActivity book = Robolectric
                .buildActivity(MyTimeBingLiBenActivity.class, started(timeline, MyTimeBingLiBenActivity.class)).setup().get();
        final TextView name = (TextView) book.findViewById(R.id.tv_name);
        // The book shows the user's name once its data has loaded; the count is read only after
        // that.
        runUntil(() -> "Patient".equals(name.getText().toString()));
        // totalNum is read by reflection from the book page and must be 1, for the single disease
        // recorded.
        assertEquals(1, (int) (Integer) field(book, "totalNum"));
        book.findViewById(R.id.tv_to_bingli).performClick();
        final MyTimeBingLiDetailActivity records = Robolectric
                .buildActivity(MyTimeBingLiDetailActivity.class, started(book, MyTimeBingLiDetailActivity.class)).setup().get();
        // detailData is also read by reflection. The wait is for its list to stop being empty, and
        // the first record's title must be the disease picked, "螨虫" (mites).
        runUntil(() -> !((MyTimeMedBookDetail) field(records, "detailData")).data.list.isEmpty());
        MyTimeMedBookDetail detail = (MyTimeMedBookDetail) field(records, "detailData");
        assertEquals("螨虫", detail.data.list.get(0).title);
    }

    /** The record menu's "疫苗": the cat's icon shows the cat's vaccines, the one tapped is written down and sent. */
    @Test
    public void aVaccineIsPickedFromTheList() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Jabbed");
        ActivityController<MyTimeListActivity> timelineCtl = Robolectric.buildActivity(MyTimeListActivity.class).setup();
        final MyTimeListActivity timeline = timelineCtl.get();
        // The "记录" button lives in the header, which becomes visible only after the timeline's
        // first page is in.
        runUntil(() -> timeline.headerView.getVisibility() == View.VISIBLE);
        timeline.findViewById(R.id.v_tojilu).performClick(); // "记录" (the small test screen lays out no row under the header)
        // Tapping "疫苗" (vaccine) in the record dialog opens the vaccine page; the timeline is
        // paused only after that tap, so it can take the return intent later.
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "疫苗"));
        timelineCtl.pause();

        MyTimeYiMiaoChoiceActivity vaccines = Robolectric
                .buildActivity(MyTimeYiMiaoChoiceActivity.class, started(timeline, MyTimeYiMiaoChoiceActivity.class)).setup().get();
        final View screen = vaccines.getWindow().getDecorView();
        // The page first shows a dog vaccine ("犬四联"); tapping tv_cat switches to the cat list,
        // which holds "猫三联".
        runUntil(() -> Taps.text(screen, "犬四联") != null);
        Taps.tap(vaccines.findViewById(R.id.tv_cat));
        runUntil(() -> Taps.text(screen, "猫三联") != null);
        // a frame drawn, as the screen does on its own, carries the pager's slide to the cat's page
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // The tap on "猫三联" is made only after the drawn frame has moved the pager to the cat's
        // page.
        Taps.tap(Taps.text(screen, "猫三联"));
        MyTimePublishActivity publish = Robolectric
                .buildActivity(MyTimePublishActivity.class, started(vaccines, MyTimePublishActivity.class)).setup().get();
        // The publish page's title field arrives already filled with the picked vaccine's name.
        assertEquals("猫三联", ((TextView) publish.findViewById(R.id.et_tile)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_content)).setText("First shot");
        Taps.tap(publish.findViewById(R.id.ll_right2));
        timelineCtl.newIntent(started(publish, MyTimeListActivity.class)).resume();
        // Entries are matched by their content, "First shot", rather than by creator.
        runUntil(() -> server.store.list("diaryEntities").stream().anyMatch(e -> "First shot".equals(e.getString("content"))));
        JSONObject sent = server.store.list("diaryEntities").stream()
                .filter(e -> "First shot".equals(e.getString("content"))).findFirst().get();
        // A vaccine entry is stored with ecode 3 and keeps the vaccine name as its title.
        assertEquals(3, sent.getIntValue("ecode"));
        assertEquals("猫三联", sent.getString("title"));
    }
}
