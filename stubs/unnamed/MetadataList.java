// Stand-in for the video player library's Metadata: a track's metadata entries.
package unnamed;

public class MetadataList {
    public final MetadataEntry[] entries;

    public MetadataList(MetadataEntry[] entries) {
        this.entries = entries;
    }
}
