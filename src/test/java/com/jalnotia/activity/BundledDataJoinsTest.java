/*
 * Reaches three screens whose choices come from data packaged with the app, each the way a user
 * would: a click on the preceding screen, then building the screen from the Intent that click
 * started. main() opens ShareMainActivity with the "fromdoor" extra. next() builds the screen a
 * previous activity started, taking that Intent from JobSupport.started. The region picker's
 * result code and Intent are passed back to the address screen by hand with receiveResult, because
 * the two activities are built separately.
 */
package com.jalnotia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.onlinemall.AddAddressActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.search.SearchMainActivity;
import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.activity.share.PetFilterActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.activity.shop.ProvinceChoiceActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.response.usercenter.FamilyInfo;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.sortlist.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Joins of the bundled data: Search's dog choice lists the dog breeds, the shop address's region
 * picker gives a province, city and district, and the profile's city picker takes a city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class BundledDataJoinsTest {

    private static ShareMainActivity main() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        return Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
    }

    /**
     * Builds screen from the Intent JobSupport.started returns for it, through setup(), so the
     * screen is created, started and resumed with the extras the app passed.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, JobSupport.started(from, screen)).setup().get();
    }

    @Test
    public void searchsDogChoiceListsTheDogBreeds() {
        StubServer.start();
        ShareMainActivity main = main();
        // Runs pending main-looper work, including fragment transactions, so the first fragment is
        // in place before findFragmentById.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.starsPetFrameLayout);
        // Each click here is the user's path: the first fragment's button to Search, then the
        // image and the dog sort entry that start the filter screen.
        first.getView().findViewById(R.id.ll_right2).performClick();
        SearchMainActivity search = next(main, SearchMainActivity.class);
        search.findViewById(R.id.iv_image1).performClick();
        search.findViewById(R.id.tv_sort_dog).performClick();
        PetFilterActivity filter = next(search, PetFilterActivity.class);
        ListAdapter breeds = ((ListView) filter.findViewById(R.id.listview)).getAdapter();
        assertEquals(6, breeds.getCount()); // all dogs, two hot breeds, three breeds
        // Index 5 is the last of the six rows; the adapter's items are FamilyInfo objects and
        // their name field is compared.
        assertEquals("哈士奇", ((FamilyInfo) breeds.getItem(5)).name);
    }

    @Test
    public void theAddressRegionPickerGivesAProvinceCityAndDistrict() {
        StubServer.start();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)).setup().get();
        // The picker's title button sets its result; receiveResult hands that code and Intent to
        // the address screen, which joins province, city and district with spaces into the field.
        add.findViewById(R.id.rl_province).performClick();
        Intent asked = JobSupport.started(add, ProvinceChoiceActivity.class);
        ProvinceChoiceActivity picker = Robolectric.buildActivity(ProvinceChoiceActivity.class, asked).setup().get();
        picker.findViewById(R.id.tv_title_right).performClick();
        shadowOf(add).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京市 北京 东城区", ((EditText) add.findViewById(R.id.et_province)).getText().toString());
    }

    @Test
    public void theProfilesCityPickerTakesACity() throws Exception {
        StubServer server = StubServer.start();
        // A signed-in user is needed because the chosen city is checked through UserSession.
        ShareTestSupport.signIn(ShareTestSupport.user(server, "Mover"));
        ShareMainActivity main = main();
        main.findViewById(R.id.rl_left1).performClick();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu, 8, 8); // Settings
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rl_city).performClick();
        CitySortListActivity cities = next(settings, CitySortListActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.listview);
        // Searches the sorted list for the city's position instead of fixing an index, since the
        // order follows the bundled data and its sort letters.
        int chengdu = 0;
        while (!"成都".equals(((SortModel) list.getAdapter().getItem(chengdu)).getName())) {
            chengdu++;
        }
        // The row's sort letter, the heading it is grouped under, is checked along with its name.
        assertEquals("C", ((SortModel) list.getAdapter().getItem(chengdu)).getSortLetters());
        list.performItemClick(null, chengdu, chengdu);
        cities.findViewById(R.id.tv_title_right).performClick(); // done
        // The choice is saved after the click returns, so the test waits until UserSession reports
        // the city.
        ShareTestSupport.waitFor(() -> "成都".equals(UserSession.getInstance().getCityName()));
    }
}
