package com.jalnotia.activity.local;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.service.ServiceListActivity;
import com.jalnotia.activity.share.ShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The local tab's city opens the city choice; its list shows beside the letters and a city tapped there goes back;
 * after a restart the tab's stores are asked of that city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class CityChoiceTapTest {

    @Test
    @Config(qualifiers = "h800dp") // the tab's store buttons below the city, on a phone's height
    public void aCityTappedInTheListGoesBack() throws Exception {
        StubServer.start();
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        // the first start's notice over the screen: a tap shows its second part, the next opens the menu it points at
        Taps.tap(main.findViewById(R.id.rl_notice));
        Taps.tap(main.findViewById(R.id.rl_notice));
        Taps.tap(main.findViewById(R.id.rl_left1)); // the menu closed again
        main.findViewById(R.id.ll_layout5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View city = Taps.shown(main.getWindow().getDecorView(), R.id.tv_title1);
        Taps.tap(city);
        Intent toChoice = JobSupport.started(main, CityLocChoiceActivity.class);
        CityLocChoiceActivity choice = Robolectric.buildActivity(CityLocChoiceActivity.class, toChoice).setup().get();
        View screen = choice.getWindow().getDecorView();
        runUntil(() -> Taps.text(screen, "上海") != null);

        Taps.tap(Taps.text(screen, "上海"));
        assertTrue(choice.isFinishing());
        assertEquals("上海", shadowOf(choice).getResultIntent().getStringExtra("cityName"));
        shadowOf(main).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());

        // the app started again: the local tab shows the city picked, and its stores are asked of that city
        ShareMainActivity again = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        again.findViewById(R.id.ll_layout5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", ((TextView) Taps.shown(again.getWindow().getDecorView(), R.id.tv_title1)).getText().toString());
        Taps.tap(Taps.shown(again.getWindow().getDecorView(), R.id.tv_meirong));
        assertEquals(3, JobSupport.started(again, ServiceListActivity.class).getIntExtra("cityId", 0));
    }
}
