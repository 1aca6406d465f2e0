/*
 * Chooses video encoding parameters for the device. It finds the first AVC encoder, in a fixed
 * sort order, that reports video capabilities. It scales the screen size down under a pixel cap in
 * multiples of 16, checks that size and the frame rate against those capabilities, and estimates a
 * clamped bitrate. getScaledSize feeds findSupportedSize, and getBitrate queries the codec list
 * again on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class VideoCodecUtils {
    /**
     * Pairs of width and label for four common resolutions, in ascending width.
     */
    public static final List RESOLUTIONS = ListUtils.listOf(new KeyValue[]{
            new KeyValue(1280, "720p"),
            new KeyValue(1920, "1080p"),
            new KeyValue(2560, "1440p"),
            new KeyValue(3840, "4K")
    });

    public static MediaCodecInfo.VideoCapabilities getAvcVideoCapabilities() {
        MediaCodecInfo[] mediaCodecInfoArray = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        mediaCodecInfoArray.getClass();
        ArrayList list = new ArrayList();
        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfoArray) {
            // Only encoders that advertise video/avc are kept, and the inner break adds each codec
            // at most once.
            if (mediaCodecInfo.isEncoder()) {
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                supportedTypes.getClass();
                for (String str : supportedTypes) {
                    if (NullChecks.areEqual(str, "video/avc")) {
                        list.add(mediaCodecInfo);
                        break;
                    }
                }
            }
        }
        // The codecs are tried in the order CodecComparator(2) gives, and the first one whose
        // capabilities load wins.
        Iterator it = ImmutableLists.sortedWith(list, new CodecComparator(2)).iterator();
        while (true) {
            if (!it.hasNext()) {
                // Returns null when no AVC encoder yields video capabilities.
                return null;
            }
            MediaCodecInfo mediaCodecInfo2 = (MediaCodecInfo) it.next();
            Object videoCapabilities;
            try {
                videoCapabilities = mediaCodecInfo2.getCapabilitiesForType("video/avc").getVideoCapabilities();
            } catch (Throwable th) {
                videoCapabilities = new ErrorWrapper(th);
            }
            // A codec that throws is treated as having no capabilities, so the search moves on to
            // the next one.
            if (videoCapabilities instanceof ErrorWrapper) {
                videoCapabilities = null;
            }
            if (videoCapabilities != null) {
                return (MediaCodecInfo.VideoCapabilities) videoCapabilities;
            }
        }
    }

    public static KeyValue getScaledSize(Context context, int maxPx) {
        context.getClass();
        KeyValue screenSize = getScreenSize(context);
        int intValue = ((Number) screenSize.first).intValue();
        int intValue2 = ((Number) screenSize.second).intValue();
        // The scale never exceeds 1, so small screens are not enlarged. For example, a 2400x1080
        // screen with maxPx 1920 gives 0.8, which becomes 1920x864.
        double min = Math.min(1.0d, (double) maxPx / Math.max(intValue, intValue2));
        return new KeyValue(Integer.valueOf(roundToMultipleOf16(intValue * min)), Integer.valueOf(roundToMultipleOf16(intValue2 * min)));
    }

    public static final int roundToMultipleOf16(double value) {
        double divided = value / 16;
        if (!Double.isNaN(divided)) {
            // Rounds to the nearest multiple of 16 with a floor of 16, clamping the quotient to
            // the int range first. For example, 1000 gives 62.5, then 63, then 1008; 5 gives 0,
            // then 16.
            return Math.max(16, (divided > 2.147483647E9d ? Integer.MAX_VALUE : divided < -2.147483648E9d ? Integer.MIN_VALUE : (int) Math.round(divided)) * 16);
        }
        // The 0 below is returned only if this call returns normally.
        ErrorUtils.throwIllegalArgument("Cannot round NaN value.");
        return 0;
    }

    public static KeyValue getScreenSize(Context context) {
        context.getClass();
        // On API 30 and later the maximum window bounds are used; older versions read the display
        // metrics.
        if (Build.VERSION.SDK_INT >= 30) {
            Rect bounds = context.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
            bounds.getClass();
            return new KeyValue(Integer.valueOf(bounds.width()), Integer.valueOf(bounds.height()));
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new KeyValue(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
    }

    public static final KeyValue findSupportedSize(Context context, MediaCodecInfo.VideoCapabilities videoCapabilities, int rate, int maxPx) {
        KeyValue scaledSize = getScaledSize(context, maxPx);
        int intValue = ((Number) scaledSize.first).intValue();
        int intValue2 = ((Number) scaledSize.second).intValue();
        double d = rate;
        Object bool;
        try {
            // Both orientations are tried, so a codec that accepts only the swapped width and
            // height still matches. Any exception counts as unsupported.
            bool = Boolean.valueOf(videoCapabilities.areSizeAndRateSupported(intValue, intValue2, d) || videoCapabilities.areSizeAndRateSupported(intValue2, intValue, d));
        } catch (Throwable th) {
            bool = new ErrorWrapper(th);
        }
        if (bool instanceof ErrorWrapper) {
            bool = Boolean.FALSE;
        }
        if (!(Boolean) bool) {
            // Null means the scaled size cannot be encoded at this rate.
            return null;
        }
        // The size is returned in screen orientation, even if only the swapped order was
        // supported.
        return new KeyValue(Integer.valueOf(intValue), Integer.valueOf(intValue2));
    }

    // Estimated from the pixel rate, clamped between 2 Mbps and the encoder's maximum (capped at 80 Mbps).
    public static int getBitrate(int width, int height, int rate) {
        // Uses 12 bits per 100 pixels per frame, with width cast to long first so the product does
        // not overflow int. For example, 1920x1080 at 30 fps gives 2,073,600 * 30 * 12 / 100 =
        // 7,464,960.
        long j = (long) width * height * rate * 12L / 100L;
        MediaCodecInfo.VideoCapabilities videoCapabilities = getAvcVideoCapabilities();
        Range<Integer> bitrateRange = videoCapabilities != null ? videoCapabilities.getBitrateRange() : null;
        Integer num;
        int i;
        if (bitrateRange != null && (num = bitrateRange.getUpper()) != null) {
            i = num.intValue();
        } else {
            // Falls back to a 20 Mbps ceiling when there is no encoder or no upper bound.
            i = 20000000;
        }
        long max = i;
        if (max > 80000000L) {
            max = 80000000L;
        }
        // This happens only when the encoder's upper bound is below 2 Mbps.
        if (2000000L > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum 2000000.");
        }
        // For example, 640x480 at 30 fps gives 1,105,920, which is raised to 2,000,000.
        if (j < 2000000L) {
            j = 2000000L;
        } else if (j > max) {
            j = max;
        }
        // The clamped value fits in an int because max is at most 80,000,000.
        return (int) j;
    }
}
