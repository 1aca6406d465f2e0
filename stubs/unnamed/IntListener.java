// Stand-in for a bundled library's int-valued listener.
package unnamed;

public interface IntListener {
    void onChanged(int value);
}
