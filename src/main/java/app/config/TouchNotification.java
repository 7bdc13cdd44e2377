package app.config;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.lorbedex.assistivetouch.ios.easytouch.R;


/**
 * The app's builder of AppMainService's foreground notification.
 */
public final class TouchNotification {

    /**
     * An ongoing, low-priority notification on the channel OreoChannelInitializer creates.
     */
    public static NotificationCompat.Builder builder(Context context) {
        return new NotificationCompat.Builder(context, OreoChannelInitializer.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_touch)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_touch_running))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true);
    }
}
