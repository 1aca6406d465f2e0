/*
 * Adapts a Completion to a view click listener; the stored kind does not change what a click does.
 */
package unnamed;

import android.view.View;

/** Runs a button's action on click. */
public final class ButtonClick implements View.OnClickListener {
    public final Completion onClick;
    public final int kind;

    public ButtonClick(Completion onClick, int kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        this.onClick.run();
    }
}
