// Stand-in for the owner of a suspend function: runs it, or resumes it with its continuation.
package unnamed;

public interface SuspendOperation {
    Object execute(Object argument, ResumableContinuation continuation);
}
