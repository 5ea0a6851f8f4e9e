/*
 * Walks the photo publishing chain as a user would. The next button in PhotoTagActivity starts
 * PublishFileActivity, and the publish page is built from that started intent. The tap helper
 * refuses hidden views and climbs to a clickable ancestor, so each step passes only on views that
 * are shown. The test checks that the face pager is gone and that the shadow shows while the text
 * is edited and clears on the title's right action. It also checks that publishing starts
 * ShareMainActivity and leaves the typed words in UserSession.publishContent.
 */
package com.jalnotia.activity.share;

import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.photohandler.PhotoTagActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StubServer;

/** The photo publish page, opened by the tag screen's "next", shows its publish button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class PublishPageLayoutTest {

    /** A tap on what the user sees goes to the innermost clickable view that holds it. */
    static void tap(View seen) {
        // A view that is not shown fails here instead of being clicked by its id.
        assertTrue(seen.isShown());
        View v = seen;
        // Climbs parents until one is clickable; for example, a TextView inside a clickable layout
        // clicks the layout.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void theWordsAreEditedAndTheVisiblePublishButtonHandsThePhotoOn() throws Exception {
        StubServer server = StubServer.start();
        JobSupport.login(server, "Dou Dou");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pub.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoTagActivity.class).putExtra("uri", Uri.fromFile(photo));
        // visible() attaches the window, which isShown() needs in order to return true.
        PhotoTagActivity tagging = Robolectric.buildActivity(PhotoTagActivity.class, open).setup().visible().get();
        tap(tagging.findViewById(R.id.tv_next));
        PublishFileActivity page = Robolectric.buildActivity(PublishFileActivity.class,
                started(tagging, PublishFileActivity.class)).setup().visible().get();
        assertEquals(View.GONE, page.findViewById(R.id.vp_face).getVisibility());

        EditText words = (EditText) page.findViewById(R.id.et_content);
        // Tapping the text field raises the shadow view, and the title's tv_right clears it again.
        tap(words);
        assertTrue(page.findViewById(R.id.v_shadow).isShown());
        tap(page.findViewById(R.id.tv_right));
        assertEquals(View.GONE, page.findViewById(R.id.v_shadow).getVisibility());
        words.setText("晒太阳");

        ArrayList<View> publish = new ArrayList<>();
        // The search looks for the "发布" text only inside ll_publish, and tapping the first match
        // climbs to the clickable publish layout.
        page.findViewById(R.id.ll_publish).findViewsWithText(publish, "发布", View.FIND_VIEWS_WITH_TEXT);
        tap(publish.get(0));
        assertEquals(ShareMainActivity.class.getName(), started(page, ShareMainActivity.class).getComponent().getClassName());
        // The typed words are handed on through the UserSession singleton, where the test reads
        // them.
        assertEquals("晒太阳", UserSession.getInstance().publishContent);
    }
}
