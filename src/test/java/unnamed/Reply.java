package unnamed;

/** The UI side's end of one channel call: what came back, perhaps later and from another thread. */
public final class Reply implements MethodResult {
    public volatile boolean done;
    public volatile boolean notImplemented;
    public volatile Object value;
    public volatile String code;
    public volatile String message;

    @Override
    public void success(Object result) {
        value = result;
        done = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        this.code = code;
        this.message = message;
        done = true;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        done = true;
    }
}
