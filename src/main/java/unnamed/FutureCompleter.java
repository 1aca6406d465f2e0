/*
 * Attaches a completer to one of two slots on a capture request tracker. Kind 0 fills the capture
 * slot and any other kind fills the request slot. The returned string labels the future it belongs
 * to.
 */
package unnamed;

public final class FutureCompleter implements CompleterResolver {
        public final int kind;
        public final CaptureRequestTracker owner;

    public FutureCompleter(CaptureRequestTracker owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object attachCompleter(CompletableFutureHolder newCompleter) {
        switch (kind) {
            case 0:
                owner.captureCompleter = newCompleter;
                return "CaptureCompleteFuture";
            default:
                owner.requestCompleter = newCompleter;
                return "RequestCompleteFuture";
        }
    }
}
