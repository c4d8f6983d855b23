/*
 * Turns each incoming Firebase data message into a system notification that opens Splash_Activity
 * when tapped. onMessageReceived reads the "message" entry of the data map and passes it to
 * sendNotification. On API levels above N_MR1, sendNotification builds and posts the notification
 * through NotificationHelper, which registers a channel first. On older levels it uses
 * NotificationCompat and posts through a lazily cached NotificationManager. Exceptions from
 * logging and from posting are printed rather than thrown out of the service.
 */
package com.brabezo.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.brabezo.R;
import com.brabezo.activities.Splash_Activity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private static final String PRIMARY_CHANNEL = "channel_01";
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logging sits in its own try block, so a failure here does not stop the notification from
        // being posted below.
        try {
            Log.e(TAG, "From: " + remoteMessage.getData().get("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the data map has no "message" key, get returns null and that null is passed on as the
        // notification text.
        if (remoteMessage.getData() != null) {
            try {
                sendNotification(remoteMessage.getData().get("message"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendNotification(String msg) {
        // The back stack holds only Splash_Activity, so the pending intent launches that activity
        // as the root of its task.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(new Intent(getApplicationContext(), Splash_Activity.class));
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, and the latest intent replaces the earlier one's extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The id is the current milliseconds times a random int from 0 to 99, and the long product
        // is truncated to its low 32 bits. When the random factor is 0 the id is 0, so a later
        // id-0 notification replaces an earlier one still shown.
        int notificationId = (int) (System.currentTimeMillis() * (int) (100 * Math.random()));
        // Above N_MR1 means API 26 (O) and later, where notifications must belong to a channel;
        // NotificationHelper requires that level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationHelper notificationHelper = new NotificationHelper(MyFirebaseMessagingService.this);
            Notification.Builder notification = notificationHelper.getNotification1(getString(R.string.app_name), msg);
            // The two-argument getNotification1 as shown always returns a new builder, so this
            // check passes.
            if (notification != null) {
                // From API 26 on, the channel's settings decide sound and vibration, so these
                // setters mainly repeat what the helper already set.
                notification.setContentIntent(resultPendingIntent)
                        .setSound(alarmSound).setVibrate(new long[]{100, 100, 200, 500});
                notificationHelper.notify(notificationId, notification);
            }
        } else {
            // On the pre-O path the builder is created without a channel id.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentText(msg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true);
            mBuilder.setSmallIcon(R.mipmap.app_icon);

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.app_icon)).setContentTitle(getString(R.string.app_name));
            mBuilder.setSound(alarmSound);
            mBuilder.setVibrate(new long[]{100, 100, 200, 500});
            getNotificationManager().notify(notificationId, mBuilder.build());
        }
    }

    /**
     * Fetches the system NotificationManager on first use and caches it for later posts.
     */
    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }
}
