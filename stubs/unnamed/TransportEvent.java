// Stand-in for the push-messaging transport's context: the backend an event is sent to.
package unnamed;

public class TransportEvent {
    public String backendName;
}
