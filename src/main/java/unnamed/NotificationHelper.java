package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The notification channel of the recording service (API 26+). */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "recording";

    private NotificationHelper() {
    }

    /** Nothing to prepare: the channel is created by the caller. */
    public static void init() {
    }

    public static NotificationChannel channel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder builder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
