// Stand-in for the push library's ObjectEncoder: encodes a value into a context.
package unnamed;

public interface BiAction {
    void accept(Object value, Object context);
}
