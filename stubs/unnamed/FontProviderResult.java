// Stand-in for the emoji library's font-request configuration: the loader it uses.
package unnamed;

public class FontProviderResult {
    public final EmojiFontLoader loader;

    public FontProviderResult(EmojiFontLoader loader) {
        this.loader = loader;
    }
}
