// Stand-in for a Kotlin suspend function of one argument.
package unnamed;

public interface SuspendFunction {
    Object invoke(Object value, Continuation continuation);
}
