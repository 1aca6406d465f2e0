/*
 * Sets every widget id in the update request to a view built by WidgetViews.build, which builds a
 * fresh view for each id.
 */
package com.quaratec.cinematic_recorder;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.WidgetViews;

public final class QuickWidget extends AppWidgetProvider {
    public static final int DEFAULT_FLAGS = 0;
    @Override
    public final void onUpdate(Context context, AppWidgetManager manager,
                               int[] appWidgetIds) {
        for (int id : appWidgetIds) manager.updateAppWidget(id, WidgetViews.build(context));
    }
}
