// Stand-in for the camera library's CallbackToFutureAdapter.Resolver: is handed the completer of a new future.
package unnamed;

public interface CompleterResolver {
    /** Keeps the completer; the returned object labels the future. */
    Object attachCompleter(CompletableFutureHolder completer);
}
