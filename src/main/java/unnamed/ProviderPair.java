/*
 * Supplies two PendingFuture values, read as first and second.
 */
package unnamed;

public interface ProviderPair {
    PendingFuture getFirst();
    PendingFuture getSecond();
}
