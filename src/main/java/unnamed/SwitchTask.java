/*
 * One Runnable type that carries many unrelated jobs: kind picks a branch of run, and target is
 * cast to the type that branch expects. The jobs include font loading, player and session events,
 * codec output draining, network bandwidth resets, lifecycle events and stepping through an image
 * sequence. No state is shared between branches except through the targets themselves. The creator
 * must pair each kind with the right target type, or run fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.ToneGenerator;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SwitchTask implements Runnable {
    /**
     * Values 0 to 28 have their own case in run. Any other value reaches the default branch, which
     * expects a PlaybackLoop.
     */
    public final int kind;
    public final Object target;

    public SwitchTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The variant argument is ignored, so every task built here is kind 2.
     */
    public SwitchTask(PlayerCore playerCore, int variant) {
        this.kind = 2;
        this.target = playerCore;
    }

    /**
     * The player argument is not stored; only the message is kept, for kind 3.
     */
    public SwitchTask(PlayerCore playerCore, DeliveredMessage message) {
        this.kind = 3;
        this.target = message;
    }

    /**
     * Runs for kind 8. It returns early when no callback is registered, so no font is fetched.
     * Otherwise the result goes to onLoaded, or any throwable goes to onFailed, and cleanUp
     * follows either way.
     */
    private void loadTypefaceAndMetadata() {
        EmojiFontLoader loader = (EmojiFontLoader) target;
        synchronized (loader.lock) {
            if (loader.loadCallback == null) {
                return;
            }
        }
        try {
            FontResult font = loader.fetchFont();
            int status = font.statusCode;
            if (status == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any non-zero status, 2 included, throws here, and the outer catch turns that into an
            // onFailed call.
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            MetadataRepository repository;
            try {
                int token = TraceHelper.initToken;
                // Trace sections nest: this outer one closes in the last finally, and each inner
                // beginSection has its own finally, so every section closes even when a step
                // throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontResult[] fonts = new FontResult[]{font};
                TypefaceBuilder builder = TypefaceFactory.IMPL;
                Trace.beginSection(TraceLabels.label("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = builder.createTypeface(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = FontFileMapper.mapFile(loader.context, font.fileUri);
                // Both the mapped buffer and the typeface are needed; if either is null the load
                // fails through onFailed.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repository = new MetadataRepository(typeface, MetadataParser.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock instead of reusing the first check, so a
            // callback that is null by now leaves the repository unused.
            synchronized (loader.lock) {
                LoadCallback callback = loader.loadCallback;
                if (callback != null) {
                    callback.onLoaded(repository);
                }
            }
            loader.cleanUp();
        } catch (Throwable e) {
            synchronized (loader.lock) {
                LoadCallback callback = loader.loadCallback;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
            loader.cleanUp();
        }
    }

    private void reset() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The flags are set before begin is called, so any later run sees started and
                // returns. begin therefore runs at most once, and only after pending was set.
                DeferredStarter starter = (DeferredStarter) target;
                if (starter.started) {
                    return;
                } else if (starter.pending) {
                    starter.pending = false;
                    starter.started = true;
                    starter.begin();
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                ExoPlayerImpl exoPlayer = (ExoPlayerImpl) target;
                SessionDispatcher dispatcher = exoPlayer.sessionDispatcher;
                Context context = exoPlayer.context;
                int generateAudioSessionId = AudioManagerProvider.get(context).generateAudioSessionId();
                // AudioManager.ERROR is stored as session id 0. Any other generated id is stored
                // as it is.
                Integer sessionId = (dispatcher.audioSessionId = generateAudioSessionId == AudioManager.ERROR ? 0 : generateAudioSessionId);
                SessionIdTask task = new SessionIdTask(dispatcher, sessionId, 0);
                HandlerWrapper handlerWrapper = (HandlerWrapper) dispatcher.handler;
                // The id is stored either way, but the task is posted only while the handler's
                // looper thread is alive.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(task);
                }
                return;
            }
            case 2: {
                PlayerCore playerCore = (PlayerCore) target;
                AnalyticsCollector analyticsCollector = playerCore.analyticsCollector;
                analyticsCollector.dispatch(analyticsCollector.currentEvent(), 1034, new EventPayload(21));
                return;
            }
            case 3: {
                DeliveredMessage message = (DeliveredMessage) target;
                try {
                    // The empty block takes and releases the message's monitor, so this waits for
                    // any thread holding that lock before delivery.
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        // The message is marked processed even when the handler throws. Only
                        // PlayerException is logged here; any other exception propagates after
                        // marking.
                        message.markProcessed(true);
                    }
                } catch (PlayerException e) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    LogUtil.report(e);
                }
                return;
            }
            case 4: {
                ServiceConnector connector = (ServiceConnector) target;
                SerialExecutor serialExecutor = (SerialExecutor) connector.executor;
                // The connector's follow-up work runs through its serial executor as a kind-5
                // ConnectorTask, not directly on this thread.
                serialExecutor.submit(new ConnectorTask(connector, 5), true);
                return;
            }
            case 5:
                ((FlutterJNI) ((FlutterRuntime) ((FontPrefetchTask) target).host).flutterJni).prefetchDefaultFontManager();
                return;
            // Kind 6 does nothing. Kind 7 runs its action, and then break ends run just as return
            // does.
            case 6:
                break;
            case 7:
                ((DeferredAction) target).execute();
                break;
            case 8:
                loadTypefaceAndMetadata();
                return;
            case 9:
                ((Function1) target).invoke(null);
                return;
            case 10:
                ((BitmapTaskHolder) target).runPending();
                return;
            case 11: {
                ImageDispatcher dispatcher = (ImageDispatcher) target;
                synchronized (dispatcher.lock) {
                    // The pending image is cleared before delivery, so one image is delivered at
                    // most once. Delivery runs while the lock is held.
                    dispatcher.pendingRequest = null;
                    Image image = dispatcher.pendingImage;
                    if (image != null) {
                        dispatcher.pendingImage = null;
                        dispatcher.deliver(image);
                        return;
                    }
                    return;
                }
            }
            case 12: {
                ClientConnection connection = (ClientConnection) target;
                // Nothing happens unless a service is bound. The refresh comes before listeners
                // are notified.
                if (((ServiceBinding) connection.service) != null) {
                    connection.refresh();
                    ListenerRegistry registry = (ListenerRegistry) connection.registry;
                    Set keys = (HashSet) connection.pendingKeys;
                    synchronized (registry.lock) {
                        // The pending keys are used when set, and all registered keys otherwise.
                        // Keys no longer in the map are skipped, and the whole pass holds the
                        // registry lock.
                        Iterator it = (keys == null ? registry.listeners.keySet() : keys).iterator();
                        while (it.hasNext()) {
                            RegistryKey key = (RegistryKey) it.next();
                            if (registry.listeners.containsKey(key)) {
                                registry.notifyListener((RegisteredListener) registry.listeners.get(key));
                            }
                        }
                    }
                }
                return;
            }
            case 13: {
                MainActivity mainActivity = (MainActivity) target;
                // Passing true moves the activity's task to the back whether or not it is the root
                // activity.
                mainActivity.moveTaskToBack(true);
                return;
            }
            case 14: {
                MultiInputGraph graph = (MultiInputGraph) target;
                try {
                    // A failure to release the GL objects is logged and not rethrown.
                    graph.glProvider.release(GlHelper.currentContext());
                } catch (Exception e) {
                    LogUtil.error("MultiInputVG", "Error releasing GlObjectsProvider", e);
                }
                return;
            }
            case 15: {
                // The target is the plugin, and the graph is reached through its owner.
                MultiInputGraph graph = (MultiInputGraph) ((MessagingPlugin) target).owner;
                graph.listener.onResult(graph.result);
                return;
            }
            case 16: {
                NetworkChangeTask task = (NetworkChangeTask) target;
                // If the referenced meter is gone, a network change is ignored.
                MeterHandle handle = (MeterHandle) task.meterRef.get();
                if (handle != null) {
                    int networkType = task.networkMonitor.getNetworkType();
                    BandwidthTracker tracker = handle.tracker;
                    synchronized (tracker) {
                        int previousType = tracker.networkType;
                        // The tracker updates only when the previous type is 0 or
                        // resetOnNetworkChange is set, and either the type changed or no country
                        // is known. For example, previous 0 and new 2 proceed, while previous 2,
                        // new 2 and a known country, with no reset flag, do not.
                        if ((previousType == 0 || tracker.resetOnNetworkChange) && (previousType != networkType || tracker.countryCode == null)) {
                            tracker.networkType = networkType;
                            // Types 1, 0 and 8 only record the new type; the estimate is reset
                            // only for the other types.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (tracker.countryCode == null) {
                                    Context context = tracker.context;
                                    String country;
                                    TelephonyManager systemService;
                                    String networkCountryIso;
                                    // The country is taken from the telephony network ISO when it
                                    // is available and non-empty, and from the default locale
                                    // otherwise.
                                    if (context != null
                                            && (systemService = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
                                        country = CountryCodes.normalize(networkCountryIso);
                                    } else {
                                        country = CountryCodes.normalize(Locale.getDefault().getCountry());
                                    }
                                    tracker.countryCode = country;
                                }
                                tracker.bitrateEstimate = tracker.initialBitrateFor(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The partial sample covers the time since sampleStartTime only
                                // while transfers are active. For example, a start at 1000 ms and
                                // now at 1500 ms with two transfers reports 500 ms; with no
                                // transfers it reports 0.
                                tracker.reportSample(tracker.activeTransfers > 0 ? (int) (elapsedRealtime - tracker.sampleStartTime) : 0, tracker.sampleBytes, tracker.bitrateEstimate);
                                // Counters and the sliding average restart from this moment, so
                                // earlier samples no longer affect the new estimate.
                                tracker.sampleStartTime = elapsedRealtime;
                                tracker.sampleBytes = 0L;
                                tracker.totalBytes = 0L;
                                tracker.totalElapsedMs = 0L;
                                SlidingAverage average = tracker.slidingAverage;
                                ((ArrayList) average.samples).clear();
                                average.currentIndex = -1;
                                average.nextSampleIndex = 0;
                                average.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 17:
                ((io.flutter.plugin.platform.PlatformViewsController) target).setAttached(false);
                return;
            case 18: {
                RefCounter counter = (RefCounter) target;
                // Decrements the counter by one; the value is not checked first.
                counter.count -= 1;
                return;
            }
            case 19:
                ((VideoCaptureUseCase) target).release();
                return;
            case 20: {
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                LifecycleRegistryImpl registry = tracker.registry;
                // ON_PAUSE is sent when nothing is resumed. ON_STOP follows only when nothing is
                // started and a pause has been sent, in this run or an earlier one, which keeps
                // pause before stop.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            }
            case 21: {
                RecordingSessionHolder session = (RecordingSessionHolder) ((CallbackRunnable) target).session;
                // A cancelled session skips the retry. Otherwise the next setup step is queued as
                // a kind-23 task on the setup future and runs on the controller's executor.
                if (!session.cancelled) {
                    LogUtil.debug("Recorder", "Retry setupVideo #" + session.retryCount);
                    SurfaceRequestState videoSpec = session.videoSpec;
                    RecordingTarget surfaceSpec = session.surfaceSpec;
                    VideoSetupController controller = session.controller;
                    controller.getSetupFuture().addListener(new TaskRunnable2(session, videoSpec, surfaceSpec, 23), controller.executor);
                    return;
                }
                return;
            }
            case 22: {
                Map states = (Map) target;
                StateListener listener = RecordingState.eventSink;
                // States are dropped when no sink is set.
                if (listener != null) {
                    listener.onState(states);
                    return;
                }
                return;
            }
            case 23:
                ((ImageReader) target).close();
                return;
            case 24: {
                ScreenRecorder screenRecorder = (ScreenRecorder) target;
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // The loop drains encoder output until threadsTimedOut is set, an end-of-stream
                // buffer arrives, or the idle condition below ends it.
                while (!screenRecorder.threadsTimedOut) {
                    int index;
                    try {
                        // Waits up to 10000 microseconds, or 10 ms, per call. An
                        // IllegalStateException from the codec ends the task.
                        index = screenRecorder.videoCodec.dequeueOutputBuffer(info, 10000L);
                    } catch (IllegalStateException e) {
                        return;
                    }
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat outputFormat = screenRecorder.videoCodec.getOutputFormat();
                        // The track is added from the new output format before any sample of that
                        // format is written.
                        screenRecorder.addTrack(true, outputFormat);
                        continue;
                    }
                    if (index >= 0) {
                        int flags = info.flags;
                        boolean endOfStream = (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        boolean keyFrame = (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        // Codec config buffers (flag 2) and empty buffers are not written
                        if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && !screenRecorder.paused && (!screenRecorder.keyFrameRequested || keyFrame)) {
                            screenRecorder.keyFrameRequested = false;
                            if (screenRecorder.firstPresentationTimeUs < 0L) {
                                screenRecorder.firstPresentationTimeUs = info.presentationTimeUs;
                            }
                            // The first written frame sets the base time, and paused time is
                            // subtracted. For example, a first time of 5,000,000, a current time
                            // of 5,300,000 and a pause of 100,000 give 200,000. If the last
                            // written time was already 200,000, the next line raises it to
                            // 200,001.
                            long presentationTimeUs = info.presentationTimeUs - screenRecorder.firstPresentationTimeUs - screenRecorder.pausedDuration;
                            long lastPresentationTimeUs = screenRecorder.lastPresentationTimeUs;
                            // Keep timestamps strictly increasing
                            if (presentationTimeUs <= lastPresentationTimeUs) {
                                presentationTimeUs = 1L + lastPresentationTimeUs;
                            }
                            screenRecorder.lastPresentationTimeUs = presentationTimeUs;
                            ByteBuffer outputBuffer = screenRecorder.videoCodec.getOutputBuffer(index);
                            screenRecorder.writeSample(true, outputBuffer, info, presentationTimeUs);
                        }
                        // Every dequeued buffer is released, whether or not it was written, so the
                        // codec can reuse it.
                        screenRecorder.videoCodec.releaseOutputBuffer(index, false);
                        if (!endOfStream) {
                            continue;
                        }
                    } else if (screenRecorder.running.get() || index != MediaCodec.INFO_TRY_AGAIN_LATER || screenRecorder.lastPresentationTimeUs >= 0L) {
                        continue;
                    }
                    break;
                }
                return;
            }
            case 25:
                ((FrameProcessor) target).processPending();
                return;
            case 26: {
                SoundPlayer tonePlayer = ((ScreenRecordService) this.target).soundPlayer;
                try {
                    ToneGenerator toneGenerator = (ToneGenerator) tonePlayer.toneGenerator;
                    if (toneGenerator != null) {
                        // Any error while releasing the tone generator is ignored.
                        toneGenerator.release();
                    }
                } catch (Throwable th) {
                }
                return;
            }
            case 27: {
                ImageSequencePlayer player = (ImageSequencePlayer) target;
                // Renders a 1x1 black ARGB_8888 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(new int[]{Color.BLACK}, 1, 1, Bitmap.Config.ARGB_8888);
                player.renderBitmap(bitmap);
                return;
            }
            case 28:
                ((RenderTask) target).render();
                return;
            default: {
                PlaybackLoop loop = (PlaybackLoop) target;
                try {
                    // A released player is left as it is. Otherwise the current item finishes, and
                    // its duration is added to elapsedUs before its decoder is released.
                    if (loop.player.released) {
                        return;
                    }
                    loop.player.finishCurrent();
                    loop.elapsedUs = loop.player.currentDurationUs + loop.elapsedUs;
                    loop.player.decoder.release();
                    ImageSequencePlayer player = loop.player;
                    player.decoderStarted = false;
                    int nextIndex = ++player.currentIndex;
                    ItemList items = player.items;
                    // Past the last item the index wraps to 0 and loopCount increases. For
                    // example, with 3 items and index 2, the index becomes 3, equals count, and is
                    // reset to 0.
                    if (nextIndex == items.count) {
                        player.currentIndex = 0;
                        player.loopCount++;
                    }
                    MediaItemRef item = (MediaItemRef) items.get(player.currentIndex);
                    ImageSequencePlayer current = loop.player;
                    DecoderFactory factory = current.decoderFactory;
                    Looper looper = Looper.myLooper();
                    ImageSequencePlayer owner = loop.player;
                    // The new decoder is bound to the looper of the thread running this task.
                    current.decoder = factory.create(item, looper, owner, owner.decoderListener);
                    loop.player.decoder.start();
                    return;
                } catch (RuntimeException e3) {
                    // A runtime failure anywhere in this advance is reported as a playback error
                    // with code 1000 rather than thrown.
                    loop.player.onPlaybackError(PlaybackError.create(1000, e3));
                    return;
                }
            }
        }
    }
}
