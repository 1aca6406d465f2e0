// Stand-in for a bundled library's reference count (unattributed).
package unnamed;

public class RefCounter {
    public int count;
}
