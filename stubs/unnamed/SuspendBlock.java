// Stand-in for the Kotlin runtime's SuspendLambda: a suspend function object of a given arity.
package unnamed;

public abstract class SuspendBlock {
    public final int arity;
    public final Completion completion;

    public SuspendBlock(int arity, Completion completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
