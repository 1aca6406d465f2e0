/*
 * Robolectric tests drive MainActivity through invoke, passing a MethodCall and a Reply, and then
 * inspect what the shadows recorded: started and stopped services, started activities, posted
 * notifications, and event maps sent to a listener. Events reach the list only after the main
 * looper runs, so the tests idle it before asserting on them. Static state in RecordingState,
 * UploadService and ExportService outlives each test, so it is reset after every test.
 */
package com.quaratec.cinematic_recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Reply.until;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;

import com.quaratec.cinematic_recorder.editor.ExportService;
import com.quaratec.cinematic_recorder.upload.UploadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EmptyMap;
import unnamed.MethodCall;
import unnamed.Reply;
import unnamed.RecordingState;

/** The start, upload and install channels, the widget, "open with" and the export service. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects each event map the activity sends to a listener registered with events::add.
     */
    private final List<Map> events = new ArrayList<>();

    /**
     * Restores every static that the tests change, so a listener or an upload label set in one
     * test does not leak into the next.
     */
    @After
    public void resetStatics() {
        RecordingState.eventSink = null;
        UploadService.running = false;
        UploadService.channel = "Uploads";
        UploadService.doneChannel = "Upload finished";
        UploadService.title = "Uploading";
        UploadService.text = "";
        UploadService.percent = -1;
        ExportService.extrasMap = EmptyMap.INSTANCE;
    }

    private static MainActivity start(Intent intent) {
        // Only create() runs; the activity is never started or resumed.
        return Robolectric.buildActivity(MainActivity.class, intent).create().get();
    }

    /**
     * The Reply records how the handler answered, either with a value or with notImplemented, and
     * the test reads it straight after invoke returns.
     */
    private static Reply call(MainActivity activity, String channel, String method, Object args) {
        Reply reply = new Reply();
        activity.invoke(channel, new MethodCall(method, args), reply);
        return reply;
    }

    /**
     * Pairs consecutive arguments as key and value; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map args(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /**
     * Builds the same action and extra key that the widget's buttons send.
     */
    private Intent quick(String action) {
        return new Intent(app, MainActivity.class)
                .setAction("com.quaratec.cinematic_recorder.QUICK").putExtra("quick_action", action);
    }

    /**
     * Runs every task queued on the main looper, which is where posted events get delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notificationManager() {
        return app.getSystemService(NotificationManager.class);
    }

    // Start: channels registered, export channel created, a quick action from a cold start waits
    // for the UI to listen.
    @Test
    public void coldStartFromWidgetKeepsQuickActionUntilTheUiListens() {
        // The activity is created from a QUICK intent, as happens when a widget button is tapped
        // while the app is not running.
        MainActivity activity = start(quick("record"));
        assertEquals(4, activity.methodHandlers.size());
        assertNotNull(notificationManager().getNotificationChannel("export"));
        idle();
        // With no listener yet, the action is held in quickAction rather than sent.
        assertTrue(events.isEmpty());

        activity.listen(MainActivity.EVENTS, events::add);
        // Registering a listener delivers the held action once and clears quickAction.
        idle();
        assertEquals(1, events.size());
        assertEquals("quick", events.get(0).get("type"));
        assertEquals("record", events.get(0).get("action"));
        assertNull(activity.quickAction);

        // Once the UI stops listening, the next action is kept again.
        activity.cancel(MainActivity.EVENTS);
        activity.onNewIntent(quick("edit"));
        idle();
        assertEquals(1, events.size());
        assertEquals("edit", activity.quickAction);
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        // A method the INSTALL channel does not know is answered with notImplemented rather than
        // an error.
        assertTrue(call(activity, MainActivity.INSTALL, "uninstall", null).notImplemented);
        // On the upload channel the channel names are stored even for a method it does not know.
        assertTrue(call(activity, MainActivity.UPLOAD, "pause", args("channel", "Transfers")).notImplemented);
        assertEquals("Transfers", UploadService.channel);
    }

    @Test
    public void uploadShowRunsTheServiceAndRepostsProgress() {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        Reply first = call(activity, MainActivity.UPLOAD, "show", args("title", "Uploading clip", "text", "1 of 2", "percent", 40));
        // show answers null and sets the running flag before the service itself has run.
        assertNull(first.value);
        assertTrue(UploadService.running);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());

        // The recorded start intent is fed by hand into a built service, because the shadow only
        // records startService calls and does not run them.
        UploadService service = Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        // The id the upload progress notification is posted under, both in the foreground and when
        // reposted.
        assertEquals(4201, shadow.getLastForegroundNotificationId());
        Notification shown = shadow.getLastForegroundNotification();
        assertEquals("upload", shown.getChannelId());
        assertEquals("Uploading clip", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The percent passed in the arguments becomes the notification's progress value.
        assertEquals(40, shown.extras.getInt(Notification.EXTRA_PROGRESS));

        // A later show keeps the title, resets the text and makes the percent unknown.
        call(activity, MainActivity.UPLOAD, "show", null);
        // While running is still true, no second start is sent; the notification is reposted in
        // place under the same id.
        assertNull(shadowOf(app).getNextStartedService());
        Notification again = shadowOf(notificationManager()).getNotification(4201);
        assertEquals("Uploading clip", again.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", again.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(again.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));

        // Ended by the system, not by finish: the next show starts the service again.
        service.onDestroy();
        call(activity, MainActivity.UPLOAD, "show", null);
        assertEquals(UploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void uploadFinishStopsAndAnnouncesOnlyWithATitle() {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        ShadowNotificationManager notifications = shadowOf(notificationManager());
        call(activity, MainActivity.UPLOAD, "show", null);
        Robolectric.buildService(UploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertNotNull(notifications.getNotification(4201));

        // finish without a title clears running, stops the service and removes the progress
        // notification, and posts no finished notice.
        call(activity, MainActivity.UPLOAD, "finish", null);
        assertFalse(UploadService.running);
        assertEquals(UploadService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(notifications.getNotification(4201));
        assertNull(notifications.getNotification(4202));

        // With a title, a separate auto-cancelling notice goes out under 4202 on the upload_done
        // channel, which takes its visible name from doneChannel.
        call(activity, MainActivity.UPLOAD, "finish", args("title", "Uploaded", "text", "clip.mp4", "doneChannel", "Done"));
        Notification done = notifications.getNotification(4202);
        assertEquals("upload_done", done.getChannelId());
        assertEquals("Uploaded", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((done.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals("Done", notificationManager().getNotificationChannel("upload_done").getName().toString());
    }

    @Test
    public void installChannelOpensSettingsAndInstallerAndReportsPermission() throws Exception {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        // allowInstall opens the unknown-sources settings page for this package and answers null.
        assertNull(call(activity, MainActivity.INSTALL, "allowInstall", null).value);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        assertEquals("package:com.quaratec.cinematic_recorder", settings.getDataString());

        // The space in the file name checks that the content Uri is percent-encoded; the file sits
        // under the files directory, which appears as files/ in the Uri.
        File apk = new File(app.getFilesDir(), "updates/app 2.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // installApk answers TRUE and launches a viewer for the package archive through a content
        // Uri, not a file path.
        assertEquals(Boolean.TRUE, call(activity, MainActivity.INSTALL, "installApk", args("path", apk.getPath())).value);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.quaratec.cinematic_recorder.videos/files/updates/app%202.apk", view.getDataString());
        assertEquals("application/vnd.android.package-archive", view.getType());
        // The read grant lets the installer open the content Uri.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // canInstall reads the package manager's setting afresh on each call, so the answer
        // follows the toggle.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        assertEquals(Boolean.FALSE, call(activity, MainActivity.INSTALL, "canInstall", null).value);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(Boolean.TRUE, call(activity, MainActivity.INSTALL, "canInstall", null).value);
    }

    // The widget's buttons reach the event stream as quick actions.
    @Test
    public void widgetButtonSendsQuickActionToTheListeningUi() {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        activity.listen(MainActivity.EVENTS, events::add);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget is inflated from its layout, so the button's click PendingIntent can be
        // fired.
        int id = widgets.createWidget(QuickWidget.class, R.layout.quick_widget);

        // Clicking fires the PendingIntent, which the shadow only records as a started activity;
        // the test then delivers that intent by hand through onNewIntent.
        widgets.getViewFor(id).findViewById(R.id.quick_camera).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("com.quaratec.cinematic_recorder.QUICK", sent.getAction());
        activity.onNewIntent(sent);
        idle();
        assertEquals(1, events.size());
        assertEquals("camera", events.get(0).get("action"));
        // Handling clears the intent's action, so the same intent is not acted on twice.
        assertNull(sent.getAction());
    }

    @Test
    public void openedVideoIsHandedOutOnce() {
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/7")));
        // The ACTION_VIEW data Uri is handed out as a string once; every later call answers null.
        assertEquals("content://media/external/video/7", call(activity, MainActivity.EDITOR, "takeOpenedVideo", null).value);
        assertNull(call(activity, MainActivity.EDITOR, "takeOpenedVideo", null).value);
    }

    @Test
    public void stopAndOpenIsNotAlsoTakenAsAnOpenedVideo() {
        Intent stop = new Intent(app, MainActivity.class)
                .setAction("com.quaratec.cinematic_recorder.STOP_AND_OPEN")
                .setData(Uri.parse("content://media/external/video/8"));
        MainActivity activity = start(stop);
        // The stop-and-open intent has its action cleared, and its data is not kept in viewUri.
        assertNull(stop.getAction());
        assertNull(activity.viewUri);
    }

    // An export runs ExportService in the foreground with 4101; its end stops the service and takes 4101 away.
    @Test
    public void exportServiceRunsInForegroundUntilTheExportEnds() throws Exception {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        activity.listen(MainActivity.EVENTS, events::add);
        String input = new File(app.getFilesDir(), "in.mp4").getPath();
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 320, 240);
        video.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        // Registers a fake one-second 320×240 AVC track for the input path, so the export has a
        // track to read.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(input), video, new byte[100]);
        // Created beforehand, so that the export cannot end before the service runs.
        ServiceController<ExportService> service = Robolectric.buildService(ExportService.class).create();
        // One segment from 0 to 1000, with a labels map that sets the notification title.
        call(activity, MainActivity.EDITOR, "export", args("input", input, "output", input + ".out",
                "segments", List.of(args("start", 0, "end", 1000)), "labels", args("title", "Exporting holiday")));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ExportService.class.getName(), started.getComponent().getClassName());
        // The recorded start intent is handed to the service that was created beforehand.
        ShadowService shadow = shadowOf(service.withIntent(started).startCommand(0, 1).get());
        assertEquals(4101, shadow.getLastForegroundNotificationId());
        assertEquals("Exporting holiday",
                shadow.getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The export ends on its own schedule, so the test waits on a predicate until a done event
        // has arrived.
        until(() -> events.stream().anyMatch(e -> "done".equals(e.get("type"))));
        assertEquals("done", events.get(events.size() - 1).get("type"));
        assertEquals(ExportService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The foreground notification is gone once the service has been stopped.
        assertNull(shadowOf(notificationManager()).getNotification(4101));
    }
}
