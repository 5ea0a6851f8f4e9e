package com.jalnotia.activity.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.widget.TextView;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKSearch;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.group.OlderGroupScreensTest;
import com.jalnotia.activity.search.JobSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The older service main screen: it locates the user and shows the address the map stand-in gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class ServiceMainScreenTest {

    @After
    public void noFix() {
        MKLocationManager.testLocation = null;
        MKSearch.testAddress = null;
    }

    @Test
    public void theServiceMainScreenShowsTheCityItLocated() throws Exception {
        StubServer.start();
        Location fix = new Location("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        MKLocationManager.testLocation = fix;
        MKAddrInfo address = new MKAddrInfo();
        address.strAddr = "北京市";
        MKSearch.testAddress = address;
        Activity a = OlderGroupScreensTest.open(ServiceMainActivity.class, null);
        JobSupport.runUntil(() -> "北京市".equals(((TextView) a.findViewById(R.id.tv_city)).getText().toString()));
        assertEquals(a.getString(R.string.service_main_loc_suc), ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        // a first visit shows the guide over the screen; once it is tapped away, the city row
        // under the floating menu ball takes taps
        Taps.tap(a.findViewById(R.id.v_content));
        Taps.tap(a.findViewById(R.id.tv_city));
        assertEquals(CityListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
