/*
 * Holds a suspended call of the parent scope's execute: its fields keep that call's locals between
 * resumptions. Resuming stores the result, sets label's sign bit and calls execute again with this
 * continuation.
 */
package unnamed;

public final class ScopeContinuation extends ContinuationImpl {
    public final CoroutineScope parent;
    public Holder channel;
    public String cacheKey;
    public AutoCloseable closeable;
    public Function1 holder;
    public Flow subscriber;
    public CoroutineBuffer buffer;
    public Object result;
    public int label;
    public long savedIndex;

    public ScopeContinuation(CoroutineScope scope, ContinuationImpl completion) {
        super(completion);
        this.parent = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.parent.execute(null, null, null, this);
    }
}
