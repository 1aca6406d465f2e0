// Stand-in for a Kotlin suspend function taking its continuation first.
package unnamed;

public interface SuspendTarget {
    Object invoke(Continuation continuation, Object value);
}
