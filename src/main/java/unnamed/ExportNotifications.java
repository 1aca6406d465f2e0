/*
 * Builds and clears the notifications of one export. While ExportService runs, buildNotification
 * supplies its ongoing progress notice. When the export ends, reset stops that service, removes
 * the progress notice and, if asked, posts a separate closing notice. Both read their wording
 * through label from the static ExportService.extrasMap, so the labels must be stored there before
 * either is built, or the English fallbacks appear.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.R;
import com.quaratec.cinematic_recorder.editor.ExportService;

import java.util.Map;

/**
 * The export notifications on channel "export": 4101 while ExportService runs, 4102 when an
 * export ends. The texts come from the labels the UI sent (ExportService.extrasMap).
 */
public final class ExportNotifications {

    /** The ongoing progress notification; 0 % shows an indeterminate bar. */
    public static Notification buildNotification(Context ctx, int percent) {
        NotificationBuilder build = new NotificationBuilder(ctx, "export");
        build.notification.icon = R.drawable.ic_notification;
        build.contentTitle = NotificationBuilder.sanitize(label("title", "Exporting video"));
        build.contentText = percent + "%";
        build.contentIntent = openApp(ctx);
        // A percent of 0 or below makes the bar indeterminate, and setOnlyAlertOnce keeps repeated
        // progress updates from alerting again.
        return build.builder()
                .setProgress(100, percent, percent <= 0)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /**
     * Ends the export's foreground service and its progress notification; with announce, posts
     * a "done" or "failed" notice.
     */
    public static void reset(Context ctx, String outPath, boolean success, boolean announce) {
        // Stopping the service and then cancelling 4101 removes the progress notice, whether or
        // not the service still holds it.
        ctx.stopService(new Intent(ctx, ExportService.class));
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        nm.cancel(4101);
        if (!announce) return;
        NotificationBuilder build = new NotificationBuilder(ctx, "export");
        build.notification.icon = R.drawable.ic_notification;
        build.contentTitle = NotificationBuilder.sanitize(success
                ? label("done", "Export complete") : label("failed", "Export failed"));
        // A failed export passes a null path, so the failure notice has a title but no text.
        build.contentText = outPath != null ? NotificationBuilder.sanitize(outPath) : null;
        build.contentIntent = openApp(ctx);
        // Auto-cancel makes a tap on the closing notice also dismiss it.
        build.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        nm.notify(4102, build.build());
    }

    /**
     * A missing map or key gives the fallback; any other value is shown through its toString.
     */
    private static String label(String key, String fallback) {
        Map labels = ExportService.extrasMap;
        Object value = labels != null ? labels.get(key) : null;
        return value != null ? value.toString() : fallback;
    }

    private static PendingIntent openApp(Context ctx) {
        return PendingIntent.getActivity(ctx, 4,
                new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
