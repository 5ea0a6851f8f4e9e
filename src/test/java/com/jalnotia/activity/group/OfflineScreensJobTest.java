package com.jalnotia.activity.group;

import static com.jalnotia.Taps.text;
import static com.jalnotia.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.shop.ProvinceChoiceActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The offline activities' list and their fill-in page show words, not view names, and their words open what they name. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensJobTest {

    /** The shown texts that are a view id's name or its last words ("lay_left", "name"). */
    private static List<String> idLikeTexts(View v, List<String> out) {
        String t = v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString().toLowerCase().replace(' ', '_') : "";
        for (java.lang.reflect.Field id : t.isEmpty() ? new java.lang.reflect.Field[0] : R.id.class.getFields()) {
            if (id.getName().equals(t) || id.getName().endsWith("_" + t)) {
                out.add(t);
                break;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                idLikeTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void theListAndTheFillInPageShowWordsThatOpenTheirPages() throws Exception {
        StubServer server = StubServer.start();
        JobSupport.login(server, "Dou Dou");
        UserSession.getInstance().setPublishNoticeShown();
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        Activity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        main.findViewById(R.id.rl_left1).performClick();
        main.findViewById(R.id.lay_activity).performClick();
        Activity list = Robolectric.buildActivity(OfflineActivityActivity.class,
                JobSupport.started(main, OfflineActivityActivity.class)).setup().get();
        assertEquals(new ArrayList<String>(), idLikeTexts(list.getWindow().getDecorView(), new ArrayList<>()));
        assertEquals(View.GONE, list.findViewById(R.id.ll_seekbar).getVisibility());

        tap(text(list.getWindow().getDecorView(), list.getString(R.string.local_beijing))); // the city shown
        assertEquals(1, JobSupport.started(list, CitySortListActivity.class).getIntExtra("from", 0));
        tap(text(list.getWindow().getDecorView(), list.getString(R.string.find_title12))); // publish
        Activity page = Robolectric.buildActivity(PublishPageActivity.class,
                JobSupport.started(list, PublishPageActivity.class)).setup().get();
        page.findViewById(R.id.lay_need).performClick();
        Activity fill = Robolectric.buildActivity(ActivityNeedFillActivity.class,
                JobSupport.started(page, ActivityNeedFillActivity.class)).setup().get();
        assertEquals(new ArrayList<String>(), idLikeTexts(fill.getWindow().getDecorView(), new ArrayList<>()));
        tap(text(fill.getWindow().getDecorView(), "城市"));
        assertTrue(JobSupport.started(fill, ProvinceChoiceActivity.class) != null);
    }
}
