package unnamed;

/**
 * Where the action is at timeMs: the centre (x, y) and extent (w, h) of the changing area as
 * fractions of the frame, the share of changed cells, whether the whole screen changes, and
 * whether a joystick-like cluster sits at the bottom (joystickX its centre, -1 when none).
 */
public final class VideoSegment {
    public final long timeMs;
    public final float x;
    public final float y;
    public final float w;
    public final float h;
    public final float coverage;
    public final boolean fullScreen;
    public final boolean joystick;
    public final float joystickX;

    public VideoSegment(long timeMs, float x, float y, float w, float h, float coverage, boolean fullScreen,
                        boolean joystick, float joystickX) {
        this.timeMs = timeMs;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.coverage = coverage;
        this.fullScreen = fullScreen;
        this.joystick = joystick;
        this.joystickX = joystickX;
    }
}
