// Stand-in for the video player library's Format: a track's DRM data and metadata, rebuilt through its builder.
package unnamed;

public class ImageTargetHolder {
    public final DrmData drmData;
    public final MetadataList metadata;

    public ImageTargetHolder(ImageTargetBuilder builder) {
        this.drmData = builder.drmData;
        this.metadata = builder.metadata;
    }

    /** A builder holding this format's values. */
    public ImageTargetBuilder buildUpon() {
        ImageTargetBuilder builder = new ImageTargetBuilder();
        builder.drmData = drmData;
        builder.metadata = metadata;
        return builder;
    }
}
