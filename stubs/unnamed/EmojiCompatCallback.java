// Stand-in for the emoji library's load callback.
package unnamed;

public interface EmojiCompatCallback {
    void onLoaded(MetadataRepository repository);

    void onFailed(Throwable error);
}
