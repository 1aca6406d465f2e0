// Stand-in for a bundled library's handler of a named entry.
package unnamed;

public interface ItemHandler {
    void handle(FieldNameHolder field);
}
