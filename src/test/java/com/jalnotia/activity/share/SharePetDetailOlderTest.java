/*
 * Checks that the older picture detail screens, SharePetDetail and SharePetWenWenDetail, load a
 * picture from an int "picId" extra. A stub server gets an owner with one published picture, and a
 * second user is logged in as the viewer. Each activity is then built from the same bundle, and
 * the test idles the main looper until picDetail is set before reading the top view's name and
 * content. Between the two screens, tapping the follow text must toast the coin gained.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The older picture details, opened with the "picId" bundle their first-commit callers build. */
@RunWith(RobolectricTestRunner.class)
public class SharePetDetailOlderTest {

    @Test
    public void olderDetailShowsThePicture() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "OlderDetailOwner");
        int picId = ShareTestSupport.publish(server, owner, "older detail walk");
        // The viewer is a different user from the owner, so the follow tap below is aimed at
        // someone else's account.
        JobSupport.login(server, "OlderDetailFan");

        // as PetStarActivity.openPicDetail builds it
        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        final SharePetDetail detail = Robolectric.buildActivity(SharePetDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetDetail.class).putExtras(bundle)).setup().get();
        // The detail arrives from another thread, so the views stay empty until waitFor has idled
        // the looper long enough for picDetail to be filled.
        ShareTestSupport.waitFor(() -> detail.picDetail != null);

        assertEquals("OlderDetailOwner", detail.topView.nameText.getText().toString());
        assertEquals("older detail walk", detail.topView.contentText.getText().toString());

        // after today's login card (5 coins), a follow of the owner toasts its coin (data/coin.json: 1)
        JobSupport.started(detail, CoinShowActivity.class);
        // After this reset, getLatestToast below can only return a toast raised by the follow tap.
        ShadowToast.reset();
        Taps.tap(detail.topView.friendText);
        assertEquals("+1", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_coin_get)).getText().toString());

        // the wenwen copy reads the same "picId" extra (nothing in the first commit opens it)
        final SharePetWenWenDetail wenWen = Robolectric.buildActivity(SharePetWenWenDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePetWenWenDetail.class).putExtras(bundle)).setup().get();
        // The unchanged bundle is reused, and this screen's load is waited on separately because
        // it makes its own request.
        ShareTestSupport.waitFor(() -> wenWen.picDetail != null);
        assertEquals("OlderDetailOwner", wenWen.topView.nameText.getText().toString());
        assertEquals("older detail walk", wenWen.topView.contentText.getText().toString());
    }
}
