// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): the base of a shader program that processes one frame at a time.
package unnamed;

/** A frame processor: sized by createSurface, then renderFrame per input texture. */
public abstract class BaseFrameProcessor {
    public final int texturePoolCapacity;
    public final boolean useHighPrecision;

    protected BaseFrameProcessor(int texturePoolCapacity, boolean useHighPrecision) {
        this.texturePoolCapacity = texturePoolCapacity;
        this.useHighPrecision = useHighPrecision;
    }

    /** The output size for an input of width x height. */
    public abstract TextureSize createSurface(int width, int height);

    public abstract void renderFrame(long presentationTimeUs, int inputTextureId);

    public void release() {
    }
}
