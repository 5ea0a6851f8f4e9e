package com.jalnotia.activity.lingyang;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.group.FillActivityInfoActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.response.lingyang.GongYiDetailItem;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.StubServer;

/**
 * More (adoption): from the slide menu's adoption row, a photo taken goes through the photo
 * editor to the publish screen; the adoption filled in there is uploaded with the user's city when
 * the adoption screen comes back, listed, and a sex filter that it does not match empties the list;
 * filtered by its size it is listed again, and its row opens its photo's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class AdoptionJobTest {

    @Test
    public void aPublishedAdoptionIsListedAndFilteredOut() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Adopter");
        user.put("cityId", 3); // the login answer's city of the user: 上海
        user.put("cityname", "上海");
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().setPublishNoticeShown();
        // The main screen as the door opens it; its slide menu's adoption row.
        ShareMainActivity home = Robolectric.buildActivity(ShareMainActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true)).setup().get();
        Taps.tap(home.findViewById(R.id.rl_left1));
        ListView menu = (ListView) home.findViewById(R.id.lv_menu);
        menu.setSelection(5); // scrolled down to the row
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(Taps.text(menu, home.getResources().getStringArray(R.array.ui_menu_items)[5]));
        ActivityController<LingYangMainActivity> mainCtl = Robolectric.buildActivity(LingYangMainActivity.class,
                JobSupport.started(home, LingYangMainActivity.class)).setup();
        final LingYangMainActivity main = mainCtl.get();

        // A photo taken from the adoption screen goes through the photo editor to the publish screen.
        Taps.tap(main.findViewById(R.id.iv_right));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera));
        JobSupport.photoTaken(main);
        PhotoHandleColorOriginActivity editor = Robolectric.buildActivity(PhotoHandleColorOriginActivity.class,
                JobSupport.started(main, PhotoHandleColorOriginActivity.class)).setup().get();
        Taps.tap(editor.findViewById(R.id.tv_next));
        Intent toPublish = JobSupport.started(editor, LingYangPublishActivity.class);
        mainCtl.pause();
        LingYangPublishActivity publish = Robolectric.buildActivity(LingYangPublishActivity.class, toPublish).setup().get();
        ((EditText) publish.findViewById(R.id.et_name)).setText("Huahua");
        ((EditText) publish.findViewById(R.id.et_lianxi)).setText("13900000000");
        ((EditText) publish.findViewById(R.id.et_loc)).setText("Jing'an");
        Taps.tap(publish.findViewById(R.id.tv_race));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "狗狗"));
        Taps.tap(publish.findViewById(R.id.tv_family));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "泰迪"));
        Taps.tap(publish.findViewById(R.id.iv_famale));
        Taps.tap(Taps.text(publish.getWindow().getDecorView(), "小型"));
        Taps.tap(publish.findViewById(R.id.iv_title_right_icon));
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertEquals(LingYangMainActivity.class.getName(), back.getComponent().getClassName());

        mainCtl.newIntent(back).resume();
        runUntil(() -> !server.store.list("adoptions").stream()
                .noneMatch(a -> a.getIntValue("woid") == user.getIntValue("id")));
        JSONObject sent = server.store.list("adoptions").stream()
                .filter(a -> a.getIntValue("woid") == user.getIntValue("id")).findFirst().get();
        assertEquals("Huahua", sent.getString("name"));
        assertEquals(102, sent.getIntValue("familyid"));
        assertEquals(0, sent.getIntValue("sex"));
        assertEquals(3, sent.getIntValue("cityid")); // the city the app sent: the user's
        assertEquals(1, sent.getIntValue("tixing")); // 小型
        assertTrue(sent.getString("path"), sent.getString("path").endsWith(".jpg"));

        runUntil(() -> names(main).contains("Huahua"));
        assertTrue(names(main).contains("Huahua"));

        // On the filter screen dogs, male only: the female Huahua leaves the list.
        LingYangFilterActivity filter = filter(main);
        Taps.tap(filter.findViewById(R.id.tv_race));
        Taps.tap(Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "狗狗"));
        Taps.tap(filter.findViewById(R.id.tv_sex_gg));
        filtered(main, filter);
        runUntil(() -> !names(main).contains("Huahua"));
        assertFalse(names(main).contains("Huahua"));

        // Any sex, small dogs: Huahua, published as small, comes back.
        filter = filter(main);
        Taps.tap(filter.findViewById(R.id.tv_sex_all));
        Taps.tap(filter.findViewById(R.id.tv_tixing_xiao));
        filtered(main, filter);
        runUntil(() -> names(main).contains("Huahua"));

        // Her row opens her photo's detail, marked as waiting for adoption.
        Taps.tap(Taps.text(main.listView.getRefreshableView(), "Huahua"));
        SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                JobSupport.started(main, SharePetDetailActivity.class)).setup().get();
        runUntil(() -> Taps.text(detail.getWindow().getDecorView(), "等待领养") != null);
    }

    /** The main screen's two banners: the special areas (a day opens with its events) and the
     *  welfare shelters (one opens its adoptions under its name); the publish screen's
     *  disclaimer line opens the disclaimer. */
    @Test
    public void theAreasWelfareAndDisclaimerOpenFromTheAdoptionScreens() throws Exception {
        final StubServer server = StubServer.start();
        JobSupport.login(server, "Visitor");
        LingYangMainActivity main = Robolectric.buildActivity(LingYangMainActivity.class,
                new Intent().putExtra("fromWhat", 0)).setup().get();

        main.findViewById(R.id.iv_image1).performClick();
        final LingYangZhuanQuActivity areas = Robolectric.buildActivity(LingYangZhuanQuActivity.class,
                JobSupport.started(main, LingYangZhuanQuActivity.class)).setup().get();
        runUntil(() -> areas.listAdapter != null);
        View row = areas.listAdapter.getView(0, null, areas.listView.getRefreshableView());
        row.findViewById(R.id.rl_root1).performClick(); // the first day, on the left
        Intent day = JobSupport.started(areas, LingYangZhuanQuDetailActivity.class);
        assertEquals(71, day.getIntExtra("dayId", 0));
        final LingYangZhuanQuDetailActivity detail = Robolectric
                .buildActivity(LingYangZhuanQuDetailActivity.class, day).setup().get();
        runUntil(() -> detail.pageData.getList().size() > 0);
        assertEquals(711, detail.pageData.getList().get(0).eventid);

        main.findViewById(R.id.iv_image2).performClick();
        final LingYangGongYiActivity welfare = Robolectric.buildActivity(LingYangGongYiActivity.class,
                JobSupport.started(main, LingYangGongYiActivity.class)).setup().get();
        runUntil(() -> welfare.listAdapter != null);
        ListView shelters = welfare.listView.getRefreshableView();
        int first = shelters.getHeaderViewsCount();
        shelters.performItemClick(null, first, 0);
        Intent shelter = JobSupport.started(welfare, LingYangGongYiDetailActivity.class);
        assertEquals(61, shelter.getIntExtra("woId", 0));
        final LingYangGongYiDetailActivity adoptions = Robolectric
                .buildActivity(LingYangGongYiDetailActivity.class, shelter).setup().get();
        runUntil(() -> adoptions.pageData.getList() != null && adoptions.listAdapter != null);
        assertTrue(((TextView) adoptions.findViewById(R.id.tv_title_name)).getText().toString()
                .contains(shelter.getStringExtra("name")));

        Bundle picked = new Bundle();
        picked.putParcelable("uri", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg")));
        LingYangPublishActivity publish = Robolectric
                .buildActivity(LingYangPublishActivity.class, new Intent().putExtras(picked)).setup().get();
        publish.findViewById(R.id.tv_shengming).performClick();
        LingYangMianZeActivity disclaimer = Robolectric.buildActivity(LingYangMianZeActivity.class,
                JobSupport.started(publish, LingYangMianZeActivity.class)).setup().get();
        assertEquals(disclaimer.getString(R.string.lingyang_mianze_title),
                ((TextView) disclaimer.findViewById(R.id.tv_title_name)).getText().toString());
    }

    /** The need-fill page of an adoption post (kind 3, as the post page opens it) lets the post
     *  go on only once race, family, city, place, name and age are there. */
    @Test
    public void theNeedFillPageHoldsThePostUntilEverythingIsFilled() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Filler");
        user.put("raceid", 1);
        user.put("familyid", 102);
        UserSession.getInstance().setUser(user);
        UserSession s = UserSession.getInstance();
        s.publishRaceId = -1;
        s.publishFamilyId = -1;
        s.publishName = s.publishLoc = s.publishAge = s.publishCity = null;
        Bundle kind = new Bundle();
        kind.putInt("fromWhat", 3);
        LingYangNeedFillActivity fill = Robolectric
                .buildActivity(LingYangNeedFillActivity.class, new Intent().putExtras(kind)).setup().get();
        View city = fill.findViewById(R.id.tv_city);

        fill.findViewById(R.id.include_titlebar_lay_right).performClick();
        assertFalse(fill.isFinishing());
        assertFalse(city.isEnabled()); // the pet's race and family count; the city is missing

        fill.findViewById(R.id.lay_city).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("address2", "Beijing Chaoyang").putExtra("cityid", 1));
        type(fill, R.id.lay_loc, "Wangjing 5");
        type(fill, R.id.lay_name, "Doudou");
        assertEquals("Doudou", ((TextView) fill.findViewById(R.id.tv_name)).getText().toString());
        fill.findViewById(R.id.lay_age).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("value", "1岁").putExtra("id", 14));

        fill.findViewById(R.id.include_titlebar_lay_right).performClick();
        assertTrue(fill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
    }

    /** Outside an adoption post (kind 1) the need-fill page asks no name: a missing race is
     *  marked first, and filling the phone after the age keeps the age. */
    @Test
    public void theNeedFillPageOfOtherKindsAsksNoNameAndKeepsTheAgeWhenThePhoneIsFilled() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "NoPet");
        UserSession s = UserSession.getInstance();
        s.publishRaceId = -1;
        s.publishFamilyId = -1;
        s.publishRaceFamily = null;
        s.publishName = s.publishAge = s.publishTel = null;
        s.publishCity = "Beijing Haidian";
        s.publishLoc = "Zhongguancun 1";
        Bundle kind = new Bundle();
        kind.putInt("fromWhat", 1);
        LingYangNeedFillActivity fill = Robolectric
                .buildActivity(LingYangNeedFillActivity.class, new Intent().putExtras(kind)).setup().get();

        fill.findViewById(R.id.include_titlebar_lay_right).performClick();
        assertFalse(fill.isFinishing());
        assertFalse(fill.findViewById(R.id.tv_family).isEnabled());

        fill.findViewById(R.id.lay_family).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("race", "狗狗").putExtra("family", "泰迪").putExtra("raceId", 1).putExtra("familyId", 102));
        fill.findViewById(R.id.lay_age).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("value", "2岁").putExtra("id", 15));
        type(fill, R.id.lay_tel, "13900000001");
        assertEquals("2岁", s.publishAge);
        assertEquals("13900000001", s.publishTel);

        fill.findViewById(R.id.include_titlebar_lay_right).performClick();
        assertTrue(fill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fill).getResultCode());
    }

    /** Types the text on the fill-in page that the row opens and hands its answer back. */
    private static void type(LingYangNeedFillActivity fill, int row, String text) {
        fill.findViewById(row).performClick();
        Intent open = shadowOf(fill).getNextStartedActivity();
        FillActivityInfoActivity page = Robolectric.buildActivity(FillActivityInfoActivity.class, open).setup().get();
        ((EditText) page.findViewById(R.id.et_username)).setText(text);
        page.findViewById(R.id.tv_title_right).performClick();
        shadowOf(fill).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** The filter screen that the adoption screen's filter opens. */
    private static LingYangFilterActivity filter(LingYangMainActivity main) {
        Taps.tap(main.findViewById(R.id.tv_filter));
        return Robolectric.buildActivity(LingYangFilterActivity.class,
                JobSupport.started(main, LingYangFilterActivity.class)).setup().get();
    }

    /** The filter screen's confirm, with its answer handed back to the adoption screen. */
    private static void filtered(LingYangMainActivity main, LingYangFilterActivity filter) {
        Taps.tap(filter.findViewById(R.id.iv_title_right_icon));
        shadowOf(main).receiveResult(filter.getIntent(),
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static List<String> names(LingYangMainActivity main) {
        List<String> names = new java.util.ArrayList<>();
        if (main.pageData != null) {
            for (GongYiDetailItem item : main.pageData.getList()) {
                names.add(item.name);
            }
        }
        return names;
    }
}
