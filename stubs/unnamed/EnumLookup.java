// Stand-in for R8-merged companion objects of the UI framework's plugins (a pigeon enum's companion, the engine's task queue).
package unnamed;

public class EnumLookup {
    public final int kind;

    public EnumLookup(int kind) {
        this.kind = kind;
    }
}
