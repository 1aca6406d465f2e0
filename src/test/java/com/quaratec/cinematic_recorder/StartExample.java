/*
 * Drives MainActivity the way the UI would, asserting nothing and printing everything. It fakes
 * the platform's battery report, filesystem sizes and a clip's metadata, then launches the
 * activity with a quick-record intent. Next it subscribes to the event stream and sends a series
 * of channel calls, printing each reply, error or not-implemented answer. After every call it
 * drains the main looper so replies and events print before the next call. It ends by cancelling
 * the subscription and clearing the static event sink, so a later run in the same process starts
 * without this listener.
 */
package com.quaratec.cinematic_recorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.RecordingState;

/**
 * The start: plays the UI side for a moment. It starts MainActivity as a widget tap would,
 * listens to the events, calls a few channel methods and prints what comes back. Not a test
 * (its name does not end in Test); run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Kept between run and call so the helper invokes channels on the one activity that was
     * started.
     */
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The platform's part: a battery report, a filesystem size and what the media
        // retriever reads from a small clip.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("plugged", 2));
        // Registers fixed block counts for the files directory, so space queries there read these
        // numbers instead of the host disk's.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 600, 500);
        File clip = new File(app.getFilesDir(), "clip.mp4");
        // A kilobyte of zeros only gives the clip a real file on disk; what the retriever reports
        // for it comes from the metadata registered below.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        // The retriever answers by path and key, so these four values are what the probe call
        // sees, and only for the exact string from clip.getPath().
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 9, "4000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 18, "1920");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 19, "1080");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), 24, "90");

        // A tap on the widget's record button starts the app before the UI listens.
        Intent quick = new Intent(app, MainActivity.class)
                .setAction("com.quaratec.cinematic_recorder.QUICK").putExtra("quick_action", "record");
        // The launch carrying the record extra runs through create, start and resume before the
        // listener below is attached.
        activity = Robolectric.buildActivity(MainActivity.class, quick).create().start().resume().get();
        System.out.println("started; channels " + activity.methodHandlers.keySet()
                + ", streams " + activity.streamHandlers.keySet());
        // Events delivered on the main looper from here on print with an event prefix; the idle
        // after it flushes whatever the launch left queued.
        activity.listen(MainActivity.EVENTS, event -> System.out.println("event   " + event));
        idle();

        call(MainActivity.RECORDER, "status", null);
        call(MainActivity.RECORDER, "deviceStatus", null);
        call(MainActivity.RECORDER, "canDrawOverlays", null);
        call(MainActivity.RECORDER, "supportsClean", null);
        call(MainActivity.RECORDER, "screens", null);
        call(MainActivity.INSTALL, "canInstall", null);
        // args builds a plain map, so probe receives a single entry whose key is path and whose
        // value is the clip's path.
        call(MainActivity.EDITOR, "probe", args("path", clip.getPath()));
        call(MainActivity.EDITOR, "takeOpenedVideo", null);
        call(MainActivity.UPLOAD, "show", args("title", "Uploading clip", "percent", 10));
        call(MainActivity.UPLOAD, "finish", args("title", "Uploaded"));
        call(MainActivity.EDITOR, "cancel", null);
        idle();
        // The sink is static, so clearing it keeps this activity's listener from receiving events
        // in another run in the same JVM.
        activity.cancel(MainActivity.EVENTS);
        RecordingState.eventSink = null;
    }

    private void call(String channel, String method, Object arguments) {
        // The label is the part after the last slash plus the method: channel x/y with method
        // status prints as y.status, and a channel with no slash is used whole, since lastIndexOf
        // gives -1.
        String name = channel.substring(channel.lastIndexOf('/') + 1) + "." + method;
        // Each of the three outcomes prints one line; nothing is returned or asserted.
        activity.invoke(channel, new MethodCall(method, arguments), new MethodResult() {
            @Override
            public void success(Object result) {
                System.out.println("reply   " + name + " -> " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("error   " + name + " -> " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println("reply   " + name + " -> not implemented");
            }
        });
        // Anything the handler posted to the main looper runs here, so its reply line prints
        // before the next call starts.
        idle();
    }

    /**
     * Arguments are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key. The raw map lets keys and values of any type mix.
     */
    private static Map args(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing its clock; delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
