/*
 * Insets callback whose apply ignores the given insets entirely.
 */
package unnamed;

public class NoOpCallback extends InsetsCallback {
    @Override
    public void apply(WindowInsetsCompat windowInsets) {
    }
}
