// Stand-in for a bundled library's result callback holder: every result, error or value goes to its callback.
package unnamed;

public class ResultCallbackHolder {
    public Object callback;

    public void deliverResult(Object value, ResultHolder result) {
        send(new KeyValue(value, result));
    }

    public void deliverError(Object value, ErrorResultHolder error) {
        send(new KeyValue(value, error));
    }

    public void onValue(int value) {
        send(value);
    }

    private void send(Object message) {
        if (callback instanceof Function1) {
            ((Function1) callback).invoke(message);
        }
    }
}
