/*
 * Sets up the upload notifications. ensureChannels registers a low-importance progress channel and
 * a default-importance completion channel. buildUploadNotification makes the ongoing progress
 * notice from the static title, text and percent fields of UploadService, which must be set before
 * each build.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.R;
import com.quaratec.cinematic_recorder.upload.UploadService;

/** The upload notification channels and the progress notification 4201. */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** Creates the two channels, or renames them to the names the UI sent last. */
    public static void ensureChannels(Context ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        // Calling this again after the UploadService names change is what applies the new names.
        nm.createNotificationChannel(new NotificationChannel("upload", UploadService.channel,
                NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel("upload_done", UploadService.doneChannel,
                NotificationManager.IMPORTANCE_DEFAULT));
    }

    /** Title, text and percent from UploadService; a percent below 0 shows an indeterminate bar. */
    public static Notification buildUploadNotification(Context ctx) {
        NotificationBuilder build = new NotificationBuilder(ctx, "upload");
        build.notification.icon = R.drawable.ic_notification;
        build.contentTitle = NotificationBuilder.sanitize(UploadService.title);
        build.contentText = NotificationBuilder.sanitize(UploadService.text);
        // Request code 2 differs from the export notification's 4, so the two PendingIntents stay
        // apart even though their intents match.
        build.contentIntent = PendingIntent.getActivity(ctx, 2,
                new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        int percent = UploadService.percent;
        // A percent of -1 becomes progress 0 with an indeterminate bar; 40 gives a determinate 40
        // of 100.
        return build.builder()
                .setProgress(100, Math.max(percent, 0), percent < 0)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }
}
