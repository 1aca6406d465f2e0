// Stand-in for the camera library's FutureCallback.
package unnamed;

public interface FutureResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
