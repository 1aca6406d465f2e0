// Stand-in for the video player library's BaseTrackSelection: a selection among the tracks of a group, some excluded for a while.
package unnamed;

import java.util.List;

public abstract class BaseSelection {
    public final MediaTrackGroup group;
    public final int[] tracks;
    public final int length;
    /** Per track, the elapsed-realtime milliseconds until which it is excluded. */
    public final long[] excludeUntilTimes;

    public BaseSelection(MediaTrackGroup group, int[] tracks) {
        this.group = group;
        this.tracks = tracks;
        this.length = tracks.length;
        this.excludeUntilTimes = new long[tracks.length];
    }

    public boolean isExcluded(long nowMs, int index) {
        return excludeUntilTimes[index] > nowMs;
    }

    public abstract void updateSelectedTrack(long bufferedDurationUs, long availableDurationUs, long timestamp, List queue, ChunkIterator[] chunkIterators);

    public abstract int getSelectionReason();

    public abstract int getSelectedIndex();

    public abstract Object getSelectionData();
}
