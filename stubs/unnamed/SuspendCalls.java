// Stand-in for the suspend function SuspendContinuation belongs to: resumed, it completes with the value it was resumed with.
package unnamed;

public final class SuspendCalls {
    private SuspendCalls() {
    }

    public static Object call(Object first, Object second, SuspendContinuation continuation) {
        ResultUtils.throwOnFailure(continuation.result);
        return continuation.result;
    }
}
