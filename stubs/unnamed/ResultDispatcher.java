// Stand-in for the camera plugin's pigeon result delivery: hands a result to the caller's callback.
package unnamed;

public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    /** api names the proxy API the result is for. */
    public static void deliver(String api, Object callback, Object result) {
        ((Function1) callback).invoke(result);
    }
}
