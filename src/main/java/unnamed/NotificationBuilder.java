package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/** A small notification builder: callers fill the fields, then build. */
public final class NotificationBuilder {
    private static final int MAX_CHARS = 5120;

    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts an over-long text, as the system would refuse to keep it. */
    public static CharSequence sanitize(CharSequence text) {
        if (text == null) return null;
        return text.length() > MAX_CHARS ? text.subSequence(0, MAX_CHARS) : text;
    }

    public void setFlag(int mask, boolean on) {
        if (on) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /** The platform builder with the fields set, for callers that add more (progress, ongoing). */
    @SuppressWarnings("deprecation")
    public Notification.Builder builder() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        return builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    public Notification build() {
        return builder().build();
    }
}
