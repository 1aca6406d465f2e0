// Stand-in for the video-editing library (renamed class): the editing-metrics collector. It collects nothing here.
package unnamed;

/** Told how an export ended. */
public final class ui0 {
    public void e(int progress) {
    }
}
