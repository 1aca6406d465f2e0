// Stand-in for the video-editing library: a media item's local configuration.
package unnamed;

import android.net.Uri;

import java.util.List;

/** Where a media item's data is. */
public final class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;

    public LocalConfiguration(Uri uri, String mimeType, Object drm, List streamKeys, RegularImmutableList subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
