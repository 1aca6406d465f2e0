// Stand-in for a bundled library's typed holder base.
package unnamed;

public class TypedBase {
    public final int type;

    public TypedBase(int type) {
        this.type = type;
    }
}
