// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): a frame-processing failure.
package unnamed;

/** Processing a frame failed, perhaps at a known presentation time. */
public final class FrameProcessingException extends Exception {
    public final long presentationTimeUs;

    public FrameProcessingException(Throwable cause) {
        this(cause, -9223372036854775807L);
    }

    public FrameProcessingException(Throwable cause, long presentationTimeUs) {
        super(cause);
        this.presentationTimeUs = presentationTimeUs;
    }
}
