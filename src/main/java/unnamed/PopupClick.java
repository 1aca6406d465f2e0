package unnamed;

import android.view.View;

/** A tap on the control bar itself, its dot or its timer collapses or expands the bar. */
public final class PopupClick implements View.OnClickListener {
    public final RecordingOverlay overlay;
    public final int kind;

    public PopupClick(RecordingOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        this.overlay.setCollapsed(!this.overlay.collapsed);
    }
}
