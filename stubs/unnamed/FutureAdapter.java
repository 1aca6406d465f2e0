// Stand-in for the camera library's callback-to-future adapter: hands a fresh completer to a resolver.
package unnamed;

public class FutureAdapter {
    public static CompleterFuture getFuture(CompleterResolver resolver) {
        CompletableFutureHolder completer = new CompletableFutureHolder();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
