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

    /** A signed-in owner with one bound tag (a null name is none), on the manager as the find hub opens it. */
    private static DogSignManagerActivity managerWithTag(StubServer server, String code, String name, String phone) {
        JSONObject owner = JobSupport.login(server, "Owner");
        JSONObject tag = new JSONObject();
        tag.put("code", code);
        tag.put("woid", owner.getIntValue("id"));
        if (name != null) {
            tag.put("name", name);
        }
        tag.put("phone", phone);
        tag.put("ctime", System.currentTimeMillis());
        server.store.list("dogtagBindings").add(tag);
        return Robolectric.buildActivity(DogSignManagerActivity.class,
                new Intent().putExtra("noBind", false).putExtra("fromWhat", true)).setup().get();
    }

    @Test
    public void aDetailOpensItsEditAndUnbindingLeavesOnlyTheScanOffer() throws Exception {
        StubServer server = StubServer.start();
        DogSignManagerActivity manager = managerWithTag(server, "JT000005", null, "13900000005");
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
        DogSignManagerActivity manager = managerWithTag(StubServer.start(), "JT000006", "Wang Xiaoming", "13900000006");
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
