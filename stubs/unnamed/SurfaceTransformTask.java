// Stand-in for a bundled library's surface transform (unattributed).
package unnamed;

public class SurfaceTransformTask {
}
