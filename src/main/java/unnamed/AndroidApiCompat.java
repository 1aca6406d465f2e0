package unnamed;

import android.app.Notification;
import android.graphics.Insets;
import android.hardware.biometrics.BiometricPrompt;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.view.Surface;

import com.quaratec.cinematic_recorder.editor.ExportService;

/**
 * Each call here exists only from API level 29, so callers must check the level first.
 */
public abstract class AndroidApiCompat {
    public static ImageReader createPrivateImageReader(int i, int i2) {
        // 34 is ImageFormat.PRIVATE, with up to 4 images and usage 256, which is GPU sampled.
        return ImageReader.newInstance(i, i2, 34, 4, 256L);
    }

    public static Insets bottomInsets(int i) {
        return Insets.of(0, 0, 0, i);
    }

    public static ImageReader createCaptureReader(int i, int i2) {
        // Format 1 is RGBA_8888, with up to 3 images and usage 768, which is GPU sampled plus
        // color output.
        return ImageReader.newInstance(i, i2, 1, 3, 768L);
    }

    public static ImageWriter createImageWriter(int i, Surface surface) {
        // Allows at most one queued image, written in format i.
        return ImageWriter.newInstance(surface, 1, i);
    }

    public static void setPromptConfirmation(BiometricPrompt.Builder builder, boolean z) {
        builder.setConfirmationRequired(z);
    }

    public static void setHapticMuted(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static void startExportForeground(ExportService exportService, Notification notification, int i) {
        // 4101 is the notification id. i is the foreground service type.
        exportService.startForeground(4101, notification, i);
    }

    public static ImageReader createRecordingReader(int i, int i2) {
        return ImageReader.newInstance(i, i2, 34, 7, 256L);
    }

    public static void allowCaptureByAll(AudioAttributes.Builder builder) {
        // 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL.
        builder.setAllowedCapturePolicy(1);
    }
}
