/*
 * Packs many unrelated deferred jobs into one Runnable, covering audio, video encoding, camera
 * surfaces, messaging, transport events and screen-recording overlays. A constructor stores an
 * integer kind and up to three objects. When run() is called, it switches on the kind, casts the
 * three slots to the types that branch expects, and performs that branch's job. Branches share no
 * state inside this object. They read and write fields of the objects they were given, and several
 * of them hand follow-up work to executors, handlers or futures instead of finishing it inline.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.AudioTrack;
import android.media.ImageReader;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;
import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * Immutable once built, so the same instance can be posted to any executor or handler. Each run()
 * repeats its branch on the same captured objects.
 */
public final class TaskRunnable2 implements Runnable {
    // Selects which task run() performs on the three captured values.
    public final int kind;
    /**
     * Untyped slot whose real type depends on kind. A constructor that does not match the branch's
     * casts fails with ClassCastException only when run() executes.
     */
    public final Object first;
    /**
     * Second untyped slot, cast per branch in the same way as first.
     */
    public final Object second;
    /**
     * Third untyped slot, cast per branch in the same way as first.
     */
    public final Object third;

    /**
     * Used for kinds 4 and 5. The converter argument is not stored, because those branches call
     * the static ResultConverter.convert at run time.
     */
    public TaskRunnable2(ResultCallbackHolder resultCallbackHolder, ResultConverter resultConverter, MediaSessionRequest request, Object payload, int i) {
        this.kind = i;
        this.first = resultCallbackHolder;
        this.second = request;
        this.third = payload;
    }

    /**
     * Reads kind once and dispatches to one branch. Every branch returns or throws, so no case
     * falls through into the next. Any kind not matched by a case label, including negative
     * values, runs the default branch.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Reports either the error or the result list, never both. A non-null error wins
                // even when a result list is also present.
                Throwable error = (Throwable) this.first;
                ListenerHolder holder = (ListenerHolder) this.second;
                List results = (List) this.third;
                if (error != null) {
                    holder.listener.onError(error);
                    return;
                } else {
                    holder.listener.onSuccess(results);
                    return;
                }
            case 1:
                AudioRecordConfig config = (AudioRecordConfig) this.first;
                Executor executor = (Executor) this.second;
                CallbackRunnable callback = (CallbackRunnable) this.third;
                // Setting the callback is only accepted when the source's state ordinal is 0.
                // Ordinals 1 and 2 log that the callback came too late, and any other ordinal
                // returns silently without changes.
                int state = StateUtils.ordinal(config.state);
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        LogUtil.error("AudioSource", "The audio recording callback must be registered before the audio source is started.", null);
                        return;
                    }
                    return;
                }
                // The executor and callback are assigned together, so later readers see a matching
                // pair.
                config.callbackExecutor = executor;
                config.callback = callback;
                return;
            case 2:
                AudioTrack track = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                AudioTrackHolder holder2 = (AudioTrackHolder) this.third;
                // The finally block runs even if flush or release throws, so the shared player
                // count below is always decremented once for each track handled here.
                try {
                    track.flush();
                    track.release();
                    return;
                } finally {
                    // Posts the follow-up task only while the handler's looper thread is still
                    // running, because a post to a dead looper would never be executed.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new PostedTask(6, holder2));
                    }
                    // The count is a shared reference count guarded by the registry lock. For
                    // example, when it drops from 2 to 1 nothing else happens, but when it drops
                    // from 1 to 0 the shared executor is shut down and cleared so the next user
                    // must create a new one.
                    synchronized (AudioPlayerRegistry.lock) {
                        int i = AudioPlayerRegistry.count - 1;
                        AudioPlayerRegistry.count = i;
                        if (i == 0) {
                            ExecutorService executorService = AudioPlayerRegistry.executor;
                            // getClass() serves as a null check, so a missing executor fails here
                            // before shutdown is called.
                            executorService.getClass();
                            executorService.shutdown();
                            AudioPlayerRegistry.executor = null;
                        }
                    }
                }
            case 3:
                AudioStreamController controller = (AudioStreamController) this.first;
                AudioCallbackHolder callbackHolder = (AudioCallbackHolder) this.second;
                ErrorHandler errorHandler = (ErrorHandler) this.third;
                AudioStreamState state2 = controller.stream;
                // Changing callbacks on a stream that has already started is rejected with an
                // exception, and so is changing them on one that was released, before any field
                // changes.
                CorePreconditions.checkState("AudioStream can not be started when setCallback.", !state2.started.get());
                state2.checkNotReleased();
                state2.callback = callbackHolder;
                state2.callbackExecutor = errorHandler;
                // Recording-configuration callbacks are only registered on API 29 and above. Older
                // devices keep just the stored callback and executor.
                if (Build.VERSION.SDK_INT >= 29) {
                    AudioRecordCallback recordCallback = state2.recordingCallback;
                    // An existing registration is removed first so the same callback object is
                    // never registered twice. The object is kept and registered again below, now
                    // with the new executor.
                    if (recordCallback != null) {
                        AudioManagerHelper.unregisterRecordingCallback(state2.audioRecord, recordCallback);
                    }
                    if (state2.recordingCallback == null) {
                        state2.recordingCallback = new AudioRecordCallback(state2);
                    }
                    AudioManagerHelper.registerRecordingCallback(state2.audioRecord, errorHandler, state2.recordingCallback);
                    return;
                }
                return;
            case 4:
                ResultCallbackHolder holder3 = (ResultCallbackHolder) this.first;
                MediaSessionRequest request = (MediaSessionRequest) this.second;
                ResultHolder result = (ResultHolder) this.third;
                // The request is converted when the task runs, not when it is constructed, and the
                // result goes to the stored holder.
                holder3.deliverResult(ResultConverter.convert(request), result);
                return;
            case 5:
                ResultCallbackHolder holder4 = (ResultCallbackHolder) this.first;
                MediaSessionRequest request2 = (MediaSessionRequest) this.second;
                ErrorResultHolder error2 = (ErrorResultHolder) this.third;
                // Error counterpart of kind 4: the same conversion, but an error holder is
                // delivered.
                holder4.deliverError(ResultConverter.convert(request2), error2);
                return;
            case 6:
                ArrayList items = (ArrayList) this.first;
                FieldNameHolder fieldHolder = (FieldNameHolder) this.second;
                String name = (String) this.third;
                try {
                    // Linear search for the first entry whose name matches. If no entry matches,
                    // candidate stays null and the loop exits through the index check.
                    int size = items.size();
                    int index = 0;
                    Object candidate;
                    while (true) {
                        if (index >= size) {
                            candidate = null;
                            break;
                        } else {
                            candidate = items.get(index);
                            if (NullChecks.areEqual(((ItemEntry) candidate).getName(), name)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    ItemEntry entry = (ItemEntry) candidate;
                    // Returns quietly when no entry matches or when the matching entry has no
                    // handler.
                    if (entry != null) {
                        ItemHandler itemHandler = entry.getHandler();
                        if (itemHandler != null) {
                            itemHandler.handle(fieldHolder);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException e) {
                    return;
                }
            case 7:
                TransportScheduler scheduler = (TransportScheduler) this.first;
                TransportEvent event = (TransportEvent) this.second;
                // The event's backend name selects the registered backend that decorates the
                // payload.
                String backendName = event.backendName;
                EventPayload payload = (EventPayload) this.third;
                scheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    RegisteredBackend backend = scheduler.backendRegistry.get(backendName);
                    // An event for an unregistered backend is only logged as a warning and then
                    // dropped. Nothing is dispatched and nothing is thrown to the caller.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                        return;
                    }
                    EventPayload decorated = ((EventBackend) backend).decorate(payload);
                    // Decoration happens on the current thread, while delivery is handed to the
                    // scheduler's own executor as a kind-0 dispatch task.
                    scheduler.executor.execute(new EventDispatchTask(scheduler, event, decorated, 0));
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            case 8:
                SessionController controller2 = (SessionController) this.first;
                SurfaceRequestArgs args = (SurfaceRequestArgs) this.second;
                Map map = Collections.EMPTY_MAP;
                CompletableFutureHolder future = (CompletableFutureHolder) this.third;
                try {
                    // Completes the future with null on success and with the exception on failure.
                    // Only RuntimeException is caught, so an Error escapes and the future stays
                    // incomplete.
                    controller2.requestHandler.handle(args);
                    future.set(null);
                    return;
                } catch (RuntimeException e) {
                    future.setException(e);
                    return;
                }
            case 9:
                SessionController controller3 = (SessionController) this.first;
                Runnable whenClosed = (Runnable) this.second;
                Runnable whenOpen = (Runnable) this.third;
                // The closed flag is read when the task runs, not when it is created. Exactly one
                // of the two runnables is executed, on the current thread.
                if (controller3.closed) {
                    whenClosed.run();
                    return;
                } else {
                    whenOpen.run();
                    return;
                }
            case 10:
                OptionsHolderStub controller4 = (OptionsHolderStub) this.first;
                SurfaceRequestArgs args2 = (SurfaceRequestArgs) this.second;
                Map map2 = Collections.EMPTY_MAP;
                CompletableFutureHolder future2 = (CompletableFutureHolder) this.third;
                try {
                    // Same completion rule as kind 8, applied to this holder's request handler.
                    controller4.requestHandler.handle(args2);
                    future2.set(null);
                    return;
                } catch (RuntimeException e) {
                    future2.setException(e);
                    return;
                }
            case 11:
                OptionsHolderStub controller5 = (OptionsHolderStub) this.first;
                Runnable whenClosed2 = (Runnable) this.second;
                Runnable whenOpen2 = (Runnable) this.third;
                // Same choice as kind 9, based on this holder's closed flag.
                if (controller5.closed) {
                    whenClosed2.run();
                    return;
                } else {
                    whenOpen2.run();
                    return;
                }
            case 12:
                EmojiLoaderConfig initializer = (EmojiLoaderConfig) this.first;
                EmojiCompatCallback callback2 = (EmojiCompatCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A null provider result means the device has no usable font provider. It is
                    // turned into an exception so that it goes through the failure path below.
                    FontProviderResult result2 = FontProviderHelper.create(initializer.context);
                    if (result2 == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiFontLoader loader = (EmojiFontLoader) result2.loader;
                    // The loader's executor is set under the loader's own lock before loading
                    // starts, so the loader and the load task share the same thread pool.
                    synchronized (loader.lock) {
                        loader.executor = threadPoolExecutor;
                    }
                    result2.loader.load(new EmojiLoadTask(callback2, threadPoolExecutor));
                    return;
                } catch (Throwable failure) {
                    callback2.onFailed(failure);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 13:
                CameraEventHolder holder5 = (CameraEventHolder) this.second;
                String name2 = (String) this.third;
                Throwable error3 = (Throwable) this.first;
                // Wraps the name and the cause into one encoder error for the listener. The
                // kind-13 constructor puts the cause in first and the name in third.
                holder5.onEncodeError(new EncoderError(name2, error3));
                return;
            case 14:
                VideoEncoderPipeline pipeline = (VideoEncoderPipeline) this.first;
                ArrayList buffers = (ArrayList) this.second;
                Runnable onDone = (Runnable) this.third;
                // State 8 skips all codec calls, and only the completion callback and the state
                // handling below run.
                if (pipeline.state != 8) {
                    if (!buffers.isEmpty()) {
                        LogUtil.debug(pipeline.tag, "encoded data and input buffers are returned");
                    }
                    // A full stop is forced when input is not a surface input, when the input is
                    // already released, or when the crash quirk is present. Only surface input
                    // that is still live may flush instead.
                    if (!(pipeline.input instanceof CodecSurfaceInput) || pipeline.inputReleased || QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) != null) {
                        LogUtil.debug(pipeline.tag, "mMediaCodec.stop()");
                        pipeline.mediaCodec.stop();
                    } else {
                        boolean stopCodec = pipeline.stopInsteadOfFlush;
                        String tag = pipeline.tag;
                        if (stopCodec) {
                            LogUtil.debug(tag, "mMediaCodec.stop()");
                            pipeline.mediaCodec.stop();
                        } else {
                            LogUtil.debug(tag, "mMediaCodec.flush()");
                            pipeline.mediaCodec.flush();
                        }
                        // codecHalted records that the codec was stopped or flushed here, so the
                        // reset below is skipped for it.
                        pipeline.codecHalted = true;
                    }
                }
                // The completion callback runs before the state is read, so the state value used
                // below is whatever it is after the callback.
                onDone.run();
                int state3 = pipeline.state;
                // State 7 ends in release. Every other state resets the codec unless it was halted
                // above, then returns to state 1. For example, a pipeline in state 6 is reset, set
                // to 1, started, then stopped again, while state 5 is only started.
                if (state3 == 7) {
                    pipeline.release();
                    return;
                }
                if (!pipeline.codecHalted) {
                    pipeline.resetCodec();
                }
                pipeline.setState(1);
                if (state3 == 5 || state3 == 6) {
                    pipeline.start();
                    if (state3 == 6) {
                        pipeline.stop();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ExecutorRegistry registry = (ExecutorRegistry) this.first;
                ListenerKey key = (ListenerKey) this.second;
                Executor executor2 = (Executor) this.third;
                Map map3 = registry.listeners;
                // Both getClass() calls are null checks, so a null key or executor throws before
                // the map changes.
                key.getClass();
                executor2.getClass();
                // A later registration for the same key replaces the earlier executor.
                map3.put(key, executor2);
                ListenerState listenerState = registry.currentState;
                // New listeners immediately receive the current state on their own executor, so
                // they do not wait for the next change.
                executor2.execute(new ExecutorTask(key, 22, listenerState));
                return;
            case 16:
                ExecutorPoster poster = (ExecutorPoster) this.first;
                Executor executor3 = (Executor) this.second;
                CameraEventHolder holder6 = (CameraEventHolder) this.third;
                VideoEncoderPipeline pipeline2 = poster.pipeline;
                // Notification is skipped in state 8. Otherwise it is posted to the caller's
                // executor, and a rejected post is only logged, never rethrown.
                if (pipeline2.state != 8) {
                    try {
                        Objects.requireNonNull(holder6);
                        executor3.execute(new ExecutorNotifier(holder6, 1));
                        return;
                    } catch (RejectedExecutionException e) {
                        LogUtil.error(pipeline2.tag, "Unable to post to the supplied executor.", e);
                        return;
                    }
                }
                return;
            case 17:
                FirebaseMessagingService service = (FirebaseMessagingService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionHolder task = (TaskCompletionHolder) this.third;
                try {
                    // The task result is set in finally, so waiters are released even if
                    // handleIntent throws.
                    service.handleIntent(intent);
                    return;
                } finally {
                    task.setResult(null);
                }
            case 18:
                MessagingMessage messagingMessage = (MessagingMessage) this.first;
                Context context = (Context) this.second;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                HashMap hashMap = FlutterFirebaseMessagingReceiver.notifications;
                try {
                    // Only messages that carry a notification are saved through the plugin.
                    // Data-only messages skip this step.
                    if (messagingMessage.getNotification() != null) {
                        MessagingPlugin.getInstance().saveMessage(messagingMessage);
                    }
                    // In the foreground the message goes straight to an event bus that is created
                    // on first use. In the background it is serialized and queued for a background
                    // service instead.
                    if (ProcessHelper.isApplicationForeground(context)) {
                        if (MessagingEventBus.instance == null) {
                            MessagingEventBus.instance = new MessagingEventBus();
                        }
                        MessagingEventBus.instance.post(messagingMessage);
                    } else {
                        Intent intent2 = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);
                        Parcel parcel = Parcel.obtain();
                        // The message is marshalled into a Parcel byte array and passed as the
                        // notification extra, so the service must unmarshal it the same way.
                        messagingMessage.writeToParcel(parcel, 0);
                        intent2.putExtra("notification", parcel.marshall());
                        BaseBundle bundle = messagingMessage.bundle;
                        // The original priority field is preferred over the current one. Only the
                        // exact string "high" gives high-priority processing, and normal, missing
                        // or any other value gives false.
                        String priority = bundle.getString("google.original_priority");
                        if (priority == null) {
                            priority = bundle.getString("google.priority");
                        }
                        boolean highPriority = false;
                        if ("high".equals(priority)) {
                            highPriority = true;
                        } else {
                            "normal".equals(priority);
                        }
                        FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(context, intent2, highPriority);
                    }
                    return;
                } finally {
                    // The broadcast's pending result is finished in finally, so the receiver is
                    // released on both success and failure.
                    pendingResult.finish();
                }
            case 19:
                BitmapTaskHolder holder7 = (BitmapTaskHolder) this.first;
                Bitmap bitmap2 = (Bitmap) this.second;
                ImageTargetHolder target = (ImageTargetHolder) this.third;
                ((BitmapConsumer) holder7.consumer).onBitmap(bitmap2, target);
                return;
            case 20:
                MethodResult holder8 = (MethodResult) this.first;
                File file = (File) this.second;
                SerializableHolder namedValue = (SerializableHolder) this.third;
                // Replies with a two-entry map: path holds the file's absolute path and name holds
                // the holder's value.
                String absolutePath = file.getAbsolutePath();
                KeyValue[] pairs = {new KeyValue("path", absolutePath), new KeyValue("name", namedValue.value)};
                holder8.success(MapBuilder.mapOf(pairs));
                return;
            case 21:
                SurfaceOutputHolder holder9 = (SurfaceOutputHolder) this.first;
                MediaPeriodQueue request3 = (MediaPeriodQueue) this.second;
                SurfaceRequestHolder holder10 = (SurfaceRequestHolder) this.third;
                AnalyticsCollector settings = holder9.analyticsCollector;
                // Replaces the tracked outputs with a copy of the queue's current ids.
                ImmutableList mediaPeriodIds = request3.getMediaPeriodIds();
                MediaPeriodQueueTracker tracker = settings.mediaPeriodQueueTracker;
                Player player = settings.player;
                player.getClass();
                tracker.getClass();
                tracker.outputs = ImmutableList.copyOf(mediaPeriodIds);
                // An empty queue leaves the primary and selected outputs unchanged. Otherwise the
                // first id becomes primary and the given holder becomes the selected output.
                if (!mediaPeriodIds.isEmpty()) {
                    tracker.primaryOutput = (SurfaceRequestHolder) mediaPeriodIds.get(0);
                    holder10.getClass();
                    tracker.selectedOutput = holder10;
                }
                // The active output is built only when none exists yet, from the updated outputs
                // and primary. An existing active output is kept.
                if (((SurfaceRequestHolder) tracker.activeOutput) == null) {
                    tracker.activeOutput = MediaPeriodQueueTracker.create(player, (ImmutableList) tracker.outputs, (SurfaceRequestHolder) tracker.primaryOutput, (CaptureSettings) tracker.captureSettings);
                }
                // The player's current info is always applied last, whether or not the active
                // output changed.
                tracker.applyInfo(((ExoPlayerImpl) player).getInfo());
                return;
            case 22:
                SurfaceProviderTask task2 = (SurfaceProviderTask) this.first;
                SurfaceProviderRequest request4 = (SurfaceProviderRequest) this.second;
                SurfaceTransformTask transform = (SurfaceTransformTask) this.third;
                ImageTargetHolder target2 = task2.target;
                // getClass() ensures the task's target is non-null before the binding is created.
                target2.getClass();
                request4.setBinding(new SurfaceBinding(transform, target2));
                return;
            case 23:
                RecordingSessionHolder holder11 = (RecordingSessionHolder) this.first;
                SurfaceRequestState surfaceRequest = (SurfaceRequestState) this.second;
                RecordingTarget target3 = (RecordingTarget) this.third;
                ignoreRequest:
                {
                    // A request whose surface future is already done is never serviced again, and
                    // it falls through to the warning below.
                    if (!surfaceRequest.surfaceCompleter.future.isDone()) {
                        EncoderSession currentSession = holder11.recorder.encoderSession;
                        int sessionState = StateUtils.ordinal(currentSession.state);
                        // Session ordinals 1 and 3 are reused only when they already serve this
                        // exact request and the recorder needs no new session; that case is
                        // ignored with a warning. Ordinals 0, 2 and 4 always build a new session,
                        // and any other ordinal fails.
                        if (sessionState == 1 || sessionState == 3) {
                            if (currentSession.surfaceRequest == surfaceRequest && !holder11.recorder.needsNewSession()) {
                                break ignoreRequest;
                            }
                        } else if (sessionState != 0 && sessionState != 2 && sessionState != 4) {
                            ThrowUtil.fail("State ", StateNames.describe(currentSession.state), " is not handled");
                            return;
                        }
                        RecordingSession session = holder11.recorder;
                        EncoderExecutor encoderExecutor = session.encoderExecutor;
                        ErrorHandler errorHandler2 = session.sequentialExecutor;
                        Executor executor4 = session.executor;
                        EncoderSession newSession = new EncoderSession(encoderExecutor, errorHandler2, executor4);
                        // Camera characteristics come from the recorder's media spec and, together
                        // with the request, choose the encoder profile.
                        CameraCharacteristicsHolder characteristics = (CameraCharacteristicsHolder) RecordingSession.resolveCharacteristics(holder11.recorder.mediaSpec);
                        SurfaceRequestArgs args3 = surfaceRequest.requestArgs;
                        VideoProfileHolder profile = VideoProfileResolver.resolve(holder11.recorder.videoCapabilities, args3, characteristics);
                        SurfaceOutputSpec surfaceOutputSpec = characteristics.outputSpec;
                        Size resolution = surfaceRequest.resolution;
                        Range range = surfaceRequest.frameRate;
                        // These getClass() calls are null checks that run before any settings
                        // supplier is built.
                        target3.getClass();
                        surfaceOutputSpec.getClass();
                        resolution.getClass();
                        range.getClass();
                        VideoFormat format = profile.format;
                        EncoderSettingsSupplier settingsSupplier;
                        // A resolved video format selects the profile-based supplier. Without one,
                        // the default supplier derives settings from the mime type alone.
                        if (format != null) {
                            String mimeType = profile.mimeType;
                            ProfileSettingsSupplier profileSupplier = new ProfileSettingsSupplier();
                            settingsSupplier = profileSupplier;
                            profileSupplier.mimeType = mimeType;
                            profileSupplier.target = target3;
                            profileSupplier.outputSpec = surfaceOutputSpec;
                            profileSupplier.resolution = resolution;
                            profileSupplier.format = format;
                            profileSupplier.requestArgs = args3;
                            profileSupplier.frameRate = range;
                        } else {
                            settingsSupplier = new DefaultSettingsSupplier(profile.mimeType, target3, surfaceOutputSpec, resolution, args3, range);
                        }
                        EncoderSettings encoderSettings = (EncoderSettings) settingsSupplier.get();
                        boolean applyQuirk = holder11.recorder.dataSpaceQuirkEnabled;
                        // The quirk applies only when the data space is unspecified, the recorder
                        // flag is on and the device reports the quirk. Then every field is copied
                        // and only the data space is replaced with SDR BT.709.
                        if (NullChecks.areEqual(encoderSettings.dataSpace, DataSpaceValue.UNSPECIFIED)) {
                            MediaCodecDefaultDataSpaceQuirk dataSpaceQuirk = (MediaCodecDefaultDataSpaceQuirk) QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                            if (applyQuirk && dataSpaceQuirk != null) {
                                DataSpaceValue dataSpaceValue = DataSpaceValue.SDR_BT709;
                                EncoderSettingsBuilder builder = new EncoderSettingsBuilder(0);
                                builder.mimeType = encoderSettings.mimeType;
                                builder.profile = encoderSettings.profile;
                                builder.inputTimebase = encoderSettings.inputTimebase;
                                builder.resolution = encoderSettings.resolution;
                                builder.colorFormat = encoderSettings.colorFormat;
                                builder.dataSpace = encoderSettings.dataSpace;
                                builder.captureFrameRate = encoderSettings.captureFrameRate;
                                builder.encodeFrameRate = encoderSettings.encodeFrameRate;
                                builder.iFrameInterval = encoderSettings.iFrameInterval;
                                builder.bitrate = encoderSettings.bitrate;
                                builder.dataSpace = dataSpaceValue;
                                encoderSettings = builder.build();
                            }
                        }
                        // The final settings are stored on the recorder before the session is
                        // configured.
                        holder11.recorder.encoderSettings = encoderSettings;
                        ReleaseFuture releaseFuture;
                        // A brand-new session is expected to have ordinal 0. Any other state
                        // produces an already-failed future instead of being configured.
                        if (StateUtils.ordinal(newSession.state) != 0) {
                            releaseFuture = new FailedFuture(1, new IllegalStateException("configure() shouldn't be called in ".concat(StateNames.describe(newSession.state))));
                        } else {
                            newSession.state = 2;
                            newSession.surfaceRequest = surfaceRequest;
                            LogUtil.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                            // Each completer gets its future and tag before it is stored on the
                            // session. A failure while storing fails that future instead of
                            // escaping.
                            CompletableFutureHolder releasedCompleter = new CompletableFutureHolder();
                            releasedCompleter.cancellationFuture = new PendingFuture();
                            CompleterFuture releasedFuture = new CompleterFuture(releasedCompleter);
                            releasedCompleter.future = releasedFuture;
                            releasedCompleter.tag = StateUtils.class;
                            try {
                                newSession.releasedCompleter = releasedCompleter;
                                releasedCompleter.tag = "ReleasedFuture " + newSession;
                            } catch (Exception ex) {
                                releasedFuture.setException(ex);
                            }
                            newSession.releasedFuture = releasedFuture;
                            CompletableFutureHolder readyCompleter = new CompletableFutureHolder();
                            readyCompleter.cancellationFuture = new PendingFuture();
                            CompleterFuture readyFuture = new CompleterFuture(readyCompleter);
                            readyCompleter.future = readyFuture;
                            readyCompleter.tag = StateUtils.class;
                            try {
                                newSession.readyToReleaseCompleter = readyCompleter;
                                readyCompleter.tag = "ReadyToReleaseFuture " + newSession;
                            } catch (Exception ex) {
                                readyFuture.setException(ex);
                            }
                            newSession.readyToReleaseFuture = readyFuture;
                            // Configuration runs as a kind-12 dispatch task. Its result is
                            // observed on the session's executor and exposed as a non-cancellable
                            // future, so callers cannot cancel it.
                            CompleterFuture configuredFuture = FutureAdapter.getFuture(new EventDispatchTask(newSession, surfaceRequest, encoderSettings, 12));
                            FutureUtils.addCallback(configuredFuture, new SessionConfigureCallback(0, newSession), newSession.executor);
                            releaseFuture = FutureUtils.nonCancellable(configuredFuture);
                        }
                        // The new session replaces the old one even when configuration failed. The
                        // follow-up callback then runs on the recorder's sequential executor.
                        holder11.recorder.encoderSession = newSession;
                        FutureUtils.addCallback(releaseFuture, new CallbackRunnable(23, holder11, newSession, false), holder11.recorder.sequentialExecutor);
                        return;
                    }
                }
                LogUtil.warn("Recorder", "Ignore the SurfaceRequest " + surfaceRequest + " isServiced: " + surfaceRequest.surfaceCompleter.future.isDone() + " VideoEncoderSession: " + holder11.recorder.encoderSession + " has been configured with a persistent in-progress recording.");
                return;
            case 24:
                ConnectionHolder connection = (ConnectionHolder) this.first;
                String sessionId = (String) this.second;
                RequestHolder request5 = (RequestHolder) this.third;
                CaptureSessionHolder captureSessionHolder = (CaptureSessionHolder) connection.sessionRef.holder;
                CaptureSessionState sessionState2 = captureSessionHolder.state;
                // The session id is recorded even when the request carries no result.
                captureSessionHolder.sessionId = sessionId;
                CaptureResultEntry result4 = request5.getResult();
                // A result is cached under the request id and marks the state dirty. Update runs
                // either way.
                if (result4 != null) {
                    CameraControlState controlState = sessionState2.controller;
                    int id = request5.getId();
                    controlState.resultCache.entries.put(id, result4);
                    sessionState2.dirty = true;
                }
                sessionState2.update();
                return;
            case 25:
                ScreenRecordService service2 = (ScreenRecordService) this.first;
                PendingTask listenableFuture = (PendingTask) this.second;
                SurfaceProviderHolder surfaceProvider = (SurfaceProviderHolder) this.third;
                // On any failure, including one from waiting on the provider future, the camera
                // bubble is removed, so the camera shows as off. unbindAll runs before each bind.
                try {
                    // get() blocks until the provider future completes. Its failure is caught
                    // below like any other.
                    SessionHolder provider = (SessionHolder) listenableFuture.get();
                    service2.session = provider;
                    VideoCaptureUseCase videoCaptureUseCase = new UseCaseBuilder(2).build();
                    videoCaptureUseCase.setSurfaceProvider(surfaceProvider.getSurfaceProvider());
                    provider.provider.unbindAll();
                    // The front and back branches differ only in the recording mode. Both bind
                    // only the video use case when no GL renderer exists.
                    if (service2.useFrontCamera) {
                        RecordingMode mode = RecordingMode.FRONT;
                        mode.getClass();
                        ScreenRecorder sc = service2.recorder;
                        FrameRenderer glRenderer = sc != null ? sc.glSurface : null;
                        if (glRenderer == null) {
                            provider.bind(service2, mode, videoCaptureUseCase);
                            return;
                        }
                        // The image analysis is requested at 640x480 with fallback resolution, and
                        // the format and backpressure values are passed as they stand. Its
                        // analyzer feeds frames to the GL renderer on the service's analysis
                        // executor.
                        MutableOptions mu3 = new UseCaseBuilder(0).options;
                        mu3.insert(ImageOptions.OUTPUT_FORMAT_OPTION, 2);
                        mu3.insert(ImageOptions.BACKPRESSURE_OPTION, 0);
                        ResolutionRule build = new ResolutionRule(1, new Size(640, 480));
                        ResolutionSpec sel2 = new ResolutionSpec(ImageOutputMode.FALLBACK, build, null, 0);
                        mu3.insert(ImageOptionsSetter.RESOLUTION_OPTION, sel2);
                        OptionsWrapper mo2 = OptionsWrapper.from(mu3);
                        ImageOptions imageOptions = new ImageOptions(mo2);
                        ImageOptionsSetter.validate(imageOptions);
                        ImageAnalysisHolder imageAnalysis = new ImageAnalysisHolder(imageOptions);
                        imageAnalysis.setAnalyzer(service2.analysisExecutor, new AnalyzerCallback(service2, glRenderer, service2.useFrontCamera));
                        provider.bind(service2, mode, videoCaptureUseCase, imageAnalysis);
                        return;
                    }
                    RecordingMode mode2 = RecordingMode.BACK;
                    mode2.getClass();
                    ScreenRecorder sc2 = service2.recorder;
                    FrameRenderer glRenderer22 = sc2 != null ? sc2.glSurface : null;
                    if (glRenderer22 == null) {
                        provider.bind(service2, mode2, videoCaptureUseCase);
                        return;
                    }
                    MutableOptions mu = new UseCaseBuilder(0).options;
                    mu.insert(ImageOptions.OUTPUT_FORMAT_OPTION, 2);
                    mu.insert(ImageOptions.BACKPRESSURE_OPTION, 0);
                    ResolutionRule build2 = new ResolutionRule(1, new Size(640, 480));
                    ResolutionSpec sel = new ResolutionSpec(ImageOutputMode.FALLBACK, build2, null, 0);
                    mu.insert(ImageOptionsSetter.RESOLUTION_OPTION, sel);
                    OptionsWrapper mo = OptionsWrapper.from(mu);
                    ImageOptions imageOptions2 = new ImageOptions(mo);
                    ImageOptionsSetter.validate(imageOptions2);
                    ImageAnalysisHolder imageAnalysis2 = new ImageAnalysisHolder(imageOptions2);
                    imageAnalysis2.setAnalyzer(service2.analysisExecutor, new AnalyzerCallback(service2, glRenderer22, service2.useFrontCamera));
                    provider.bind(service2, mode2, videoCaptureUseCase, imageAnalysis2);
                    return;
                } catch (Throwable e) {
                    service2.hideCamera();
                    return;
                }
            case 26:
                ScreenRecordService service3 = (ScreenRecordService) this.first;
                DrawingView capture = (DrawingView) this.second;
                FrameRenderer renderer = (FrameRenderer) this.third;
                // The flag is cleared first, so a new capture can start even if this one returns
                // early.
                service3.captureInProgress = false;
                // With no strokes, a null bitmap is posted to the renderer's GL thread and no
                // bitmap is drawn.
                if (capture.strokes.isEmpty()) {
                    renderer.glHandler.post(new RendererTask(renderer, null, 1));
                    return;
                }
                Object widthValue = service3.pendingItems.get("width");
                // The width and height must be present in pendingItems. A missing entry throws on
                // getClass().
                widthValue.getClass();
                int width = ((Integer) widthValue).intValue();
                Object heightValue = service3.pendingItems.get("height");
                heightValue.getClass();
                int height = ((Integer) heightValue).intValue();
                // Reuse the cached frame bitmap while the output size is unchanged.
                Bitmap bitmap3 = service3.lastFrame;
                if (bitmap3 == null || bitmap3.getWidth() != width || bitmap3.getHeight() != height) {
                    bitmap3 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    service3.lastFrame = bitmap3;
                    bitmap3.getClass();
                }
                // The reused bitmap is cleared to transparent so strokes from the previous frame
                // do not remain.
                bitmap3.eraseColor(Color.TRANSPARENT);
                // Drawing is skipped while the view has zero size, which leaves a transparent
                // frame. Otherwise the canvas is scaled from view to bitmap size, for example
                // 540x960 to 1080x1920 gives a scale of 2 on both axes.
                if (capture.getWidth() != 0 && capture.getHeight() != 0) {
                    Canvas canvas = new Canvas(bitmap3);
                    canvas.scale((float) bitmap3.getWidth() / capture.getWidth(), (float) bitmap3.getHeight() / capture.getHeight());
                    capture.onDraw(canvas);
                }
                renderer.getClass();
                // The renderer receives an immutable copy, so the cached bitmap can be erased and
                // redrawn by the next capture without changing the posted frame.
                Bitmap it = bitmap3.copy(Bitmap.Config.ARGB_8888, false);
                renderer.glHandler.post(new RendererTask(renderer, it, 1));
                return;
            case 27:
                ScreenRecorder recorder = (ScreenRecorder) this.first;
                RecordingOverlay overlay = (RecordingOverlay) this.second;
                ScreenRecordService service4 = (ScreenRecordService) this.third;
                SnapshotCallback captureCallback = new SnapshotCallback(overlay, recorder, service4, 3);
                recorder.getClass();
                FrameRenderer localGlRenderer = recorder.glSurface;
                // When a GL renderer exists, the snapshot is taken on its thread and the virtual
                // display is not touched.
                if (localGlRenderer != null) {
                    localGlRenderer.glHandler.post(new RunnableTask(localGlRenderer, 9, captureCallback));
                    return;
                }
                VirtualDisplay virtualDisplay = recorder.virtualDisplay;
                Surface surface = recorder.inputSurface;
                // Without a virtual display or input surface there is nothing to capture, and the
                // callback completes with null.
                if (virtualDisplay == null || surface == null) {
                    captureCallback.complete(null);
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                Handler handler2 = new Handler(mainLooper);
                // The reader matches the recorder's size, uses RGBA_8888 and holds at most two
                // images. Its listener runs on the main looper.
                ImageReader reader = ImageReader.newInstance(recorder.width, recorder.height, PixelFormat.RGBA_8888, 2);
                reader.getClass();
                CaptureState captureState = new CaptureState();
                ImageListener imageListener = new ImageListener(recorder, captureState, virtualDisplay, surface, handler2, captureCallback, reader);
                reader.setOnImageAvailableListener(imageListener, handler2);
                // The virtual display is redirected to the reader. The original surface is passed
                // to both the listener and the delayed task.
                virtualDisplay.setSurface(reader.getSurface());
                ImageReader imageReader = reader;
                // The delayed task shares captureState with the listener and runs after 1500 ms on
                // the same main-thread handler.
                handler2.postDelayed(new DelayedCaptureTask(captureState, virtualDisplay, surface, handler2, captureCallback, imageReader, 1), 1500L);
                return;
            case 28:
                ((MapEntryConsumer) this.first).accept((MapKeyHolder) this.second, (Map.Entry) this.third);
                return;
            default:
                SurfaceViewHolder holder12 = (SurfaceViewHolder) this.first;
                SurfaceRequestState request6 = (SurfaceRequestState) this.second;
                EventDispatchTask finalizer = (EventDispatchTask) this.third;
                SurfaceViewState surfaceViewState = holder12.surfaceState;
                // Any current surface is closed before the new request is handled.
                surfaceViewState.closeSurface();
                // A pending skip flag is consumed by this request: the request is told no surface
                // will be provided, and its termination completes with null.
                if (surfaceViewState.skipNextRequest) {
                    surfaceViewState.skipNextRequest = false;
                    request6.willNotProvideSurface();
                    request6.terminationCompleter.set(null);
                    return;
                } else {
                    surfaceViewState.surfaceRequest = request6;
                    surfaceViewState.onSurfaceDone = finalizer;
                    Size viewSize = request6.resolution;
                    surfaceViewState.targetSize = viewSize;
                    // The request is stored with surfaceProvided reset. If it cannot be completed
                    // now, the SurfaceView is given the requested size and the request waits for a
                    // new surface.
                    surfaceViewState.surfaceProvided = false;
                    if (!surfaceViewState.tryToComplete()) {
                        LogUtil.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceViewState.owner.surfaceView.getHolder().setFixedSize(viewSize.getWidth(), viewSize.getHeight());
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * General constructor. The caller must supply objects that match the casts of the chosen
     * kind's branch.
     */
    public TaskRunnable2(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind-8 task for a session controller.
     */
    public TaskRunnable2(SessionController controller, SurfaceRequestArgs args, CompletableFutureHolder future) {
        this.kind = 8;
        Map map = Collections.EMPTY_MAP;
        this.first = controller;
        this.second = args;
        this.third = future;
    }

    /**
     * Builds a kind-10 task, the options-holder counterpart of kind 8.
     */
    public TaskRunnable2(OptionsHolderStub optionsHolderStub, SurfaceRequestArgs args, CompletableFutureHolder future) {
        this.kind = 10;
        Map map = Collections.EMPTY_MAP;
        this.first = optionsHolderStub;
        this.second = args;
        this.third = future;
    }

    /**
     * The int argument is not stored, and the cause goes in first to match the kind-13 casts.
     */
    public TaskRunnable2(CameraEventHolder cameraEventHolder, int i, String message, Throwable cause) {
        this.kind = 13;
        this.second = cameraEventHolder;
        this.third = message;
        this.first = cause;
    }

    /**
     * The LogUtil argument is not stored; case 7 logs through TransportScheduler.logger.
     */
    public TaskRunnable2(TransportScheduler transportScheduler, TransportEvent event, LogUtil logger2, EventPayload eventPayload) {
        this.kind = 7;
        this.first = transportScheduler;
        this.second = event;
        this.third = eventPayload;
    }
}
