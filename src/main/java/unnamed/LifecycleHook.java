package unnamed;

/** The type of MainActivity's unused lifecycleHook field; it holds nothing. */
public final class LifecycleHook {
}
