// Stand-in for the Kotlin runtime's Continuation.
package unnamed;

public interface Continuation {
}
