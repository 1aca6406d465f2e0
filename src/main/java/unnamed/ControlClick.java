package unnamed;

import android.view.View;

/** A control-bar button: keeps the bar open for another auto-hide period, then runs the action. */
public final class ControlClick implements View.OnClickListener {
    public final Completion action;
    public final RecordingOverlay overlay;

    public ControlClick(Completion action, RecordingOverlay overlay) {
        this.action = action;
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View v) {
        this.overlay.setCollapsed(false);
        if (this.action != null) {
            this.action.run();
        }
    }
}
