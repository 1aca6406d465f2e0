/*
 * Mutable holder for one track's labels, flags, time values and lists; only the track id and the
 * header map are fixed at construction.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClipInfo {
    public String label;
    public String mimeType;
    public String language;
    public boolean enabled;
    public final String trackId;
    public final HashMap headers;
    public Uri artworkUri = null;
    public Uri thumbnailUri = null;
    /**
     * A Boolean rather than a boolean, so null stays distinct from true and false.
     */
    public Boolean forceDecode = null;
    /**
     * Every time field starts at Long.MIN_VALUE + 1 until something assigns it.
     */
    public long startTimeUs = -9223372036854775807L;
    public long endTimeUs = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public long lastUpdateUs = -9223372036854775807L;
    public ArrayList samples = new ArrayList();
    public long seekUs = -9223372036854775807L;
    public long seekEndUs = -9223372036854775807L;
    public ArrayList chunks = new ArrayList();
    public ArrayList pending = new ArrayList();
    public long bufferedUs = -9223372036854775807L;
    public long lastBufferedUs = -9223372036854775807L;

    public ClipInfo(String id) {
        trackId = id;
        headers = new HashMap();
    }
}
