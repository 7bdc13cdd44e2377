package com.google.firebase.heartbeatinfo;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import app.config.OreoChannelInitializer;

/**
 * The app's builder of AppMainService's foreground notification (kept under this name by the
 * shrinker; it is not Firebase code).
 */
public final class c_2 {

    /**
     * An ongoing, low-priority notification on the channel OreoChannelInitializer creates.
     */
    public static NotificationCompat.Builder a(Context context) {
        return new NotificationCompat.Builder(context, OreoChannelInitializer.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_touch)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_touch_running))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true);
    }
}
