/*
 * Holds resume state for SuspendOperation.execute: the label, the value passed on resume, and
 * fields for spilled values that the operation can fill.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public OperationState spilledState;
    public SuspendOperation delegate;
    public Object spilledFirst;
    public Object spilledSecond;
    public final SuspendOperation owner;
    public Object result;
    public int label;

    public ResumableContinuation(SuspendOperation suspendOperation, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the operation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the owning operation with a null first argument and this continuation, so
        // execute resumes from the fields saved here.
        return this.owner.execute(null, this);
    }
}
