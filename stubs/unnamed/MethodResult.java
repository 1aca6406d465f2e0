// Stand-in for the UI framework's method-channel result (the framework's engine is not available here).
package unnamed;

/** The reply to one call: exactly one of the three, perhaps later and from another thread. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
