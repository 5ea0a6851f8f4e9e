/*
 * Publishes a picture whose "stickers" parameter is a JSON array holding one sticker with id 101,
 * then opens SharePetDetailActivity on its "picId" and waits until the detail has loaded. The top
 * view's sticker layout must then be visible, with the heading string as child 0 and the sticker's
 * name after it. Clicking that name must start StickersGetTogetherActivity carrying the sticker's
 * id.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.photohandler.StickersGetTogetherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A photo with stickers: its detail names them under their heading, and a sticker opens its page. */
@RunWith(RobolectricTestRunner.class)
public class StickerDetailJobTest {

    @Test
    public void theDetailListsThePhotosStickersAndOneOpensItsPage() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Mimi");
        JSONObject p = new JSONObject();
        p.put("token", owner.getString("token"));
        p.put("info", "crowned");
        // The sticker array is sent as a JSON string value inside the request body, which post
        // URL-encodes as "bparam".
        p.put("stickers", "[{\"id\":101,\"name\":\"\u7687\u51a0\"}]");
        // This posts directly instead of calling publish, because publish only sends token, info
        // and labels and cannot attach stickers.
        int picId = JSONObject.parseObject(ShareTestSupport.post(server, "/pic/publicPic.json", p))
                .getJSONObject("pic").getIntValue("id");

        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle);
        final SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class, intent).setup().get();
        ShareTestSupport.waitFor(() -> detail.picDetail != null);

        android.view.ViewGroup stickers = detail.topView.stickerLayout;
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(detail.getString(R.string.recomment_sticker), ((TextView) stickers.getChildAt(0)).getText().toString());
        // The sticker's view is at index 1 because index 0 holds the heading.
        TextView crown = (TextView) stickers.getChildAt(1);
        assertEquals("\u7687\u51a0", crown.getText().toString());
        crown.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(StickersGetTogetherActivity.class.getName(), opened.getComponent().getClassName());
        // The expected 101 is the id from the published array, and the default of 0 keeps a
        // missing extra from passing.
        assertEquals(101, opened.getIntExtra("stickerId", 0));
    }
}
