// Stand-in for two bundled-library lambdas: kind 0 sends a transport event to its backend (push messaging);
// kind 12 resolves the configure future of a camera encoder session.
package unnamed;

public class EventDispatchTask implements Runnable, CompleterResolver {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EventDispatchTask(TransportScheduler scheduler, TransportEvent event, EventPayload payload, int kind) {
        this.kind = kind;
        this.first = scheduler;
        this.second = event;
        this.third = payload;
    }

    public EventDispatchTask(EncoderSession session, SurfaceRequestState request, EncoderSettings settings, int kind) {
        this.kind = kind;
        this.first = session;
        this.second = request;
        this.third = settings;
    }

    @Override
    public void run() {
        if (kind == 0) {
            TransportScheduler scheduler = (TransportScheduler) first;
            RegisteredBackend backend = scheduler.backendRegistry.get(((TransportEvent) second).backendName);
            if (backend instanceof EventBackend) {
                ((EventBackend) backend).send((EventPayload) third);
            }
        }
    }

    /** Kind 12: the session is configured with the settings for the request, so its future completes. */
    @Override
    public Object attachCompleter(CompletableFutureHolder completer) {
        EncoderSession session = (EncoderSession) first;
        session.surfaceRequest = (SurfaceRequestState) second;
        completer.set(third);
        return "ConfigureFuture " + session;
    }
}
