// Stand-in for the camera library's SessionConfig.ErrorListener.
package unnamed;

public interface SessionErrorListener {
    void onError(SessionFailure failure);
}
