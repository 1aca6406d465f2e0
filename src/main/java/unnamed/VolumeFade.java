package unnamed;

/**
 * The audio processor of one music chunk: the music volume with a fade-in at the start and a
 * fade-out at the end of the whole music track. offsetUs is the chunk's place in that track.
 */
public final class VolumeFade implements AudioProcessor {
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
}
