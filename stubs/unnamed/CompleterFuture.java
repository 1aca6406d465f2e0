// Stand-in for the camera library's callback-to-future adapter future, completed through its completer.
package unnamed;

public class CompleterFuture extends PendingFuture {
    public final CompletableFutureHolder completer;

    public CompleterFuture(CompletableFutureHolder completer) {
        this.completer = completer;
    }
}
