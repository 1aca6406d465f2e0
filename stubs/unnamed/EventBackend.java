// Stand-in for the push-messaging transport's backend: decorates an event, then sends it.
package unnamed;

public interface EventBackend extends RegisteredBackend {
    EventPayload decorate(EventPayload event);

    void send(EventPayload event);
}
