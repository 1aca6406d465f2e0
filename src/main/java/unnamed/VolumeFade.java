package unnamed;

/**
 * The audio processor of one music chunk: the music volume with a fade-in at the start and a
 * fade-out at the end of the whole music track. offsetUs is the chunk's place in that track.
 */
public final class VolumeFade implements aa {
    public final float volume;
    public final long offsetUs;
    public final long fadeInUs;
    public final long fadeOutUs;
    public final long totalUs;

    public VolumeFade(float volume, long offsetUs, long fadeInUs, long fadeOutUs, long totalUs) {
        this.volume = volume;
        this.offsetUs = offsetUs;
        this.fadeInUs = fadeInUs;
        this.fadeOutUs = fadeOutUs;
        this.totalUs = totalUs;
    }

    /** The gain at positionUs within this chunk; a fade of 0 means no ramp. */
    public float gainAt(long positionUs) {
        long g = offsetUs + positionUs;
        float gain = volume;
        if (fadeInUs > 0) gain *= Math.max(0f, Math.min(1f, g / (float) fadeInUs));
        if (fadeOutUs > 0) gain *= Math.max(0f, Math.min(1f, (totalUs - g) / (float) fadeOutUs));
        return gain;
    }
}
