/*
 * Resume state for SuspendCalls.call. invokeSuspend stores the result, sets the sign bit of label,
 * and calls call again with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public SerializableHolder holder;
    public Object result;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.call(null, null, this);
    }
}
