// Stand-in for the video-editing library (renamed class): the progress holder.
package unnamed;

/** Receives the export progress in percent. */
public final class co {
    public int t;

    public co(int progress, int unused) {
        this.t = progress;
    }
}
