// Stand-in for the UI framework's method-channel call (the framework's engine is not available here).
package unnamed;

import java.util.Map;

/** One call from the UI: a method name and its arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key: null when there are no arguments, a ClassCastException when they are no map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) return null;
        return (T) ((Map) arguments).get(key);
    }
}
