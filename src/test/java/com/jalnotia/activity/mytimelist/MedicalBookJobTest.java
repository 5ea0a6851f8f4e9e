package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.field;
import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.main.MyTimeCates;
import com.jalnotia.response.main.MyTimeMedBookDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Diary, job 3: a disease picked on the disease page is written down and sent by the timeline;
 * the medical book (opened from the timeline) counts it and its records list it. The vaccine page
 * offers the dog's vaccines on its first tab and the cat's on the second.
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
        timelineCtl.pause();

        final MyTimeJiBingActivity diseases = Robolectric.buildActivity(MyTimeJiBingActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) diseases.findViewById(R.id.eblv_yao_choice);
        runUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        list.performItemClick(null, 2, 0); // 皮肤病 > 螨虫
        MyTimePublishActivity publish = Robolectric
                .buildActivity(MyTimePublishActivity.class, started(diseases, MyTimePublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Scratching all day");
        publish.findViewById(R.id.ll_right2).performClick();
        timelineCtl.newIntent(started(publish, MyTimeListActivity.class)).resume();
        runUntil(() -> server.store.list("diaryEntities").stream()
                .anyMatch(e -> e.getIntValue("createrid") == user.getIntValue("id")));

        runUntil(() -> timeline.pageData != null && !timeline.pageData.getList().isEmpty()); // the header is filled
        timeline.findViewById(R.id.ll_bingli).performClick();
        MyTimeBingLiBenActivity book = Robolectric
                .buildActivity(MyTimeBingLiBenActivity.class, started(timeline, MyTimeBingLiBenActivity.class)).setup().get();
        final TextView name = (TextView) book.findViewById(R.id.tv_name);
        runUntil(() -> "Patient".equals(name.getText().toString()));
        assertEquals(1, (int) (Integer) field(book, "totalNum"));
        book.findViewById(R.id.tv_to_bingli).performClick();
        final MyTimeBingLiDetailActivity records = Robolectric
                .buildActivity(MyTimeBingLiDetailActivity.class, started(book, MyTimeBingLiDetailActivity.class)).setup().get();
        runUntil(() -> !((MyTimeMedBookDetail) field(records, "detailData")).data.list.isEmpty());
        MyTimeMedBookDetail detail = (MyTimeMedBookDetail) field(records, "detailData");
        assertEquals("螨虫", detail.data.list.get(0).title);

        final MyTimeYiMiaoChoiceActivity vaccines = Robolectric.buildActivity(MyTimeYiMiaoChoiceActivity.class).setup().get();
        vaccines.findViewById(R.id.tv_cat).performClick();
        runUntil(() -> cates(vaccines, 0) != null && cates(vaccines, 1) != null);
        assertEquals("犬四联", cates(vaccines, 0).data.get(0).title);
        assertEquals("猫三联", cates(vaccines, 1).data.get(0).title);
        assertTrue(vaccines.findViewById(R.id.v_view2).getVisibility() == android.view.View.VISIBLE);
    }

    private static MyTimeCates cates(MyTimeYiMiaoChoiceActivity page, int tab) throws Exception {
        Object adapter = field(page, "pagerAdapter");
        Object fragment = field(adapter, tab == 0 ? "dogFragment" : "catFragment");
        return fragment == null ? null : (MyTimeCates) field(fragment, "cates");
    }
}
