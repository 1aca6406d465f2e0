// Stand-in for the camera library's Recorder.State.
package unnamed;

public enum RecorderState {
    CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLE, RECORDING, PAUSED
}
