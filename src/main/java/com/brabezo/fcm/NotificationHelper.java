/*
 * Wraps a Context to post notifications on a single high-importance channel, and is usable only on
 * API 26 and later. The constructor registers the channel, so every builder from getNotification1
 * targets a channel that already exists when notify posts it. One getNotification1 variant builds
 * a text-only notification. The other first downloads an image synchronously through
 * getBitmapfromUrl and attaches it. The NotificationManager is fetched once and cached for both
 * channel creation and posting.
 */
package com.brabezo.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.brabezo.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * NotificationChannel and the two-argument Notification.Builder exist only from API 26, so callers
 * must check the SDK level before constructing this class, as MyFirebaseMessagingService does.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class NotificationHelper extends ContextWrapper {

    /**
     * The system stores channels by this id; the name is the label users see in the app's
     * notification settings.
     */
    public static final String CHANNEL_ONE_ID = "com.brabezo";
    public static final String CHANNEL_ONE_NAME = "Channel One";
    private NotificationManager notifManager;

    public NotificationHelper(Context base) {
        super(base);
        // Running this in the constructor ensures the channel exists before any notification built
        // on it is posted. Registering an id that already exists does not add a second channel.
        createChannels();
    }

    public void createChannels() {
        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(CHANNEL_ONE_ID,CHANNEL_ONE_NAME,NotificationManager.IMPORTANCE_HIGH);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this channel
        androidChannel.setLightColor(Color.RED);
        // Sets whether notifications posted to this channel show a badge and appear on the lockscreen
        androidChannel.setShowBadge(true);
        // Public visibility shows the full notification content on the lock screen.
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getManager().createNotificationChannel(androidChannel);
    }

    public Notification.Builder getNotification1(String title, String body)
    {
        // From API 26 on, the channel's importance and settings govern priority, sound and
        // vibration, so the setters for those mostly mirror the channel.
        return new Notification.Builder(getApplicationContext(),CHANNEL_ONE_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.mipmap.app_icon)
                .setVibrate(new long[]{100, 100, 200, 500})
                .setAutoCancel(true);
    }

    public Notification.Builder getNotification1(String title, String body,String image)
    {
        // The download runs on the calling thread and blocks until it finishes or fails. A failure
        // yields a null bitmap, which leaves the notification without a large icon.
        Bitmap bitmap = getBitmapfromUrl(image);
        return new Notification.Builder(getApplicationContext(),CHANNEL_ONE_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setLargeIcon(bitmap).setStyle(new Notification.BigPictureStyle().bigPicture(bitmap))
                .setAutoCancel(true)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.mipmap.app_icon)
                .setVibrate(new long[]{100, 100, 200, 500})
                .setAutoCancel(true);
    }

    /**
     * Opens a connection to the URL, decodes the response stream into a Bitmap and returns it. A
     * malformed URL or an I/O error is printed and turned into null. decodeStream also returns
     * null when the bytes are not a decodable image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * Builds the notification and posts it under the id. Posting again with an id that is still
     * shown replaces that notification.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Fetches the NotificationManager on first use and caches it for channel creation and posting.
     */
    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }
}
