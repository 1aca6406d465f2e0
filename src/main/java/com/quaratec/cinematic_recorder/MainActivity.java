/*
 * Runs the app's single activity, which connects the UI's method channels and event stream to the
 * recorder. It reacts to three intent actions: STOP_AND_OPEN stops the running ScreenRecordService
 * instance, ACTION_VIEW keeps the data URI in viewUri, and QUICK forwards a quick action to the
 * event sink or holds it until a listener attaches. Results of permission and activity requests
 * reach the UI through the pending KeyValue fields, whose second element is the reply callback.
 * Each field must be set before its request is launched, because the result handlers act only when
 * the field is non-null and clear it afterwards.
 */
package com.quaratec.cinematic_recorder;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.MethodCall;
import unnamed.RecordingState;
import unnamed.SwitchTask;
import unnamed.MethodResult;
import unnamed.MapBuilder;
import unnamed.LazyHolder;
import unnamed.ForegroundStarter;
import unnamed.ChannelFactory;
import unnamed.ViewState;
import unnamed.UriImportTask;
import unnamed.VideoExporter;
import unnamed.NullChecks;
import unnamed.ProviderFactory;
import unnamed.EmptyMap;
import unnamed.KeyValue;
import unnamed.LifecycleHook;
import unnamed.RecorderMethodHandler;
import unnamed.StateListener;
import unnamed.StreamHandler;

public final class MainActivity extends BaseActivity implements StreamHandler {

    public static final int RESULT_NONE = 0;
    // The channels the UI side talks on; the code named none, so these are the host's names.
    public static final String UPLOAD = "com.quaratec.cinematic_recorder/upload";
    public static final String INSTALL = "com.quaratec.cinematic_recorder/install";
    public static final String RECORDER = "com.quaratec.cinematic_recorder/recorder";
    public static final String EDITOR = "com.quaratec.cinematic_recorder/editor";
    public static final String EVENTS = "com.quaratec.cinematic_recorder/events";
    /**
     * onActivityResult clears this before replying, so each pick gets exactly one reply, and a
     * 7003 result that arrives while it is null is ignored.
     */
    public KeyValue pendingPick = null;         // <String, MethodResult> for request 7003
    public ViewState viewState;
    public KeyValue pendingRecord = null;       // <call, MethodResult> for request 7002
    public KeyValue pendingPermission = null;   // <?, MethodResult> for request 7001
    public Thread worker = null;
    public LifecycleHook lifecycleHook;
    /**
     * stopWorker sets this to false before joining the worker; volatile makes that write visible
     * to the worker thread.
     */
    public volatile boolean running = false;
    public String viewUri = null;               // ACTION_VIEW open-with intents
    public final LazyHolder lazyPrimary = new LazyHolder(new ProviderFactory(this, 0));
    public final LazyHolder lazyExporter = new LazyHolder(new ProviderFactory(this, 1));

    /**
     * Casts whatever lazyExporter holds; that holder is built with ProviderFactory index 1, and
     * lazyPrimary uses index 0.
     */
    public final VideoExporter getExporter() {
        return (VideoExporter) lazyExporter.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notification channels exist only from API 26 onwards, so older devices skip creating
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            ChannelFactory.prepare();
            manager.createNotificationChannel(ChannelFactory.createChannel());
        }
        // "Stop & Open": finalize the active recording.
        Intent stopIntent = getIntent();
        // The null-safe comparison also covers a null intent or action. Clearing the action
        // afterwards means handleViewIntent and handleQuickIntent, and any later check on this
        // same Intent object, no longer match it.
        if (NullChecks.areEqual(stopIntent != null ? stopIntent.getAction() : null,
                "com.quaratec.cinematic_recorder.STOP_AND_OPEN")) {
            // The static instance is null when no service is running, and then nothing is stopped.
            ScreenRecordService svc = ScreenRecordService.instance;
            if (svc != null) svc.stopRecording();
            stopIntent.setAction(null);
        }
        handleViewIntent(getIntent());
        handleQuickIntent(getIntent());
    }

    /** Registers the four method channels and the event stream (the host's configure hook). */
    @Override
    public void configureChannels() {
        // Each channel gets its own RecorderMethodHandler bound to this activity, told apart only
        // by the index 0 to 3.
        setMethodCallHandler(UPLOAD, new RecorderMethodHandler(this, 0));
        setMethodCallHandler(INSTALL, new RecorderMethodHandler(this, 1));
        setMethodCallHandler(RECORDER, new RecorderMethodHandler(this, 2));
        setMethodCallHandler(EDITOR, new RecorderMethodHandler(this, 3));
        setStreamHandler(EVENTS, this);
    }

    /** The UI listens: events go to its sink, and a quick action kept until now is delivered. */
    @Override
    public void onListen(Object arguments, StateListener sink) {
        // The sink is stored statically in RecordingState, so publish calls made anywhere reach
        // the UI until onCancel clears it.
        RecordingState.eventSink = sink;
        // Only one quick action is buffered: if two arrive before the UI listens, only the later
        // one is delivered.
        if (quickAction != null) {
            RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "quick"), new KeyValue("action", quickAction)));
            quickAction = null;
        }
    }

    @Override
    public void onCancel(Object arguments) {
        RecordingState.eventSink = null;
    }

    @Override
    public final void onDestroy() {
        // Stops the worker before the base class tears down the activity.
        stopWorker();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same as onCreate: finalize the active recording when STOP_AND_OPEN reaches a
        // running activity.
        if (NullChecks.areEqual(intent.getAction(), "com.quaratec.cinematic_recorder.STOP_AND_OPEN")) {
            ScreenRecordService svc = ScreenRecordService.instance;
            if (svc != null) svc.stopRecording();
            intent.setAction(null);
        }
        handleViewIntent(intent);
        handleQuickIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The reply is built from the current grant state of both permissions rather than from
        // grantResults, so it reports mic and camera even if only one was requested.
        if (requestCode == 7001 && pendingPermission != null) {
            MethodResult cb = (MethodResult) pendingPermission.second;
            if (cb != null) cb.success(buildPermissionMap());
            pendingPermission = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pending pair is cleared before any reply is sent. A cancelled pick or one with no
        // data URI replies null.
        if (requestCode == 7003 && pendingPick != null) {
            String dest = (String) pendingPick.first;
            MethodResult cb = (MethodResult) pendingPick.second;
            pendingPick = null;
            Uri uri = data != null ? data.getData() : null;
            if (resultCode == RESULT_OK && uri != null) {
                // import runs on a background thread
                new Thread(new UriImportTask(this, uri, dest, cb, 5)).start();
            } else {
                cb.success(null);
            }
        } else if (requestCode == 7002 && pendingRecord != null) {
            MethodCall call = (MethodCall) pendingRecord.first;
            MethodResult cb = (MethodResult) pendingRecord.second;
            pendingRecord = null;
            // When the user approves, the returned result code and Intent are passed to the
            // service along with options read from the call. A missing option falls back to a
            // default: mic true, systemAudio true, camera false, maxSide 1920, fps 30, countdown
            // 5, doNotDisturb false. For example, a call with only fps 60 gives fps 60 and all
            // other defaults.
            if (resultCode == RESULT_OK && data != null) {
                Intent svc = new Intent(this, com.quaratec.cinematic_recorder.recorder.ScreenRecordService.class);
                svc.setAction("start");
                svc.putExtra("resultCode", resultCode);
                svc.putExtra("resultData", data);
                svc.putExtra("projectDir", (String) call.argument("projectDir"));
                Boolean mic = (Boolean) call.argument("mic");
                svc.putExtra("mic", mic != null ? (boolean) mic : true);
                Boolean systemAudio = (Boolean) call.argument("systemAudio");
                svc.putExtra("systemAudio", systemAudio != null ? (boolean) systemAudio : true);
                Boolean camera = (Boolean) call.argument("camera");
                svc.putExtra("camera", camera != null ? (boolean) camera : false);
                Integer maxSide = (Integer) call.argument("maxSide");
                svc.putExtra("maxSide", maxSide != null ? (int) maxSide : 1920);
                Integer fps = (Integer) call.argument("fps");
                svc.putExtra("fps", fps != null ? (int) fps : 30);
                Integer countdown = (Integer) call.argument("countdown");
                svc.putExtra("countdown", countdown != null ? (int) countdown : 5);
                Boolean dnd = (Boolean) call.argument("doNotDisturb");
                svc.putExtra("doNotDisturb", dnd != null ? (boolean) dnd : false);
                List privApps = (List) call.argument("privateApps");
                // When privateApps is absent, no extra is added at all, so the service sees a
                // missing extra rather than an empty list.
                if (privApps != null)
                    svc.putStringArrayListExtra("privateApps", new ArrayList<String>(privApps));
                // clean is true only on API 34 or later and only when the argument is exactly
                // Boolean.TRUE; null or false gives false.
                svc.putExtra("clean", Build.VERSION.SDK_INT >= 34
                        && NullChecks.areEqual(call.argument("clean"), Boolean.TRUE));
                Map labels = (Map) call.argument("labels");
                // Labels are copied into a HashMap so they can be put as a Serializable extra;
                // missing labels become an empty map.
                svc.putExtra("labels", new HashMap(labels != null ? labels : EmptyMap.INSTANCE));
                // From API 26 onwards the service is started as a foreground service; older
                // versions use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundStarter.startForegroundService(this, svc);
                } else {
                    startService(svc);
                }
                // Replies true as soon as the start request is sent, before the service itself has
                // started. A SwitchTask then runs on the main looper 300 ms later.
                cb.success(Boolean.TRUE);
                new Handler(Looper.getMainLooper()).postDelayed(
                        new SwitchTask(13, this), 300);
            } else {
                // A cancelled request, or one with no returned Intent, replies false.
                cb.success(Boolean.FALSE);
            }
        }
    }

    public final void handleViewIntent(Intent intent) {
        if (NullChecks.areEqual(intent != null ? intent.getAction() : null, Intent.ACTION_VIEW)
                && intent.getData() != null) {
            // Kept as a string; clearing the action makes a second pass over the same Intent a
            // no-op.
            viewUri = String.valueOf(intent.getData());
            intent.setAction(null);
        }
    }

    public final void handleQuickIntent(Intent intent) {
        if (intent == null) return;
        if (!NullChecks.areEqual(intent.getAction(), "com.quaratec.cinematic_recorder.QUICK")) return;
        String act = intent.getStringExtra("quick_action");
        // The action is cleared only when a quick_action extra is present, so a QUICK intent
        // without one keeps its action.
        if (act == null) return;
        intent.setAction(null);
        if (RecordingState.eventSink != null) RecordingState.publish(MapBuilder.mapOf(new KeyValue("type","quick"),new KeyValue("action",act)));
        else quickAction = act;
    }

    /**
     * Holds at most one quick action waiting for onListen; it is null otherwise.
     */
    public String quickAction = null;

    /**
     * Returns a map such as mic true and camera false, built from checkSelfPermission for
     * RECORD_AUDIO and CAMERA.
     */
    public final Map buildPermissionMap() {
        boolean mic = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean cam = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        return MapBuilder.mapOf(
            new KeyValue("mic", mic),
            new KeyValue("camera", cam)
        );
    }

    public final void stopWorker() {
        try {
            running = false;
            Thread thread = worker;
            if (thread != null) {
                // Waits at most 500 ms. The reference is dropped afterwards even if the thread is
                // still alive.
                thread.join(500);
            }
            worker = null;
        } catch (InterruptedException e) {
            // An interrupt during the join is rethrown unchecked instead of being swallowed.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e) so that the compiler treats the statement as ending.
        throw (T) thrown;
    }
}
