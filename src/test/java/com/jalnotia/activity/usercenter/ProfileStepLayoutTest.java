/*
 * Checks the profile step a new user reaches after registering: the screen is opened with an empty
 * Intent, and each step is taken through what is shown. tap simulates a finger: it insists the
 * view is shown, then clicks the nearest clickable view at or above it. The test takes a head
 * picture through the camera and the real crop activity, types a name, presses next, and polls the
 * StubServer store until the new name is saved.
 */
package com.jalnotia.activity.usercenter;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StubServer;

/** The profile step after registering (ChooseSexActivity opens it without extras). */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepLayoutTest {

    /** A tap on what the user sees goes to the innermost clickable view that holds it. */
    static void tap(View seen) {
        // Fails at once on a hidden view, so a tap never reaches something the user could not see.
        assertTrue(seen.isShown());
        View v = seen;
        // Climbs parents until one is clickable, so a label inside a clickable row clicks the row;
        // the view needs such an ancestor for the climb to end well.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aNewUserPicksAHeadAndANameAndGoesOnWithNext() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Wang Cai");
        // The empty Intent matches how the previous step opens this screen; visible() attaches the
        // window so isShown can be true.
        final ChooseHeadiconNameActivity form = Robolectric.buildActivity(ChooseHeadiconNameActivity.class,
                new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView next = (TextView) form.findViewById(R.id.tv_code2);
        TextView skip = (TextView) form.findViewById(R.id.tv_code);
        // Both buttons must carry their exact labels and be on screen before anything is tapped.
        assertEquals("下一步", next.getText().toString());
        assertEquals("跳过", skip.getText().toString());
        assertTrue(next.isShown() && skip.isShown());

        // Tapping the default head picture opens the picture-source dialog.
        tap(form.findViewById(R.id.iv_def));
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, choice.findViewById(R.id.ll_top2).getVisibility()); // no video for a head
        ArrayList<View> camera = new ArrayList<>();
        // The camera option is found by its visible label, as a user would find it.
        choice.findViewsWithText(camera, "拍照", View.FIND_VIEWS_WITH_TEXT);
        tap(camera.get(0));
        Intent shot = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picture is written to the path in the camera intent's "output" extra, as a camera
        // app would, before the result comes back.
        try (FileOutputStream out = new FileOutputStream(((Uri) shot.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(shot, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // The real crop activity is built from the screen's own crop intent, confirmed with
        // tv_title_right, and its result intent is handed back unchanged.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cropper.findViewById(R.id.tv_title_right).performClick();
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Once a head is set, the default picture is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.iv_def).getVisibility());

        ((EditText) form.findViewById(R.id.et_username)).setText("旺财");
        next.performClick();
        assertEquals(ChooseBirthdayActivity.class.getName(),
                started(form, ChooseBirthdayActivity.class).getComponent().getClassName());
        // The save is asynchronous, so the store is polled until the user with this id carries the
        // new name.
        runUntil(() -> "旺财".equals(server.store.find("users", "id", user.getIntValue("id")).getString("name")));
    }
}
