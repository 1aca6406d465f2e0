// Stand-in for a bundled library's initialised service entry.
package unnamed;

public class ServiceEntry {
    public Object value;
}
