package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import server.StubServer;

/** Job 1: the first page of the main screen and its photo lists. */
@RunWith(RobolectricTestRunner.class)
public class ShareFeedTest {

    @Test
    public void newestTabListsThePhotosPublishedBefore() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Mimi");
        ShareTestSupport.publish(server, owner, "first walk");
        ShareTestSupport.publish(server, owner, "sleeping");

        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.tv_zuixin).performClick();
        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        ShareTestSupport.waitFor(() -> first.starsPetNewFragment.pageData != null
                && first.starsPetNewFragment.pageData.getList().size() >= 2);

        Fragment shown = first.getChildFragmentManager().findFragmentById(R.id.fl_root1);
        assertTrue(shown instanceof StarsPetNewFragment);
        // newest first, and the selected tab is the large one
        assertEquals("sleeping", ((PicInfo) first.starsPetNewFragment.pageData.getList().get(0)).info);
        assertEquals("first walk", ((PicInfo) first.starsPetNewFragment.pageData.getList().get(1)).info);
        assertEquals(18f, ((TextView) main.findViewById(R.id.tv_zuixin)).getTextSize()
                / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    /** Job 5: what the photo editor leaves in the session is published when the first page resumes. */
    @Test
    public void anEditedPhotoIsPublishedAndShownNewest() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Pipi");
        ShareTestSupport.signIn(me);
        File edited = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(edited)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserSession session = UserSession.getInstance();
        session.pendingRefresh = true;
        session.pendingFileType = "pic";
        session.pendingImageUri = Uri.fromFile(edited);
        session.pendingPicPath = "my new photo";
        session.pendingFileName = "png";

        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        final int woid = me.getIntValue("id");
        ShareTestSupport.waitFor(() -> server.store.find("pics", "woid", woid) != null);
        JSONObject pic = server.store.find("pics", "woid", woid);
        byte[] uploaded = server.store.files.get("api.petsite.example/upload/pic/" + pic.getIntValue("id") + ".jpg");
        assertTrue(Arrays.equals(Files.readAllBytes(edited.toPath()), uploaded));
        assertTrue(!session.pendingRefresh);

        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        assertEquals(2, first.tabIndex);
        ShareTestSupport.waitFor(() -> first.starsPetNewFragment.pageData != null
                && first.starsPetNewFragment.pageData.getList().size() > 0
                && ((PicInfo) first.starsPetNewFragment.pageData.getList().get(0)).id == pic.getIntValue("id"));
    }
}
