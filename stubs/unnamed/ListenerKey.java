// Stand-in for the camera library's observer: it hears new values and errors.
package unnamed;

public interface ListenerKey {
    void onValue(Object value);

    void onError(Throwable error);
}
