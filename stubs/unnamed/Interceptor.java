// Stand-in for a bundled library's interceptor, with its default.
package unnamed;

public class Interceptor {
    public static final Interceptor DEFAULT = new Interceptor();
}
