// Stand-in for a bundled library's decision outcome.
package unnamed;

public enum Decision {
    MATCH, NO_MATCH
}
