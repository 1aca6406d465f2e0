package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The export notification channel, which MainActivity creates at start. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /** Nothing to prepare; kept for the caller. */
    public static void prepare() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("export", "Video export", NotificationManager.IMPORTANCE_LOW);
    }
}
