/*
 * Contract for a sample source that reports formats, indices and track data, and takes play,
 * speed, reset and skip commands from its caller. The enable and disable hooks do nothing unless
 * overridden. Chunk updates and queue sizing receive the current position together with the
 * loading chunk list.
 */
package unnamed;

import java.util.List;

public interface SampleStreamSource {

    default void onEnabled() {
    }

    default void onDisabled() {
    }

    /**
     * By default nothing is skipped, whatever the position, chunk or queue.
     */
    default boolean shouldSkip(long playbackPositionUs, LoadChunk loadingChunk, List queue) {
        return false;
    }

    void setPlaying(boolean play);

    ImageTargetHolder getFormat(int index);

    void reset();

    int skipData(int positionUs);

    boolean isReadyAt(long positionUs, int currentLoopCount);

    void start();

    int getTrackType();

    MediaTrackGroup getTrackGroup();

    ImageTargetHolder getDownstreamFormat();

    int length();

    int getFirstIndex();

    int getReadIndex();

    int indexOfFormat(ImageTargetHolder id);

    void setSpeed(float speeds);

    Object getState();

    boolean skipTo(long newPositionUs, int loopCount);

    int getSampleCount(int sizeHint);

    void updateChunks(
            long positionUs,
            long sourceRenderedUs,
            long nextLoadPositionUs,
            List nextChunkSequence,
            ChunkIterator[] mediaChunkIterators);

    int getPreferredQueueSize(long playbackPositionUs, List queue);
}
