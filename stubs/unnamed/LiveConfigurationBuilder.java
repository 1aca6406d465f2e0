// Stand-in for the video-editing library: the live-configuration builder.
package unnamed;

/** Builds a live configuration (unused for files). */
public final class LiveConfigurationBuilder {
}
