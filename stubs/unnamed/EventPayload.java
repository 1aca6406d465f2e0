// Stand-in for a bundled library's event lambda (an event to dispatch, told apart by kind).
package unnamed;

public class EventPayload {
    public final int kind;

    public EventPayload(int kind) {
        this.kind = kind;
    }
}
