// Stand-in for the video-editing library's multiple-input video graph: GL objects provider, listener, result.
package unnamed;

public class MultiInputGraph {
    public GlProvider glProvider;
    public Listener listener;
    public Object result;

    public interface GlProvider {
        void release(Object display);
    }

    public interface Listener {
        void onResult(Object result);
    }
}
