// Stand-in for the video-editing library: the clipping properties of a media item.
package unnamed;

/** Clip start and end in microseconds (Long.MIN_VALUE end: to the end of the source). */
public final class ClippingProperties {
    public final long startUs;
    public final long endUs;

    public ClippingProperties(ClippingConfigurationBuilder builder) {
        this.startUs = builder.startPositionUs;
        this.endUs = builder.endPositionUs;
    }
}
