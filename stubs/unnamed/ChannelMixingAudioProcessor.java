// Stand-in for the video-editing library: the channel-mixing audio processor. Carried, not applied.
package unnamed;

import android.util.SparseArray;

/** Mixing matrices by input channel count. */
public final class ChannelMixingAudioProcessor implements AudioProcessor {
    public final SparseArray matrixByInputChannelCount = new SparseArray();
}
