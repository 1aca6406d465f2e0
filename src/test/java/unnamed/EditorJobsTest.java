/*
 * Drives the main activity's editor channel under Robolectric the way the UI does. Each test sends
 * a method call through call(), then waits on the Reply or on maps gathered from the events
 * channel, and checks answers, written files and platform side effects. Media input is faked by
 * registering sample bytes with the shadow extractor, and each byte's value encodes its half
 * second, so runs() of an output file shows which parts of the clip were copied and in what order.
 * The nested shadows replace sample timing, GL calls, decoder images and recorder loudness.
 * tearDown clears the static state a test leaves in RecordingState and ExportService.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Reply.until;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.editor.ExportService;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The editor channel's jobs, called as the UI calls them. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /**
     * Channel names: every call() goes to EDITOR, and setUp subscribes to EVENTS before the test
     * body runs.
     */
    static final String EDITOR = "com.quaratec.cinematic_recorder/editor";
    static final String EVENTS = "com.quaratec.cinematic_recorder/events";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Built anew in setUp for each test; static state is reset separately in tearDown.
     */
    MainActivity activity;
    /**
     * Written by the EVENTS listener and read by eventsOf and the until lambdas; a
     * CopyOnWriteArrayList lets those reads iterate even if an add lands mid-iteration, without a
     * ConcurrentModificationException.
     */
    final List<Map> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, as a launched screen would
        // be.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every event map, whatever its type, is kept in arrival order; tests pick out one type
        // with eventsOf.
        activity.listen(EVENTS, events::add);
    }

    @After
    public void tearDown() {
        // Both fields are static, so without this reset the event sink and export extras set by
        // one test would still be seen by the next.
        RecordingState.eventSink = null;
        ExportService.extrasMap = EmptyMap.INSTANCE;
    }

    /**
     * Sends one editor method call and returns its Reply at once; jobs that finish later leave
     * done false here, so callers wait with await or until before reading value, code or message.
     */
    Reply call(String method, Object args) {
        Reply reply = new Reply();
        activity.invoke(EDITOR, new MethodCall(method, args), reply);
        return reply;
    }

    /**
     * Builds a map from alternating keys and values, e.g. args("start", 0, "end", 500) gives
     * {start=0, end=500}; a repeated key keeps its last value, and an odd argument count fails
     * with ArrayIndexOutOfBoundsException on the missing value.
     */
    static Map args(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /**
     * Waits through Reply.until until the job has set done, then hands back the same Reply for
     * chaining.
     */
    Reply await(Reply reply) throws InterruptedException {
        until(() -> reply.done);
        return reply;
    }

    /**
     * All events whose type entry equals the given type, in arrival order; empty while none has
     * arrived.
     */
    List<Map> eventsOf(String type) {
        List<Map> found = new ArrayList<>();
        for (Map e : events) if (type.equals(e.get("type"))) found.add(e);
        return found;
    }

    /**
     * A 2 s media file the extractor serves: a video track of videoBytes one-byte samples and an audio track of
     * 100 seven-byte samples. Each byte tells its half second: 0-3 in the video, 10-13 in the audio.
     */
    String media(String name, int videoBytes, boolean audio) {
        // No file is written: the path is only the key under which the shadow extractor serves the
        // tracks, so none.mp4 and other unregistered paths have no tracks at all.
        String path = new File(tmp.getRoot(), name).getPath();
        if (videoBytes > 0) {
            MediaFormat video = MediaFormat.createVideoFormat("video/avc", 320, 240);
            video.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
            video.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1);
            // With 20_000 video bytes, halves gives 5000 bytes each of 0, 1, 2 and 3, one value
            // per half second of the 2 s track.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video, halves(videoBytes, 0));
        }
        if (audio) {
            MediaFormat sound = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            sound.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
            sound.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 7);
            // 700 bytes make the 100 seven-byte samples: 175 bytes (25 samples) each of 10, 11, 12
            // and 13.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), sound, halves(700, 10));
        }
        return path;
    }

    static byte[] halves(int size, int first) {
        byte[] bytes = new byte[size];
        // i * 4 / size is the quarter of the array that i falls in: for size 700, i = 174 gives 0
        // and i = 175 gives 1, so bytes 175-349 hold first + 1. It is computed in int, so size * 4
        // must stay below Integer.MAX_VALUE.
        for (int i = 0; i < size; i++) bytes[i] = (byte) (first + i * 4 / size);
        return bytes;
    }

    /** The file's bytes as runs: "value x count" for each. */
    static String runs(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        StringBuilder runs = new StringBuilder();
        // i marks the start of a run and j scans past its equal bytes; the next run starts where j
        // stopped. Bytes print signed, so 255 reads as -1, and an empty file gives an empty
        // string. Example: bytes 0, 0, 2 give "0x2 2x1".
        for (int i = 0, j = 0; i < bytes.length; i = j) {
            while (j < bytes.length && bytes[j] == bytes[i]) j++;
            runs.append(runs.length() > 0 ? " " : "").append(bytes[i]).append('x').append(j - i);
        }
        return runs.toString();
    }

    /** The platform's sample clock: samples evenly spaced over KEY_DURATION, a sync sample every 500 ms. */
    @Implements(MediaExtractor.class)
    public static class SampleClock extends ShadowMediaExtractor {
        /**
         * Half a second in microseconds; sync samples and seek targets fall on multiples of it.
         */
        static final long SYNC_US = 500_000;

        /**
         * This helper and the next two read the superclass's private fields by name through
         * reflection, so they follow the selected track and its read position as the shadow keeps
         * them.
         */
        int track() {
            return ReflectionHelpers.getField(this, "selectedTrackIndex");
        }

        int[] positions() {
            return ReflectionHelpers.getField(this, "trackSampleReadPositions");
        }

        /**
         * The selected track's sample byte count; positions count bytes, so a track's clock runs
         * from position 0 up to this length.
         */
        long bytes() {
            return ((byte[]) ReflectionHelpers.getField(((List) ReflectionHelpers.getField(this, "tracks")).get(track()), "sampleData")).length;
        }

        long duration() {
            // The selected track's KEY_DURATION in microseconds, as media() and the motion test
            // set it.
            return getTrackFormat(track()).getLong(MediaFormat.KEY_DURATION);
        }

        @Implementation
        protected long getSampleTime() {
            long at = positions()[track()];
            // Maps the byte position linearly onto the duration: in a 20_000-byte, 2 s video
            // track, position 5000 is 5000 * 2_000_000 / 20_000 = 500_000 µs. Past the last byte
            // it answers -1, the platform's end-of-stream time.
            return at < bytes() ? at * duration() / bytes() : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            // A sample is sync exactly on a 500 ms boundary; the end time -1 gives -1 % SYNC_US =
            // -1, so no flag is set at the end.
            return getSampleTime() % SYNC_US == 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Rounding offset per mode: next sync rounds up, closest sync rounds to the nearest
            // boundary, and any other mode, such as previous sync, rounds down.
            long up = mode == MediaExtractor.SEEK_TO_NEXT_SYNC ? SYNC_US - 1 : mode == MediaExtractor.SEEK_TO_CLOSEST_SYNC ? SYNC_US / 2 : 0;
            // Snaps the time to a SYNC_US multiple, then scales it back to a byte position.
            // Seeking to 700_000 µs with next sync in the 20_000-byte video gives (700_000 +
            // 499_999) / 500_000 = 2, so 1_000_000 µs and position 10_000. The products stay in
            // long until the int cast.
            positions()[track()] = (int) ((timeUs + up) / SYNC_US * SYNC_US * bytes() / duration());
        }
    }

    /** The GL calls of the export's effect programs: draws counted, and glGetError answering error. */
    @Implements(GLES20.class)
    public static class GlCalls extends ShadowGLES20 {
        /**
         * Static, so it counts draws from any thread across tests; tests that read it reset it
         * first.
         */
        static final AtomicInteger draws = new AtomicInteger();
        /**
         * volatile so a value the test thread sets is seen by whichever thread calls glGetError.
         */
        static volatile int error;

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            // Counts the call and draws nothing.
            draws.incrementAndGet();
        }

        @Implementation
        protected static int glGetError() {
            // Answers the preset code on each call, so every caller sees it until the test sets
            // GL_NO_ERROR again.
            return error;
        }
    }

    /** The platform's decoder images: each output buffer as the luma plane of a frame of the output format's size. */
    @Implements(MediaCodec.class)
    public static class LumaImages extends ShadowMediaCodec {
        @RealObject
        MediaCodec codec;

        @Implementation
        protected Image getOutputImage(int index) {
            // The real codec's output buffer for this index becomes the image's only plane; with
            // the motion test's copying decoder it holds one frame's 3840 luma bytes unchanged.
            ByteBuffer luma = codec.getOutputBuffer(index);
            // Width and height come from the codec's output format captured here.
            MediaFormat format = getOutputFormat();
            return new Image() {
                public int getFormat() { return ImageFormat.Y8; }
                public int getWidth() { return format.getInteger(MediaFormat.KEY_WIDTH); }
                public int getHeight() { return format.getInteger(MediaFormat.KEY_HEIGHT); }
                public long getTimestamp() { return 0; }
                public int getTransform() { return 0; }
                public int getScalingMode() { return 0; }
                public void close() {}
                public Plane[] getPlanes() {
                    return new Plane[]{new Plane() {
                        // Rows are packed without padding: stride equals width, so pixel (x, y)
                        // sits at byte y * width + x.
                        public int getRowStride() { return getWidth(); }
                        public int getPixelStride() { return 1; }
                        public ByteBuffer getBuffer() { return luma; }
                    }};
                }
            };
        }
    }

    Map exportArgs(String input, String output) {
        // The two 500 ms segments, 0-500 and 1000-1500, take from media() the bytes of value 0 and
        // of value 2: the first and third half seconds.
        return args("input", input, "output", output, "quiet", true,
                "segments", List.of(args("start", 0, "end", 500, "volume", 0.5), args("start", 1000, "end", 1500)),
                "labels", args("title", "Saving"), "aspect", 1.0, "fit", true, "shortSide", 720, "fps", 30,
                "videoBitrate", 4_000_000, "zooms", List.of(args("start", 0, "end", 800, "cx", 0.3, "cy", 0.3, "scale", 2.0)),
                "blurs", List.of(args("start", 0, "end", 800, "x", 0.1, "y", 0.1, "w", 0.2, "h", 0.1)),
                "overlays", List.of(args("path", "/o.png", "start", 0, "end", 500, "x", 0.5, "y", 0.5, "frameWidth", 100)));
    }

    /**
     * Covers the whole export path: an immediate empty answer, the running-export guard, progress
     * and done events with the written file, then failures reported as error events rather than as
     * replies.
     */
    @Test
    @Config(shadows = {SampleClock.class, GlCalls.class})
    public void exportWritesTheClipAndReportsProgressDoneAndErrors() throws Exception {
        // Both GlCalls fields are static and keep values from earlier tests, so they are reset
        // before counting.
        GlCalls.draws.set(0);
        GlCalls.error = GLES20.GL_NO_ERROR;
        // 20_000 one-byte video samples plus audio: 5000 video samples per half second.
        String input = media("in.mp4", 20_000, true);
        // The out folder does not exist yet, so the file read below shows that the export created
        // it.
        String output = new File(tmp.getRoot(), "out/clip.mp4").getPath();
        Reply first = call("export", exportArgs(input, output));
        // The reply is done at once with no value; the export then continues past the reply, as
        // the started ExportService and the later events show.
        assertTrue(first.done);
        assertNull(first.value);
        assertEquals(ExportService.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals("Saving", ExportService.extrasMap.get("title"));

        // Sent while the first export still runs, so the guard refuses it with the editor error
        // code.
        Reply second = call("export", exportArgs(input, output));
        assertEquals("editor", second.code);
        assertEquals("An export is already running", second.message);

        // Waits for the first export's done event before reading the file.
        until(() -> !eventsOf("done").isEmpty());
        assertFalse(eventsOf("progress").isEmpty());
        Map done = eventsOf("done").get(0);
        assertEquals(output, done.get("path"));
        // Each segment's video samples, then its audio samples.
        assertEquals("0x5000 10x175 2x5000 12x175", runs(output));
        // With the runs above, the file holds 5000 + 175 + 5000 + 175 = 10_350 bytes, and done
        // reports that length as sizeBytes.
        assertEquals(new File(output).length(), done.get("sizeBytes"));
        // The blur's and the zoom's programs each draw every written video sample (5000 a segment).
        assertEquals(20_000, GlCalls.draws.get());

        // The guard is free again; a file without tracks fails through the error event.
        Reply broken = call("export", exportArgs(new File(tmp.getRoot(), "none.mp4").getPath(), output));
        // No code means the call was accepted: the finished export freed the guard, and the
        // missing tracks surface later as an error event.
        assertNull(broken.code);
        until(() -> !eventsOf("error").isEmpty());
        assertEquals("No track to export", eventsOf("error").get(0).get("message"));

        // A GL failure in an effect's program ends the export through the error event.
        GlCalls.error = GLES20.GL_INVALID_OPERATION;
        call("export", exportArgs(input, output));
        until(() -> eventsOf("error").size() == 2);
        // GL_INVALID_OPERATION is 0x502 in OpenGL ES, so the message ends with the code set just
        // before. The second error event arriving also shows that the failed export freed the
        // guard.
        assertTrue(((String) eventsOf("error").get(1).get("message")).endsWith("glError 0x502"));
    }

    /**
     * Cancelling mid-export: the cancel reply is immediate, the job stops early with a cancelled
     * event and no done, the service is stopped, and a new export is accepted.
     */
    @Test
    @Config(shadows = SampleClock.class)
    public void cancelStopsTheExportAndFreesTheGuard() throws Exception {
        // 200_000 video bytes and no audio, so each 500 ms segment has 50_000 samples and the
        // whole clip 100_000.
        String input = media("in.mp4", 200_000, false);
        String output = new File(tmp.getRoot(), "c.mp4").getPath();
        call("export", exportArgs(input, output));
        // The running job is captured before the cancel so its thread can be joined afterwards.
        TransformerInternal job = activity.getExporter().transformer.transformerInternal;
        Reply cancel = call("cancel", null);
        assertTrue(cancel.done);
        assertNull(cancel.value);
        job.join(10_000);
        // After the join, running the main looper delivers any events posted to it before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, eventsOf("cancelled").size());
        assertTrue(eventsOf("done").isEmpty());
        // The service is stopped; the file holds only the samples written before the cancel (the clip has 100_000).
        assertEquals(ExportService.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(new File(output).exists() && new File(output).length() < 100_000L);
        // Accepted again, so the cancel freed the guard.
        assertNull(call("export", exportArgs(input, output)).code);
        job = activity.getExporter().transformer.transformerInternal;
        // The second job is cancelled and joined too, so no export thread outlives the test.
        call("cancel", null);
        job.join(10_000);
    }

    @Test
    @Config(shadows = SampleClock.class)
    public void extractSpeechAnswersTheAudioFileOrAnError() throws Exception {
        String input = media("talk.mp4", 300, true);
        String output = new File(tmp.getRoot(), "speech.m4a").getPath();
        // Segments are given later one first: 1500-2000 ms, then 500-750 ms.
        Reply reply = await(call("extractSpeech", args("input", input, "output", output,
                "segments", List.of(args("start", 1500, "end", 2000), args("start", 500, "end", 750)), "voices", List.of())));
        assertEquals(output, reply.value);
        // Audio samples fall every 7 * 2_000_000 / 700 = 20_000 µs. 1500-2000 ms holds samples
        // 75-99, i.e. 25 samples or 175 bytes of 13; 500-750 ms holds samples 25-37, i.e. 13
        // samples or 91 bytes of 11. The runs keep the order in which the segments were given.
        assertEquals("13x175 11x91", runs(output));

        // mute.mp4 has video only, so there is no audio to extract; voices is left out of this
        // call.
        Reply failed = await(call("extractSpeech", args("input", media("mute.mp4", 300, false), "output", output,
                "segments", List.of(args("start", 0, "end", 1000)))));
        assertEquals("editor", failed.code);
        assertEquals("No track to export", failed.message);
    }

    @Test
    public void thumbnailsAreWrittenInTimeOrder() throws Exception {
        String path = new File(tmp.getRoot(), "v.mp4").getPath();
        // The frames added below sit at 250 ms and 750 ms, the middles of the two halves of 1000
        // ms.
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "1000");
        // A wide frame, then a tall one: each thumbnail's width tells which frame it shows.
        ShadowMediaMetadataRetriever.addFrame(path, 250_000L, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(path, 750_000L, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        String outDir = new File(tmp.getRoot(), "thumbs").getPath();
        // height 45 is the target height; each width follows its frame's aspect ratio.
        Reply reply = await(call("thumbnails", args("path", path, "count", 2, "height", 45, "outDir", outDir)));
        assertEquals(List.of(outDir + "/v_0.jpg", outDir + "/v_1.jpg"), reply.value);
        List<String> sizes = new ArrayList<>();
        for (Object thumb : (List) reply.value) {
            Bitmap image = BitmapFactory.decodeFile((String) thumb);
            sizes.add(image.getWidth() + "x" + image.getHeight());
        }
        // 160x90 scaled to height 45 is 80x45; 90x160 gives 90 * 45 / 160 = 25.3, kept as 25. So
        // v_0 shows the earlier, wide frame.
        assertEquals(List.of("80x45", "25x45"), sizes);
    }

    @Test
    public void probeSwapsWidthAndHeightForQuarterTurns() {
        String path = new File(tmp.getRoot(), "p.mp4").getPath();
        // The entry "90" is the quarter turn, so 1920 by 1080 comes back as width 1080 and height
        // 1920.
        ShadowMediaMetadataRetriever.addMetadata(path, 24, "90");
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "5000");
        ShadowMediaMetadataRetriever.addMetadata(path, 16, "yes");
        assertEquals(Map.of("durationMs", 5000L, "width", 1080, "height", 1920, "hasAudio", true),
                call("probe", args("path", path)).value);
        String flat = new File(tmp.getRoot(), "q.mp4").getPath();
        // A half turn of 180 keeps width and height; with no duration or audio entries, durationMs
        // is 0 and hasAudio is false.
        ShadowMediaMetadataRetriever.addMetadata(flat, 24, "180");
        ShadowMediaMetadataRetriever.addMetadata(flat, 18, "640");
        ShadowMediaMetadataRetriever.addMetadata(flat, 19, "480");
        assertEquals(Map.of("durationMs", 0L, "width", 640, "height", 480, "hasAudio", false),
                call("probe", args("path", flat)).value);
    }

    @Test
    @Config(shadows = {SampleClock.class, LumaImages.class})
    public void analyzeMotionReportsProgressAndSegments() throws Exception {
        // Eight 80x48 luma frames 250 ms apart: an 8 px square on rows 8-15 moves 8 px right each frame.
        byte[] frames = new byte[8 * 3840];
        for (int k = 0; k < 8; k++) {
            // Frame k starts at k * 3840 (80 * 48 bytes), row y at y * 80 within it, and the
            // square's 8 columns at k * 8. For k = 1, y = 8, bytes 4488-4495 become 255; all other
            // bytes stay 0.
            for (int y = 8; y < 16; y++) Arrays.fill(frames, k * 3840 + y * 80 + k * 8, k * 3840 + y * 80 + k * 8 + 8, (byte) 255);
        }
        String path = new File(tmp.getRoot(), "game.mp4").getPath();
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 80, 48);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, frames);
        // Input and output buffers each hold one 3840-byte frame, and the decoder copies input to
        // output, so each output image is a source frame.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(3840, 3840, (in, out) -> out.put(in)));
        List<String> segments = new ArrayList<>();
        // At 1000 ms, frame 4's square spans columns 32-39 and frame 3's spans 24-31, so the
        // centre is 32 / 80 = 40 %; rows 8-15 centre on 12 / 48 = 25 %. Each later frame moves the
        // centre 8 px, i.e. 10 %.
        for (Map s : (List<Map>) await(call("analyzeMotion", args("path", path))).value) {
            // x and y come as fractions of the frame and are printed as rounded percentages.
            segments.add(s.get("timeMs") + " " + Math.round((Double) s.get("x") * 100) + " " + Math.round((Double) s.get("y") * 100));
        }
        // From 800 ms on, each frame's segment centres (in % of the frame) on the square's last two places.
        assertEquals(List.of("1000 40 25", "1250 50 25", "1500 60 25", "1750 70 25"), segments);
        assertEquals(0, eventsOf("analyzeProgress").get(0).get("progress"));
    }

    @Test
    public void detectPrivateSuggestsBlursOverPrivateText() throws Exception {
        // Headless AWT lets BufferedImage and Graphics2D draw the test screen without a display.
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 360);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 28));
        g.drawString("Meeting notes", 40, 80);
        g.drawString("jane.doe@example.com", 40, 180);
        g.drawString("Password: hunter22", 40, 280);
        // Packed RGB pixels, row by row, reused for both Android bitmaps below.
        int[] pixels = image.getRGB(0, 0, 640, 360, null, 0, 640);
        String path = new File(tmp.getRoot(), "screen.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, 9, "1500");
        ShadowMediaMetadataRetriever.addFrame(path, 0L, Bitmap.createBitmap(pixels, 640, 360, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, Bitmap.createBitmap(pixels, 640, 360, Bitmap.Config.ARGB_8888));

        List<Map> blurs = (List<Map>) await(call("detectPrivate", args("path", path))).value;
        // Two of the three text lines are flagged, each over the whole 1500 ms.
        assertEquals(2, blurs.size());
        for (Map blur : blurs) {
            assertEquals(0L, blur.get("start"));
            assertEquals(1500L, blur.get("end"));
            // Each box starts near the text's left edge, 40 / 640 = 0.0625, within 0.02.
            assertEquals(40 / 640.0, (Double) blur.get("x"), 0.02);
        }
        // Top-left origin: the e-mail line's box lies around y = 180 px.
        double top = (Double) blurs.get(0).get("y");
        // drawString places text on its baseline, so the glyphs sit just above y = 180; the box
        // must start above 180 / 360 = 0.5 and reach below 160 / 360 = 0.44.
        assertTrue(top < 180 / 360.0 && top + (Double) blurs.get(0).get("h") > 160 / 360.0);
    }

    /** The microphone's loudness, which Robolectric's recorder lacks: a fixed amplitude while recording. */
    @Implements(MediaRecorder.class)
    public static class LoudRecorder extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // 8192 only while the shadow is in its recording state, 0 otherwise.
            return getState() == STATE_RECORDING ? 8192 : 0;
        }
    }

    @Test
    @Config(shadows = LoudRecorder.class)
    public void voiceNeedsTheMicrophoneThenRecordsToThePath() throws Exception {
        String path = new File(tmp.getRoot(), "voice/v1.m4a").getPath();
        // Without RECORD_AUDIO granted, the call is answered with a permission error and a runtime
        // permission request is made.
        Reply denied = call("startVoice", args("path", path));
        assertEquals("permission", denied.code);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7001, asked.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertNull(call("startVoice", args("path", path)).code);
        // 8192 / 32767.0 is about 0.25: the raw amplitude over the largest 16-bit amplitude.
        assertEquals(8192 / 32767.0, call("voiceLevel", null).value);
        // lazyPrimary holds the VoiceRecorder; its MediaRecorder's shadow shows where the output
        // goes.
        assertEquals(path, shadowOf(((VoiceRecorder) activity.lazyPrimary.getValue()).recorder).getOutputPath());
        assertEquals(path, call("stopVoice", null).value);
        // A second stop, with nothing recording, answers null.
        assertNull(call("stopVoice", null).value);
    }

    /** Another app's document provider: content://docs/FILE?name=NAME serves FILE's bytes under the display name NAME. */
    public static class Docs extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getQueryParameter("name")});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining members are required by ContentProvider and left inert.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickCopiesTheChosenDocumentOnce() throws Exception {
        Robolectric.setupContentProvider(Docs.class, "docs");
        String folder = new File(tmp.getRoot(), "music").getPath();
        // The second name holds a slash and is stored with an underscore, as AC_DC.mp3.
        for (String name : new String[]{"song.mp3", "AC/DC.mp3"}) {
            Reply pick = call("pick", args("folder", folder));
            // The pick waits for the chooser's result, and a second pick made while it waits is
            // refused as busy.
            assertFalse(pick.done);
            assertEquals("busy", call("pick", args("folder", folder)).code);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(7003, started.requestCode);
            // With no type given, the chooser asks for audio.
            assertEquals("audio/*", started.intent.getType());

            File doc = tmp.newFile();
            Files.write(doc.toPath(), name.getBytes());
            // doc is an absolute path, so it becomes the URI path after the docs authority;
            // Uri.encode turns the slash in AC/DC.mp3 into %2F so the name stays one query value.
            Uri uri = Uri.parse("content://docs" + doc + "?name=" + Uri.encode(name));
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
            String stored = name.replace('/', '_');
            // The answer keeps the original display name and gives the stored path.
            assertEquals(Map.of("path", folder + "/" + stored, "name", name), await(pick).value);
            assertArrayEquals(name.getBytes(), Files.readAllBytes(new File(folder, stored).toPath()));
        }

        Reply cancelled = call("pick", args("type", "video/*"));
        // A cancelled chooser finishes the pick with a null value.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.done);
        assertNull(cancelled.value);
    }

    @Test
    public void chimePlaysATone() throws Exception {
        // chime answers at once; the tone may be played later, so the test waits for it.
        assertTrue(call("chime", null).done);
        until(() -> !ShadowToneGenerator.getPlayedTones().isEmpty());
        assertEquals(ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().get(0).type());
    }

    @Test
    public void openVideoStartsAViewerOrAnswersFalse() throws Exception {
        File file = new File(activity.getFilesDir(), "movie.mp4");
        Files.write(file.toPath(), new byte[]{4, 5, 6});
        // A video player is installed; the app's own "open with" filter is not a viewer.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Removes the app's own intent filters so the app does not count as a video viewer.
        packages.clearIntentFilterForActivity(activity.getComponentName());
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        packages.addActivityIfNotPresent(player);
        IntentFilter videos = new IntentFilter(Intent.ACTION_VIEW);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataType("video/*");
        packages.addIntentFilterForActivity(player, videos);
        // Makes the shadow application refuse to start activities that no installed filter
        // resolves, so the no-viewer case below can be observed.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);

        // A file under the app's files folder is shared as a content URI with read permission, so
        // the player can read it.
        assertEquals(true, call("openVideo", args("uri", file.getPath())).value);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.quaratec.cinematic_recorder.videos", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the shared URI through the resolver returns the file's three bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(new byte[]{4, 5, 6}, in.readAllBytes());
        }

        // With no app left that views videos, the answer is false.
        packages.removeActivity(player);
        assertEquals(false, call("openVideo", args("uri", "content://media/video/7")).value);
    }

    @Test
    public void statsAndWatching() {
        // With no export running, cpu and writtenBytes are null, and cores is the JVM's processor
        // count.
        Map stats = (Map) call("exportStats", null).value;
        assertNull(stats.get("cpu"));
        assertEquals(Runtime.getRuntime().availableProcessors(), stats.get("cores"));
        assertNull(stats.get("writtenBytes"));

        // Setting watched to false answers null and leaves no export running.
        assertNull(call("exportWatched", args("watched", false)).value);
        assertFalse(activity.getExporter().running);
    }

    @Test
    public void unknownMethodsAndThrowsAreAnswered() {
        // An unknown method is answered as not implemented rather than as an error.
        assertTrue(call("rewind", null).notImplemented);
        // A non-map argument makes the handler fail, and the failure comes back as an editor error
        // instead of escaping the channel.
        Reply thrown = call("exportWatched", "not a map");
        assertEquals("editor", thrown.code);
    }
}
