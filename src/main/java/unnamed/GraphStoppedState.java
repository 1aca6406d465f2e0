/*
 * Defines a shared GRAPH_STOPPED marker as a StringValue holding that same text.
 */
package unnamed;

public final class GraphStoppedState extends StringValue {
    public static final GraphStoppedState GRAPH_STOPPED = new GraphStoppedState("GRAPH_STOPPED");

    public GraphStoppedState(String value) {
        super(value);
    }
}
