/*
 * Drives the follow and report flows through Robolectric against a fresh StubServer per test,
 * seeding users and a photo before signing in so the screens load them. The first test follows a
 * photo's owner from the detail screen and reads the result back from the server's follows store,
 * the award page's coin line and the follows list, then unfollows with the same button. The second
 * opens another user's page, picks a report reason from its dialog and checks both the toast and
 * the stored report.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.grow.AwardActivity;
import com.jalnotia.response.main.Friend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Follow a photo's owner from its detail, see its coin and the owner in my follows, unfollow; report a user from his page. */
@RunWith(RobolectricTestRunner.class)
public class ShareFollowTest {

    @Test
    public void followFromTheDetailListsTheOwnerAndUnfollowRemovesIt() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Lulu");
        int picId = ShareTestSupport.publish(server, owner, "in the park");
        JSONObject me = ShareTestSupport.user(server, "Dodo");
        ShareTestSupport.signIn(me);
        // Key of the follow record in the server's store: follower id, ">", followed id. With ids
        // 3 and 1 it reads "3>1".
        final String follow = me.getIntValue("id") + ">" + owner.getIntValue("id");

        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        final SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle))
                .setup().get();
        // The detail loads its photo asynchronously, so the follow button is clicked only once
        // picDetail has arrived.
        ShareTestSupport.waitFor(() -> detail.picDetail != null);
        detail.topView.friend.performClick();
        // Waiting on the store rather than the screen proves the request reached the server before
        // the flag is checked.
        ShareTestSupport.waitFor(() -> server.store.find("follows", "key", follow) != null);
        assertEquals(1, detail.picDetail.isMyFriend);

        // the follow's coin (data/coin.json: 1 a follow) on my award page, as the personal centre opens it
        Bundle mine = new Bundle();
        mine.putInt("woId", me.getIntValue("id"));
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class, new Intent().putExtras(mine)).setup().get();
        final TextView today = (TextView) award.findViewById(R.id.ci_addfri).findViewById(R.id.tv_score);
        // Formats the screen's own string resource with 1, so the check follows whatever wording
        // the resource holds.
        final String one = String.format(award.getString(R.string.coin_add_notice), 1);
        ShareTestSupport.waitFor(() -> one.equals(today.getText().toString()));
        assertEquals(one, today.getText().toString());

        // my follows, opened as the main screen's menu opens it
        final MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        ShareTestSupport.waitFor(() -> follows.pageData != null && follows.pageData.getList().size() == 1);
        assertEquals("Lulu", follows.pageData.getList().get(0).name);

        // the same button unfollows
        detail.topView.friend.performClick();
        // A second click on the same button removes the follow record with the key above, and the
        // flag drops back to 0.
        ShareTestSupport.waitFor(() -> server.store.find("follows", "key", follow) == null);
        assertEquals(0, detail.picDetail.isMyFriend);
        assertNull(server.store.find("follows", "key", follow));
        // Unfollowing deletes only the follow record, not the followed user's record.
        assertNotNull(server.store.find("users", "id", owner.getIntValue("id")));
    }

    @Test
    public void hisPagesReportMenuReportsHimForTheReasonTapped() throws Exception {
        StubServer server = StubServer.start();
        JSONObject him = ShareTestSupport.user(server, "Spammer");
        JSONObject me = ShareTestSupport.user(server, "Reporter");
        ShareTestSupport.signIn(me);
        Bundle bundle = new Bundle();
        bundle.putInt("itWoid", him.getIntValue("id"));
        final PetHisListActivity page = Robolectric.buildActivity(PetHisListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PetHisListActivity.class).putExtras(bundle)).setup().get();
        ShareTestSupport.waitFor(() -> page.header.getVisibility() == View.VISIBLE);

        Taps.tap(page.findViewById(R.id.iv_title_right_icon));
        // The report menu opens as a dialog, and its decor view is searched for the entry texts.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.tap(Taps.text(menu, "举报"));
        // The reason is searched for in the same decor view, so the test expects the reasons to
        // appear in that dialog.
        Taps.tap(Taps.text(menu, "广告"));
        ShareTestSupport.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // findFirst().get() throws when the reporter left no report, so the test fails at this
        // point.
        JSONObject report = server.store.list("reports").stream()
                .filter(r -> r.getIntValue("woId") == me.getIntValue("id")).findFirst().get();
        // Joining the item id and the type into one string checks both in a single assertion. For
        // id 1 it expects "1 guanggao", the stored code for the tapped 广告 reason.
        assertEquals(him.getIntValue("id") + " guanggao", report.getIntValue("itemId") + " " + report.getString("fbtype"));
    }
}
