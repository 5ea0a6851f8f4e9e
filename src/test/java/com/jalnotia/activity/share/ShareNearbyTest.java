/*
 * Seeds a signed-in male caller and two users in the caller's reach: a young female with a family,
 * a birthday and coordinates, and a male in the same city. The test then opens the nearby screen
 * and reads its texts. The filter screen is built from the Intent the nearby screen starts and set
 * to females. Its result is fed back with receiveResult, after which the list must hold no males.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.response.main.SearchAroundUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.StubServer;

/** The nearby users: each with the pet's family and age and the distance; the filter to females keeps females alone. */
@RunWith(RobolectricTestRunner.class)
public class ShareNearbyTest {

    @Test
    public void theNearbyListFilteredToFemalesHoldsOnlyFemales() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Momo");
        me.put("sex", 1);
        me.put("cityId", 2); // 北京: the caller is at the city's centre
        Calendar born = Calendar.getInstance();
        // Birthday five months back, so the age line is expected to read 5个月.
        born.add(Calendar.MONTH, -5);
        JSONObject her = ShareTestSupport.user(server, "Nana");
        her.put("sex", 0);
        her.put("familyId", 202); // 布偶猫
        // Calendar months count from 0, so +1 gives the month number the string needs. The day is
        // fixed at 1.
        her.put("birthday", born.get(Calendar.YEAR) + "-" + (born.get(Calendar.MONTH) + 1) + "-1");
        her.put("geolat", "39.925");
        her.put("geolong", "116.404"); // 1112 m north of the centre
        JSONObject him = ShareTestSupport.user(server, "Dada");
        him.put("sex", 1);
        him.put("cityId", 2);
        ShareTestSupport.signIn(me);

        // opened as the local tab opens it
        final ShareAroundActivity around = Robolectric.buildActivity(ShareAroundActivity.class).setup().get();
        ShareTestSupport.waitFor(() -> ShareTestSupport.texts(around.getWindow().getDecorView()).contains("Dada"));
        String shown = ShareTestSupport.texts(around.getWindow().getDecorView());
        // The message argument prints all shown text if either expected part is missing.
        assertTrue(shown, shown.contains("布偶猫 | 5个月") && shown.contains("距您1km"));

        around.findViewById(R.id.tv_type_more).performClick();
        Intent open = shadowOf(around).getNextStartedActivity();
        ShareAroundMoreFilterActivity filter = Robolectric.buildActivity(ShareAroundMoreFilterActivity.class, open).setup().get();
        filter.findViewById(R.id.tv_sex_mm).performClick();
        filter.findViewById(R.id.iv_title_right_icon).performClick();
        // Robolectric does not deliver activity results by itself, so this hands the filter's code
        // and Intent back to the nearby screen.
        shadowOf(around).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Dada is male, so his name disappearing marks the refiltered list as loaded.
        ShareTestSupport.waitFor(() -> !ShareTestSupport.texts(around.getWindow().getDecorView()).contains("Dada"));
        assertTrue(ShareTestSupport.texts(around.getWindow().getDecorView()).contains("Nana"));
        // Every loaded entry, not only the drawn rows, must have sex 0.
        for (Object u : around.pageData.getList()) {
            assertEquals(0, ((SearchAroundUser) u).sex);
        }
    }
}
