// Stand-in for the video-editing library: the presentation (output size and layout) effect. Carried, not applied.
package unnamed;

/** Output size by width/height, aspect ratio with layout (0 fit, 1 crop), or the short side. */
public final class Presentation {
    public final int width;
    public final int height;
    public final float aspect;
    public final int layout;
    public final boolean shortSide;

    public Presentation(int width, int height, float aspect, int layout, boolean shortSide) {
        this.width = width;
        this.height = height;
        this.aspect = aspect;
        this.layout = layout;
        this.shortSide = shortSide;
    }
}
