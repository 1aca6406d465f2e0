// Stand-in for the camera library's FallbackStrategy.
package unnamed;

public class FallbackPolicy {
}
