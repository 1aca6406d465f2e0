// Stand-in for the camera library's recorder event post: tells a recording it was resumed (0) or paused (1).
package unnamed;

public final class RecordingEventTask implements Runnable {
    public final RecordingSession session;
    public final RecordingInfo recording;
    public final int kind;

    public RecordingEventTask(RecordingSession session, RecordingInfo recording, int kind) {
        this.session = session;
        this.recording = recording;
        this.kind = kind;
    }

    @Override
    public void run() {
        recording.onEvent(kind);
    }
}
