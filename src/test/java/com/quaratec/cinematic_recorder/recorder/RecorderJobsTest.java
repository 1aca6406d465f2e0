/*
 * Exercises the recorder channel end to end under Robolectric. A channel call goes to
 * MainActivity, consent is answered with a proxy projection token, and the started service is then
 * run by hand. The tests check the events the activity streams, the ongoing notification and the
 * saved file. Each test collects events in one list through a listener attached in setUp. Helpers
 * drive the main looper to now, by a stretch of simulated time, or by polling until a saved or
 * error event arrives from the save thread. Static state on the service, RecordingState,
 * AudioUtils and the muxer shadow is reset after every test so one test's recording cannot leak
 * into the next.
 */
package com.quaratec.cinematic_recorder.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;

import com.quaratec.cinematic_recorder.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AudioUtils;
import unnamed.MethodCall;
import unnamed.Reply;
import unnamed.RecordingState;
import unnamed.RecordingDevices;

/** Channel 2, the recording service and its events. */
@RunWith(RobolectricTestRunner.class)
public class RecorderJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every event map received since setUp, in arrival order; last and types read it.
     */
    private final List<Map> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set when the fake projection's start is called with its callback, so a test can fire onStop
     * as the system would.
     */
    private IMediaProjectionCallback projectionCallback;
    /**
     * Sent as projectDir on every call built by args; the saved video is expected under
     * video/screen.mp4 inside it.
     */
    private File projectDir;

    @Before
    public void setUp() {
        RecordingDevices.install(app);
        // setup takes the activity through create, start, resume and visible, so it is ready for
        // channel calls.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.listen(MainActivity.EVENTS, events::add);
        projectDir = new File(app.getFilesDir(), "project");
    }

    @After
    public void tearDown() {
        // These fields are static and outlive the test instance; clearing them keeps one test's
        // service, sink, recording flag, chosen mic or focus out of the next.
        ScreenRecordService.instance = null;
        RecordingState.eventSink = null;
        RecordingState.recording = false;
        RecordingState.appContext = null;
        AudioUtils.selectedMic = null;
        AudioUtils.focused = false;
        // Codecs and the audio source registered with the shadows are static as well, so they are
        // cleared here too.
        ShadowMediaCodec.clearCodecs();
        ShadowAudioRecord.clearSource();
        // Both failure switches go back off, so only the test that sets them sees failing writes
        // or stops.
        FailingMuxer.writes = false;
        FailingMuxer.stop = false;
    }

    /** The platform's muxer failing: its writes (a file it can no longer write) or its stop (a file it can't finish). */
    @Implements(MediaMuxer.class)
    public static class FailingMuxer extends ShadowMediaMuxer {
        /**
         * volatile so that a switch flipped on the test thread is seen by other threads calling
         * into the muxer.
         */
        static volatile boolean writes;
        static volatile boolean stop;

        @Implementation
        protected static void nativeWriteSampleData(long muxer, int track, ByteBuffer buffer, int offset, int size,
                long timeUs, int flags) {
            // When writes is set, every sample write throws; otherwise the call falls through to
            // the normal shadow behaviour.
            if (writes) throw new IllegalStateException("writeSampleData returned an error");
            ShadowMediaMuxer.nativeWriteSampleData(muxer, track, buffer, offset, size, timeUs, flags);
        }

        @Implementation
        protected static void nativeStop(long muxer) {
            // When stop is set, finishing the file throws instead of completing it.
            if (stop) throw new IllegalStateException("Failed to stop the muxer");
            ShadowMediaMuxer.nativeStop(muxer);
        }
    }

    /**
     * Reply keeps whichever outcome the handler gives. The idle runs posted work, so value, code
     * or notImplemented is filled in on return, unless the answer waits on something else, as
     * start waits on consent.
     */
    private Reply call(String method, Map args) {
        Reply reply = new Reply();
        activity.invoke(MainActivity.RECORDER, new MethodCall(method, args), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private Map args(Object... pairs) {
        Map map = new HashMap();
        // projectDir goes in first, so a pair can overwrite it or a test can remove it afterwards
        // to make a call without one.
        map.put("projectDir", projectDir.getPath());
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /** The consent screen's answer: it carries the platform's projection token. */
    private Intent consent() {
        // The same binder travels in the intent extra and is returned from asBinder;
        // attachInterface below makes a lookup of the projection interface on it return this
        // proxy.
        Binder binder = new Binder();
        IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaProjection.class}, (proxy, method, a) -> {
                    // Only start, asBinder, hashCode and equals get behaviour. start keeps the
                    // callback for the tests, and hashCode and equals follow identity so the proxy
                    // can serve as a map key. Any other method returns false if it returns
                    // boolean, else null.
                    switch (method.getName()) {
                        case "start":
                            projectionCallback = (IMediaProjectionCallback) a[0];
                            return null;
                        case "asBinder":
                            return binder;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == a[0];
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        binder.attachInterface(token, "android.media.projection.IMediaProjection");
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
    }

    /** `start` on the channel, the consent granted, and the service run with what MainActivity sent. */
    private ServiceController<ScreenRecordService> start(Map args) {
        // start replies only once consent is answered, so value is still null here; 7002 is the
        // request code the consent screen is launched with.
        Reply reply = call("start", args);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7002, request.requestCode);
        assertNull(reply.value);
        // Granting consent completes the pending reply with true and makes MainActivity start the
        // service with action start.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, consent());
        assertEquals(Boolean.TRUE, reply.value);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("start", service.getAction());
        // The service is created and given its first command (startId 1) directly, from the intent
        // MainActivity sent.
        return Robolectric.buildService(ScreenRecordService.class, service).create().startCommand(0, 1);
    }

    private void idleFor(long ms) {
        // Advances the looper's simulated clock by ms and runs each task that comes due, so
        // countdown ticks pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Map last() {
        return events.get(events.size() - 1);
    }

    private List<Object> types() {
        List<Object> types = new ArrayList<>();
        for (Map event : events) types.add(event.get("type"));
        return types;
    }

    /** Runs the main thread until the save thread's final event arrives. */
    private Map awaitFinal() throws InterruptedException {
        // Wall-clock time, not the looper clock, because the save runs on another thread; after 30
        // s the test fails listing the event types seen.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object type = events.isEmpty() ? null : last().get("type");
            // Only the newest event is checked, so a final event followed by anything else would
            // not end the wait.
            if ("saved".equals(type) || "error".equals(type)) return last();
            // The pause gives the save thread time to post its event before the next idle delivers
            // it.
            Thread.sleep(20);
        }
        // fail throws, so the return below is never reached.
        fail("no final event: " + types());
        return null;
    }

    private Notification ongoing() {
        // The ongoing recording notification is looked up by id 41; tests read its title and its
        // two actions.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(41);
    }

    private Reply status() {
        return call("status", null);
    }

    @Test
    public void startRecordsUntilStopSaves() throws Exception {
        // The first start stays pending on consent, so a second start at once is refused with the
        // error code busy rather than a second request.
        Reply first = call("start", args("countdown", 1));
        assertEquals("busy", call("start", args()).code);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, consent());
        assertEquals(Boolean.TRUE, first.value);
        // The service is run from the intent MainActivity started after consent; its first event
        // is a countdown with seconds 1.
        Robolectric.buildService(ScreenRecordService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        assertEquals(1, last().get("seconds"));

        // 1.5 s of looper time outlasts the 1 s countdown, after which recording has started with
        // the mic on.
        idleFor(1500);
        assertEquals(Arrays.asList("countdown", "started"), types());
        assertEquals(Boolean.TRUE, last().get("mic"));
        assertEquals(Boolean.TRUE, ((Map) status().value).get("recording"));
        Notification n = ongoing();
        assertEquals("Recording", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pause", n.actions[0].title);
        assertEquals("Stop", n.actions[1].title);

        // A real sleep, since the saved duration is measured in real time; it must then be at
        // least 300 ms.
        Thread.sleep(300);
        call("stop", null);
        // stop answers with a saving event at once, while the save finishes on another thread,
        // which awaitFinal polls for.
        assertEquals("saving", last().get("type"));
        Map saved = awaitFinal();
        File video = new File(projectDir, "video/screen.mp4");
        assertEquals("saved", saved.get("type"));
        assertEquals(video.getAbsolutePath(), saved.get("videoPath"));
        assertTrue(video.length() > 0);
        assertTrue((Long) saved.get("durationMs") >= 300);
        assertEquals(Collections.emptyList(), saved.get("hiddenApps"));
        // After the save the service instance is cleared and status reports not recording.
        assertNull(ScreenRecordService.instance);
        assertEquals(Boolean.FALSE, ((Map) status().value).get("recording"));

        // A refused consent answers false.
        Reply refused = call("start", args());
        request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, refused.value);
    }

    @Test
    public void pauseResumeAndStopFromChannelServiceAndNotification() throws Exception {
        ServiceController<ScreenRecordService> service = start(args("countdown", 1));
        // begin is taken right after start, so wall covers all the real time the recording could
        // have run.
        long begin = System.nanoTime();
        idleFor(1500);
        Thread.sleep(300);

        // A pause from the channel gives a paused event with call false, which sets it apart from
        // a pause caused by a phone call.
        call("pause", null);
        assertEquals("paused", last().get("type"));
        assertEquals(Boolean.FALSE, last().get("call"));
        // One real second spent paused; the duration check at the end subtracts it.
        Thread.sleep(1000);
        Notification n = ongoing();
        assertEquals("Paused", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Resume", n.actions[0].title);
        // The notification's Resume action goes to the service.
        Intent resume = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        service.withIntent(resume).startCommand(0, 2);
        // Resuming first runs a countdown, here of 3 seconds and marked resume, and the resumed
        // event comes only after it; 3.5 s of looper time covers it.
        assertEquals(3, last().get("seconds"));
        assertEquals(Boolean.TRUE, last().get("resume"));
        idleFor(3500);
        assertEquals("resumed", last().get("type"));

        // A second pause and resume, through the service action and the channel.
        service.withIntent(new Intent(app, ScreenRecordService.class).setAction("pause")).startCommand(0, 3);
        assertEquals("paused", last().get("type"));
        call("resume", null);
        idleFor(3500);
        assertEquals("resumed", last().get("type"));

        // The notification's Stop goes through MainActivity's STOP_AND_OPEN.
        Intent stop = shadowOf(ongoing().actions[1].actionIntent).getSavedIntent();
        assertEquals("com.quaratec.cinematic_recorder.STOP_AND_OPEN", stop.getAction());
        // newIntent hands the Stop action's intent to the running activity, which ends the
        // recording.
        controller.newIntent(stop);
        long wall = (System.nanoTime() - begin) / 1_000_000;
        Map saved = awaitFinal();
        assertEquals("saved", saved.get("type"));
        // The 1 s spent paused is left out of the saved duration.
        long duration = (Long) saved.get("durationMs");
        // At least 300 ms really recorded, and at most the wall time less the 1 s pause: with wall
        // 1400 ms, any duration from 300 to 400 passes.
        assertTrue(duration + " of " + wall, duration >= 300 && duration <= wall - 1000);
        // Each resume is preceded by its own countdown, whether it came from the notification or
        // the channel.
        assertEquals(Arrays.asList("countdown", "started", "paused", "countdown", "resumed", "paused",
                "countdown", "resumed", "saving", "saved"), types());
    }

    @Test
    public void aCallPausesOnceAndNeverResumes() throws Exception {
        // labels maps pausedCall to the notification title shown when a call pauses the recording.
        start(args("countdown", 1, "labels", Collections.singletonMap("pausedCall", "On a call")));
        idleFor(1500);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Switching the audio mode to in-call is what the service reacts to as a call; 1 s of
        // looper time lets it do so.
        audio.setMode(AudioManager.MODE_IN_CALL);
        idleFor(1000);
        assertEquals(Boolean.TRUE, last().get("call"));
        assertEquals("On a call", ongoing().extras.getString(Notification.EXTRA_TITLE));
        // The call ends: still paused. A resume during the next call is not undone by it.
        audio.setMode(AudioManager.MODE_NORMAL);
        idleFor(2000);
        assertEquals("paused", last().get("type"));
        // A second call while already paused, then a manual resume: the recording resumes and is
        // not paused again, so only one paused event appears.
        audio.setMode(AudioManager.MODE_IN_CALL);
        idleFor(1000);
        call("resume", null);
        idleFor(5000);
        call("stop", null);
        awaitFinal();
        assertEquals(Arrays.asList("countdown", "started", "paused", "countdown", "resumed", "saving", "saved"), types());
    }

    @Test
    public void stopDuringCountdownCancels() {
        // A 5 s countdown stopped 1 s in: the rest of it runs out with no started event, only an
        // error whose message is cancelled.
        ServiceController<ScreenRecordService> service = start(args("countdown", 5));
        idleFor(1000);
        service.withIntent(new Intent(app, ScreenRecordService.class).setAction("stop")).startCommand(0, 2);
        idleFor(6000);
        assertEquals(Arrays.asList("countdown", "error"), types());
        assertEquals("cancelled", last().get("message"));
        assertNull(ScreenRecordService.instance);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void otherRecorderCalls() {
        // 45 of 50 reads as 90 percent, and with this plugged value the status reports charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("plugged", 1));
        Map device = (Map) call("deviceStatus", null).value;
        assertEquals(90, device.get("battery"));
        assertEquals(Boolean.TRUE, device.get("charging"));

        // An AVC encoder up to level 5.2 on a 1080x1920 screen: the presets up to the screen's side.
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.vendor.avc.encoder")
                .setIsEncoder(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 3840, 2160)).setIsEncoder(true)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
        // On a 360x640 dp xxhdpi screen (1080x1920 px) two presets come back: 720p as 720x1280 and
        // a 1080 one whose width 1080 rounds up to 1088, as 1080/16 = 67.5 becomes 68 × 16.
        List qualities = (List) call("qualities", null).value;
        assertEquals(2, qualities.size());
        assertEquals("720p", ((Map) qualities.get(0)).get("label"));
        assertEquals(1280, ((Map) qualities.get(0)).get("height"));
        // 1080 is rounded to a multiple of 16.
        assertEquals(1088, ((Map) qualities.get(1)).get("width"));
        // In a fresh environment there is no overlay permission, nothing is paused and there is no
        // Do Not Disturb access, while supportsClean answers true.
        assertEquals(Boolean.FALSE, call("canDrawOverlays", null).value);
        assertEquals(Boolean.FALSE, ((Map) status().value).get("paused"));
        assertEquals(Boolean.TRUE, call("supportsClean", null).value);
        assertEquals(Boolean.FALSE, call("hasDndAccess", null).value);
        // Usage access is refused through app ops with MODE_ERRORED, so hasUsageAccess answers
        // false.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertEquals(Boolean.FALSE, call("hasUsageAccess", null).value);
        // With no screens present, screens is an empty list, setScreen with no arguments replies
        // null, and an unknown method replies not implemented.
        assertEquals(Collections.emptyList(), call("screens", null).value);
        assertNull(call("setScreen", null).value);
        assertTrue(call("nothing", null).notImplemented);

        // The id arrives as the string 7 and is stored as the Integer 7.
        call("setMicrophone", Collections.singletonMap("id", "7"));
        assertEquals(Integer.valueOf(7), AudioUtils.selectedMic);

        // Inputs of no known kind (here HDMI) are left out.
        shadowOf(activity.getSystemService(AudioManager.class)).setInputDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()));
        List mics = (List) call("microphones", null).value;
        assertEquals(2, mics.size());
        assertEquals("wired", ((Map) mics.get(0)).get("kind"));
        assertEquals("bluetooth", ((Map) mics.get(1)).get("kind"));

        // Each opener starts an activity with a platform settings action; getNextStartedActivity
        // takes them off the queue one at a time.
        call("openUsageAccessSettings", null);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        call("openDndSettings", null);
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        call("openOverlaySettings", null);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(activity).getNextStartedActivity().getAction());

        // Missing permissions are asked for; the answer comes with request code 7001.
        Map wanted = new HashMap();
        wanted.put("mic", true);
        wanted.put("camera", true);
        // Mic and camera are asked for under request code 7001; the result is delivered with empty
        // arrays after camera is granted, yet both come back true.
        Reply permissions = call("requestPermissions", wanted);
        assertEquals(7001, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(7001, new String[0], new int[0]);
        assertEquals(Boolean.TRUE, ((Map) permissions.value).get("camera"));
        assertEquals(Boolean.TRUE, ((Map) permissions.value).get("mic"));
    }

    @Test
    public void doNotDisturbAndPrivateAppsWhileRecordingThenLowBatterySaves() throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Policy access lets the service change the interruption filter; before is the value it
        // must put back.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        int before = nm.getCurrentInterruptionFilter();
        // The private app is in front: once recording it is covered and listed.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder
                .buildEvent().setPackage("com.bank").setTimeStamp(System.currentTimeMillis())
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        start(args("countdown", 1, "doNotDisturb", true, "privateApps", Arrays.asList("com.bank")));
        // 2.6 s of looper time covers the countdown and what follows; Do Not Disturb is then on as
        // the alarms-only filter.
        idleFor(2600);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, nm.getCurrentInterruptionFilter());

        // An almost empty battery off the charger stops and saves.
        Thread.sleep(300);
        // Level 4 of 100 off the charger makes the service stop and save on its own, with no stop
        // call.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 4).putExtra("scale", 100).putExtra("plugged", 0));
        Map saved = awaitFinal();
        assertEquals("saved", saved.get("type"));
        // The saved event lists the private app that was covered, a notification with id 42 is
        // posted, and the filter is back to its earlier value.
        assertEquals(Arrays.asList("com.bank"), saved.get("hiddenApps"));
        assertNotNull(shadowOf(nm).getNotification(42));
        assertEquals(before, nm.getCurrentInterruptionFilter());
    }

    @Test
    @Config(shadows = FailingMuxer.class)
    public void projectionStopSavesAndFailuresReportErrors() throws Exception {
        start(args("countdown", 1));
        idleFor(1500);
        Thread.sleep(300);
        // Firing the projection's stop callback, as the system would, ends the recording and still
        // saves the file.
        projectionCallback.onStop();
        Map f = awaitFinal();
        assertEquals(f.toString(), "saved", f.get("type"));

        // Without a project directory the start fails: error event, no service left.
        events.clear();
        // Without projectDir the start fails: the error event carries the exception's simple class
        // name, the instance is cleared and the service has left the foreground.
        Map noDir = args("countdown", 1);
        noDir.remove("projectDir");
        ServiceController<ScreenRecordService> service = start(noDir);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", last().get("type"));
        assertEquals("NullPointerException", last().get("message"));
        assertNull(ScreenRecordService.instance);
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        // A file the muxer fails to finish is an error, not saved.
        events.clear();
        start(args("countdown", 1));
        idleFor(1500);
        Thread.sleep(300);
        // Set only after recording began, so just the muxer's final stop throws and the save ends
        // in error instead of saved.
        FailingMuxer.stop = true;
        call("stop", null);
        assertEquals("error", awaitFinal().get("type"));

        // Destroyed while recording, with a recorder that fails to stop: still torn down.
        FailingMuxer.stop = false;
        service = start(args("countdown", 1));
        idleFor(1500);
        Thread.sleep(300);
        // With every write failing, destroy still clears the instance and stops the foreground
        // state.
        FailingMuxer.writes = true;
        service.destroy();
        assertNull(ScreenRecordService.instance);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
