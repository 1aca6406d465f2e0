/*
 * Handles taps in the overlay's colour picker, with kind telling the swatch apart from each
 * palette entry. Kind 1 builds a row of round swatches from the current palette and toggles it as
 * the popup; a pick recolours the drawing view and the swatch, then toggles the popup with the
 * tapped view.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/** Kind 1: the colour swatch opens the palette; kind 2 + i: palette colour i is picked. */
public final class OverlayClickHandler implements View.OnClickListener {
    public final RecordingOverlay overlay;
    public final int kind;

    public OverlayClickHandler(RecordingOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        RecordingOverlay o = this.overlay;
        if (this.kind == 1) {
            LinearLayout row = new LinearLayout(o.service);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < o.palette.size(); i++) {
                View swatch = new View(o.service);
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(((Integer) o.palette.get(i)).intValue());
                bg.setStroke(o.dp(2), Color.WHITE);
                swatch.setBackground(bg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(o.dp(26), o.dp(26));
                params.setMargins(o.dp(4), 0, o.dp(4), 0);
                row.addView(swatch, params);
                // Kind carries the index offset by 2: swatch 0 gets kind 2, which a pick maps back
                // to palette index 0.
                swatch.setOnClickListener(new OverlayClickHandler(o, 2 + i));
            }
            o.togglePopup(row);
            return;
        }
        int color = ((Integer) o.palette.get(this.kind - 2)).intValue();
        if (o.drawView != null) {
            o.drawView.setColor(color);
        }
        // Only a GradientDrawable background can be recoloured; no swatch or another drawable
        // leaves it unchanged.
        Drawable background = o.colorSwatch != null ? o.colorSwatch.getBackground() : null;
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        }
        o.togglePopup(v);
    }
}
