// Stand-in for Play services' pending call: the task completion it finishes.
package unnamed;

public class PendingCompletion {
    public Object completion;
}
