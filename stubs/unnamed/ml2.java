// Stand-in for the video-editing library (renamed class): the resampling audio processor. Carried, not applied.
package unnamed;

/** Resamples to c Hz. */
public final class ml2 implements aa {
    public final boolean keepPitch;
    public int c;

    public ml2(boolean keepPitch) {
        this.keepPitch = keepPitch;
    }
}
