// Stand-in for the media player's state-change lambda: the value to apply.
package unnamed;

public class IntAction {
    public final int value;
    public final int kind;

    public IntAction(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
