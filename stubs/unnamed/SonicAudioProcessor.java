// Stand-in for the video-editing library: the resampling audio processor. Carried, not applied.
package unnamed;

/** Resamples to outputSampleRateHz. */
public final class SonicAudioProcessor implements AudioProcessor {
    public final boolean keepPitch;
    public int outputSampleRateHz;

    public SonicAudioProcessor(boolean keepPitch) {
        this.keepPitch = keepPitch;
    }
}
