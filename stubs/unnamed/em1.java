// Stand-in for the video-editing library (renamed class): the live configuration.
package unnamed;

/** A live configuration (unused for files). */
public final class em1 {
    public em1(dm1 builder) {
    }
}
