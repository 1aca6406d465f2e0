// Stand-in for the video-editing library: the progress holder.
package unnamed;

/** Receives the export progress in percent. */
public final class ProgressHolder {
    public int progress;

    public ProgressHolder(int progress, int unused) {
        this.progress = progress;
    }
}
