// Stand-in for a bundled library's renderer (unattributed).
package unnamed;

public interface RenderTask {
    void render();
}
