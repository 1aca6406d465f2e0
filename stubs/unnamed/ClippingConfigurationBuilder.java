// Stand-in for the video-editing library: the clipping builder.
package unnamed;

/** Clip start and end in microseconds; an end of Long.MIN_VALUE is the end of the source. */
public final class ClippingConfigurationBuilder {
    public long startPositionUs;
    public long endPositionUs = Long.MIN_VALUE;
}
