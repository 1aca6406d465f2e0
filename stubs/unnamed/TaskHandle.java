// Stand-in for a bundled library's task handle.
package unnamed;

public class TaskHandle {
}
