/*
 * Holds the parsing state for an H.264 reader. This covers sps and pps tables, the current and
 * previous slice headers, a NAL byte buffer with a bit reader over it, and frame position and
 * timing bookkeeping. Only the constructor is shown; it sets everything to an empty starting
 * state.
 */
package unnamed;

import android.util.SparseArray;

public final class H264Reader {

    public final SampleOutput dataSource;
    public final boolean allowIdr;
    public final boolean allowNonIdr;
    public final SparseArray spsArray;
    public final SparseArray ppsArray;
    public SliceHeader sliceHeader;
    public SliceHeader previousSliceHeader;
    public byte[] nalBuffer;
    public final NalBitArray nalBitReader;
    public long frameStartPosition;
    public long frameEndPosition;
    public boolean hasPendingFrame;
    public boolean hasSeenKeyFrame;
    public long lastPresentationTime;
    public long lastSampleTime;
    public int pendingSliceType;
    public int pendingSliceIndex;
    public boolean hasSps;
    public boolean hasPps;

    public H264Reader(SampleOutput dataSource, boolean allowIdr, boolean allowNonIdr) {
        this.dataSource = dataSource;
        this.allowIdr = allowIdr;
        this.allowNonIdr = allowNonIdr;
        this.spsArray = new SparseArray();
        this.ppsArray = new SparseArray();
        this.sliceHeader = new SliceHeader();
        this.previousSliceHeader = new SliceHeader();
        this.nalBuffer = new byte[128];
        // The bit reader wraps the same array as nalBuffer. If nalBuffer is reassigned, the reader
        // must be pointed at the new array.
        this.nalBitReader = new NalBitArray(this.nalBuffer, 0, 0);
        this.hasPendingFrame = false;
        this.hasSeenKeyFrame = false;
        // Only the previous header is explicitly marked as neither populated nor complete; the
        // fresh current header keeps its own defaults.
        SliceHeader header = this.previousSliceHeader;
        header.populated = false;
        header.complete = false;
    }
}
