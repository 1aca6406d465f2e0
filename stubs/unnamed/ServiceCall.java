// Stand-in for Play services' RemoteCall: runs a call on a client, completing the given task.
package unnamed;

public interface ServiceCall {
    void accept(Object client, Object completion);
}
