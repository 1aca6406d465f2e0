// Stand-in for a bundled library's error value type, which a result callback holder delivers.
package unnamed;

public class ErrorResultHolder {
}
