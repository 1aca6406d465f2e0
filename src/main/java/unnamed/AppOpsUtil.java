package unnamed;

import android.app.Notification;
import android.app.Service;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.os.Process;

/** Typed foreground start and the playback-capture configuration (API 29+). */
public final class AppOpsUtil {
    private AppOpsUtil() {
    }

    /** Id 41 is the ongoing recording notification. */
    public static void startForegroundTyped(Service service, Notification notification, int types) {
        service.startForeground(41, notification, types);
    }

    /** Nothing to prepare before building the capture configuration. */
    public static void init() {
    }

    public static AudioPlaybackCaptureConfiguration.Builder forMediaProjection(MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }

    /** Captures media, game and unknown playback. */
    public static AudioPlaybackCaptureConfiguration.Builder allowUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    /**
     * Leaves out the app's own sounds. Usages cannot be excluded once usages are matched (the
     * builder throws), so this excludes the app's uid instead.
     */
    public static AudioPlaybackCaptureConfiguration.Builder excludeUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.excludeUid(Process.myUid());
    }

    public static AudioPlaybackCaptureConfiguration.Builder toBuilder(Object builder) {
        return (AudioPlaybackCaptureConfiguration.Builder) builder;
    }
}
