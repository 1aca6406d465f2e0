// Stand-in for the video-editing library: the running export. Instead of decoding, applying the
// effects and encoding, it copies the clipped samples of the main sequence into an MP4 file (MediaExtractor + MediaMuxer).
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the samples between each item's clip start and end, item after item, keeping the first
 * video and the first audio track (unless the items remove them). Other effects, audio processors,
 * volumes and the other sequences are not rendered; the GL effects' processors are sized, run
 * for each written video sample and released, drawing nothing.
 */
public final class TransformerInternal extends Thread {
    final Transformer owner;
    final Composition composition;
    final String out;
    public volatile int percent;
    public volatile boolean cancelled;

    TransformerInternal(Transformer owner, Composition composition, String out) {
        super("export");
        this.owner = owner;
        this.composition = composition;
        this.out = out;
    }

    /** Cancels: no listener is called afterwards. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        Exception failure = null;
        try {
            copy();
        } catch (Exception e) {
            failure = e;
        }
        final Exception error = failure;
        new Handler(owner.looper).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) return;
                if (owner.transformerInternal == TransformerInternal.this) owner.transformerInternal = null;
                if (error == null) percent = 100;
                for (Object listener : owner.listeners) {
                    if (error == null) {
                        ((Transformer.Listener) listener).onCompleted(composition);
                    } else {
                        ((Transformer.Listener) listener).onError(composition, error);
                    }
                }
            }
        });
    }

    private void copy() throws Exception {
        List items = new ArrayList();
        for (Object o : ((EditedMediaItemSequence) composition.sequences.get(0)).items) {
            if (((EditedMediaItem) o).media != null) items.add(o);
        }
        if (items.isEmpty()) throw new IllegalArgumentException("The main sequence has no media item");
        boolean video = false;
        for (Object o : items) video |= !((EditedMediaItem) o).removeVideo;
        boolean audio = !((EditedMediaItem) items.get(0)).removeAudio;
        // Per item: its extractor, video track, audio track, start and end (us).
        int n = items.size();
        MediaExtractor[] extractors = new MediaExtractor[n];
        int[][] tracks = new int[n][];
        long[] starts = new long[n];
        long[] ends = new long[n];
        MediaMuxer muxer = null;
        boolean started = false;
        // The GL effects' shader programs, run per written video frame (they draw nothing here).
        List<BaseFrameProcessor> processors = new ArrayList<>();
        try {
            long totalUs = 0;
            for (int k = 0; k < n; k++) {
                EditedMediaItem item = (EditedMediaItem) items.get(k);
                extractors[k] = new MediaExtractor();
                extractors[k].setDataSource(item.media.local.uri.getPath());
                tracks[k] = new int[]{video ? findTrack(extractors[k], "video/") : -1, audio ? findTrack(extractors[k], "audio/") : -1};
                starts[k] = item.media.clipping.startUs;
                ends[k] = item.media.clipping.endUs;
                if (ends[k] == Long.MIN_VALUE) ends[k] = duration(extractors[k], tracks[k]);
                totalUs += Math.max(0, ends[k] - starts[k]);
            }
            int videoIn = tracks[0][0];
            int audioIn = tracks[0][1];
            if (videoIn < 0 && audioIn < 0) throw new IllegalStateException("No track to export");
            muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] muxTracks = {-1, -1};
            for (int j = 0; j < 2; j++) {
                // Unlike the library's transformer, which decodes and re-encodes when the output
                // calls for it, each output track takes the first item's format as it stands, and
                // later items' samples are written into it without conversion.
                if (tracks[0][j] >= 0) muxTracks[j] = muxer.addTrack(extractors[0].getTrackFormat(tracks[0][j]));
            }
            if (muxTracks[0] >= 0) {
                MediaFormat first = extractors[0].getTrackFormat(videoIn);
                for (Object effect : composition.effects.videoEffects) {
                    if (!(effect instanceof GlEffect)) continue;
                    BaseFrameProcessor processor = ((GlEffect) effect).toProcessor(false);
                    if (processor == null) continue;
                    processors.add(processor);
                    processor.createSurface(first.getInteger(MediaFormat.KEY_WIDTH), first.getInteger(MediaFormat.KEY_HEIGHT));
                }
            }
            muxer.start();
            started = true;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (int k = 0; k < n && !cancelled; k++) {
                MediaExtractor ex = extractors[k];
                for (int j = 0; j < 2; j++) {
                    int t = tracks[k][j];
                    if (t < 0 || muxTracks[j] < 0) continue;
                    MediaFormat format = ex.getTrackFormat(t);
                    ByteBuffer buf = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                            ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
                    ex.selectTrack(t);
                    ex.seekTo(starts[k], MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    while (!cancelled) {
                        buf.clear();
                        int size = ex.readSampleData(buf, 0);
                        if (size < 0) break;
                        long time = ex.getSampleTime();
                        if (time >= ends[k]) break;
                        long inClip = Math.max(0, time - starts[k]);
                        info.set(0, size, offsetUs + inClip, (ex.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                        muxer.writeSampleData(muxTracks[j], buf, info);
                        if (j == 0) {
                            for (BaseFrameProcessor processor : processors) processor.renderFrame(info.presentationTimeUs, 0);
                        }
                        if (totalUs > 0) percent = (int) Math.min(99, 100.0 * (offsetUs + inClip) / totalUs);
                        ex.advance();
                    }
                    ex.unselectTrack(t);
                }
                offsetUs += Math.max(0, ends[k] - starts[k]);
            }
        } finally {
            for (BaseFrameProcessor processor : processors) processor.release();
            if (muxer != null) {
                try {
                    if (started) muxer.stop();
                } finally {
                    muxer.release();
                }
            }
            for (MediaExtractor ex : extractors) {
                if (ex != null) ex.release();
            }
        }
    }

    private static int findTrack(MediaExtractor ex, String prefix) {
        for (int t = 0; t < ex.getTrackCount(); t++) {
            String mime = ex.getTrackFormat(t).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) return t;
        }
        return -1;
    }

    /** The longest duration of the used tracks; unknown counts as "to the end". */
    private static long duration(MediaExtractor ex, int[] used) {
        long longest = -1;
        for (int t : used) {
            if (t < 0) continue;
            MediaFormat format = ex.getTrackFormat(t);
            if (format.containsKey(MediaFormat.KEY_DURATION)) longest = Math.max(longest, format.getLong(MediaFormat.KEY_DURATION));
        }
        return longest >= 0 ? longest : Long.MAX_VALUE;
    }
}
