// Stand-in for the media player's bandwidth meter: the estimate, the transfer being timed and the samples.
package unnamed;

import android.content.Context;

public class BandwidthTracker {
    /** Estimate used until transfers are measured, in bits per second. */
    public static final long DEFAULT_INITIAL_BITRATE = 1_000_000L;

    public int networkType;
    public boolean resetOnNetworkChange;
    public String countryCode;
    public Context context;
    public long bitrateEstimate;
    public int activeTransfers;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;
    public SlidingAverage slidingAverage = new SlidingAverage();

    public long initialBitrateFor(int networkType) {
        return DEFAULT_INITIAL_BITRATE;
    }

    /** Reports the sample that ended now: elapsed ms, bytes and the estimate (no listener here, so it is logged). */
    public void reportSample(int elapsedMs, long bytes, long bitrateEstimate) {
        LogUtil.debug("BandwidthMeter", "sample " + elapsedMs + " ms, " + bytes + " bytes, estimate " + bitrateEstimate);
    }
}
