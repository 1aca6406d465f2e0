// Stand-in for a bundled library's bound service (unattributed).
package unnamed;

public class ServiceBinding {
}
