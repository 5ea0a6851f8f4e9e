package com.jalnotia.activity.shareoptimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.activity.shop.ShopListMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CoinHandlers;
import server.StubServer;

/** Job 4, red packet, from the slide menu's personal center: a ten-letter code gives its coins once; a shorter one is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareRedPacketTest {

    /** The answer's dialog, not the loading dialog that the request shows first, nor the one before. */
    private static boolean answerShown(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest != before && latest.isShowing() && latest.findViewById(R.id.tv_content) != null;
    }

    @Test
    public void aCodeGivesItsCoinsOnce() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Coco");
        ShareTestSupport.signIn(me);
        // the main screen's slide menu: the personal center's "free exchange" entry
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.rl_left1).performClick();
        main.findViewById(R.id.lay_exchangge).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HongBaoActivity.class.getName(), opened.getComponent().getClassName());
        final HongBaoActivity screen = Robolectric.buildActivity(HongBaoActivity.class, opened).setup().get();
        final TextView description = (TextView) screen.findViewById(R.id.tv_des);
        final String text = server.store.data("share").getJSONObject("texts").getString("exchangecode");
        ShareTestSupport.waitFor(() -> text.equals(description.getText().toString()));

        EditText code = (EditText) screen.findViewById(R.id.et_name);
        code.setText("REDPACK01");
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals(screen.getString(R.string.hongbao_code_length_notice), ShadowToast.getTextOfLatestToast());

        code.setText(" REDPACK001 ");
        screen.findViewById(R.id.tv_sure).performClick();
        ShareTestSupport.waitFor(() -> answerShown(null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You got 50 coins", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(50, CoinHandlers.balance(server.store, me.getIntValue("id")));
        dialog.findViewById(R.id.ll_dialog).performClick();
        assertEquals(ShopListMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the same code a second time counts nothing
        dialog.dismiss();
        screen.findViewById(R.id.tv_sure).performClick();
        ShareTestSupport.waitFor(() -> answerShown(dialog));
        assertEquals("This code has been used",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(50, CoinHandlers.balance(server.store, me.getIntValue("id")));
    }
}
