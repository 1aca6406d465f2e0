// Stand-in for androidx.core's window insets callback.
package unnamed;

public abstract class InsetsCallback {
    public abstract void apply(WindowInsetsCompat windowInsets);
}
