// Stand-in for the coroutine library's Flow.
package unnamed;

public class Flow {
}
