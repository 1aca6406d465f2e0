// Stand-in for a bundled library's enum helper: states are stored as ordinal + 1, with 0 meaning none.
package unnamed;

public final class StateUtils {
    public static int ordinal(int state) {
        if (state == 0) {
            throw new NullPointerException("state");
        }
        return state - 1;
    }
}
