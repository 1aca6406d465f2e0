package unnamed;

/** The video effect that caps the output frame rate. */
public final class FrameRate {
    public final float fps;

    public FrameRate(float fps) {
        this.fps = fps;
    }
}
