// Stand-in for a bundled library's map key (unattributed).
package unnamed;

public class MapKeyHolder {
}
