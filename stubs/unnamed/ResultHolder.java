// Stand-in for a bundled library's result value type.
package unnamed;

public class ResultHolder {
}
