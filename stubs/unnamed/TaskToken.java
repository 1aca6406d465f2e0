// Stand-in for Play services' CancellationToken: its task completes when cancellation is requested.
package unnamed;

public class TaskToken {
    public Object task;
}
