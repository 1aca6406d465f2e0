// Stand-in for the Kotlin runtime's ContinuationImpl: a suspended call's state, resumed through invokeSuspend.
package unnamed;

public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
