// Stand-in for a bundled library's listener key (unattributed).
package unnamed;

public class RegistryKey {
}
