package com.jalnotia.activity.dogsign;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The tag manager of a user with a tag: a detail tapped opens its edit, and after unbinding only the scan offer shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class DogSignManagerTapTest {

    @Test
    public void aDetailOpensItsEditAndUnbindingLeavesOnlyTheScanOffer() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = JobSupport.login(server, "Owner");
        JSONObject tag = new JSONObject();
        tag.put("code", "JT000005");
        tag.put("woid", owner.getIntValue("id"));
        tag.put("phone", "13900000005");
        tag.put("ctime", System.currentTimeMillis());
        server.store.list("dogtagBindings").add(tag);
        // as the find hub opens it for a user with a tag
        DogSignManagerActivity manager = Robolectric.buildActivity(DogSignManagerActivity.class,
                new Intent().putExtra("noBind", false).putExtra("fromWhat", true)).setup().get();
        View screen = manager.getWindow().getDecorView();
        runUntil(() -> Taps.text(screen, "13900000005") != null);
        assertFalse(Taps.text(screen, "扫一扫绑定狗牌") != null);

        Taps.tap(Taps.text(screen, "13900000005"));
        Intent edit = JobSupport.started(manager, DogSignUpdateActivity.class);
        assertEquals(2, edit.getExtras().getInt("type"));

        Taps.tap(Taps.text(screen, "解除绑定"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        runUntil(() -> Taps.text(screen, "扫一扫绑定狗牌") != null);
        assertNull(Taps.text(screen, "13900000005"));
        assertNull(server.store.find("dogtagBindings", "code", "JT000005"));
    }

    /** A tag bound with a name longer than its edit allows: the name tapped opens its edit, with
     *  the name cut to the ten characters the edit takes. */
    @Test
    public void aLongNameOpensItsEditCutToTheLimit() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = JobSupport.login(server, "Owner");
        JSONObject tag = new JSONObject();
        tag.put("code", "JT000006");
        tag.put("woid", owner.getIntValue("id"));
        tag.put("name", "Wang Xiaoming");
        tag.put("phone", "13900000006");
        tag.put("ctime", System.currentTimeMillis());
        server.store.list("dogtagBindings").add(tag);
        DogSignManagerActivity manager = Robolectric.buildActivity(DogSignManagerActivity.class,
                new Intent().putExtra("noBind", false).putExtra("fromWhat", true)).setup().get();
        View screen = manager.getWindow().getDecorView();
        runUntil(() -> Taps.text(screen, "Wang Xiaoming") != null);

        Taps.tap(Taps.text(screen, "Wang Xiaoming"));
        Intent edit = JobSupport.started(manager, DogSignUpdateActivity.class);
        DogSignUpdateActivity update = Robolectric.buildActivity(DogSignUpdateActivity.class, edit).setup().get();
        EditText name = (EditText) update.findViewById(R.id.et_comment);
        assertEquals("Wang Xiaom", name.getText().toString());
        assertEquals(10, name.getSelectionEnd());
    }
}
