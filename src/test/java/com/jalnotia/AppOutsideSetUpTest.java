/*
 * Checks under Robolectric that the app class's start-up leaves two outside services set up: the
 * shared ImageLoader, whose default options put the default icon on a view given an empty address,
 * and Mi push, which must hold a subscription to the system_cn topic.
 */
package com.jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** JalnoTiaApp.onCreate sets up the image loader and registers for push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class AppOutsideSetUpTest {

    @Test
    public void onCreateConfiguresTheImageLoaderAndSubscribesToSystemPushes() {
        JalnoTiaApp app = (JalnoTiaApp) RuntimeEnvironment.getApplication();

        // the app's default options: an empty address shows the default icon
        ImageView view = new ImageView(app);
        ImageLoader.getInstance().displayImage("", view);
        assertEquals(R.drawable.default_icon, shadowOf(view.getDrawable()).getCreatedFromResId());

        // getAllTopic lists the topics the app is subscribed to, and the test fails if system_cn
        // is not among them.
        assertTrue(MiPushClient.getAllTopic(app).contains("system_cn"));
    }
}
