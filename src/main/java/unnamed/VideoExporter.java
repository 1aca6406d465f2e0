/*
 * Turns a map of arguments into a media edit and runs it, in three ways: a full video export, an
 * audio-only export, and a read of a file's metadata. startExport takes segments, music, voices,
 * zooms, blurs, click and text overlays and layout settings, and builds a Composition with one
 * video sequence plus one sequence per music or voice track. It then starts a Transformer, keeps
 * it in the transformer field and posts progressTask on the main thread. cancel works on that same
 * field, so only one video export can run at a time. exportAudio builds a mono 16 kHz audio
 * composition and reports through its own listener. collectDiagnostics reads CPU, memory, battery,
 * chip and output size, using encoderName, outputPath and lastCpuSample as they were set by the
 * latest startExport.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import com.quaratec.cinematic_recorder.editor.ExportService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class VideoExporter {
    public final Context context;
    public final ResultCallback callback;
    /**
     * Bound to the main looper, so progressTask runs on the main thread whichever thread calls
     * startExport.
     */
    public final Handler mainHandler;
    public final ProgressHolder progress;
    public volatile boolean running;
    public final ProgressTask progressTask;
    /**
     * Set by startExport and cleared by cancel. While it is non-null, startExport refuses a second
     * export. exportAudio never stores its transformer here.
     */
    public Transformer transformer;
    
    // Diagnostics state
    public volatile String encoderName;
    /**
     * Set by startExport; collectDiagnostics reports this file's current length as writtenBytes.
     */
    public volatile String outputPath;
    public KeyValue lastCpuSample; // (ticks, wallMs)
    
    /**
     * running starts as true. The progress task is created once here and posted again on each
     * startExport.
     */
    public VideoExporter(Context context, ResultCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.progress = new ProgressHolder(0, 0);
        this.running = true;
        
        this.progressTask = new ProgressTask(11, this);
    }
    
    /**
     * Groups overlay maps into TrackGroups of at most eight ClipSegments each, in input order. For
     * example, 19 maps give groups of 8, 8 and 3, and an empty list gives no groups. Each map must
     * hold path, start, end, x, y and frameWidth, or unboxing a null throws NullPointerException.
     */
    public static ArrayList parseOverlays(List list) {
        // Split the overlays into chunks of at most 8
        ArrayList chunks;
        if (list instanceof RandomAccess) {
            int size = list.size();
            // The capacity is the number of chunks, rounded up: 19 items give 19 / 8 = 2, plus 1
            // for the remainder, so 3.
            chunks = new ArrayList<>(size / 8 + (size % 8 == 0 ? 0 : 1));
            // The offset >= 0 test stops the loop if offset += 8 overflows past Integer.MAX_VALUE
            // and turns negative.
            for (int offset = 0; offset >= 0 && offset < size; offset += 8) {
                int count = size - offset;
                if (8 <= count) {
                    count = 8;
                }
                ArrayList chunk = new ArrayList<>(count);
                for (int k = 0; k < count; k++) {
                    chunk.add(list.get(k + offset));
                }
                chunks.add(chunk);
            }
        } else {
            chunks = new ArrayList<>();
            Iterator source = list.iterator();
            Iterator windows;
            if (!source.hasNext()) {
                windows = Collections.emptyIterator();
            } else {
                // Lists without fast indexed access are split by a windowing iterator. The
                // coroutine and the builder must point at each other, through scope and nextStep,
                // before the first hasNext call.
                SequenceBuilderIterator builder = new SequenceBuilderIterator();
                WindowedIteratorCoroutine windowing = new WindowedIteratorCoroutine(source, builder);
                windowing.scope = builder;
                builder.nextStep = windowing;
                windows = builder;
            }
            while (windows.hasNext()) {
                chunks.add(windows.next());
            }
        }
        // Second pass: each chunk of raw maps becomes one TrackGroup of ClipSegments.
        ArrayList groups = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(chunks, 10));
        int chunkCount = chunks.size();
        for (int n = 0; n < chunkCount; n++) {
            List chunk = (List) chunks.get(n);
            ArrayList items = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(chunk, 10));
            for (Map map : (Iterable<Map>) chunk) {
                String animIn = (String) map.get("animIn");
                String animOut = (String) map.get("animOut");
                Number animMs = (Number) map.get("animMs");
                Number tickerSpeed = (Number) map.get("tickerSpeed");
                Number tickerWidth = (Number) map.get("tickerWidth");
                // start and end are multiplied by 1000, so a start of 2500 ms becomes 2500000.
                // Absent animation keys fall back to "none" and 500, tickerSpeed stays null, and
                // tickerWidth falls back to 0.
                items.add(new ClipSegment(
                    (String) map.get("path"),
                    ((Number) map.get("start")).longValue() * 1000L,
                    ((Number) map.get("end")).longValue() * 1000L,
                    ((Number) map.get("x")).floatValue(),
                    ((Number) map.get("y")).floatValue(),
                    ((Number) map.get("frameWidth")).intValue(),
                    animIn == null ? "none" : animIn,
                    animOut != null ? animOut : "none",
                    animMs != null ? animMs.longValue() : 500L,
                    tickerSpeed != null ? Float.valueOf(tickerSpeed.floatValue()) : null,
                    tickerWidth != null ? tickerWidth.floatValue() : 0.0F
                ));
            }
            groups.add(new TrackGroup(ImmutableLists.toList(items)));
        }
        return groups;
    }
    
    /**
     * Reads rotation, width, height, duration and audio presence from a media file into a map. Any
     * key that is missing or doesn't parse as a number counts as 0.
     */
    public static Map readVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // If setting the source fails, the exception propagates, and the finally block still
            // releases the retriever.
            retriever.setDataSource(path);
            String rotSrc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int rotation = 0;
            if (rotSrc != null) {
                Integer rotInt = StringUtils.toIntOrNull(rotSrc);
                if (rotInt != null) {
                    rotation = rotInt;
                }
            }
            String wSrc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int width = 0;
            if (wSrc != null) {
                Integer wInt = StringUtils.toIntOrNull(wSrc);
                if (wInt != null) {
                    width = wInt;
                }
            }
            
            String hSrc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int height = 0;
            if (hSrc != null) {
                Integer hInt = StringUtils.toIntOrNull(hSrc);
                if (hInt != null) {
                    height = hInt;
                }
            }
            
            // Swap dimensions for rotated videos
            if (rotation == 90 || rotation == 270) {
                // Width and height are reported as shown on screen. A 1920x1080 file with rotation
                // 90 comes back as width 1080 and height 1920.
                int temp = width;
                width = height;
                height = temp;
            }
            
            // durationMs stays a long, and startExport casts it straight to Long when it reads a
            // music file.
            long duration = 0L;
            String durSrc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durSrc != null) {
                Long durLong = StringUtils.toLongOrNull(durSrc);
                if (durLong != null) {
                    duration = durLong;
                }
            }
            
            // hasAudio is true only when the metadata value is exactly "yes". A null or any other
            // value gives false.
            Boolean hasAudio = NullChecks.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO), "yes");
            
            return MapBuilder.mapOf(new KeyValue[]{
                new KeyValue("durationMs", duration),
                new KeyValue("width", width),
                new KeyValue("height", height),
                new KeyValue("hasAudio", hasAudio)
            });
        } finally {
            // Any failure from release is swallowed, so it cannot replace the method's result or
            // an exception already thrown.
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }
    
    /**
     * A factor of exactly 1 returns the shared empty list. Otherwise, for ch = 1
     * and 2, it copies the coefficients of ChannelMixingMatrix.create(ch, ch) scaled by sf. For example, sf 0.5 turns
     * each 1.0 into 0.5.
     */
    public static List scaleMatrices(float sf) {
        if (sf == 1.0F) return EmptyListValue.INSTANCE;
        // One processor holds the scaled matrices for mono and stereo input, keyed by input
        // channel count.
        ChannelMixingAudioProcessor bundle = new ChannelMixingAudioProcessor();
        for (int ch = 1; ch < 3; ++ch) {
            ChannelMixingMatrix identity = ChannelMixingMatrix.create(ch, ch);
            float[] coefficients = identity.coefficients;
            float[] scaled = new float[coefficients.length];
            for (int k = 0; k < coefficients.length; ++k) { scaled[k] = coefficients[k] * sf; }
            ChannelMixingMatrix m = new ChannelMixingMatrix(identity.inputChannelCount, identity.outputChannelCount, scaled);
            bundle.matrixByInputChannelCount.put(m.inputChannelCount, m);
        }
        return ListUtils.singletonListOf(bundle);
    }
    
    /**
     * Stops the export started by startExport, then clears the transformer field, resets the
     * export notification and sends a "cancelled" result. When no transformer is set, it still
     * resets the notification and sends "cancelled".
     */
    public final void cancel() {
        Transformer tf = this.transformer;
        if (tf != null) {
            // This must run on the transformer's own looper. On any other thread it throws
            // IllegalStateException: the transformer field stays set and no "cancelled" result is sent.
            if (Looper.myLooper() != tf.looper) {
                ThrowUtil.illegalState("Transformer is accessed on the wrong thread.");
                return;
            }
            // With no internal export running, only the watchdog is stopped. Otherwise the
            // watchdog is stopped after the internal cancel and the metrics step.
            TransformerInternal transformerInternal = tf.transformerInternal;
            if (transformerInternal == null) {
                tf.stopExportWatchdog();
            } else {
                try {
                    transformerInternal.cancel();
                } finally {
                    // The finally block runs even if transformerInternal.cancel() throws. The position is read
                    // before tf.transformerInternal is cleared, and it is only forwarded when the state is 2.
                    // Otherwise -1 is passed.
                    ProgressHolder statePos = new ProgressHolder(0, 0);
                    int state = tf.getProgress(statePos);
                    tf.transformerInternal = null;
                    if (tf.canCollectEditingMetrics()) {
                        int position = state == 2 ? statePos.progress : -1;
                        tf.editingMetricsCollector.onExportCancelled(position);
                    }
                }
                tf.stopExportWatchdog();
            }
        }
        // This is cleared after the cancel, so a new startExport is accepted from here on.
        this.transformer = null;
        ExportNotifications.reset(this.context, null, false, false);
        this.callback.onResult(Collections.singletonMap("type", "cancelled"));
    }
    
    /**
     * Builds the full video composition from args and starts it. The segments and output keys are
     * required. Every other key is optional and falls back to a default. The order of steps
     * matters: the encoder name and the CPU sample are reset before the transformer starts, and
     * the progress task is posted only after start has been called.
     */
    public final void startExport(Map args) {
        List emptyList = EmptyListValue.INSTANCE;
        Map lbl = (Map) args.get("labels");
        if (lbl != null) {
            // The labels map is stored in a static field of ExportService before the service is
            // started below, where that service can read it.
            ExportService.extrasMap = lbl;
        }
        
        // A second call while a transformer is set stops here. It goes no further, so the running
        // export and its fields stay as they are.
        if (this.transformer != null) {
            ThrowUtil.illegalState("An export is already running");
            return;
        }

        this.running = true;
        
        // Start foreground service for live notifications
        Context ctx = this.context;
        Intent serviceIntent = new Intent(ctx, ExportService.class);
        try {
            // From API 26 on, a service started from the background must be started as a
            // foreground service. Any failure is swallowed, so the export still runs without the
            // notification service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ForegroundStarter.startForegroundService(ctx, serviceIntent);
            } else {
                ctx.startService(serviceIntent);
            }
        } catch (Throwable t) {
            // Ignore if the service cannot be started
        }
        
        String inputPath = (String) args.get("input");
        String outPath = (String) args.get("output");
        // quiet is true only for Boolean.TRUE; a missing key or any other value gives false. The
        // value is passed to ExportListener.
        boolean quietMode = NullChecks.areEqual(args.get("quiet"), Boolean.TRUE);
        Iterable segSrc = (List) args.get("segments");
        // Segment start and end are read in milliseconds. A segment map without them throws
        // NullPointerException when unboxed.
        ArrayList segmentPairs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(segSrc, 10));
        for (Map seg : (Iterable<Map>) segSrc) {
            Long start = ((Number) seg.get("start")).longValue();
            Long end = ((Number) seg.get("end")).longValue();
            segmentPairs.add(new KeyValue(start, end));
        }
        Number aspectArg = (Number) args.get("aspect");
        Float aspect = aspectArg != null ? Float.valueOf(aspectArg.floatValue()) : null;
        boolean fitMode = NullChecks.areEqual(args.get("fit"), Boolean.TRUE);
        Number originalVolumeArg = (Number) args.get("originalVolume");
        // originalVolume defaults to 1.0 and is used for every segment that has no volume of its
        // own.
        float originalVolume = originalVolumeArg != null ? originalVolumeArg.floatValue() : 1.0F;
        Map music = (Map) args.get("music");
        List overlaysArg = (List) args.get("overlays");
        List overlays = overlaysArg == null ? emptyList : overlaysArg;
        Uri inputUri = Uri.fromFile(new File(inputPath));
        
        // Detect mute from segment volumes
        Iterable segVolSrc = (List) args.get("segments");
        // The list runs parallel to segmentPairs, so index vi below gives the volume of the same
        // segment.
        ArrayList segmentVolumes = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(segVolSrc, 10));
        for (Object seg : segVolSrc) {
            Number segVolume = (Number) ((Map) seg).get("volume");
            segmentVolumes.add(Float.valueOf(segVolume != null ? segVolume.floatValue() : originalVolume));
        }
        boolean isMuted = true;
        int volumeCount = segmentVolumes.size();
        for (int n = 0; n < volumeCount; n++) {
            // Written as !(v <= 0) so that NaN counts as audible. Only volumes of zero or less
            // keep isMuted true, and an empty segment list leaves it true.
            if (!(((Number) segmentVolumes.get(n)).floatValue() <= 0.0F)) {
                isMuted = false;
                break;
            }
        }
        
        // Build video items
        ArrayList videoItems = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(segmentPairs, 10));
        int segmentCount = segmentPairs.size();
        for (int vi = 0; vi < segmentCount; vi++) {
            KeyValue it = (KeyValue) segmentPairs.get(vi);
            long startMs = ((Number) it.first).longValue();
            long endMs = ((Number) it.second).longValue();
            ClippingConfigurationBuilder clipping = new ClippingConfigurationBuilder();
            // Each segment clips the same input file, converting start and end from milliseconds
            // to microseconds with Util.msToUs before checkArgument tests them.
            long startUs = Util.msToUs(startMs);
            Preconditions.checkArgument(startUs >= 0L);
            clipping.startPositionUs = startUs;
            long endUs = Util.msToUs(endMs);
            Preconditions.checkArgument(endUs == Long.MIN_VALUE || endUs >= 0L);
            clipping.endPositionUs = endUs;
            ClippingConfigurationBuilder clip = new ClippingConfiguration(clipping).buildUpon();
            LocalConfiguration mediaSource;
            if (inputUri != null) {
                mediaSource = new LocalConfiguration(inputUri, null, null, Collections.EMPTY_LIST, RegularImmutableList.EMPTY, -9223372036854775807L);
            } else {
                mediaSource = null;
            }
            MediaItem mediaItem = new MediaItem("", new ClippingProperties(clip), mediaSource, new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
            EditedMediaItemBuilder ib = new EditedMediaItemBuilder(mediaItem);
            
            // Remove the original audio if all segments are muted, there is no music and no voices
            boolean skipAudio;
            // The result is the same for every segment: the source audio is dropped only when all
            // segments are muted, there is no music, and the voices list is null or empty.
            if (isMuted && music == null) {
                Collection v = (List) args.get("voices");
                skipAudio = v == null || v.isEmpty();
            } else {
                skipAudio = false;
            }
            ib.removeAudio = skipAudio;
            // A segment volume of 1.0 adds no audio processor. Any other value, such as 0.5, adds
            // a processor that scales each coefficient of the identity matrices by it.
            ib.effects = new Effects(scaleMatrices(((Number) segmentVolumes.get(vi)).floatValue()), emptyList);
            videoItems.add(new EditedMediaItem(ib));
        }
        EditedMediaItemSequenceBuilder videoSeq = new EditedMediaItemSequenceBuilder(videoItems);
        
        // Loop video if music exists or if voices exist
        boolean shouldLoop;
        // A forced audio track on the video sequence is turned on when there is music or at least
        // one voice, the same conditions that add the extra audio sequences below.
        if (music == null) {
            Collection v = (List) args.get("voices");
            shouldLoop = v != null && !v.isEmpty();
        } else {
            shouldLoop = true;
        }
        videoSeq.setForceAudioTrack(shouldLoop);

        // Build track list — video is base track
        ArrayList tracks = ListUtils.arrayListOf(new EditedMediaItemSequence[]{new EditedMediaItemSequence(videoSeq)});
        
        // === MUSIC TRACK (looped) ===
        long musicDurMs = 1000L;
        // The music map needs path and totalMs. The file's real length sets the length of each
        // repeated chunk.
        if (music != null) {
            String musicPath = (String) music.get("path");
            long totalMs = ((Number) music.get("totalMs")).longValue();
            long infoDurMs = (Long) readVideoInfo(musicPath).get("durationMs");
            // Lengths under one second, and files whose duration can't be read (which give 0),
            // keep the 1000 ms default. This also keeps each chunk at least one second long, so
            // the loop below always moves forward.
            if (infoDurMs >= 1000L) {
                musicDurMs = infoDurMs;
            }
            Number musicVolArg = (Number) music.get("volume");
            // Music defaults to volume 0.35, and fades default to 0. Fade lengths are converted
            // from milliseconds to microseconds.
            float musicVol = musicVolArg != null ? musicVolArg.floatValue() : 0.35F;
            Number fadeInArg = (Number) music.get("fadeInMs");
            long fadeInUs = (fadeInArg != null ? fadeInArg.longValue() : 0L) * 1000L;
            Number fadeOutArg = (Number) music.get("fadeOutMs");
            long fadeOutUs = (fadeOutArg != null ? fadeOutArg.longValue() : 0L) * 1000L;
            
            // Build repeated music items
            ArrayList musicItems = new ArrayList<>();
            long chunkMs;
            // The music file is clipped and repeated until totalMs is covered. With totalMs 25000
            // and a 10000 ms file, the chunks are 10000, 10000 and 5000, starting at filled = 0,
            // 10000 and 20000.
            for (long filled = 0L; filled < totalMs; filled += chunkMs) {
                chunkMs = Math.min(musicDurMs, totalMs - filled);
                Uri musicUri = Uri.fromFile(new File(musicPath));
                ClippingConfigurationBuilder clipping = new ClippingConfigurationBuilder();
                long chunkUs = Util.msToUs(chunkMs);
                Preconditions.checkArgument(chunkUs == Long.MIN_VALUE || chunkUs >= 0L);
                clipping.endPositionUs = chunkUs;
                ClippingConfigurationBuilder clip = new ClippingConfiguration(clipping).buildUpon();
                LocalConfiguration mediaSource = musicUri != null ? new LocalConfiguration(musicUri, null, null, Collections.EMPTY_LIST, RegularImmutableList.EMPTY, -9223372036854775807L) : null;
                MediaItem audioMedia = new MediaItem("", new ClippingProperties(clip), mediaSource, new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
                EditedMediaItemBuilder ib = new EditedMediaItemBuilder(audioMedia);
                // Each chunk's VolumeFade gets its start in the whole track (filled in
                // microseconds) and the total length totalMs * 1000, so fades can be placed
                // against the full music track, not the single chunk.
                ib.effects = new Effects(ListUtils.singletonListOf(new VolumeFade(musicVol, filled * 1000L, fadeInUs, fadeOutUs, totalMs * 1000L)), emptyList);
                musicItems.add(new EditedMediaItem(ib));
            }
            EditedMediaItemSequenceBuilder musicSeq = new EditedMediaItemSequenceBuilder(musicItems);
            tracks.add(new EditedMediaItemSequence(musicSeq));
        }

        // === VOICE TRACKS (timed/looped) ===
        List voices = (List) args.get("voices");
        // Each voice becomes its own sequence. It needs start, length and path, and its audio is
        // clipped to length milliseconds from the start of the file.
        for (Map vo : (Iterable<Map>) (voices == null ? emptyList : voices)) {
            long voStart = ((Number) vo.get("start")).longValue();
            long voLength = ((Number) vo.get("length")).longValue();
            String voPath = (String) vo.get("path");
            Uri voUri = Uri.fromFile(new File(voPath));
            ClippingConfigurationBuilder clipping = new ClippingConfigurationBuilder();
            long lengthUs = Util.msToUs(voLength);
            Preconditions.checkArgument(lengthUs == Long.MIN_VALUE || lengthUs >= 0L);
            clipping.endPositionUs = lengthUs;
            ClippingConfigurationBuilder clip = new ClippingConfiguration(clipping).buildUpon();
            LocalConfiguration mediaSource = voUri != null ? new LocalConfiguration(voUri, null, null, Collections.EMPTY_LIST, RegularImmutableList.EMPTY, -9223372036854775807L) : null;
            MediaItem voMedia = new MediaItem("", new ClippingProperties(clip), mediaSource, new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
            EditedMediaItemBuilder voIb = new EditedMediaItemBuilder(voMedia);
            Number voVolume = (Number) vo.get("volume");
            // A missing voice volume means 1.0, which adds no processor.
            voIb.effects = new Effects(scaleMatrices(voVolume != null ? voVolume.floatValue() : 1.0F), emptyList);
            EditedMediaItem voItem = new EditedMediaItem(voIb);
            
            EditedMediaItemSequenceBuilder voTrack = new EditedMediaItemSequenceBuilder(new ArrayList<>());
            // voStart is in milliseconds. It is multiplied by 1000 for voTrack.addGap and applied only
            // when positive. A voice at 0 gets neither call.
            if (voStart > 0L) {
                voTrack.addGap(voStart * 1000L);
                voTrack.setForceAudioTrack(true);
            }
            voTrack.itemsBuilder.add(voItem);
            tracks.add(new EditedMediaItemSequence(voTrack));
        }

        // Effects: blurs + clicks + zooms + layout + fps + overlays
        ArrayList fx = new ArrayList<>();
        
        // Each zoom needs start, end, cx, cy and scale. A null list counts as empty, and an empty
        // list adds no zoom group.
        Iterable zoomSrc = (List) args.get("zooms");
        if (zoomSrc == null) {
            zoomSrc = emptyList;
        }
        ArrayList zooms = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(zoomSrc, 10));
        for (Map zoom : (Iterable<Map>) zoomSrc) {
            long zoomStart = ((Number) zoom.get("start")).longValue();
            long zoomEnd = ((Number) zoom.get("end")).longValue();
            float cx = ((Number) zoom.get("cx")).floatValue();
            float cy = ((Number) zoom.get("cy")).floatValue();
            float scale = ((Number) zoom.get("scale")).floatValue();
            zooms.add(new ZoomRegion(zoomStart, zoomEnd, cx, cy, scale));
        }
        
        Iterable blurSrc = (List) args.get("blurs");
        if (blurSrc == null) {
            blurSrc = emptyList;
        }
        ArrayList blurs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(blurSrc, 10));
        for (Map blur : (Iterable<Map>) blurSrc) {
            long blurStart = ((Number) blur.get("start")).longValue();
            long blurEnd = ((Number) blur.get("end")).longValue();
            float bx = ((Number) blur.get("x")).floatValue();
            float by = ((Number) blur.get("y")).floatValue();
            float bw = ((Number) blur.get("w")).floatValue();
            float bh = ((Number) blur.get("h")).floatValue();
            blurs.add(new TimedRegion(blurStart, blurEnd, bx, by, bw, bh));
        }
        // The blur group goes into fx before the clicks and zooms.
        if (!blurs.isEmpty()) {
            fx.add(new TrackGroup(0, blurs));
        }

        List clickList = (List) args.get("clicks");
        // Click entries go through the same chunking and ClipSegment parsing as text overlays.
        fx.addAll(parseOverlays(clickList == null ? emptyList : clickList));
        
        if (!zooms.isEmpty()) {
            fx.add(new TrackGroup(1, zooms));
        }

        // Aspect is applied only when given. fit gives layout mode 0 and anything else 1, both
        // within the checked range. A ratio of zero or less fails checkArgument.
        if (aspect != null) {
            float aspectValue = aspect;
            int layoutMode = fitMode ? 0 : 1;
            Preconditions.checkArgument(aspectValue > 0.0F, "aspect ratio %s must be positive", aspect);
            Preconditions.checkArgument(layoutMode == 0 || layoutMode == 1 || layoutMode == 2, "invalid layout %s", layoutMode);
            fx.add(new Presentation(-1, -1, aspectValue, layoutMode, false));
        }
        Number shortSidePx = (Number) args.get("shortSide");
        // A shortSide of zero or less fails checkArgument. When valid, it adds a second
        // Presentation after the aspect one.
        if (shortSidePx != null) {
            int shortestDimension = shortSidePx.intValue();
            Preconditions.checkArgument(shortestDimension > 0, "shortSide %s must be positive", shortestDimension);
            fx.add(new Presentation(-1, shortestDimension, -1.0F, 0, true));
        }
        
        Number fps = (Number) args.get("fps");
        if (fps != null) {
            float fpsVal = fps.floatValue();
            // The frame-rate effect is put at index 0, ahead of every effect added before it.
            fx.add(0, new FrameRate(fpsVal));
        }
        
        // Overlays are added last, after every other effect.
        fx.addAll(parseOverlays(overlays));
        
        // fx is given to the Composition as its video effects, and the audio processor list is
        // empty.
        Composition cb = new Composition(tracks);
        cb.effects = new Effects(emptyList, fx);
        Composition composition = cb.build();
        
        // Prepare output
        File dir = new File(outPath).getParentFile();
        // Missing parent folders of the output are created; a failure here is not checked.
        if (dir != null) dir.mkdirs();
        
        TransformerBuilder tfBuilder = new TransformerBuilder(this.context);
        
        // Video encoder bitrate from args
        Number videoBitrateN = (Number) args.get("videoBitrate");
        // A bitrate from args replaces the default encoder factory with one built from the
        // requested video settings. Without it the builder's own factory is used.
        if (videoBitrateN != null) {
            int bitrate = videoBitrateN.intValue();
            DefaultEncoderFactory encoderBuilder = new DefaultEncoderFactory(this.context);
            encoderBuilder.requestedVideoEncoderSettings = new VideoEncoderSettings(bitrate, 1, -1, -1, 1.0F, -1, -1, -1L, -1, -1, -1);
            tfBuilder.encoderFactory = new DefaultEncoderFactory(encoderBuilder);
        }
        // Stored before the transformer starts, so collectDiagnostics can report the file size
        // while the export is running.
        this.outputPath = outPath;
        
        // Detect encoder name for diagnostics; on API 29+ only hardware encoders count
        String encoderNameResult;
        try {
            // The first encoder that lists video/avc wins; from API 29 on, encoders without
            // hardware acceleration are skipped. When none match, or the codec query throws,
            // encoderName becomes null. The name is only reported and isn't given to the
            // transformer.
            MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
            MediaCodecInfo found = null;
            for (MediaCodecInfo info : codecInfos) {
                if (!info.isEncoder()) continue;
                String[] supportedTypes = info.getSupportedTypes();
                if (!java.util.Arrays.asList(supportedTypes).contains("video/avc")
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !info.isHardwareAccelerated()) {
                    continue;
                }
                found = info;
                break;
            }
            encoderNameResult = found != null ? found.getName() : null;
        } catch (Throwable throwable) {
            encoderNameResult = null;
        }
        this.encoderName = encoderNameResult;
        // Cleared so the first collectDiagnostics call of this export gives a null CPU value and
        // does not mix samples from an earlier export.
        this.lastCpuSample = null;

        // Output is H.264 video and AAC audio; checkArgument verifies that each normalized type is
        // of the right kind.
        String videoMime = MimeTypes.normalizeMimeType("video/avc");
        Preconditions.checkArgument(MimeTypes.isVideo(videoMime), "Not a video MIME type: %s", videoMime);
        tfBuilder.videoMimeType = videoMime;
        String audioMime = MimeTypes.normalizeMimeType("audio/mp4a-latm");
        Preconditions.checkArgument(MimeTypes.isAudio(audioMime), "Not an audio MIME type: %s", audioMime);
        tfBuilder.audioMimeType = audioMime;
        // ExportListener receives this exporter, the output path and the quiet flag.
        ExportListener listener = new ExportListener(this, outPath, quietMode);
        tfBuilder.listeners.add(listener);
        
        // The transformer is stored before start, so a cancel issued from then on can find it.
        this.transformer = tfBuilder.build();
        this.transformer.start(composition, outPath);
        
        // The progress task is posted once, after the export has started.
        this.mainHandler.post(this.progressTask);
    }
    
    /**
     * Exports only the audio of the chosen segments, plus voices, as AAC. Each item goes through a
     * mixer down to mono and a resampler to 16000 Hz. The transformer is not stored, so cancel
     * cannot reach it and startExport's busy check does not see it. The result goes to the given
     * callback through AudioExportListener.
     */
    public final void exportAudio(Map args, ResultListener callback) {
        String inPath = (String) args.get("input");
        String outPath = (String) args.get("output");
        
        Iterable items = (List) args.get("segments");
        ArrayList segmentPairs = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(items, 10));
        for (Map segment : (Iterable<Map>) items) {
            Long start = ((Number) segment.get("start")).longValue();
            Long end = ((Number) segment.get("end")).longValue();
            segmentPairs.add(new KeyValue(start, end));
        }
        
        // Processors for resampling + mono
        ChannelMixingAudioProcessor mixer = new ChannelMixingAudioProcessor();
        // Both ChannelMixingMatrix.create(1, 1) and ChannelMixingMatrix.create(2, 1) are registered with the mixer. The resampler is set to
        // 16000.
        ChannelMixingMatrix monoMatrix = ChannelMixingMatrix.create(1, 1);
        // The matrices are keyed by input channel count, so mono input goes through the 1-to-1
        // matrix and stereo input through the 2-to-1 matrix.
        SparseArray matrices = mixer.matrixByInputChannelCount;
        matrices.put(monoMatrix.inputChannelCount, monoMatrix);
        ChannelMixingMatrix stereoMatrix = ChannelMixingMatrix.create(2, 1);
        matrices.put(stereoMatrix.inputChannelCount, stereoMatrix);
        SonicAudioProcessor resampler = new SonicAudioProcessor(false);
        resampler.outputSampleRateHz = 16000;
        // The same processor list, with the same instances, is attached to every segment and voice
        // item.
        List audioProcessors = ListUtils.listOf(new AudioProcessor[]{mixer, resampler});
        
        List emptyList = EmptyListValue.INSTANCE;
        ArrayList videoItems = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(segmentPairs, 10));
        int segmentCount = segmentPairs.size();
        for (int n = 0; n < segmentCount; n++) {
            KeyValue it = (KeyValue) segmentPairs.get(n);
            long startMs = ((Number) it.first).longValue();
            long endMs = ((Number) it.second).longValue();
            Uri inUri = Uri.fromFile(new File(inPath));
            ClippingConfigurationBuilder clipping = new ClippingConfigurationBuilder();
            long startUs = Util.msToUs(startMs);
            Preconditions.checkArgument(startUs >= 0L);
            clipping.startPositionUs = startUs;
            long endUs = Util.msToUs(endMs);
            Preconditions.checkArgument(endUs == Long.MIN_VALUE || endUs >= 0L);
            clipping.endPositionUs = endUs;
            ClippingConfigurationBuilder clip = new ClippingConfiguration(clipping).buildUpon();
            LocalConfiguration mediaSource = inUri != null ? new LocalConfiguration(inUri, null, null, Collections.EMPTY_LIST, RegularImmutableList.EMPTY, -9223372036854775807L) : null;
            MediaItem mediaItem = new MediaItem("", new ClippingProperties(clip), mediaSource, new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
            
            EditedMediaItemBuilder ib = new EditedMediaItemBuilder(mediaItem);
            
            // Video is removed from every item, so the output holds audio only.
            ib.removeVideo = true;
            
            ib.effects = new Effects(audioProcessors, emptyList);
            
            videoItems.add(new EditedMediaItem(ib));
        }
        EditedMediaItemSequenceBuilder videoSeq = new EditedMediaItemSequenceBuilder(videoItems);
        
        // Voice tracks - they also need start offsets and looping, but just as audio items.
        ArrayList tracks = ListUtils.arrayListOf(new EditedMediaItemSequence[]{new EditedMediaItemSequence(videoSeq)});
        List voices = (List) args.get("voices");
        // Voices follow the same rules as in startExport: a gap of start milliseconds, times 1000,
        // only when start is positive. Voice volume is ignored here.
        for (Iterator voItTyped = (voices == null ? emptyList : voices).iterator(); voItTyped.hasNext();) {
            Map vo = (Map) voItTyped.next();
            long voStart = ((Number) vo.get("start")).longValue();
            String voPath = (String) vo.get("path");
            Uri voUri = Uri.fromFile(new File(voPath));
            
            // fixed voice length
            ClippingConfigurationBuilder clipping = new ClippingConfigurationBuilder();
            long lengthUs = Util.msToUs(((Number) vo.get("length")).longValue());
            Preconditions.checkArgument(lengthUs == Long.MIN_VALUE || lengthUs >= 0L);
            clipping.endPositionUs = lengthUs;
            ClippingConfigurationBuilder clip = new ClippingConfiguration(clipping).buildUpon();
            LocalConfiguration mediaSource = voUri != null ? new LocalConfiguration(voUri, null, null, Collections.EMPTY_LIST, RegularImmutableList.EMPTY, -9223372036854775807L) : null;
            MediaItem voMedia = new MediaItem("", new ClippingProperties(clip), mediaSource, new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
            
            EditedMediaItemSequenceBuilder voTrack = new EditedMediaItemSequenceBuilder(new ArrayList<>());
            if (voStart > 0L) {
                voTrack.addGap(voStart * 1000L);
                voTrack.setForceAudioTrack(true);
            }
            EditedMediaItemBuilder voIb = new EditedMediaItemBuilder(voMedia);
            voIb.removeVideo = true;
            voIb.effects = new Effects(audioProcessors, emptyList);
            EditedMediaItem voItem = new EditedMediaItem(voIb);
            voTrack.itemsBuilder.add(voItem);
            tracks.add(new EditedMediaItemSequence(voTrack));
        }
        
        // No video MIME type is set on this builder; only the audio type is chosen.
        File dir = new File(outPath).getParentFile();
        if (dir != null) dir.mkdirs();
        
        TransformerBuilder tfBuilder = new TransformerBuilder(this.context);
        
        // AAC encoder
        String audioMime = MimeTypes.normalizeMimeType("audio/mp4a-latm");
        Preconditions.checkArgument(MimeTypes.isAudio(audioMime), "Not an audio MIME type: %s", audioMime);
        tfBuilder.audioMimeType = audioMime;
        
        AudioExportListener listener = new AudioExportListener(callback, outPath);
        tfBuilder.listeners.add(listener);
        
        // The transformer is built and started in one step; its reference is not kept after this
        // call.
        tfBuilder.build().start(new Composition(tracks).build(), outPath);
    }
    
    /**
     * Builds a snapshot map for the running export. CPU use is worked out from the difference to
     * the previous call, so the first call after startExport gives a null cpu. Other values come
     * straight from the system, the battery broadcast and outputPath.
     */
    public final Map collectDiagnostics() {
        // CPU: read /proc/self/stat for process CPU ticks
        Long cpuTicks;
        try {
            // Any read or parse failure leaves cpuTicks null, which gives a null cpu value and
            // keeps the previous sample.
            String statRaw = new String(java.nio.file.Files.readAllBytes(new File("/proc/self/stat").toPath()), "UTF-8");
            // Parse after last ')' to skip comm field which may contain spaces/parens
            int lastParen = statRaw.lastIndexOf(") ", statRaw.length() - 1);
            List stats = StringUtils.split(lastParen != -1 ? statRaw.substring(2 + lastParen, statRaw.length()) : statRaw, new String[]{" "});
            // utime=index 11, stime=index 12 after paren split
            cpuTicks = Long.parseLong((String) stats.get(11)) + Long.parseLong((String) stats.get(12));
        } catch (Throwable e) {
            cpuTicks = null;
        }
        
        long nowMs = SystemClock.elapsedRealtime();
        int cores = Runtime.getRuntime().availableProcessors();
        
        // CPU usage % = CPU seconds / wall seconds / cores * 100
        // Each tick is 10ms (CLK_TCK=100 on most Linux)
        Double cpuPct;
        if (cpuTicks != null) {
            // A previous sample is needed for a rate; without one, cpu is null and only the new
            // sample is stored.
            KeyValue prev = this.lastCpuSample;
            if (prev != null) {
                long prevTicks = ((Number) prev.first).longValue();
                long prevMs = ((Number) prev.second).longValue();
                double deltaTicks = cpuTicks - prevTicks;
                double cpuSeconds = deltaTicks / 100.0;
                double wallSeconds = (nowMs - prevMs) / 1000.0;
                if (wallSeconds > 0.0) {
                    // Example: 400 more ticks over 2000 ms on 8 cores gives 4.0 s / 2.0 s / 8 *
                    // 100 = 25%. The result is clamped to the range 0 to 100.
                    double rawPct = cpuSeconds / wallSeconds / cores * 100.0;
                    double clamped = 100.0;
                    if (rawPct < 0.0) {
                        clamped = 0.0;
                    } else if (!(rawPct > 100.0)) {
                        clamped = rawPct;
                    }
                    cpuPct = clamped;
                } else {
                    cpuPct = null;
                }
            } else {
                cpuPct = null;
            }
            // Stored on every successful read, even when no percentage could be computed, so the
            // next call measures from now.
            this.lastCpuSample = new KeyValue(cpuTicks, nowMs);
        } else {
            cpuPct = null;
        }
        
        // Memory
        ActivityManager am = this.context.getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        
        // Battery temperature (tenths of a degree)
        Number batteryTemp = null;
        // Registering a null receiver returns the last sticky battery broadcast without listening
        // for more. The temperature is in tenths of a degree, so 315 becomes 31.5, and values of
        // zero or less are reported as null.
        Intent batteryIntent = this.context.registerReceiver(null,
            new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryIntent != null) {
            int temp = batteryIntent.getIntExtra("temperature", -1);
            if (temp > 0) {
                batteryTemp = temp;
            }
        }
        
        // Chip (Build.SOC_MODEL is API 31+, fallback to Build.HARDWARE)
        String chip;
        // From API 31 on, the SoC maker and model are joined, leaving out blank or "unknown"
        // parts. If both are left out, the blank result falls back to Build.HARDWARE below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List parts = ListUtils.listOf(new String[]{Build.SOC_MANUFACTURER, Build.SOC_MODEL});
            ArrayList kept = new ArrayList<>();
            for (Object part : parts) {
                String partName = (String) part;
                if (!StringUtils.isBlank(partName) && !partName.equals("unknown")) {
                    kept.add(part);
                }
            }
            chip = String.join(" ", kept);
        } else {
            chip = Build.HARDWARE;
        }
        
        String chipName = StringUtils.isBlank(chip) ? Build.HARDWARE : chip;
        
        // Device
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        
        // App memory (MB) — JVM heap + native heap
        Runtime rt = Runtime.getRuntime();
        long usedMb = (rt.totalMemory() - rt.freeMemory()) / 1048576L;
        // Each part is divided down to whole megabytes on its own before the two are added, so the
        // total can be up to 1 MB under the true sum.
        Long appMemMb = Debug.getNativeHeapAllocatedSize() / 1048576L + usedMb;
        
        // File size
        String opPath = this.outputPath;
        // File.length gives 0 for a file that does not exist yet; null means no export has set a
        // path.
        Long fileSize = opPath != null ? Long.valueOf(new File(opPath).length()) : null;
        
        // Memory values are whole megabytes by integer division. cpu, batteryTempC, encoder and
        // writtenBytes may be null.
        return MapBuilder.mapOf(new KeyValue[]{
            new KeyValue("cpu", cpuPct),
            new KeyValue("cores", cores),
            new KeyValue("chip", chipName),
            new KeyValue("device", device),
            new KeyValue("appMemMb", appMemMb),
            new KeyValue("freeMemMb", mi.availMem / 1048576L),
            new KeyValue("totalMemMb", mi.totalMem / 1048576L),
            new KeyValue("batteryTempC", batteryTemp != null ? Double.valueOf(batteryTemp.intValue() / 10.0) : null),
            new KeyValue("encoder", this.encoderName),
            new KeyValue("writtenBytes", fileSize)
        });
    }
}
