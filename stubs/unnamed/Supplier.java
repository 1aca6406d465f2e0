// Stand-in for a bundled library's Supplier: gives a value on demand.
package unnamed;

public interface Supplier {
    Object get();
}
