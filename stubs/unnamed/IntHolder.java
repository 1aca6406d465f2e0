// Stand-in for the push library's field tag value.
package unnamed;

public class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
