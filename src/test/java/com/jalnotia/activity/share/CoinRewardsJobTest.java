package com.jalnotia.activity.share;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.coin.MyCoinActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.photohandler.PhotoTagActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.CoinHandlers;
import server.StubServer;

/**
 * The in-app coin rewards, as the login's coin state sets them (data/coin.json: a follow 1, at most 5 a
 * day; a photo comment 1): a photo's egg notice shows the balance, follows from its praise list toast their
 * coin until the 5th opens the limit screen, the first comment (the photo's sofa) toasts the sofa's coin and
 * growth (a comment's: 1 each), the next comment its coin, and My coins shows the raised
 * balance; a photo then published from the main screen toasts its coins and the growth the login's growth
 * state gives (5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class CoinRewardsJobTest {

    private static String toast(int id) {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    /** The toast's amount with the word in its row. */
    private static String row(int id) {
        View amount = ShadowToast.getLatestToast().getView().findViewById(id);
        return ((TextView) ((ViewGroup) amount.getParent()).getChildAt(0)).getText() + " " + toast(id);
    }

    @Test
    public void followsAndCommentsToastTheirCoinsTheFifthFollowOpensTheLimitAndMyCoinsFollow() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Momo");
        int picId = ShareTestSupport.publish(server, owner, "by the window");
        server.store.find("pics", "id", picId).put("eggsId", 3); // an egg hides in the photo
        for (int i = 1; i <= 5; i++) {
            JSONObject p = new JSONObject();
            p.put("token", ShareTestSupport.user(server, "Fan" + i).getString("token"));
            p.put("picId", picId);
            p.put("praiseType", 0);
            ShareTestSupport.post(server, "/share/praise.json", p);
        }
        JSONObject me = JobSupport.login(server, "Coiner");
        int myId = me.getIntValue("id");
        JobSupport.earned(server, myId, "picrelease", 20, 0L); // an earlier day's 20 coins, and today's login's 5
        JobSupport.earned(server, myId, "login", 5, System.currentTimeMillis());
        me.put("woName", "139" + String.format("%08d", myId));
        me.put("password", "coin12");
        me.put("hasProfile", 1);
        UserSession.getInstance().logout();
        UserSession.getInstance().setPublishNoticeShown();
        ShareHelper.getInstance().friendIds.clear(); // no follow of an earlier test in this process

        // signed out, the main screen's menu opens the login screen
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ActivityController<ShareMainActivity> mainCtl = Robolectric.buildActivity(ShareMainActivity.class, door).setup();
        ShareMainActivity main = mainCtl.get();
        Taps.tap(main.findViewById(R.id.rl_left1));
        Taps.tap(Taps.shown(main.getWindow().getDecorView(), R.id.lay_gologin));
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class,
                JobSupport.started(main, UserCenterLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(me.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("coin12");
        Taps.tap(login.findViewById(R.id.tv_login));
        runUntil(login::isFinishing);

        // back on the main screen, the menu closed: the newest photo, its praise list, a follow of each who praised it
        Taps.tap(main.findViewById(R.id.rl_left1));
        Taps.tap(main.findViewById(R.id.tv_zuixin));
        runUntil(() -> Taps.shown(main.getWindow().getDecorView(), R.id.iv_content) != null);
        Taps.tap(Taps.shown(main.getWindow().getDecorView(), R.id.iv_content));
        SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                JobSupport.started(main, SharePetDetailActivity.class)).setup().get();
        runUntil(() -> "5  >".equals(detail.topView.praiseCount.getText().toString()));
        assertEquals("恭喜找到彩蛋，获得25闻闻币", ((TextView) detail.findViewById(R.id.tv_coin_added)).getText().toString());
        Taps.tap(detail.findViewById(R.id.ll_caidan)); // the egg's notice, with the balance, tapped away
        Taps.tap(detail.topView.praiseCount);
        PraiseListActivity praises = Robolectric.buildActivity(PraiseListActivity.class,
                JobSupport.started(detail, PraiseListActivity.class)).setup().get();
        View list = praises.getWindow().getDecorView();
        ListView rows = praises.listView.getRefreshableView();
        runUntil(() -> Taps.text(list, "加关注") != null);
        for (int follow = 1; follow <= 5; follow++) {
            rows.setSelection(rows.getHeaderViewsCount() + follow - 1); // scrolled on to the next who praised it
            ShadowToast.reset();
            Taps.tap(Taps.text(list, "加关注"));
            if (follow < 5) {
                assertEquals("follow " + follow, "金币 +1", row(R.id.tv_coin_get));
            }
        }
        Activity limit = Robolectric.buildActivity(CoinShowActivity.class,
                JobSupport.started(praises, CoinShowActivity.class)).setup().get();
        assertEquals("今天关注好友已得5闻闻币，明天再来吧", ((TextView) limit.findViewById(R.id.tv_coin_notice)).getText().toString());

        // two comments on the photo: the first, its sofa, with the sofa's coin and growth; the second with its coin
        for (String[] c : new String[][] {{"so cute", "抢沙发 金币 +1 成长值 +1"}, {"lovely", "评论成功 金币 +1"}}) {
            ShadowToast.reset();
            Taps.tap(detail.topView.commentInput);
            detail.commentInput.editText.setText(c[0]);
            Taps.tap(detail.commentInput.sendButton);
            runUntil(() -> ShadowToast.getLatestToast() != null);
            boolean sofa = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title) != null;
            assertEquals(c[1], sofa ? toast(R.id.tv_title) + " " + toast(R.id.tv_coin_get) + " " + toast(R.id.tv_grow_get)
                    : toast(R.id.tv_title1) + " " + row(R.id.tv_coin_added));
        }
        runUntil(() -> CoinHandlers.balance(server.store, myId) == 32);
        assertEquals(32, CoinHandlers.balance(server.store, myId)); // 25, 5 follows, the sofa's 1 and the comment's 1

        // My coins, from the main screen's menu
        Taps.tap(main.findViewById(R.id.rl_left1));
        Taps.tap(Taps.text(main.getWindow().getDecorView(), main.getResources().getStringArray(R.array.ui_menu_items)[2]));
        MyCoinActivity coins = Robolectric.buildActivity(MyCoinActivity.class,
                JobSupport.started(main, MyCoinActivity.class)).setup().get();
        assertEquals("可用闻闻币：32", ((TextView) coins.findViewById(R.id.tv_coin_added)).getText().toString());

        // back on the main screen, the menu closed: a photo taken from its publish panel, through the photo editor and the publish screen
        Taps.tap(main.findViewById(R.id.rl_left1));
        Taps.tap(main.findViewById(R.id.iv_image3));
        Taps.tap(main.findViewById(R.id.tv_photo));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera));
        JobSupport.photoTaken(main);
        PhotoHandleColorOriginActivity editor = Robolectric.buildActivity(PhotoHandleColorOriginActivity.class,
                JobSupport.started(main, PhotoHandleColorOriginActivity.class)).setup().get();
        Taps.tap(editor.findViewById(R.id.tv_next));
        PhotoTagActivity tags = Robolectric.buildActivity(PhotoTagActivity.class,
                JobSupport.started(editor, PhotoTagActivity.class)).setup().get();
        Taps.tap(tags.findViewById(R.id.tv_next));
        mainCtl.pause();
        PublishFileActivity publish = Robolectric.buildActivity(PublishFileActivity.class,
                JobSupport.started(tags, PublishFileActivity.class)).setup().get();
        ShadowToast.reset();
        Taps.tap(publish.findViewById(R.id.ll_publish));
        mainCtl.newIntent(JobSupport.started(publish, ShareMainActivity.class)).resume();
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("金币 +5 成长值 +5", row(R.id.tv_coin_get) + " " + row(R.id.tv_grow_get));
    }
}
