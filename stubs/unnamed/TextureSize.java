// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): a texture size.
package unnamed;

/** Width and height in pixels. */
public final class TextureSize {
    public final int width;
    public final int height;

    public TextureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
