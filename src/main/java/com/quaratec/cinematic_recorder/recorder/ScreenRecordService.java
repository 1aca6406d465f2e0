/*
 * Runs one screen-recording session from start intents: onStartCommand handles the "pause",
 * "resume", "start" and "stop" actions, and ignores intents with no action. On "start" it reads
 * its options from the intent extras, enters the foreground, gets a MediaProjection from the
 * permission result, and starts a RecordingOverlay countdown that hands the capture settings to a
 * StartRecordingAction. Pause and resume keep the service's paused flag, the overlay's pause
 * button, the ongoing notification (id 41) and the RecordingState events in step. stopRecording
 * detaches the recorder and hands it to a SaveRunnable on a new thread. teardown, reached from
 * reportError, onDestroy and a cancelled stop, releases the audio route, windows, the
 * Do-Not-Disturb filter, the receiver, posted tasks, the camera binding and the projection.
 * Lifecycle events are forwarded to a LifecycleDispatcher so the service can serve as a
 * LifecycleOwner.
 */
package com.quaratec.cinematic_recorder.recorder;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import unnamed.ServiceTask;
import unnamed.LifecycleEvent;
import unnamed.ImmutableLists;
import unnamed.ProjectionWatcher;
import unnamed.OutlineProvider;
import unnamed.PendingTask;
import unnamed.ScaleListener;
import unnamed.LifecycleDispatcher;
import unnamed.GestureListener;
import unnamed.MethodRef;
import unnamed.RecordingState;
import unnamed.RecordingOverlay;
import unnamed.TaskRunnable2;
import unnamed.SwitchTask;
import unnamed.ImplementationMode;
import unnamed.ScaleMode;
import unnamed.IndexedAction;
import unnamed.ScreenRecorder;
import unnamed.Executors;
import unnamed.WindowHolder;
import unnamed.SurfaceProviderHolder;
import unnamed.SoundPlayer;
import unnamed.MapBuilder;
import unnamed.LifecycleOwner;
import unnamed.OverlayToolbarTask;
import unnamed.CountdownFinish;
import unnamed.AudioUtils;
import unnamed.Ref;
import unnamed.Lifecycle;
import unnamed.NotificationHelper;
import unnamed.TaskSource;
import unnamed.Holder;
import unnamed.DragListener;
import unnamed.SaveRunnable;
import unnamed.VideoCodecUtils;
import unnamed.StateReceiver;
import unnamed.SessionHolder;
import unnamed.EmptyMap;
import unnamed.LazyHolder;
import unnamed.KeyValue;
import unnamed.ServiceAction;
import unnamed.DrawingRef;
import unnamed.StartRecordingAction;
import unnamed.AppOpsUtil;
import unnamed.CameraRef;
import unnamed.ServiceCallback;
import unnamed.IntentCompat;
import unnamed.TouchHandler;
import unnamed.GestureTouchListener;
import unnamed.FrameRenderer;
import unnamed.DrawingView;

/**
 * Foreground service that performs the actual MediaProjection recording.
 * It is driven by the "start", "pause", "resume" and "stop" actions.
 */
public final class ScreenRecordService extends Service implements LifecycleOwner {

    /** Set while a recording session is running. */
    public static volatile ScreenRecordService instance;

    /** Saved Do-Not-Disturb interruption filter, restored on teardown. */
    public Integer savedInterruptionFilter;
    /**
     * Set by stopRecording on both of its paths, and nothing in this class clears it, so every
     * later stop request returns at once.
     */
    public boolean stopRequested;
    /**
     * Service-level pause flag, separate from the recorder's own paused field; pauseRecording and
     * resumeRecorder check it first, so repeated requests do nothing, and teardown resets it.
     */
    public boolean paused;
    /**
     * Set when a resume countdown starts; while it is true, resumeRecording ignores further resume
     * requests, for example a second tap during the three seconds.
     */
    public boolean countdownActive;
    /**
     * teardown unregisters it, ignoring any failure, and then drops it.
     */
    public StateReceiver receiver;
    /**
     * Set by takeScreenshot at the moment it hides the control bar for the picture.
     */
    public boolean overlayHidden;
    /** True when the pause was triggered automatically by an incoming call. */
    public boolean pausedForCall;
    public boolean callActive;
    /**
     * A non-null value blocks a second "start"; teardown nulls it before calling stop().
     */
    public MediaProjection mediaProjection;
    /**
     * Methods here treat null as "not recording": pause, resume, screenshot and drawing copies
     * return early, and stopRecording treats a stop as a cancellation.
     */
    public ScreenRecorder recorder;
    public RecordingOverlay overlay;
    /**
     * teardown, stopRecording and hideCamera release the camera through
     * session.provider.unbindAll().
     */
    public SessionHolder session;
    public boolean cameraEnabled;
    /**
     * Read once on "start"; on API 30 and later it adds the camera type to the foreground service.
     */
    public boolean hasCameraPermission;
    /**
     * Set by setupOverlay so flipCamera can bind the camera again; hideCamera clears it.
     */
    public SurfaceProviderHolder preview;
    public boolean doNotDisturb;
    public boolean clean;
    /**
     * Recycled and dropped in onDestroy.
     */
    public Bitmap lastFrame;
    public boolean drawingMode;
    public final LifecycleDispatcher dispatcher = new LifecycleDispatcher(this);
    /**
     * Main-looper handler: the projection callback, screenshot and drawing tasks run on it, and
     * teardown removes stopTask and countdownTask from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * pauseRecording plays its pause tone through this player's toneGenerator; when that is null,
     * no tone plays.
     */
    public final SoundPlayer soundPlayer = new SoundPlayer(28);
    /**
     * teardown removes this task from the handler so it cannot run after the session is released.
     */
    public final ServiceTask stopTask = new ServiceTask(this, 0);
    /**
     * Holds a WindowHolder created lazily by ServiceCallback(this, 1); teardown and stopRecording
     * remove its view and clear it.
     */
    public final LazyHolder overlayHolder;
    /**
     * stopRecording copies this list into an immutable list before passing it to the save thread.
     */
    public final ArrayList hiddenApps;
    public final ServiceTask countdownTask;
    /**
     * Starts as an empty map, so label() returns every fallback until a "start" intent supplies
     * labels.
     */
    public Map labels;
    public LinkedHashMap pendingItems;
    /**
     * Defaults to the front camera; flipCamera toggles it.
     */
    public boolean useFrontCamera;
    /**
     * While true, copyDrawingToVideo returns without posting, so only one copy is pending at a
     * time.
     */
    public boolean captureInProgress;
    /** Runs the camera frames' analyzer for every bind of this service; shut down when it is destroyed. */
    public final ExecutorService analysisExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** Packages covered and listed in hiddenApps while in front; empty when none were given. */
    public Set privateApps;

    /**
     * Defaults: no private apps, no labels, no pending items and the front camera.
     */
    public ScreenRecordService() {
        privateApps = Collections.emptySet();
        ServiceCallback windowFactory = new ServiceCallback(this, 1);
        overlayHolder = new LazyHolder(windowFactory);
        hiddenApps = new ArrayList<>();
        countdownTask = new ServiceTask(this, 1);
        labels = EmptyMap.INSTANCE;
        pendingItems = new LinkedHashMap<>();
        useFrontCamera = true;
    }

    /**
     * The title follows the state: paused for a call, then paused, then recording, each looked up
     * in labels with an English fallback. The request codes 2, 3 and 1 keep the three
     * PendingIntents distinct, so FLAG_UPDATE_CURRENT on one does not replace another.
     */
    public final Notification buildNotification() {
        PendingIntent openApp = PendingIntent.getActivity(this, 2,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = NotificationHelper.builder(this);
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_stat_recording)
                .setContentTitle(paused && pausedForCall
                        ? label("pausedCall", "Paused for a call \u2014 tap Resume when you're done")
                        : paused ? label("paused", "Paused") : label("title", "Recording"))
                .setOngoing(true)
                .setContentIntent(openApp);

        // The pause/resume action and the running clock appear only once a recorder exists; before
        // that the notification offers only Stop.
        if (recorder != null) {
            // Hide the elapsed-time clock while paused so it stops visibly.
            builder.setUsesChronometer(!paused);
            ScreenRecorder rec = recorder;
            // The start time is shifted back by the recorded time so the chronometer shows session
            // time; for example, 90,000 ms elapsed shows 1:30.
            builder.setWhen(System.currentTimeMillis() - (rec != null ? rec.elapsedMs() : 0L));
            builder.setShowWhen(!paused);

            // The action flips with the state and comes back to onStartCommand as "resume" or
            // "pause".
            PendingIntent pauseResumeIntent = PendingIntent.getService(this, 3,
                    new Intent(this, ScreenRecordService.class)
                            .setAction(paused ? "resume" : "pause"),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(new Notification.Action.Builder(null,
                    paused ? label("resume", "Resume") : label("pause", "Pause"),
                    pauseResumeIntent).build());
        }

        // Stop opens MainActivity with the STOP_AND_OPEN action. NEW_TASK is needed to start an
        // activity from outside one, and SINGLE_TOP reuses an instance already on top.
        PendingIntent stopIntent = PendingIntent.getActivity(this, 1,
                new Intent(this, MainActivity.class)
                        .setAction("com.quaratec.cinematic_recorder.STOP_AND_OPEN")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(new Notification.Action.Builder(null, label("stop", "Stop"),
                        stopIntent)
                .build());

        return builder.build();
    }

    /**
     * Each release is wrapped so a failure in one step does not skip the rest, and each step
     * clears its state, so a second call finds nothing left to undo.
     */
    public final void teardown() {
        // The focused flag is cleared before the route is undone: on API 31 and later the
        // communication device is cleared, on older versions Bluetooth SCO is turned off.
        if (AudioUtils.focused) {
            AudioUtils.focused = false;
            AudioManager audio = getSystemService(AudioManager.class);
            try {
                if (Build.VERSION.SDK_INT >= 31) {
                    audio.clearCommunicationDevice();
                } else {
                    audio.setBluetoothScoOn(false);
                    audio.stopBluetoothSco();
                }
            } catch (Throwable ignored) {
            }
        }
        WindowHolder window = (WindowHolder) overlayHolder.getValue();
        View windowView = window.view;
        if (windowView != null) {
            try {
                window.windowManager.removeView(windowView);
            } catch (Throwable ignored) {
            }
        }
        window.view = null;
        // The saved filter is nulled before it is restored, so the Do-Not-Disturb setting is put
        // back at most once per save.
        if (savedInterruptionFilter != null) {
            int prev = savedInterruptionFilter;
            savedInterruptionFilter = null;
            try {
                getSystemService(NotificationManager.class).setInterruptionFilter(prev);
            } catch (Throwable ignored) {
            }
        }
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Throwable ignored) {
            }
        }
        receiver = null;
        handler.removeCallbacks(stopTask);
        handler.removeCallbacks(countdownTask);
        if (overlay != null) {
            overlay.cleanup();
        }
        overlay = null;
        if (session != null) {
            session.provider.unbindAll();
        }
        session = null;
        // The field is cleared before stop(), so code run from the projection's stop callback
        // (ProjectionWatcher) already sees no projection.
        MediaProjection projection = mediaProjection;
        mediaProjection = null;
        if (projection != null) {
            projection.stop();
        }
        RecordingState.setActive(false);
        paused = false;
        instance = null;
        // Removes the foreground notification as the service leaves the foreground.
        stopForeground(STOP_FOREGROUND_REMOVE);
    }

    /** Tear down capture and publish an error state. */
    public final void reportError(Exception e) {
        // The recorder is stopped and dropped first, ignoring failures, because teardown does not
        // touch it.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Throwable ignored) {
            }
        }
        recorder = null;
        teardown();
        // With no message the class name is published; for example, a NullPointerException from a
        // missing projectDir publishes "NullPointerException".
        String message = e.getMessage();
        RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "error"),
                new KeyValue("message", message == null ? e.getClass().getSimpleName() : message)));
        stopSelf();
    }

    /**
     * Also returns the fallback when the key maps to null.
     */
    public final String label(String key, String fallback) {
        String v = (String) labels.get(key);
        return v != null ? v : fallback;
    }

    /**
     * Returns the registry that the dispatcher feeds with the events sent from onCreate, onStart,
     * onBind and handleDestroy.
     */
    @Override
    public final Lifecycle getLifecycle() {
        return dispatcher.registry;
    }

    /**
     * Posts a dismissible notification whose id is index plus 41; for example, index 1 gives id
     * 42. Tapping it opens MainActivity through request code 5.
     */
    public final void showNotification(int index, String title, String text) {
        NotificationManager nm = getSystemService(NotificationManager.class);
        PendingIntent openApp = PendingIntent.getActivity(this, 5,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        nm.notify(index + 41,
                (Build.VERSION.SDK_INT >= 26 ? NotificationHelper.builder(this) : new Notification.Builder(this))
                        .setSmallIcon(R.drawable.ic_stat_recording)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setContentIntent(openApp)
                        .setAutoCancel(true)
                        .build());
    }

    /**
     * Counts a bind as ON_START and returns null, so binders get no interface.
     */
    public final IBinder dispatchBind(Intent intent) {
        dispatcher.dispatch(LifecycleEvent.ON_START);
        return null;
    }

    /**
     * ON_STOP is sent before ON_DESTROY, and both are sent before the platform's onDestroy runs.
     */
    public final void handleDestroy() {
        dispatcher.dispatch(LifecycleEvent.ON_STOP);
        dispatcher.dispatch(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Does nothing without a recorder or when already paused. The recorder's pause time, in
     * microseconds, is stamped only if the recorder was not paused already, so an earlier pause
     * keeps its time.
     */
    public final void pauseRecording() {
        ScreenRecorder rec = recorder;
        if (rec == null || paused) return;
        if (!rec.paused) {
            if (!rec.paused) {
                rec.pausedAt = ScreenRecorder.nowMicros();
            }
            rec.paused = true;
        }
        // A failing tone is ignored so that it cannot block the pause.
        try {
            ToneGenerator tone = (ToneGenerator) soundPlayer.toneGenerator;
            if (tone != null) {
                tone.startTone(ToneGenerator.TONE_PROP_PROMPT, 220);
            }
        } catch (Throwable ignored) {
        }
        // paused must be set before buildNotification, which reads it to pick the title, the
        // Resume action and the stopped clock. pausedForCall is only read here, so callers set it
        // beforehand.
        paused = true;
        RecordingOverlay currentOverlay = overlay;
        if (currentOverlay != null) {
            currentOverlay.paused = true;
            if (currentOverlay.controlBar != null) {
                currentOverlay.pauseButton.setImageResource(R.drawable.ic_ctrl_play);
            }
        }
        getSystemService(NotificationManager.class).notify(41, buildNotification());
        RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "paused"),
                new KeyValue("elapsedMs", rec.elapsedMs()),
                new KeyValue("call", pausedForCall)));
    }

    /**
     * Returns when there is no recorder, nothing is paused, or a resume countdown is already
     * running.
     */
    public final void resumeRecording() {
        ScreenRecorder rec = recorder;
        if (rec == null || !paused) return;
        if (countdownActive) return;
        RecordingOverlay currentOverlay = overlay;
        // Without an overlay there is nothing to count down on, so recording resumes at once.
        if (currentOverlay == null) {
            resumeRecorder(rec);
            return;
        }
        // With an overlay, resuming waits for a 3-second countdown, announced first through
        // RecordingState; CountdownFinish receives the recorder captured now.
        countdownActive = true;
        RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "countdown"),
                new KeyValue("seconds", 3),
                new KeyValue("resume", Boolean.TRUE)));
        currentOverlay.startCountdown(3, new ServiceAction(this, 2), new CountdownFinish(this, 9, rec));
    }

    /**
     * paused is checked again because a stop or other change may happen during the countdown.
     */
    public final void resumeRecorder(ScreenRecorder rec) {
        if (!paused) return;
        // pausedForCall is cleared and paused is set false before the notification is rebuilt, so
        // it shows the plain "Recording" title, the Pause action and a running clock again.
        pausedForCall = false;
        rec.resume();
        paused = false;
        RecordingOverlay currentOverlay = overlay;
        if (currentOverlay != null) {
            currentOverlay.paused = false;
            if (currentOverlay.controlBar != null) {
                currentOverlay.pauseButton.setImageResource(R.drawable.ic_ctrl_pause);
            }
        }
        getSystemService(NotificationManager.class).notify(41, buildNotification());
        RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "resumed"),
                new KeyValue("elapsedMs", rec.elapsedMs())));
    }

    /** Adds the floating camera bubble and binds the camera preview to it. */
    public final void setupOverlay(RecordingOverlay overlay) {
        // The bubble is built only with overlay permission and when none exists yet; otherwise
        // previewView stays null and the method returns without binding the camera.
        ScreenRecordService service = overlay.service;
        SurfaceProviderHolder previewView;
        if (Settings.canDrawOverlays(service) && overlay.previewContainer == null) {
            // A cameraSize of 0 means unset, so it defaults to 140 dp; a size left by an earlier
            // bubble is reused.
            if (overlay.cameraSize == 0) {
                overlay.cameraSize = overlay.dp(140);
            }
            int buttonSize = overlay.dp(32);
            previewView = new SurfaceProviderHolder(service);
            previewView.setImplementationMode(ImplementationMode.COMPATIBLE);
            previewView.setScaleType(ScaleMode.FILL_CENTER);
            FrameLayout frame = new FrameLayout(service);
            // The preview frame is clipped to the shape that OutlineProvider gives for this
            // overlay.
            frame.setOutlineProvider(new OutlineProvider(overlay));
            frame.setClipToOutline(true);
            frame.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView closeButton = RecordingOverlay.createButton(overlay, R.drawable.ic_ctrl_close,
                    new OverlayToolbarTask(overlay, 0));
            ImageView fullscreenButton = RecordingOverlay.createButton(overlay, R.drawable.ic_ctrl_fullscreen,
                    new OverlayToolbarTask(overlay, 6));
            ImageView flipButton = RecordingOverlay.createButton(overlay, R.drawable.ic_ctrl_flip,
                    new OverlayToolbarTask(overlay, 9));
            ImageView resizeButton = RecordingOverlay.createButton(overlay, R.drawable.ic_ctrl_resize,
                    new IndexedAction(9));
            // The margin is a third of the button size, using integer division; for example, 96 px
            // buttons give 32 px. The window side is the camera size plus two margins (420 + 64 =
            // 484 px), so the corner buttons sit in the ring around the clipped preview.
            int margin = buttonSize / 3;
            FrameLayout container = new FrameLayout(service);
            container.setElevation(overlay.dp(6));
            ViewGroup.MarginLayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameParams.setMargins(margin, margin, margin, margin);
            container.addView(frame, frameParams);
            // The flip, close, fullscreen and resize buttons go to the top-start, top-end,
            // bottom-start and bottom-end corners.
            container.addView(flipButton,
                    new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.START));
            container.addView(closeButton,
                    new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.TOP | Gravity.END));
            container.addView(fullscreenButton,
                    new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.START));
            container.addView(resizeButton,
                    new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.END));
            overlay.previewFrame = frame;
            overlay.fullscreenButton = fullscreenButton;
            overlay.resizeHandle = resizeButton;
            WindowManager.LayoutParams params = RecordingOverlay.createLayoutParams(overlay.dp(12), overlay.dp(160));
            params.height = params.width = margin * 2 + overlay.cameraSize;
            overlay.fullscreenParams = params;
            Holder resizing = new Holder();
            Ref startX = new Ref();
            Ref startY = new Ref();
            // The same params object goes to the resize handler, the scale listener and the drag
            // handler, so a size or position change made by one is seen by the others.
            resizeButton.setOnTouchListener(new TouchHandler(resizing, overlay, startX, startY, params, margin,
                    frame, container));
            ScaleGestureDetector scaleDetector = new ScaleGestureDetector(service,
                    new ScaleListener(overlay, params, margin, frame, container));
            GestureDetector gestureDetector = new GestureDetector(service, new GestureListener(0, overlay));
            DragListener dragHandler = overlay.createTouchListener(container, params, false,
                    new OverlayToolbarTask(overlay, 10));
            // One listener is set on the container, the frame and the preview, so touches on any
            // layer reach the scale detector, the gesture detector and the drag handler.
            GestureTouchListener touchListener = new GestureTouchListener(scaleDetector, gestureDetector,
                    overlay, dragHandler);
            container.setOnTouchListener(touchListener);
            frame.setOnTouchListener(touchListener);
            previewView.setOnTouchListener(touchListener);
            // The window is added before previewContainer is set, so if addView throws, the field
            // stays null and a later call can try again.
            overlay.windowManager.addView(container, params);
            overlay.previewContainer = container;
            overlay.cameraActive = true;
            ImageView cameraButton = overlay.cameraButton;
            if (cameraButton != null) {
                overlay.updateCameraButton(cameraButton);
            }
            overlay.refreshFullscreen();
        } else {
            previewView = null;
        }
        // Returns when no bubble was created.
        if (previewView == null) return;
        preview = previewView;
        SessionHolder sessionHolder = SessionHolder.instance;
        // Registers TaskRunnable2 on the fetched PendingTask to run on the main thread; flipCamera
        // uses the same pair.
        PendingTask future = TaskSource.fetch(this);
        future.addListener(new TaskRunnable2(this, future, previewView, 25), Executors.mainThread(this));
    }

    /**
     * On API 26 and later, the channel is created before the notification is built.
     */
    public final void startForegroundCompat() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.init();
            nm.createNotificationChannel(NotificationHelper.channel(label("title", "Recording")));
        }
        Notification n = buildNotification();
        // The media-projection type is always declared. On API 30 and later, microphone is added
        // if RECORD_AUDIO is granted and camera if hasCameraPermission; for example, mic only
        // gives MEDIA_PROJECTION|MICROPHONE. API 29 never adds camera, and older versions declare
        // no types.
        if (Build.VERSION.SDK_INT >= 30) {
            final int types = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                    | (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED
                    ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE : 0)
                    | (hasCameraPermission
                    ? ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA : 0);
            AppOpsUtil.startForegroundTyped(this, n, types);
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsUtil.startForegroundTyped(this, n,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                            | ((checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED)
                            ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE : 0));
        } else {
            startForeground(41, n);
        }
    }

    /**
     * Binding gives no interface; it only sends a lifecycle event.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        dispatchBind(intent);
        return null;
    }

    @Override
    public final void onCreate() {
        dispatcher.dispatch(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        // A recorder still attached here was never handed to a save thread, so it is stopped
        // before teardown. As in reportError, a failure to stop it does not skip teardown.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Throwable ignored) {
            }
        }
        // teardown runs before the analysis executor is shut down and the last frame is recycled.
        teardown();
        analysisExecutor.shutdown();
        if (lastFrame != null) {
            lastFrame.recycle();
        }
        lastFrame = null;
        // SwitchTask runs on the main looper 500 ms after this method returns.
        handler.postDelayed(new SwitchTask(26, this), 500L);
        // Comes last because it sends the final lifecycle events and calls the platform's
        // onDestroy.
        handleDestroy();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        dispatcher.dispatch(LifecycleEvent.ON_START);
        super.onStart(intent, startId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The default onStartCommand calls onStart, so every command also sends ON_START.
        super.onStartCommand(intent, flags, startId);
        RecordingState.appContext = getApplicationContext();
        final String action = intent != null ? intent.getAction() : null;
        // An intent that is null or has no action is ignored.
        if (action == null) return START_NOT_STICKY;
        switch (action) {
            case "pause":
                pauseRecording();
                break;
            case "resume":
                resumeRecording();
                break;
            case "start":
                // A repeated "start" while recording, or while a projection is held, is ignored
                // rather than replacing the projection.
                if (RecordingState.recording || mediaProjection != null) break;
                instance = this;

                Serializable raw = intent.getSerializableExtra("labels");
                // Labels are accepted only as a HashMap; anything else gives an empty map, so
                // every label falls back.
                HashMap incomingLabels = raw instanceof HashMap ? (HashMap) raw : null;
                labels = incomingLabels == null ? new HashMap<>() : incomingLabels;

                hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
                // The camera is used only when requested and permitted.
                cameraEnabled = intent.getBooleanExtra("camera", false) && hasCameraPermission;
                doNotDisturb = intent.getBooleanExtra("doNotDisturb", false);
                clean = intent.getBooleanExtra("clean", false);

                // A missing list, or one that gives an empty set, leaves privateApps as the empty
                // set, so it is never null.
                final ArrayList<String> privateAppList = intent.getStringArrayListExtra("privateApps");
                if (privateAppList != null) {
                    privateApps = ImmutableLists.toSet(privateAppList);
                    if ((!privateApps.isEmpty() ? privateApps : null) == null) {
                        privateApps = Collections.emptySet();
                    }
                } else {
                    privateApps = Collections.emptySet();
                }

                try {
                    // The foreground start comes before getMediaProjection, which newer Android
                    // versions accept only inside a running media-projection foreground service.
                    startForegroundCompat();
                    MediaProjectionManager mpm = getSystemService(MediaProjectionManager.class);
                    Intent data;
                    if (Build.VERSION.SDK_INT >= 33) {
                        data = (Intent) IntentCompat.getParcelable(intent);
                    } else {
                        data = intent.getParcelableExtra("resultData");
                    }
                    // Both failures throw into the catch below, where reportError tears down and
                    // publishes the message.
                    if (data == null) {
                        throw new IllegalStateException("No capture permission");
                    }
                    // A missing resultCode defaults to 0, the value of Activity.RESULT_CANCELED.
                    MediaProjection projection = mpm.getMediaProjection(
                            intent.getIntExtra("resultCode", 0), data);
                    if (projection == null) {
                        throw new IllegalStateException("Capture permission was not granted");
                    }
                    mediaProjection = projection;
                    projection.registerCallback(new ProjectionWatcher(this), handler);

                    // projectDir is required; the video goes to video/screen.mp4 under it, and the
                    // result of mkdirs is not checked.
                    final File dir = new File(Objects.requireNonNull(intent.getStringExtra("projectDir")));
                    final File screenFile = new File(dir, "video/screen.mp4");
                    File parent = screenFile.getParentFile();
                    if (parent != null) parent.mkdirs();

                    final boolean hasMic = checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED;
                    final boolean wantMic = intent.getBooleanExtra("mic", true) && hasMic;
                    // Mic and system audio both default to on, and both need RECORD_AUDIO. System
                    // audio also needs API 29 (Q), the first version with playback capture.
                    final boolean wantSystem = intent.getBooleanExtra("systemAudio", true)
                            && hasMic
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

                    // The capture size comes from a longest side of 1920 by default, and the frame
                    // rate defaults to 30.
                    final KeyValue size = VideoCodecUtils.getScaledSize(
                            this, intent.getIntExtra("maxSide", 1920));
                    final int width = ((Number) size.first).intValue();
                    final int height = ((Number) size.second).intValue();
                    final int density = getResources().getDisplayMetrics().densityDpi;
                    final int fps = intent.getIntExtra("fps", 30);

                    // The overlay receives references to stopRecording, flipCamera,
                    // takeScreenshot, copyDrawingToVideo and placeCameraInVideo, which its
                    // controls call.
                    RecordingOverlay newOverlay = new RecordingOverlay(this,
                            new ServiceCallback(this, 2),
                            new ServiceCallback(this, 3),
                            new MethodRef(0, this, ScreenRecordService.class, "stopRecording",
                                    "stopRecording()V", 0, 0, 2),
                            hasCameraPermission,
                            new ServiceAction(this, 0),
                            new MethodRef(0, this, ScreenRecordService.class, "flipCamera",
                                    "flipCamera()V", 0, 0, 3),
                            new MethodRef(0, this, ScreenRecordService.class, "takeScreenshot",
                                    "takeScreenshot()V", 0, 0, 4),
                            new DrawingRef(1, this, ScreenRecordService.class, "copyDrawingToVideo",
                                    "copyDrawingToVideo(Lcom/quaratec/cinematic_recorder/recorder/AnnotationView;)V",
                                    0, 0, 3),
                            new CameraRef(2, this, ScreenRecordService.class, "placeCameraInVideo",
                                    "placeCameraInVideo(Landroid/graphics/Rect;Z)V", 0, 0, 1));
                    overlay = newOverlay;
                    // The announced and the started countdown both read the "countdown" extra with
                    // the same default of 5, so they match.
                    RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "countdown"),
                            new KeyValue("seconds", intent.getIntExtra("countdown", 5))));

                    final int initialCountdown = intent.getIntExtra("countdown", 5);
                    // StartRecordingAction receives the projection, size, density, frame rate,
                    // audio choices, output file and overlay to begin capture when the countdown
                    // ends.
                    newOverlay.startCountdown(initialCountdown, new ServiceAction(this, 1),
                            new StartRecordingAction(this, projection, width, height, density, fps,
                                    wantMic, wantSystem, screenFile, newOverlay));
                } catch (Exception e) {
                    reportError(e);
                }
                break;

            case "stop":
                stopRecording();
                break;

        }
        // Every action returns START_NOT_STICKY, so the system does not restart the service after
        // killing it.
        return START_NOT_STICKY;
    }

    public final void stopRecording() {
        // Only the first stop runs.
        if (stopRequested) return;
        ScreenRecorder rec = recorder;
        // Without a recorder the stop is a cancellation: everything is torn down, "cancelled" is
        // published as an error, and the service stops.
        if (rec == null) {
            stopRequested = true;
            teardown();
            RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "error"),
                    new KeyValue("message", "cancelled")));
            stopSelf();
            return;
        }
        stopRequested = true;
        // The recorder is dropped before anything else, so pause, resume, screenshot and drawing
        // calls made during the save see no recording; the elapsed time is read before handoff.
        recorder = null;
        RecordingState.setActive(false);
        long elapsedMs = rec.elapsedMs();
        WindowHolder window = (WindowHolder) overlayHolder.getValue();
        View windowView = window.view;
        if (windowView != null) {
            try {
                window.windowManager.removeView(windowView);
            } catch (Throwable ignored) {
            }
        }
        window.view = null;
        // The save thread gets a fixed copy of hiddenApps.
        final List savedHidden = ImmutableLists.toList(hiddenApps);
        if (overlay != null) {
            overlay.cleanup();
        }
        if (session != null) {
            session.provider.unbindAll();
        }
        Map saving = Collections.singletonMap("type", "saving");
        RecordingState.publish(saving);
        try {
            // Brings MainActivity to the front to show the saving state; a failure to open it does
            // not stop the save.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        } catch (Throwable ignored) {
        }

        // Unlike the cancel path, this path calls neither teardown nor stopSelf itself.
        new Thread(new SaveRunnable(rec, this, savedHidden, elapsedMs, 3)).start();
    }

    /** Switches the camera bubble between the front and the back camera. */
    public final void flipCamera() {
        // Without a preview, only the flag changes.
        useFrontCamera = !useFrontCamera;
        if (preview != null) {
            PendingTask future = TaskSource.fetch(this);
            future.addListener(new TaskRunnable2(this, future, preview, 25), Executors.mainThread(this));
        }
    }

    /** Saves a picture of the recording; the control bar is hidden so it is not in the picture. */
    public final void takeScreenshot() {
        // Does nothing when not recording. INVISIBLE hides the bar but keeps its layout, and the
        // 150 ms delay lets the screen be drawn without it before the posted task takes the
        // picture.
        if (recorder == null) return;
        if (overlay != null && overlay.controlBar != null) {
            overlay.controlBar.setVisibility(View.INVISIBLE);
        }
        overlayHidden = true;
        handler.postDelayed(new TaskRunnable2(recorder, overlay, this, 27), 150L);
    }

    /** Clean mode: copies the drawing layer into the recorded frames; a burst of changes is copied once. */
    public final void copyDrawingToVideo(DrawingView view) {
        FrameRenderer renderer = recorder != null ? recorder.glSurface : null;
        // Returns when nothing is recording, when the recorder has no GL surface, or when a copy
        // is already pending.
        if (renderer == null || captureInProgress) return;
        captureInProgress = true;
        handler.post(new TaskRunnable2(this, view, renderer, 26));
    }

    /** Clean mode: where the camera image goes in the recorded frames, in screen pixels (null: nowhere). */
    public final void placeCameraInVideo(Rect rect, boolean circle) {
        // The rectangle is divided by the screen size to get fractions from 0 to 1; for example,
        // on a 1080x2400 screen, (40, 200, 460, 620) becomes about (0.037, 0.083, 0.426, 0.258).
        // frameRounded is set even when rect is null.
        FrameRenderer renderer = recorder != null ? recorder.glSurface : null;
        if (renderer == null) return;
        KeyValue screen = VideoCodecUtils.getScreenSize(this);
        float w = ((Number) screen.first).floatValue();
        float h = ((Number) screen.second).floatValue();
        renderer.frameRounded = circle;
        renderer.frameRect = rect == null ? null : new RectF(rect.left / w, rect.top / h, rect.right / w, rect.bottom / h);
    }

    /** Removes the camera bubble and releases the camera. */
    public final void hideCamera() {
        // Clearing previewContainer lets setupOverlay build the bubble again. Clearing preview
        // stops flipCamera from binding again. The camera is released even when there is no
        // overlay.
        RecordingOverlay o = overlay;
        if (o != null) {
            if (o.previewContainer != null) {
                try {
                    o.windowManager.removeView(o.previewContainer);
                } catch (Throwable ignored) {
                }
            }
            o.previewContainer = null;
            o.previewFrame = null;
            o.resizeHandle = null;
            o.fullscreenParams = null;
            o.fullscreenButton = null;
            o.fullscreen = false;
            o.cameraActive = false;
            if (o.cameraButton != null) {
                o.updateCameraButton(o.cameraButton);
            }
        }
        if (session != null) {
            session.provider.unbindAll();
        }
        preview = null;
        if (o != null) {
            o.refreshFullscreen();
        }
    }
}
