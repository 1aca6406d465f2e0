// Stand-in for the emoji library's metadata loader callback.
package unnamed;

public interface LoadCallback {
    void onLoaded(MetadataRepository repository);

    void onFailed(Throwable error);
}
