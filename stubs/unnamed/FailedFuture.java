// Stand-in for the camera library's immediately failed future.
package unnamed;

public class FailedFuture extends PendingFuture {
    public final int kind;

    public FailedFuture(int kind, Throwable error) {
        this.kind = kind;
        setException(error);
    }
}
