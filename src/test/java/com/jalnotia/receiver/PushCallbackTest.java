/*
 * Feeds PushCallback.onReceiveMessage a push message with a JSON payload and inspects what is
 * posted through NotificationManager under Robolectric. The main looper is idled after each call,
 * because the notification is only expected once main-thread work has run.
 */
package com.jalnotia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.jalnotia.activity.share.ShareMainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import com.jalnotia.JalnoTiaApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A pushed message becomes a notification that opens the main screen on its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class PushCallbackTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aCommentPushIsShownAndOpensTheCommentTab() {
        Context app = RuntimeEnvironment.getApplication();
        new PushCallback().onReceiveMessage(app,
                new MiPushMessage("{\"mct\":\"message\",\"sct\":\"m_comment\",\"tcn\":\"Lucky commented\",\"mid\":12}"));
        shadowOf(Looper.getMainLooper()).idle();

        // A comment push is expected under notification id 7, with its content text taken from
        // tcn. Its PendingIntent should open ShareMainActivity with index 2 and with msgId taken
        // from mid.
        Notification shown = shadowOf(notifications()).getNotification(7);
        assertNotNull(shown);
        assertEquals("Lucky commented", shadowOf(shown).getContentText().toString());
        android.content.Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ShareMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("index", -1));
        assertEquals(12, open.getIntExtra("msgId", -1));
    }

    @Test
    public void unreadableContentIsDropped() {
        // A payload that is not JSON posts nothing, leaving zero notifications.
        new PushCallback().onReceiveMessage(RuntimeEnvironment.getApplication(), new MiPushMessage("not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications()).size());
    }
}
