package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quaratec.cinematic_recorder.MainActivity;
import com.quaratec.cinematic_recorder.R;

/** The home-screen widget's view: three buttons that each send MainActivity a quick action. */
public final class WidgetViews {
    private WidgetViews() {
    }

    public static RemoteViews build(Context ctx) {
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.quick_widget);
        views.setOnClickPendingIntent(R.id.quick_record, quick(ctx, 10, "record"));
        views.setOnClickPendingIntent(R.id.quick_camera, quick(ctx, 11, "camera"));
        views.setOnClickPendingIntent(R.id.quick_edit, quick(ctx, 12, "edit"));
        return views;
    }

    // Each button has its own request code: the intents differ only by extra, which a
    // PendingIntent's identity ignores.
    private static PendingIntent quick(Context ctx, int requestCode, String action) {
        Intent intent = new Intent(ctx, MainActivity.class)
                .setAction("com.quaratec.cinematic_recorder.QUICK")
                .putExtra("quick_action", action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(ctx, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
