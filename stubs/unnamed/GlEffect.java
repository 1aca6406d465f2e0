// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): a video effect that hands the pipeline its shader program.
package unnamed;

/** A video effect drawn by a shader program that the pipeline runs per frame. */
public interface GlEffect {
    BaseFrameProcessor toProcessor(boolean useHdr) throws FrameProcessingException;
}
