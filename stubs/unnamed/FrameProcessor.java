// Stand-in for a bundled library's frame processor (unattributed).
package unnamed;

public interface FrameProcessor {
    void processPending();
}
