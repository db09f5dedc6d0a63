/*
 * Refreshes every placed widget instance with a new copy of the widget layout. onUpdate, which the
 * system calls with the listed ids, hands each id to updateAppWidget, which builds RemoteViews
 * from the app's package and layout and pushes them through the manager.
 */
package com.pelravo.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.pelravo.dictionary.telugu.english.R;

/**
 * The home screen widget of the word and the quote of the day.
 */
public class WordAndQuoteWidget extends AppWidgetProvider {

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_word_and_quote);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
