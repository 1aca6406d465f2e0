// Stand-in for the UI framework's method-call handler type (the framework's engine is not available here).
package unnamed;

/** Answers the calls on one channel. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
