// Stand-in for a bundled library's enum helper: the printable name of a state stored as an int.
package unnamed;

public final class StateNames {
    public static String describe(int state) {
        return state == 0 ? "null" : "STATE_" + (state - 1);
    }
}
