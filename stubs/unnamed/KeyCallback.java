// Stand-in for the UI framework engine's key event callback.
package unnamed;

public interface KeyCallback {
    void onKeyEventHandled(boolean handled);
}
