// Stand-in for the owner of ScopeContinuation's suspend function: runs it, or resumes it with its continuation.
package unnamed;

public interface CoroutineScope {
    Object execute(Object first, Object second, Object third, ScopeContinuation continuation);
}
