// Stand-in for a bundled library's lazily made executor: its supplier.
package unnamed;

public class LazyExecutor {
    public Supplier provider;
}
