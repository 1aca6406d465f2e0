// Stand-in for the UI framework's font prefetch lambda: the loader that started it.
package unnamed;

public class FontPrefetchTask {
    public Object host;
}
