// Stand-in for the UI framework's event-stream handler type (the framework's engine is not available here).
package unnamed;

/** The native side of one event stream: told when the UI starts and stops listening. */
public interface StreamHandler {
    void onListen(Object arguments, StateListener sink);

    void onCancel(Object arguments);
}
