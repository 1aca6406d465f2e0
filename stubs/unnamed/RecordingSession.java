// Stand-in for the camera library's video recorder: its encoder session, settings, video source state and
// current recording.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class RecordingSession {
    public EncoderSession encoderSession;
    public EncoderExecutor encoderExecutor;
    public ErrorHandler sequentialExecutor;
    public Executor executor;
    public Object mediaSpec;
    public Object videoCapabilities;
    public boolean dataSpaceQuirkEnabled;
    public EncoderSettings encoderSettings;
    public int sourceState;
    public final Object lock = new Object();
    public RecorderState state = RecorderState.CONFIGURING;
    public RecordingInfo pendingRecording;
    public RecordingInfo activeRecording;
    public RecordingSessionHolder pendingHolder;
    public boolean stopPending;
    public RecordingHandle currentRecording;
    public Future pendingFuture;
    public VideoEncoderPipeline videoEncoder;

    /** A new encoder session is needed once the current one has been released. */
    public boolean needsNewSession() {
        return encoderSession == null || encoderSession.releasedFuture != null && encoderSession.releasedFuture.isDone();
    }

    /** Drops the current encoder session so the next surface request configures a new one. */
    public void reconfigure(boolean restart) {
        if (videoEncoder != null) {
            resetEncoder(videoEncoder);
            if (restart) {
                videoEncoder.start();
            }
        }
        encoderSession = null;
    }

    public void stop(RecordingHandle recording, int reason, Throwable error) {
        recording.stopped.set(true);
        if (currentRecording == recording) {
            currentRecording = null;
        }
        if (videoEncoder != null) {
            videoEncoder.stop();
        }
        if (error != null) {
            LogUtil.error("Recorder", "Recording stopped (" + reason + ")", error);
        }
    }

    public void setState(RecorderState state) {
        this.state = state;
    }

    /** Whether the handle is the recording given (which may be null). */
    public static boolean isSameRecording(RecordingHandle handle, RecordingInfo recording) {
        return recording != null && NullChecks.areEqual(handle.recordingId, recording.recordingId);
    }

    /** The media spec carries the camera's video characteristics. */
    public static Object resolveCharacteristics(Object mediaSpec) {
        return mediaSpec;
    }

    public static void resetEncoder(VideoEncoderPipeline encoder) {
        encoder.resetCodec();
    }
}
