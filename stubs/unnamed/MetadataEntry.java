// Stand-in for the video player library's Metadata.Entry: one entry of a track's metadata.
package unnamed;

public interface MetadataEntry {
}
