package app.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lorbedex.assistivetouch.ios.easytouch.R;

/**
 * Creates the notification channel that AppMainService's foreground notification is posted on.
 * Creating a channel that already exists only updates its name.
 */
public final class OreoChannelInitializer {
    public static final String CHANNEL_ID = "assistive_touch_service";

    public OreoChannelInitializer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: the notification stays in the shade without sound or heads-up.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
