// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): a GL failure.
package unnamed;

/** An OpenGL call failed. */
public final class GlException extends Exception {
    public GlException(String message) {
        super(message);
    }
}
