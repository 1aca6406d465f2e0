// Stand-in for the video-editing library (renamed class): a media item's local configuration.
package unnamed;

import android.net.Uri;

import java.util.List;

/** Where a media item's data is. */
public final class fm1 {
    public final Uri uri;
    public final String mimeType;

    public fm1(Uri uri, String mimeType, Object drm, List streamKeys, e72 subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
