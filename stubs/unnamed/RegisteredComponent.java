// Stand-in for a bundled library's component type used as a registry key.
package unnamed;

public class RegisteredComponent {
}
