/*
 * Gives every implementer of this interface Interceptor.DEFAULT as a constant.
 */
package unnamed;

public interface DefaultHolder {

    Interceptor DEFAULT_INTERCEPTOR = Interceptor.DEFAULT;
}
