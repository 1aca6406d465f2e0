// Stand-in for a bundled library's argument handed to a named entry's handler.
package unnamed;

public class FieldNameHolder {
}
