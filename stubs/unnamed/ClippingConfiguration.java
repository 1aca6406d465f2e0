// Stand-in for the video-editing library: the clipping configuration.
package unnamed;

/** A clipping; buildUpon() gives a builder holding the same values. */
public final class ClippingConfiguration {
    public final long startUs;
    public final long endUs;

    public ClippingConfiguration(ClippingConfigurationBuilder builder) {
        this.startUs = builder.startPositionUs;
        this.endUs = builder.endPositionUs;
    }

    public ClippingConfigurationBuilder buildUpon() {
        ClippingConfigurationBuilder builder = new ClippingConfigurationBuilder();
        builder.startPositionUs = startUs;
        builder.endPositionUs = endUs;
        return builder;
    }
}
