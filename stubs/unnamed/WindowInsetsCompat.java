// Stand-in for androidx.core's WindowInsetsCompat.
package unnamed;

public class WindowInsetsCompat {
}
