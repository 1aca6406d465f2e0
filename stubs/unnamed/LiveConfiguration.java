// Stand-in for the video-editing library: the live configuration.
package unnamed;

/** A live configuration (unused for files). */
public final class LiveConfiguration {
    public LiveConfiguration(LiveConfigurationBuilder builder) {
    }
}
