// Stand-in for the video player library's Format.Builder.
package unnamed;

public class ImageTargetBuilder {
    public DrmData drmData;
    public MetadataList metadata;
}
