/*
 * Starts a screen recording for a service. It builds a recorder from the stored settings, plays a
 * short beep, starts capture, and records the session details on the service. It then shows the
 * overlay controls and, when enabled, the camera overlay and alarm-only do-not-disturb. Afterwards
 * it registers a battery-change receiver, schedules two delayed tasks on the service's handler,
 * posts a notification and publishes a started event. The work runs only while the service holds a
 * media projection. Any exception goes to the service's error reporting, and a unit value is
 * returned on every path.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.IntentFilter;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.os.Handler;

import com.quaratec.cinematic_recorder.recorder.ScreenRecordService;

import java.io.File;

public final class StartRecordingAction implements Task {
    public final ScreenRecordService service;

    public final MediaProjection projection;

    public final int width;

    public final int height;

    public final int density;

    public final int frameRate;

    public final boolean withMicrophone;

    public final boolean systemAudio;

    public final File outputFile;

    public final RecordingOverlay overlay;

    /**
     * Captures every setting up front, so startRecording needs no arguments when it later runs.
     */
    public StartRecordingAction(ScreenRecordService service, MediaProjection projection, int width, int height, int density, int frameRate, boolean withMicrophone, boolean systemAudio, File outputFile, RecordingOverlay overlay) {
        this.service = service;
        this.projection = projection;
        this.width = width;
        this.height = height;
        this.density = density;
        this.frameRate = frameRate;
        this.withMicrophone = withMicrophone;
        this.systemAudio = systemAudio;
        this.outputFile = outputFile;
        this.overlay = overlay;
    }

    @Override
    public final Object startRecording() {
        ScreenRecordService screenRecordService = this.service;
        MediaProjection mediaProjection = this.projection;
        int width = this.width;
        int height = this.height;
        int density = this.density;
        int frameRate = this.frameRate;
        boolean withMicrophone = this.withMicrophone;
        boolean systemAudio = this.systemAudio;
        File file = this.outputFile;
        RecordingOverlay recordingOverlay = this.overlay;
        finish: {
            Exception error;
            try {
                // Without an active projection there is nothing to start
                if (screenRecordService.mediaProjection == null) {
                    break finish;
                }
                // Besides the stored settings, the recorder receives the service's clean flag and
                // the service itself.
                ScreenRecorder recorder = new ScreenRecorder(mediaProjection, width, height, density, frameRate, withMicrophone, systemAudio, file, screenRecordService.clean, screenRecordService);
                SoundPlayer soundPlayer = screenRecordService.soundPlayer;
                // Throws NullPointerException when the service has no sound player, which the
                // outer catch passes to error reporting.
                soundPlayer.getClass();
                // Beep failures are swallowed, so a missing or failing tone generator does not
                // stop the recording from starting.
                try {
                    ToneGenerator toneGenerator = (ToneGenerator) soundPlayer.toneGenerator;
                    if (toneGenerator != null) {
                        // The tone lasts 160 ms, so the 180 ms sleep below leaves it 20 ms to
                        // finish before capture starts.
                        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 160);
                    }
                } catch (Throwable ignored) {
                }
                // Let the start tone play out before capturing begins
                Thread.sleep(180L);
                recorder.start();
                // Assigned only after start() returns, so a failing start leaves the service's
                // recorder field as it was.
                screenRecordService.recorder = recorder;
                RecordingState.setActive(true);
                // Eight session entries go into a mutable map. camera and clean come from service
                // flags, not from this action's fields.
                KeyValue[] entries = {new KeyValue("videoPath", file.getAbsolutePath()), new KeyValue("width", Integer.valueOf(width)), new KeyValue("height", Integer.valueOf(height)), new KeyValue("fps", Integer.valueOf(frameRate)), new KeyValue("mic", withMicrophone == true ? Boolean.TRUE : Boolean.FALSE), new KeyValue("systemAudio", systemAudio == true ? Boolean.TRUE : Boolean.FALSE), new KeyValue("camera", screenRecordService.cameraEnabled == true ? Boolean.TRUE : Boolean.FALSE), new KeyValue("clean", screenRecordService.clean == true ? Boolean.TRUE : Boolean.FALSE)};
                screenRecordService.pendingItems = MapBuilder.mutableMapOf(entries);
                recordingOverlay.showControls();
                if (screenRecordService.cameraEnabled) {
                    screenRecordService.setupOverlay(recordingOverlay);
                }
                if (screenRecordService.doNotDisturb) {
                    NotificationManager notificationManager = screenRecordService.getSystemService(NotificationManager.class);
                    // Without notification policy access, the do-not-disturb step is skipped
                    // without any error.
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        // Remember the current filter so it can be restored later
                        screenRecordService.savedInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                        try {
                            // A failure here is ignored, but the previous filter has already been
                            // saved.
                            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                StateReceiver batteryReceiver = new StateReceiver(3, screenRecordService);
                screenRecordService.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                screenRecordService.receiver = batteryReceiver;
                // Emptied on every start, so nothing carries over from an earlier session.
                screenRecordService.hiddenApps.clear();
                ((WindowHolder) screenRecordService.overlayHolder.getValue()).setListener(new OverlayListener(screenRecordService, 0));
                Handler handler = screenRecordService.handler;
                // Both tasks run on the service's handler, one after 1000 ms and the other after
                // 3000 ms.
                handler.postDelayed(screenRecordService.stopTask, 1000L);
                handler.postDelayed(screenRecordService.countdownTask, 3000L);
                // Posted with id 41, so a later notify with the same id replaces this notification
                // instead of adding another.
                screenRecordService.getSystemService(NotificationManager.class).notify(41, screenRecordService.buildNotification());
                // The published event carries only type, mic and systemAudio, fewer fields than
                // the map kept on the service.
                RecordingState.publish(MapBuilder.mapOf(new KeyValue("type", "started"), new KeyValue("mic", withMicrophone == true ? Boolean.TRUE : Boolean.FALSE), new KeyValue("systemAudio", systemAudio == true ? Boolean.TRUE : Boolean.FALSE)));
                break finish;
            } catch (Exception e) {
                error = e;
            }
            // Reached only after an exception, because the normal path and the no-projection path
            // both break past this line.
            screenRecordService.reportError(error);
        }
        return UnitValue.INSTANCE;
    }
}
