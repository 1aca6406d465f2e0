// Stand-in for a coroutine's spilled buffer.
package unnamed;

public class CoroutineBuffer {
}
