package com.jalnotia.activity.family;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.net.response.FamilyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Diary: the families page, opened from the slide menu, opens on the dogs; its cat tab
 * ranks the cat families by the users who keep one (ragdolls here, though listed second), and by IQ
 * (ragdolls first as well) on the second order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class FamiliesJobTest {

    @Test
    public void theCatTabRanksCatFamilies() throws Exception {
        StubServer server = StubServer.start();
        for (int i = 0; i < 3; i++) {
            JobSupport.login(server, "Cat keeper " + i).put("familyId", 202);
        }
        // the slide menu's "宠物家族" entry opens the families page
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.rl_left1).performClick();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        int entry = java.util.Arrays.asList(main.getResources().getStringArray(R.array.ui_menu_items)).indexOf("宠物家族");
        menu.performItemClick(menu, entry, entry);
        FamilyMainActivity families = Robolectric.buildActivity(FamilyMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        families.findViewById(R.id.ib_family_cat).performClick();
        assertEquals(1, families.getTabHost().getCurrentTab());
        // The tab's screen, started with the intent the families page builds for it.
        FamilyCatActivity cats = Robolectric
                .buildActivity(FamilyCatActivity.class, new Intent(families, FamilyCatActivity.class)).setup().get();
        final ListView list = (ListView) cats.findViewById(android.R.id.list);
        runUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("布偶猫", ((FamilyInfo) list.getAdapter().getItem(0)).name);

        cats.findViewById(R.id.ll_layout2).performClick();
        runUntil(() -> "布偶猫".equals(((FamilyInfo) list.getAdapter().getItem(0)).name));
        assertEquals("布偶猫", ((FamilyInfo) list.getAdapter().getItem(0)).name);
        assertEquals(65, ((FamilyInfo) list.getAdapter().getItem(0)).iq);
    }
}
