// Stand-in for the camera library's cancellation signal.
package unnamed;

public class CancelSignal {
}
