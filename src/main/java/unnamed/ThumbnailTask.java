/*
 * Uses one MediaMetadataRetriever for the whole pass and releases it in a finally block, ignoring
 * any failure to release. Each frame found is scaled, written as <name>_<i>.jpg, and its absolute
 * path is collected in order. The callback receives either the list of paths or an ErrorWrapper
 * holding the first Throwable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Writes count evenly spaced frames of a video, scaled to the given height, as JPEG files into
 * outDir (the cache directory when null) and answers their paths in time order.
 */
public final class ThumbnailTask implements Runnable {
    public final String outDir;
    public final int count;
    public final VideoExporter exporter;
    public final String path;
    public final int height;
    public final ResultCallback callback;

    public ThumbnailTask(String outDir, int count, VideoExporter exporter, String path, int height, ResultCallback callback) {
        this.outDir = outDir;
        this.count = count;
        this.exporter = exporter;
        this.path = path;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            File dir = outDir != null ? new File(outDir) : exporter.context.getCacheDir();
            dir.mkdirs();
            retriever.setDataSource(path);
            // The metadata value is parsed and multiplied by 1000 into microseconds, the unit
            // getFrameAtTime takes; when it is absent or unparsable, the duration is 0 and every
            // frame is taken at time 0.
            Long durationMs = StringUtils.toLongOrNull(retriever.extractMetadata(9));
            long durationUs = durationMs != null ? durationMs * 1000L : 0L;
            String name = new File(path).getName();
            int dot = name.lastIndexOf('.');
            // Only the last extension is cut, and a name starting with its only dot (dot 0) is
            // kept whole; for example, clip.v2.mp4 becomes clip.v2.
            if (dot > 0) name = name.substring(0, dot);
            ArrayList paths = new ArrayList();
            // With a 10 s video and a count of 4, frames are sought at 1.25, 3.75, 6.25 and 8.75
            // s; a count of 0 writes nothing and answers an empty list.
            for (int i = 0; i < count; i++) {
                // The middle of each of count equal slices.
                long timeUs = durationUs * (2 * i + 1) / (2L * count);
                // CLOSEST_SYNC takes the nearest key frame, so the image may lie before or after
                // timeUs; a null frame is skipped, which leaves a gap in the file index numbers.
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) continue;
                // The width keeps the aspect ratio at the requested height and is at least 1 px;
                // for example, a 1920×1080 frame at height 90 becomes 160 px wide.
                int width = Math.max(1, Math.round(frame.getWidth() * (float) height / frame.getHeight()));
                Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
                File file = new File(dir, name + "_" + i + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // JPEG at quality 80; the stream is closed even when compress throws.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
                paths.add(file.getAbsolutePath());
            }
            callback.onResult(paths);
        } catch (Throwable t) {
            // A failure at any point replaces the whole result with the error, even if some JPEG
            // files were already written.
            callback.onResult(new ErrorWrapper(t));
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }
}
