// Stand-in for the push library's ObjectEncoder: encodes a value into a context.
package unnamed;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
