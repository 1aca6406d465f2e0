/*
 * Sorts MediaCodecInfo entries with hardware codecs first, since Boolean.compare orders false (not
 * software-only) before true.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.Comparator;

/** Orders codecs with hardware codecs before software-only ones. */
public final class CodecComparator implements Comparator<MediaCodecInfo> {
    public final int kind;

    public CodecComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(MediaCodecInfo a, MediaCodecInfo b) {
        return Boolean.compare(isSoftware(a), isSoftware(b));
    }

    public static boolean isSoftware(MediaCodecInfo info) {
        // From API 29 the platform flag decides; older releases fall back to the name prefixes of
        // the platform's software codecs.
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isSoftwareOnly();
        }
        String name = info.getName();
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.");
    }
}
