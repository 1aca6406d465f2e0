// Stand-in for the video-editing library (renamed class): the channel-mixing audio processor. Carried, not applied.
package unnamed;

import android.util.SparseArray;

/** Mixing matrices by input channel count. */
public final class lw implements aa {
    public final SparseArray i = new SparseArray();
}
