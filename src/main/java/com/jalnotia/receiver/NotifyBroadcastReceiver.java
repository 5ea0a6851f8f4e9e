/*
 * Turns push events into status-bar notifications that open ShareMainActivity. The three static
 * senders pack a Bundle tagged by "type_receiver" and broadcast it explicitly to this class.
 * onReceive reads that tag. For "xiaomi_receiver" it branches on "type" to pick a tab index, a
 * fixed notification id and the extras for the activity, while "sixin_receiver" builds one
 * notification per woId. Each branch uses its notification id as the PendingIntent request code
 * and posts through the NotificationManager fetched at the start of onReceive. The key strings the
 * senders write must match the ones onReceive reads.
 */
package com.jalnotia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.session.UserSession;

public class NotifyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Tab passed to ShareMainActivity as "index": 0 for m_inform, 1 for m_friend and m_praise, 2
     * for m_comment; the knowledge, nativepage and sixin branches put no "index" extra.
     */
    private int tabIndex;
    /**
     * Id given to notify() and also used as the PendingIntent request code; each xiaomi type has
     * its own fixed value from 4 to 9, so a new push replaces only the earlier notification of the
     * same type.
     */
    private int notificationId;
    /**
     * Notification body: in the xiaomi branch it is the title, or the uc_notify_notice string when
     * the title is null or empty; in the sixin branch it is "name:title".
     */
    private String contentText;
    /**
     * Value of the "type" extra; when it is null the xiaomi branch posts nothing.
     */
    private String messageType;
    /**
     * Fetched again at the start of every onReceive call, before any branch uses it.
     */
    private NotificationManager notificationManager;

    /**
     * Queues a private-message notification: the bundle is tagged "sixin_receiver" and woId goes
     * under "itWoId", which onReceive uses as both notification id and request code, so each woId
     * keeps a single notification.
     */
    public static void sendSixinBroadcast(Context context, int woId, String title, String name) {
        Intent msgIntent = new Intent(context, NotifyBroadcastReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_receiver", "sixin_receiver");
        bundle.putInt("itWoId", woId);
        bundle.putString("title", title);
        bundle.putString("name", name);
        msgIntent.putExtras(bundle);
        context.sendBroadcast(msgIntent);
    }

    /**
     * Queues a message notification under the "xiaomi_receiver" tag; type must be one of the
     * values onReceive branches on, otherwise nothing is shown, and title becomes the notification
     * text.
     */
    public static void sendMessageBroadcast(Context context, String type, String title, int msgId) {
        Intent msgIntent = new Intent(context, NotifyBroadcastReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_receiver", "xiaomi_receiver");
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putInt("msgId", msgId);
        msgIntent.putExtras(bundle);
        context.sendBroadcast(msgIntent);
    }

    /**
     * Works like sendMessageBroadcast but also carries sct, url and iid, which is stored under the
     * key "id"; mct is stored as "type", and the nativepage and knowledge branches of onReceive
     * read these extras.
     */
    public static void sendNativePageBroadcast(Context context, String mct, String title, String sct, String iid,
                                               String url, int msgId) {
        Intent msgIntent = new Intent(context, NotifyBroadcastReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("type_receiver", "xiaomi_receiver");
        bundle.putString("type", mct);
        bundle.putString("title", title);
        bundle.putString("sct", sct);
        bundle.putString("url", url);
        bundle.putString("id", iid);
        bundle.putInt("msgId", msgId);
        msgIntent.putExtras(bundle);
        context.sendBroadcast(msgIntent);
    }

    /**
     * Each path ends in at most one notify() call; a null bundle, an unknown "type_receiver", a
     * null or unrecognised "type", or a knowledge push filtered out by pet type all return without
     * posting anything.
     */
    @Override
    public void onReceive(Context context, Intent broadcastIntent) {
        Bundle bundle = broadcastIntent.getExtras();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (bundle != null) {
            String typeName = bundle.getString("type_receiver");
            if ("xiaomi_receiver".equals(typeName)) {
                messageType = bundle.getString("type");
                contentText = bundle.getString("title");
                int msgId = bundle.getInt("msgId");
                if (messageType != null) {
                    // Example: a push whose title is "" shows the uc_notify_notice resource text
                    // instead of an empty line.
                    if (contentText == null || "".equals(contentText)) {
                        contentText = context.getResources().getString(R.string.uc_notify_notice);
                    }
                    // Friend pushes open tab 1 with pushType "follow"; the comment, praise and
                    // inform types below use pushType "message".
                    if (messageType.equals("m_friend")) {
                        tabIndex = 1;
                        notificationId = 8;
                        Intent intent = new Intent(context, ShareMainActivity.class);
                        Bundle args = new Bundle();
                        args.putInt("index", tabIndex);
                        args.putInt("msgId", msgId);
                        args.putBoolean("fromdoor", true);

                        args.putString("pushType", "follow");
                        intent.putExtras(args);
                        // NEW_TASK allows the launch from outside an activity; SINGLE_TOP reuses
                        // ShareMainActivity when it is already on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Request code equals the notification id. PendingIntents compare intents
                        // without their extras, so a distinct code per type keeps
                        // FLAG_UPDATE_CURRENT from overwriting another type's extras, while a
                        // repeat of the same type refreshes them with the newest msgId.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Notification notification = new Notification.Builder(context).setContentText(contentText)
                                .setSmallIcon(R.drawable.wenwen_icon)
                                .setContentTitle(context.getResources().getString(R.string.app_name))
                                .setContentIntent(pendingIntent).build();
                        // AUTO_CANCEL removes the notification once it is tapped; the defaults add
                        // lights, sound and vibration.
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                                | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_ALL;
                        // Reusing id 8 replaces any earlier friend notification instead of
                        // stacking a new one.
                        notificationManager.notify(notificationId, notification);
                    } else if (messageType.equals("m_comment") || messageType.equals("m_praise")
                            || messageType.equals("m_inform")) {
                        // Only these three types reach this point, so exactly one assignment runs;
                        // for example, m_praise gives tab 1 and id 6, the same tab as m_friend but
                        // a separate notification.
                        if (messageType.equals("m_comment")) {
                            tabIndex = 2;
                            notificationId = 7;
                        } else if (messageType.equals("m_praise")) {
                            tabIndex = 1;
                            notificationId = 6;
                        } else if (messageType.equals("m_inform")) {
                            tabIndex = 0;
                            notificationId = 5;
                        }
                        Intent intent = new Intent(context, ShareMainActivity.class);
                        Bundle args = new Bundle();
                        args.putInt("index", tabIndex);
                        args.putInt("msgId", msgId);
                        args.putBoolean("fromdoor", true);

                        args.putString("pushType", "message");
                        intent.putExtras(args);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Notification notification = new Notification.Builder(context).setContentText(contentText)
                                .setSmallIcon(R.drawable.wenwen_icon)
                                .setContentTitle(context.getResources().getString(R.string.app_name))
                                .setContentIntent(pendingIntent).build();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                                | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_ALL;
                        notificationManager.notify(notificationId, notification);
                    }
                    else if (messageType.equals("knowledge")) {
                        // sct drives the pet-type filter below, and id is forwarded to the
                        // activity.
                        String sct = bundle.getString("sct");
                        String id = bundle.getString("id");
                        notificationId = 4;
                        // Maps sct to the index compared with the session's pet type: gou gives 1,
                        // mao 2, niao 3, shuizu 4, qita 5, and anything else, including null,
                        // gives 0.
                        int indexType = 0;
                        if ("gou".equals(sct)) {
                            indexType = 1;
                        } else if ("mao".equals(sct)) {
                            indexType = 2;
                        } else if ("niao".equals(sct)) {
                            indexType = 3;
                        } else if ("shuizu".equals(sct)) {
                            indexType = 4;
                        } else if ("qita".equals(sct)) {
                            indexType = 5;
                        }
                        // Skip knowledge pushes for a pet type other than the one the user has chosen
                        UserSession session = UserSession.getInstance();
                        // Example: sct "mao" gives 2, so a user whose session pet type is 1 gets
                        // no notification, while a user with no pet type set gets every knowledge
                        // push.
                        if (session.hasPetType())
                        {
                            session = UserSession.getInstance();
                            if (session.getPetType() != indexType) {
                                return;
                            }
                        }
                        // Knowledge notifications carry the title and id instead of a tab index.
                        Intent intent = new Intent(context, ShareMainActivity.class);
                        Bundle args = new Bundle();
                        args.putString("pushType", "knowledge");
                        args.putString("title", contentText);
                        args.putBoolean("fromdoor", true);

                        args.putString("id", id);
                        args.putInt("msgId", msgId);
                        intent.putExtras(args);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Notification notification = new Notification.Builder(context).setContentText(contentText)
                                .setSmallIcon(R.drawable.wenwen_icon)
                                .setContentTitle(context.getResources().getString(R.string.app_name))
                                .setContentIntent(pendingIntent).build();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                                | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_ALL;
                        notificationManager.notify(notificationId, notification);
                    }
                    else if (messageType.equals("nativepage")) {
                        String sct = bundle.getString("sct");
                        String id = bundle.getString("id");
                        String url = bundle.getString("url");
                        // Fixed id 9, so only the latest nativepage push stays visible.
                        notificationId = 9;
                        Intent intent = new Intent(context, ShareMainActivity.class);
                        Bundle args = new Bundle();
                        args.putString("pushType", "nativepage");
                        args.putString("sct", sct);
                        args.putBoolean("fromdoor", true);

                        args.putString("id", id);
                        args.putString("url", url);
                        args.putInt("msgId", msgId);
                        intent.putExtras(args);
                        // This branch uses CLEAR_TOP with SINGLE_TOP instead of NEW_TASK, so an
                        // existing ShareMainActivity in the task is brought forward and the
                        // activities above it are finished.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Notification notification = new Notification.Builder(context).setContentText(contentText)
                                .setSmallIcon(R.drawable.wenwen_icon)
                                .setContentTitle(context.getResources().getString(R.string.app_name))
                                .setContentIntent(pendingIntent).build();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                                | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_ALL;
                        notificationManager.notify(notificationId, notification);
                    }
                }
            } else if ("sixin_receiver".equals(typeName)) {
                // getInt returns 0 when "itWoId" is missing, so such broadcasts all share
                // notification id 0.
                int woId = bundle.getInt("itWoId");
                // Example: name "x" and title "hi" give the text "x:hi"; the empty-title fallback
                // of the xiaomi branch does not apply here.
                contentText = bundle.getString("name") + ":" + bundle.getString("title");
                Intent intent = new Intent(context, ShareMainActivity.class);
                Bundle args = new Bundle();
                args.putString("pushType", "sixin_receiver");
                args.putBoolean("fromdoor", true);

                args.putInt("itWoId", woId);
                intent.putExtras(args);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // woId serves as both request code and notification id, so each sender keeps one
                // notification whose extras update to the latest message.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, woId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Unlike the xiaomi branches, this one uses ic_launcher as the small icon.
                Notification notification = new Notification.Builder(context).setContentText(contentText)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentIntent(pendingIntent).build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_ALL;
                notificationManager.notify(woId, notification);
            }
        }

    }
}
