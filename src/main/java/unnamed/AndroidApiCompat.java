/*
 * Static wrappers around Android platform calls, gathered in one class. They cover image readers
 * and writers, bottom window insets, biometric prompt confirmation, audio attribute and track
 * builder options, and starting the export service in the foreground.
 */
package unnamed;

import android.app.Notification;
import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.hardware.biometrics.BiometricPrompt;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.ImageReader;
import android.media.ImageWriter;
import android.view.Surface;

import com.quaratec.cinematic_recorder.editor.ExportService;

public abstract class AndroidApiCompat {
    public static ImageReader createPrivateImageReader(int width, int height) {
        // Up to 4 images, GPU sampled.
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    /**
     * Only the bottom edge gets a value; left, top and right are 0.
     */
    public static Insets bottomInsets(int bottom) {
        return Insets.of(0, 0, 0, bottom);
    }

    public static ImageReader createCaptureReader(int width, int height) {
        // Up to 3 images, GPU sampled plus
        // color output.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static ImageWriter createImageWriter(int format, Surface surface) {
        // Allows at most one queued image, written in the given format.
        return ImageWriter.newInstance(surface, 1, format);
    }

    public static void setPromptConfirmation(BiometricPrompt.Builder builder, boolean required) {
        builder.setConfirmationRequired(required);
    }

    /**
     * This always mutes haptic channels, and this class offers no call to unmute them.
     */
    public static void setHapticMuted(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    /**
     * The flag is passed through unchanged, so false turns offloaded playback off.
     */
    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

    public static void startExportForeground(ExportService exportService, Notification notification, int serviceType) {
        // 4101 is the notification id. serviceType is the foreground service type.
        exportService.startForeground(4101, notification, serviceType);
    }

    /**
     * Uses the same private format and GPU sampled usage as createPrivateImageReader, but lets up
     * to 7 images be acquired at once instead of 4.
     */
    public static ImageReader createRecordingReader(int width, int height) {
        return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    /**
     * Marks the audio built from these attributes as capturable by any app.
     */
    public static void allowCaptureByAll(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
