/*
 * Runs one of two analyses of the video at path, chosen by kind, and delivers the outcome once
 * through callback. Any Throwable from either analysis is caught in run and delivered as an
 * ErrorWrapper in place of a result. Private-text detection samples frames, keeps lines that
 * isPrivate accepts and merges their boxes across consecutive seconds using overlap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Background analyses of a video. Kind 2: where the motion is (VideoFrameSampler), with
 * {type: analyzeProgress} events. Kind 3: suggested blurs over private text (e-mail addresses,
 * phone and card numbers, password and code fields), one frame a second through the text
 * recogniser, in the shape of export's blurs.
 */
public final class MotionRunnable implements Runnable, ProgressListener {
    /**
     * A local part, @, one or more domain labels, then a final part of two or more letters.
     */
    static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    /** Eight or more digits with at most two separators between them: phone and card numbers. */
    static final Pattern NUMBER = Pattern.compile("\\+?\\d(?:[ ().-]{0,2}\\d){7,}");
    /**
     * Case-insensitive whole words such as pass, password, passwort, passcode, pin, otp, cvc or
     * cvv, or verification, security, access or one-time followed by whitespace and code.
     */
    static final Pattern SECRET = Pattern.compile(
            "(?i)\\b(pass(word|wort|code)?|pin|otp|cvc|cvv|(verification|security|access|one-time)\\s+code)\\b");
    public final VideoExporter exporter;
    public final String path;
    public final ResultCallback callback;
    public final int kind;

    public MotionRunnable(VideoExporter exporter, String path, ResultCallback callback, int kind) {
        this.exporter = exporter;
        this.path = path;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Kind 2 analyses motion; any other kind detects private text.
            callback.onResult(kind == 2 ? analyzeMotion() : detectPrivate());
        } catch (Throwable t) {
            callback.onResult(new ErrorWrapper(t));
        }
    }

    @Override
    public void onProgress(int percent) {
        // Sent on exporter.callback, the stream that also carries export results, so this
        // runnable's own callback receives only the final outcome.
        exporter.callback.onResult(MapBuilder.mapOf(new KeyValue("type", "analyzeProgress"), new KeyValue("progress", percent)));
    }

    private List analyzeMotion() throws Exception {
        List segments = new VideoFrameSampler().extractSegments(path, this);
        ArrayList out = new ArrayList(segments.size());
        for (Object o : segments) {
            VideoSegment s = (VideoSegment) o;
            out.add(MapBuilder.mapOf(new KeyValue("timeMs", s.timeMs), new KeyValue("x", (double) s.x),
                    new KeyValue("y", (double) s.y), new KeyValue("w", (double) s.w), new KeyValue("h", (double) s.h),
                    new KeyValue("coverage", (double) s.coverage), new KeyValue("fullScreen", s.fullScreen),
                    new KeyValue("joystick", s.joystick), new KeyValue("joystickX", (double) s.joystickX)));
        }
        return out;
    }

    private List detectPrivate() throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Long durationMs = StringUtils.toLongOrNull(retriever.extractMetadata(9));
            // An unreadable duration counts as 0, so only the frame at 0 ms is sampled.
            long duration = durationMs != null ? durationMs : 0L;
            TextRecognizerClient recognizer = new TextRecognizerClient();
            // Each region: long[]{start, end} and float[]{left, top, right, bottom} (fractions).
            ArrayList spans = new ArrayList();
            ArrayList boxes = new ArrayList();
            // t is in milliseconds and getFrameAtTime takes microseconds, hence t * 1000.
            for (long t = 0; t <= duration; t += 1000L) {
                Bitmap frame = retriever.getFrameAtTime(t * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) continue;
                float fw = frame.getWidth();
                float fh = frame.getHeight();
                for (Object o : recognizer.process(frame)) {
                    TextRecognizerClient.Line line = (TextRecognizerClient.Line) o;
                    if (!isPrivate(line.text)) continue;
                    Rect r = line.box;
                    // Storing fractions of the frame size lets boxes from frames of different
                    // resolution be compared.
                    float[] box = {r.left / fw, r.top / fh, r.right / fw, r.bottom / fh};
                    int match = -1;
                    for (int i = 0; i < boxes.size() && match < 0; i++) {
                        // Only a region seen in the previous second (or this one) is extended.
                        if (((long[]) spans.get(i))[1] < t) continue;
                        if (overlap((float[]) boxes.get(i), box) > 0.5f) match = i;
                    }
                    if (match < 0) {
                        spans.add(new long[]{t, t + 1000L});
                        boxes.add(box);
                    } else {
                        ((long[]) spans.get(match))[1] = t + 1000L;
                        float[] b = (float[]) boxes.get(match);
                        b[0] = Math.min(b[0], box[0]);
                        b[1] = Math.min(b[1], box[1]);
                        b[2] = Math.max(b[2], box[2]);
                        b[3] = Math.max(b[3], box[3]);
                    }
                }
            }
            ArrayList blurs = new ArrayList(boxes.size());
            for (int i = 0; i < boxes.size(); i++) {
                long[] span = (long[]) spans.get(i);
                float[] b = (float[]) boxes.get(i);
                // The last sampled second ends with the video.
                long end = duration > span[0] ? Math.min(span[1], duration) : span[1];
                Map blur = MapBuilder.mapOf(new KeyValue("start", span[0]), new KeyValue("end", end),
                        new KeyValue("x", (double) b[0]), new KeyValue("y", (double) b[1]),
                        new KeyValue("w", (double) (b[2] - b[0])), new KeyValue("h", (double) (b[3] - b[1])));
                blurs.add(blur);
            }
            return blurs;
        } finally {
            try {
                // A release failure is swallowed so it cannot replace the result or the exception
                // from the try block.
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }

    static boolean isPrivate(String text) {
        return EMAIL.matcher(text).find() || NUMBER.matcher(text).find() || SECRET.matcher(text).find();
    }

    /** Intersection over the smaller box's area. */
    static float overlap(float[] a, float[] b) {
        float w = Math.min(a[2], b[2]) - Math.max(a[0], b[0]);
        float h = Math.min(a[3], b[3]) - Math.max(a[1], b[1]);
        // Disjoint or merely touching boxes give 0.
        if (w <= 0 || h <= 0) return 0f;
        // For a spanning x 0..0.5 and b x 0.25..0.75, both y 0..0.5: intersection 0.125 over the
        // smaller area 0.25 is 0.5, not above 0.5, so they stay separate.
        float smaller = Math.min((a[2] - a[0]) * (a[3] - a[1]), (b[2] - b[0]) * (b[3] - b[1]));
        return smaller > 0 ? w * h / smaller : 0f;
    }
}
