// Stand-in for the video-editing library: the video encoder settings. Carried, not applied.
package unnamed;

/** Requested encoder settings; only the bitrate is set by the app. */
public final class VideoEncoderSettings {
    public final int bitrate;

    public VideoEncoderSettings(int bitrate, int bitrateMode, int profile, int level, float iFrameIntervalSeconds, int operatingRate,
               int priority, long repeatPreviousFrameIntervalUs, int maxBFrames, int temporalLayers, int unused) {
        this.bitrate = bitrate;
    }
}
