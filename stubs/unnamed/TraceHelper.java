// Stand-in for the emoji library's trace helper.
package unnamed;

public class TraceHelper {
    public static int initToken;
}
