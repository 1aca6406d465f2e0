/*
 * Picks one track index from a track group and keeps it while it is usable, moving to another
 * index only when exclusion rules out the current one. The selection reason is fixed at 0, and no
 * selection data is attached.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class AdaptiveTrackSelection extends BaseSelection {
    /**
     * Starts at 0 by default, which is the first track of the selection.
     */
    public int selectedIndex;

    // Keeps the current track unless it is excluded, then switches to the last track that is not.
    @Override
    public final void updateSelectedTrack(long bufferedDurationUs, long availableDurationUs, long timestamp, List list, ChunkIterator[] chunkIterators) {
        // One timestamp is read per call, so every track is judged at the same instant.
        long now = SystemClock.elapsedRealtime();
        if (!isExcluded(now, selectedIndex)) {
            return;
        }
        for (int i = length - 1; i >= 0; i--) {
            if (!isExcluded(now, i)) {
                selectedIndex = i;
                return;
            }
        }
        // Reached only when every index from length - 1 down to 0 is excluded at this moment.
        EncoderExecutor.fail();
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    public AdaptiveTrackSelection(MediaTrackGroup group, int[] tracks) {
        super(group, tracks);
    }
}
