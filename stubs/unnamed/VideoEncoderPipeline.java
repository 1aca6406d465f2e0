// Stand-in for the camera library's MediaCodec encoder wrapper (state 8 = released).
package unnamed;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.Queue;

public class VideoEncoderPipeline {
    public int state = 1;
    public String tag = "Encoder";
    public Object input;
    public boolean inputReleased;
    public MediaCodec mediaCodec;
    public boolean stopInsteadOfFlush;
    public boolean codecHalted;
    public final Queue<Integer> pendingInputs = new ArrayDeque<>();

    public void setState(int state) {
        LogUtil.debug(tag, "Transitioning encoder internal state: " + StateNames.describe(this.state) + " --> " + StateNames.describe(state));
        this.state = state;
    }

    public void start() {
        mediaCodec.start();
        codecHalted = false;
        setState(2);
    }

    public void stop() {
        mediaCodec.stop();
        codecHalted = true;
        setState(1);
    }

    public void resetCodec() {
        mediaCodec.reset();
        codecHalted = false;
        pendingInputs.clear();
    }

    public void release() {
        mediaCodec.release();
        pendingInputs.clear();
        setState(8);
    }

    /** Hands every queued input buffer back to the codec; this stand-in has no byte data to fill them with. */
    public void processInputs() {
        Integer index;
        while ((index = pendingInputs.poll()) != null) {
            mediaCodec.queueInputBuffer(index, 0, 0, 0L, 0);
        }
    }
}
