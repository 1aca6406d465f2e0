package unnamed;

/**
 * A timed image drawn over the video (a click marker or an overlay): the image file, its span in
 * microseconds, its position and width on the frame, its in/out animations and an optional ticker.
 */
public final class ClipSegment {
    public final String path;
    public final long startUs;
    public final long endUs;
    public final float x;
    public final float y;
    public final int frameWidth;
    public final String animIn;
    public final String animOut;
    public final long animMs;
    public final Float tickerSpeed;
    public final float tickerWidth;

    public ClipSegment(String path, long startUs, long endUs, float x, float y, int frameWidth, String animIn,
                       String animOut, long animMs, Float tickerSpeed, float tickerWidth) {
        this.path = path;
        this.startUs = startUs;
        this.endUs = endUs;
        this.x = x;
        this.y = y;
        this.frameWidth = frameWidth;
        this.animIn = animIn;
        this.animOut = animOut;
        this.animMs = animMs;
        this.tickerSpeed = tickerSpeed;
        this.tickerWidth = tickerWidth;
    }
}
