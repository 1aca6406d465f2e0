// Stand-in for the camera library's callback-to-future adapter completer.
package unnamed;

public class CompletableFutureHolder {
    public PendingFuture cancellationFuture;
    public CompleterFuture future;
    public Object tag;

    /**
     * Unlike the library's completer, success here clears no references.
     */
    public boolean set(Object value) {
        return future != null && future.set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.setException(error);
    }
}
