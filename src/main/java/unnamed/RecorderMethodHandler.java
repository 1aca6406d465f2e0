/*
 * Routes platform method-channel calls from the UI layer to Android services, with the channel
 * fixed per instance by channelId. The upload branch writes UploadService's static fields and
 * either starts that service or reposts its notification. The install branch opens settings or the
 * package installer. The recorder branch reads codec limits, device state and audio inputs, and
 * drives the live ScreenRecordService. The editor branch hands work to the activity's exporter and
 * voice recorder, some of it on new threads. Several calls do not answer right away: they park the
 * result in an activity field and start a permission request or activity with request code 7001,
 * 7002 or 7003, and the activity's callbacks send the reply later.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.R;
import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;
import com.quaratec.cinematic_recorder.upload.UploadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

// Method-channel handler; channelId selects upload notifications (0), APK install (1),
// recorder control (2) or the editor calls (any other value).
public final class RecorderMethodHandler implements MethodCallHandler {
    /**
     * Supplies the Context for system services and launches, and holds the pending-state fields
     * that deferred replies are stored in.
     */
    public final MainActivity activity;
    /**
     * Set once in the constructor and read on every call to choose the branch in onMethodCall.
     */
    public final int channelId;

    public RecorderMethodHandler(MainActivity activity, int channelId) {
        this.channelId = channelId;
        this.activity = activity;
    }

    /**
     * Dispatches on call.method, and unknown names fall through to notImplemented at the end. The
     * shared empty-list value is the reply for "screens" and for "qualities" when no AVC encoder
     * capabilities are found.
     */
    private void handleRecorderCall(MethodCall call, MethodResult result) {
        MainActivity context6 = this.activity;
        Object emptyList = EmptyListValue.INSTANCE;
        String method3 = call.method;
        switch (method3) {
            case "qualities": {
                // A missing fps argument falls back to 30, and that rate feeds both the size
                // search and the bitrate.
                Integer value = (Integer) call.argument("fps");
                int fps;
                if (value != null) {
                    fps = value;
                } else {
                    fps = 30;
                }
                // The loop stops at the first preset whose maxSide exceeds the screen's longer
                // side, so presets must be ordered by ascending maxSide or smaller ones after a
                // larger one would be skipped.
                List<KeyValue> resolutions = VideoCodecUtils.RESOLUTIONS;
                Object qualities = emptyList;
                // With no AVC capabilities the reply is the empty list rather than an error.
                MediaCodecInfo.VideoCapabilities caps = VideoCodecUtils.getAvcVideoCapabilities();
                if (caps != null) {
                    KeyValue screen = VideoCodecUtils.getScreenSize(context6);
                    // Uses the longer screen side whatever the orientation, e.g. a 1080x2400
                    // screen gives 2400.
                    int screen2 = Math.max(((Number) screen.first).intValue(), ((Number) screen.second).intValue());
                    ArrayList list = new ArrayList();
                    for (KeyValue maxSide : resolutions) {
                        int maxSideInt = ((Number) maxSide.first).intValue();
                        String label = (String) maxSide.second;
                        if (maxSideInt > screen2) {
                            break;
                        }
                        // A preset the encoder cannot satisfy at this fps comes back null and is
                        // left out without a placeholder.
                        KeyValue size = VideoCodecUtils.findSupportedSize(context6, caps, fps, maxSideInt);
                        if (size != null) {
                            int width = ((Number) size.first).intValue();
                            int height = ((Number) size.second).intValue();
                            list.add(MapBuilder.mapOf(
                                    new KeyValue("maxSide", maxSideInt),
                                    new KeyValue("width", width),
                                    new KeyValue("height", height),
                                    new KeyValue("label", label),
                                    new KeyValue("bitrate", VideoCodecUtils.getBitrate(width, height, fps))
                            ));
                        }
                    }
                    // The screen's own size is added only when no preset already matches it.
                    boolean screenListed = false;
                    // This scans every preset, not only the ones that made it into the list, so a
                    // preset equal to the screen side suppresses the native entry even if its size
                    // was rejected above.
                    Iterator var16 = resolutions.iterator();
                    while (var16.hasNext()) {
                        if (((Number) ((KeyValue) var16.next()).first).intValue() == screen2) {
                            screenListed = true;
                            break;
                        }
                    }
                    if (!screenListed) {
                        // The last listed entry's maxSide counts as 0 when the list is empty.
                        // Example: 720 and 1080 listed on a 2400 screen gives 1080 < 2400, so a
                        // native entry is tried.
                        Map last = (Map) (list.isEmpty() ? null : list.get(list.size() - 1));
                        Integer lastMax = (Integer) (last != null ? last.get("maxSide") : null);
                        if ((lastMax != null ? lastMax.intValue() : 0) < screen2) {
                            // The native entry is labelled from the shorter returned side, e.g.
                            // 1080x2400 becomes "1080p", and is flagged with "native".
                            KeyValue size = VideoCodecUtils.findSupportedSize(context6, caps, fps, screen2);
                            if (size != null) {
                                int width = ((Number) size.first).intValue();
                                int height = ((Number) size.second).intValue();
                                list.add(MapBuilder.mapOf(
                                        new KeyValue("maxSide", screen2),
                                        new KeyValue("width", width),
                                        new KeyValue("height", height),
                                        new KeyValue("label", Math.min(width, height) + "p"),
                                        new KeyValue("native", Boolean.TRUE),
                                        new KeyValue("bitrate", VideoCodecUtils.getBitrate(width, height, fps))
                                ));
                            }
                        }
                    }
                    qualities = list;
                }
                result.success(qualities);
                return;
            }
            case "resume": {
                // When no recording service is alive, resume, pause and stop do nothing and still
                // report success.
                ScreenRecordService live = ScreenRecordService.instance;
                if (live != null) {
                    live.resumeRecording();
                }
                result.success(null);
                return;
            }
            case "deviceStatus": {
                // Reports the space available to the app on the filesystem holding its internal
                // files directory.
                StatFs stat = new StatFs(context6.getFilesDir().getAbsolutePath());
                // A null receiver returns the sticky battery broadcast without registering
                // anything, or null when there is none.
                Intent battery = context6.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                int batteryPct = -1;
                if (battery != null) {
                    int cur = battery.getIntExtra("level", -1);
                    int scale = battery.getIntExtra("scale", 100);
                    // Converts level to a percentage of scale, e.g. level 45 of scale 50 gives 90.
                    // An unknown level leaves -1.
                    if (cur >= 0) {
                        batteryPct = cur * 100 / scale;
                    }
                }
                // Any nonzero plug type (AC, USB, wireless) counts as charging, and a missing
                // broadcast counts as not charging.
                int status = battery != null ? battery.getIntExtra("plugged", 0) : 0;
                boolean charging = status != 0;
                result.success(MapBuilder.mapOf(
                        new KeyValue("freeBytes", stat.getAvailableBytes()),
                        new KeyValue("battery", batteryPct),
                        new KeyValue("charging", charging)
                ));
                return;
            }
            case "canDrawOverlays":
                result.success(Settings.canDrawOverlays(context6));
                return;
            case "status": {
                ScreenRecordService live = ScreenRecordService.instance;
                // The recording flag comes from RecordingState, while paused and elapsed time come
                // from the live service. Elapsed stays 0 without a service or recorder.
                KeyValue recording = new KeyValue("recording", RecordingState.recording);
                KeyValue paused = new KeyValue("paused", live != null ? live.paused : false);
                long elapsedMs = 0L;
                if (live != null) {
                    ScreenRecorder timer = live.recorder;
                    if (timer != null) {
                        elapsedMs = timer.elapsedMs();
                    }
                }
                result.success(MapBuilder.mapOf(recording, paused, new KeyValue("elapsedMs", elapsedMs)));
                return;
            }
            case "openUsageAccessSettings": {
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                // The package URI is attached only on API 29 and above. On older versions the
                // plain settings action is used.
                if (Build.VERSION.SDK_INT >= 29) {
                    intent.setData(Uri.parse("package:" + context6.getPackageName()));
                }
                Object ok;
                try {
                    context6.startActivity(intent);
                    ok = UnitValue.INSTANCE;
                } catch (Throwable e) {
                    ok = new ErrorWrapper(e);
                }
                // Fall back to the general settings screen when the package-specific one fails.
                if (ResultUtils.exceptionOrNull(ok) != null) {
                    // Unlike the first attempt, this launch is outside any try, so its exception
                    // leaves the method before result is answered.
                    context6.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                }
                result.success(null);
                return;
            }
            case "microphones": {
                // Only used to let the first built-in microphone through. Other kinds are never
                // deduplicated.
                Set seen = new LinkedHashSet();
                AudioDeviceInfo[] candidates = context6.getSystemService(AudioManager.class).getDevices(AudioManager.GET_DEVICES_INPUTS);
                ArrayList mics = new ArrayList();
                // The first pass keeps only devices of a known kind. BLE headsets count as
                // bluetooth only on API 31 and above, where that type constant exists.
                for (AudioDeviceInfo element : candidates) {
                    int type = element.getType();
                    String kind;
                    if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        kind = "wired";
                    } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        kind = "bluetooth";
                    } else if (type == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                        kind = "builtin";
                    } else if (type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_USB_DEVICE || type == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
                        kind = "usb";
                    } else if (Build.VERSION.SDK_INT < 31 || type != AudioDeviceInfo.TYPE_BLE_HEADSET) {
                        kind = null;
                    } else {
                        kind = "bluetooth";
                    }
                    if (kind != null) {
                        mics.add(element);
                    }
                }
                ArrayList out = new ArrayList();
                // The second pass recomputes the kind. Every device here passed the first filter,
                // so label is never null below.
                for (Object element : mics) {
                    AudioDeviceInfo dv = (AudioDeviceInfo) element;
                    int type2 = dv.getType();
                    String label;
                    if (type2 == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        label = "wired";
                    } else if (type2 == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        label = "bluetooth";
                    } else if (type2 == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                        label = "builtin";
                    } else if (type2 == AudioDeviceInfo.TYPE_USB_HEADSET || type2 == AudioDeviceInfo.TYPE_USB_DEVICE || type2 == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
                        label = "usb";
                    } else if (Build.VERSION.SDK_INT < 31 || type2 != AudioDeviceInfo.TYPE_BLE_HEADSET) {
                        label = null;
                    } else {
                        label = "bluetooth";
                    }
                    // Only the first built-in microphone is listed.
                    Map entry;
                    // Set.add returns false for a second built-in microphone, which makes the
                    // entry null so it is dropped.
                    if (label.equals("builtin") && !seen.add("builtin")) {
                        entry = null;
                    } else {
                        // The id is sent as a string, and setMicrophone and start convert it back
                        // with StringUtils.toIntOrNull.
                        String idStr = String.valueOf(dv.getId());
                        // Built-in microphones get an empty name. The others use the product name
                        // the device reports.
                        String name = label.equals("builtin") ? "" : dv.getProductName().toString();
                        entry = MapBuilder.mapOf(
                                new KeyValue("id", idStr),
                                new KeyValue("name", name),
                                new KeyValue("kind", label)
                        );
                    }
                    if (entry != null) {
                        out.add(entry);
                    }
                }
                result.success(out);
                return;
            }
            case "openDndSettings":
                context6.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                result.success(null);
                return;
            case "supportsClean":
                // Matches the "clean" option of start, whose MediaProjectionConfig choice is only
                // used on API 34 and above.
                result.success(Build.VERSION.SDK_INT >= 34);
                return;
            case "stop": {
                ScreenRecordService live = ScreenRecordService.instance;
                if (live != null) {
                    live.stopRecording();
                }
                result.success(null);
                return;
            }
            case "pause": {
                ScreenRecordService live = ScreenRecordService.instance;
                if (live != null) {
                    live.pauseRecording();
                }
                result.success(null);
                return;
            }
            case "start":
                // Only one start may be outstanding: a pending projection request or a live
                // service answers with the "busy" error instead.
                if (context6.pendingRecord == null && ScreenRecordService.instance == null) {
                    context6.stopWorker();
                    String micId = (String) call.argument("micId");
                    // An absent micId clears the selection, so recording uses the default input.
                    AudioUtils.selectedMic = micId != null ? StringUtils.toIntOrNull(micId) : null;
                    // The result is not answered here. It is stored with the call in pendingRecord
                    // for the activity's handling of request code 7002.
                    context6.pendingRecord = new KeyValue(call, result);
                    MediaProjectionManager projectionManager = context6.getSystemService(MediaProjectionManager.class);
                    Intent projection;
                    if (Build.VERSION.SDK_INT >= 34) {
                        // With clean set, the consent screen lets the user choose what to capture.
                        // Otherwise it is configured for the default display.
                        projection = projectionManager.createScreenCaptureIntent(NullChecks.areEqual(call.argument("clean"), Boolean.TRUE)
                                ? MediaProjectionConfig.createConfigForUserChoice()
                                : MediaProjectionConfig.createConfigForDefaultDisplay());
                    } else {
                        projection = projectionManager.createScreenCaptureIntent();
                    }
                    context6.startActivityForResult(projection, 7002);
                    return;
                }
                result.error("busy", "Already recording", null);
                return;
            case "hasUsageAccess": {
                AppOpsManager appOps = context6.getSystemService(AppOpsManager.class);
                // API 29 and above go through AppOpsHelper. Older versions check the usage-stats
                // op by its string name.
                int mode = Build.VERSION.SDK_INT >= 29
                        ? AppOpsHelper.checkUsageStatsOp(appOps, android.os.Process.myUid(), context6.getPackageName())
                        : appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(),
                        context6.getPackageName());
                // Only MODE_ALLOWED counts as access, so MODE_DEFAULT and the others report false.
                result.success(mode == AppOpsManager.MODE_ALLOWED);
                return;
            }
            case "openOverlaySettings":
                context6.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + context6.getPackageName())));
                result.success(null);
                return;
            case "setScreen":
                // Accepted and answered with no effect.
                result.success(null);
                return;
            case "requestPermissions": {
                // Builds the wanted list from the flags and the API level: notifications on 33 and
                // above, legacy storage write below 29.
                ArrayList missing = new ArrayList(10);
                if (NullChecks.areEqual(call.argument("mic"), Boolean.TRUE)) {
                    missing.add("android.permission.RECORD_AUDIO");
                }
                if (NullChecks.areEqual(call.argument("camera"), Boolean.TRUE)) {
                    missing.add("android.permission.CAMERA");
                }
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    missing.add("android.permission.POST_NOTIFICATIONS");
                }
                if (sdk < 29) {
                    missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // Filters a copy down to the permissions not yet granted.
                ArrayList requested = new ArrayList(missing);
                ArrayList outList = new ArrayList();
                ListIterator iter = requested.listIterator(0);
                while (iter.hasNext()) {
                    Object element2 = iter.next();
                    if (context6.checkSelfPermission((String) element2) != PackageManager.PERMISSION_GRANTED) {
                        outList.add(element2);
                    }
                }
                // With nothing missing, no dialog is shown and the permission map is returned at
                // once.
                if (outList.isEmpty()) {
                    result.success(context6.buildPermissionMap());
                    return;
                }
                // Keeps the still-missing list and the result so the activity can answer once the
                // 7001 request completes.
                context6.pendingPermission = new KeyValue(outList, result);
                context6.requestPermissions((String[]) outList.toArray(new String[0]), 7001);
                return;
            }
            case "hasDndAccess":
                result.success(context6.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted());
                return;
            case "setMicrophone": {
                String id = (String) call.argument("id");
                // Same parsing as in start: a missing id clears the selection.
                AudioUtils.selectedMic = id != null ? StringUtils.toIntOrNull(id) : null;
                result.success(null);
                return;
            }
            case "screens":
                result.success(emptyList);
                return;
            default:
                break;
        }
        result.notImplemented();
    }

    /**
     * Picks the branch from channelId. Values 0, 1 and 2 are handled explicitly, and any other
     * value goes to the editor calls.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (channelId) {
            case 0: {
                MainActivity activity = this.activity;
                MethodCall call2 = call;
                MethodResult methodResult = result;
                Context context = activity;
                Object arguments = call2.arguments;
                // Non-map arguments, including null, become an empty map, so every lookup below
                // then yields null.
                Map map = arguments instanceof Map ? (Map) arguments : null;
                if (map == null) {
                    map = EmptyMap.INSTANCE;
                }
                Map args = map;
                // Captured before any change, this decides whether "show" starts the service or
                // only refreshes its notification.
                boolean wasRunning = UploadService.running;
                Context app = context.getApplicationContext();
                String method = call2.method;
                // The channel overrides are applied for every method on this channel, even one
                // that ends in notImplemented.
                String value = (String) args.get("channel");
                if (value != null) {
                    UploadService.channel = value;
                }
                String value2 = (String) args.get("doneChannel");
                if (value2 != null) {
                    UploadService.doneChannel = value2;
                }
                if (method.equals("show")) {
                    String value3 = (String) args.get("title");
                    // A missing title keeps the previous one, while a missing text resets to ""
                    // and a missing percent becomes -1.
                    if (value3 == null) {
                        value3 = UploadService.title;
                    }
                    UploadService.title = value3;
                    String value4 = (String) args.get("text");
                    if (value4 == null) {
                        value4 = "";
                    }
                    UploadService.text = value4;
                    Number number = (Number) args.get("percent");
                    UploadService.percent = number != null ? number.intValue() : -1;
                    if (!wasRunning) {
                        // Marks the service running before starting it so a quick second "show"
                        // refreshes instead of starting again. The flag is reset if the start
                        // throws.
                        UploadService.running = true;
                        Intent start = new Intent(app, UploadService.class);
                        Object started;
                        try {
                            // API 26 and above must use startForegroundService for a service
                            // started while the app may be in the background.
                            started = Build.VERSION.SDK_INT >= 26 ? app.startForegroundService(start) : app.startService(start);
                        } catch (Throwable e) {
                            started = new ErrorWrapper(e);
                        }
                        if (ResultUtils.exceptionOrNull(started) != null) {
                            UploadService.running = false;
                        }
                    } else {
                        // While running, the progress notification with id 4201 is rebuilt from
                        // the static fields just updated and reposted.
                        NotificationChannels.ensureChannels(app);
                        try {
                            app.getSystemService(NotificationManager.class)
                                    .notify(4201, NotificationChannels.buildUploadNotification(app));
                        } catch (Throwable e) {
                            // Notification failures are ignored.
                        }
                    }
                } else if (method.equals("finish")) {
                    // Clears the flag and stops the service before cancelling notification 4201,
                    // so a following "show" starts it afresh.
                    UploadService.running = false;
                    app.stopService(new Intent(app, UploadService.class));
                    NotificationManager nm = app.getSystemService(NotificationManager.class);
                    try {
                        nm.cancel(4201);
                    } catch (Throwable e) {
                        // Notification failures are ignored.
                    }
                    String value5 = (String) args.get("title");
                    // A completion notice on the "upload_done" channel is posted as id 4202 only
                    // when a title is given.
                    if (value5 != null) {
                        NotificationChannels.ensureChannels(app);
                        NotificationBuilder build = new NotificationBuilder(app, "upload_done");
                        build.notification.icon = R.drawable.ic_notification;
                        build.contentTitle = NotificationBuilder.sanitize(value5);
                        String value6 = (String) args.get("text");
                        if (value6 == null) {
                            value6 = "";
                        }
                        build.contentText = NotificationBuilder.sanitize(value6);
                        build.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                        // Tapping the notice reopens MainActivity, reusing it if it is on top. The
                        // immutable flag is required for PendingIntents on newer API levels.
                        PendingIntent contentIntent = PendingIntent.getActivity(app, 2,
                                new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        build.contentIntent = contentIntent;
                        Notification notification = build.build();
                        try {
                            nm.notify(4202, notification);
                        } catch (Throwable e) {
                            // Notification failures are ignored.
                        }
                    }
                } else {
                    // Returns early so that success is not also sent for an unknown method.
                    methodResult.notImplemented();
                    return;
                }
                methodResult.success(null);
                return;
            }
            case 1: {
                MainActivity activity2 = this.activity;
                MethodCall call3 = call;
                MethodResult methodResult2 = result;
                Context context2 = activity2;
                String method2 = call3.method;
                boolean z = false;
                // Matches on the string hash first and then confirms with equals, so a hash
                // collision still falls through to notImplemented.
                switch (method2.hashCode()) {
                    case 889554450:
                        if (method2.equals("allowInstall")) {
                            // Below API 26 there is no per-app install setting to open, so the
                            // call just succeeds.
                            if (Build.VERSION.SDK_INT >= 26) {
                                Uri uri = Uri.parse("package:" + context2.getPackageName());
                                context2.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri));
                            }
                            methodResult2.success(null);
                            return;
                        }
                        break;
                    case 900412033:
                        if (method2.equals("installApk")) {
                            String path = (String) call3.argument("path");
                            // The file is shared through the app's ".videos" FileProvider
                            // authority, the same one openVideo uses, and the read grant lets the
                            // installer open it.
                            Uri uri = FileProvider.getUriForFile(context2, new File(path), context2.getPackageName() + ".videos");
                            context2.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(uri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            methodResult2.success(true);
                            return;
                        }
                        break;
                    case 553440171:
                        if (method2.equals("canInstall")) {
                            // Before API 26 there is no per-app install permission, so installing
                            // is reported as allowed.
                            if (Build.VERSION.SDK_INT < 26 || context2.getPackageManager().canRequestPackageInstalls()) {
                                z = true;
                            }
                            methodResult2.success(Boolean.valueOf(z));
                            return;
                        }
                        break;
                }
                methodResult2.notImplemented();
                return;
            }
            case 2:
                handleRecorderCall(call, result);
                return;
            default: {
                MainActivity activity3 = this.activity;
                MethodCall call4 = call;
                MethodResult result2 = result;
                MainActivity context5 = activity3;
                // Any Exception thrown on this thread becomes an "editor" error carrying its
                // message. Work handed to new threads is outside this try.
                try {
                    switch (call4.method) {
                        case "exportStats":
                            result2.success(context5.getExporter().collectDiagnostics());
                            return;
                        case "exportWatched":
                            // Only an explicit true marks the exporter as watched, and a missing
                            // or false argument clears it.
                            context5.getExporter().running = NullChecks.areEqual(call4.argument("watched"), Boolean.TRUE);
                            Log.d("ExportService", "watched=" + context5.getExporter().running);
                            result2.success(null);
                            return;
                        case "takeOpenedVideo":
                            // Hands over the pending opened-video URI and clears it, so each one
                            // is delivered at most once.
                            result2.success(context5.viewUri);
                            context5.viewUri = null;
                            return;
                        case "thumbnails": {
                            VideoExporter exporter = context5.getExporter();
                            String p = (String) call4.argument("path");
                            Integer value11 = (Integer) call4.argument("count");
                            // Defaults are 10 thumbnails at a height of 96. The reply is sent by
                            // the ResultCallback from the worker thread.
                            int count = value11 != null ? value11.intValue() : 10;
                            Integer value12 = (Integer) call4.argument("height");
                            int height = value12 != null ? value12.intValue() : 96;
                            String outDir = (String) call4.argument("outDir");
                            ResultCallback cb = new ResultCallback(result2, 0);
                            new Thread(new ThumbnailTask(outDir, count, exporter, p, height, cb)).start();
                            return;
                        }
                        case "startVoice": {
                            // Without microphone permission it asks for it under 7001 and fails
                            // this call immediately, so the caller must try again after the grant.
                            if (context5.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                                context5.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 7001);
                                result2.error("permission", "Microphone permission needed", null);
                                return;
                            }
                            // The VoiceRecorder comes from the activity's lazy holder, so start,
                            // level and stop all act on the same instance.
                            VoiceRecorder value5 = (VoiceRecorder) context5.lazyPrimary.getValue();
                            String p = (String) call4.argument("path");
                            value5.start(p);
                            result2.success(null);
                            return;
                        }
                        case "voiceLevel": {
                            MediaRecorder value6 = ((VoiceRecorder) context5.lazyPrimary.getValue()).recorder;
                            int amp = value6 != null ? value6.getMaxAmplitude() : 0;
                            // Scales the peak amplitude by 32767, the 16-bit maximum, to roughly
                            // 0..1, e.g. 16384 gives about 0.5. It is 0 when no recorder is
                            // active.
                            result2.success(amp / 32767.0);
                            return;
                        }
                        case "cancel":
                            context5.getExporter().cancel();
                            result2.success(null);
                            return;
                        case "export": {
                            VideoExporter exporter = context5.getExporter();
                            Object baseRoot = call4.arguments;
                            // The whole argument map is passed on, and success is sent as soon as
                            // startExport returns.
                            exporter.startExport((Map) baseRoot);
                            result2.success(null);
                            return;
                        }
                        case "detectPrivate": {
                            VideoExporter exporter = context5.getExporter();
                            String p = (String) call4.argument("path");
                            ResultCallback cb = new ResultCallback(result2, 1);
                            // Uses the same runnable as analyzeMotion with a different last
                            // argument and callback tag, and replies from the worker thread.
                            new Thread(new MotionRunnable(exporter, p, cb, 3)).start();
                            return;
                        }
                        case "extractSpeech": {
                            VideoExporter exporter = context5.getExporter();
                            Object baseRoot2 = call4.arguments;
                            // Unlike export, the reply is left to the callback handed to
                            // exportAudio.
                            exporter.exportAudio((Map) baseRoot2, new ResultCallback(result2, 3));
                            return;
                        }
                        case "pick": {
                            // Only one picker may be open. The folder argument and the result wait
                            // in pendingPick for request code 7003.
                            if (context5.pendingPick != null) {
                                result2.error("busy", "A picker is already open", null);
                                return;
                            }
                            Object folder = call4.argument("folder");
                            context5.pendingPick = new KeyValue(folder, result2);
                            Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT")
                                    .addCategory("android.intent.category.OPENABLE");
                            String type = (String) call4.argument("type");
                            if (type == null) {
                                // When no MIME type is given, the picker filters to audio.
                                type = "audio/*";
                            }
                            context5.startActivityForResult(intent2.setType(type), 7003);
                            return;
                        }
                        case "chime":
                            // The chime plays on its own thread, and the call succeeds without
                            // waiting for it.
                            new Thread(new ChimeTask(2)).start();
                            result2.success(null);
                            return;
                        case "probe": {
                            VideoExporter exporter = context5.getExporter();
                            String p = (String) call4.argument("path");
                            // Reads the info through the static VideoExporter.readVideoInfo and
                            // returns that map as-is.
                            Map info = VideoExporter.readVideoInfo(p);
                            result2.success(info);
                            return;
                        }
                        case "analyzeMotion": {
                            VideoExporter exporter = context5.getExporter();
                            String p = (String) call4.argument("path");
                            ResultCallback cb = new ResultCallback(result2, 2);
                            new Thread(new MotionRunnable(exporter, p, cb, 2)).start();
                            return;
                        }
                        case "openVideo": {
                            String uriStr = (String) call4.argument("uri");
                            Uri uri2;
                            // content URIs are used directly. Anything else is treated as a file
                            // path and exposed through the ".videos" FileProvider.
                            if (StringUtils.startsWith(uriStr, "content://", false)) {
                                uri2 = Uri.parse(uriStr);
                            } else {
                                uri2 = FileProvider.getUriForFile(context5, new File(uriStr), context5.getPackageName() + ".videos");
                            }
                            Object result4;
                            try {
                                context5.startActivity(new Intent("android.intent.action.VIEW")
                                        .setDataAndType(uri2, "video/mp4").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                                result4 = UnitValue.INSTANCE;
                            } catch (Throwable e) {
                                result4 = new ErrorWrapper(e);
                            }
                            // Reports whether a viewer could be launched: false when startActivity
                            // threw, for example with no app able to play video/mp4.
                            result2.success(Boolean.valueOf(!(result4 instanceof ErrorWrapper)));
                            return;
                        }
                        case "stopVoice":
                            // Replies with whatever stopRecording returns.
                            result2.success(((VoiceRecorder) context5.lazyPrimary.getValue()).stopRecording());
                            return;
                        default:
                            break;
                    }
                    // Reached only for method names not matched above.
                    result2.notImplemented();
                } catch (Exception e) {
                    result2.error("editor", e.getMessage(), null);
                }
                return;
            }
        }
    }
}
