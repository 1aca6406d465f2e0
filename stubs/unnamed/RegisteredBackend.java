// Stand-in for the push-messaging transport's backend registry entry.
package unnamed;

public interface RegisteredBackend {
}
