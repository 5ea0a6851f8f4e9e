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

import java.util.List;

import server.CoinHandlers;
import server.StubServer;

/** Red packet, from the slide menu's personal center: a ten-letter code gives its coins once; a shorter one is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareRedPacketTest {

    /** The answer's dialog: the last one shown after the given one that shows a text, not a loading
     *  dialog (the request's, or one a request of the main screen shows meanwhile); null while none. */
    private static Dialog answer(Dialog before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog found = null;
        for (int i = shown.indexOf(before) + 1; i < shown.size(); i++) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_content) != null) {
                found = shown.get(i);
            }
        }
        return found;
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
        ShareTestSupport.waitFor(() -> description.getText().toString().startsWith("输入红包里的十位兑换码"));

        EditText code = (EditText) screen.findViewById(R.id.et_name);
        code.setText("REDPACK01");
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals(screen.getString(R.string.hongbao_code_length_notice), ShadowToast.getTextOfLatestToast());

        code.setText(" REDPACK001 ");
        int coins = CoinHandlers.balance(server.store, me.getIntValue("id")); // the day's login coins, booked as the screens opened
        final Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.tv_sure).performClick();
        ShareTestSupport.waitFor(() -> answer(before) != null);
        final Dialog dialog = answer(before);
        assertEquals("恭喜你获得50闻闻币", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(coins + 50, CoinHandlers.balance(server.store, me.getIntValue("id")));
        dialog.findViewById(R.id.ll_dialog).performClick();
        assertEquals(ShopListMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the same code a second time counts nothing
        dialog.dismiss();
        screen.findViewById(R.id.tv_sure).performClick();
        ShareTestSupport.waitFor(() -> answer(dialog) != null);
        assertEquals("该兑换码已被使用",
                ((TextView) answer(dialog).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(coins + 50, CoinHandlers.balance(server.store, me.getIntValue("id")));
    }
}
