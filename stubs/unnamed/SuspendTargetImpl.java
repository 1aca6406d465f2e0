// Stand-in for the coroutine library's flow collector the forwarder calls.
package unnamed;

public abstract class SuspendTargetImpl implements SuspendTarget {
}
