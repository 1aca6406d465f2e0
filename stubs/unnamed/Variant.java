// Stand-in for the video player library's HLS variant description.
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Holds an HLS variant's description as mutable public fields only.
 */
public class Variant {
    public List formats;
    public ImmutableListBuilder mediaTypeBuilder;
    public String id;
    public String label;
    public String language;
    public String mimeName;
    public String codecs;
    public String roleFlags;
    public String selectionFlags;
    public String channelCount;
    public Uri uri;
    public int bitrate;
}
