/*
 * Builds the home-screen clock widget. Selections live in three static fields mirrored in default
 * preferences. ACTION_NEW_SKIN, sent by sendSkinBroadcast after a picker changes the statics,
 * first saves them and then rebuilds every widget through onUpdate. Each rebuild reloads the
 * statics from preferences, regenerates AboutActivity's shared preview bitmap and stacks three
 * layouts into the widget container, with a tap opening AboutActivity. Selection values are
 * 1-based and become array indexes by subtracting one.
 */
package com.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.lux.fairyclockwidget.R;

public class ClockyWidgetProvider extends AppWidgetProvider {
	/**
	 * 1-based selection numbers; 1 maps to index 0 in the ResourceIds arrays.
	 */
	public static int currentSkin = 1;
	public static int currentHands = 1;
	public static int currentDigits = 1;

	/**
	 * Explicit intent to this provider, so it reaches onReceive here, which persists whatever the
	 * statics hold at that moment.
	 */
	public static void sendSkinBroadcast(Context context){
		Intent intent = new Intent(context, ClockyWidgetProvider.class);
		intent.setAction("ACTION_NEW_SKIN");
		context.sendBroadcast(intent);
	}

	/**
	 * Layers the skin preview with the handPreviewIds entry chosen by currentDigits; below API
	 * level 14 the result is scaled to 200 dp high.
	 */
	public void refreshPreviewBitmap(Context context){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		currentSkin = prefs.getInt("currentSkin", 1);
		currentDigits = prefs.getInt("currentDigits", 1);

		AboutActivity.skinPreviewBitmap = AlarmReceiver.combineBitmaps(
				BitmapFactory.decodeResource(context.getResources(),ResourceIds.skinPreviewIds[currentSkin - 1]),
				BitmapFactory.decodeResource(context.getResources(),ResourceIds.handPreviewIds[currentDigits - 1]));
		if (Build.VERSION.SDK_INT < 14 ){
			AboutActivity.skinPreviewBitmap = AlarmReceiver.scaleBitmapToDensity(AboutActivity.skinPreviewBitmap, 200,
					context);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
	                     int[] appWidgetIds) {

		ComponentName thisWidget = new ComponentName(context, ClockyWidgetProvider.class);
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		// The passed ids are not used; every placed instance of this provider is rebuilt.
		for (int widgetId : allWidgetIds) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			currentSkin = prefs.getInt("currentSkin", 1);
			currentHands = prefs.getInt("currentHands", 1);
			currentDigits = prefs.getInt("currentDigits", 1);

			RemoteViews mainRemoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_clocky);
			// Clearing first keeps repeated updates from piling extra children into widget_home.
			mainRemoteViews.removeAllViews(R.id.widget_home);
			refreshPreviewBitmap(context);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.layout_skin_empty);
			remoteViews.setImageViewBitmap(R.id.createdBG, AboutActivity.skinPreviewBitmap);
			RemoteViews defaultRemoteViews = new RemoteViews(context.getPackageName(),
					ResourceIds.defaultIconId);
			RemoteViews handsRemoteViews = new RemoteViews(context.getPackageName(),
					ResourceIds.skinValueIds[currentHands - 1]);

			// The add order sets the stacking: preview image first, then the default layout, then
			// the hands layout.
			mainRemoteViews.addView(R.id.widget_home, remoteViews);
			mainRemoteViews.addView(R.id.widget_home, defaultRemoteViews);
			mainRemoteViews.addView(R.id.widget_home, handsRemoteViews);

			Intent configIntent = new Intent(android.content.Intent.ACTION_MAIN);
			configIntent.addCategory(android.content.Intent.CATEGORY_INFO);
			configIntent.setComponent(new ComponentName(context.getApplicationContext(), AboutActivity.class));
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, configIntent, 0);
			// Tapping the widget root opens AboutActivity.
			mainRemoteViews.setOnClickPendingIntent(R.id.widget, pendingIntent);
			appWidgetManager.updateAppWidget(widgetId, mainRemoteViews);

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Writes the statics to preferences before onUpdate, because onUpdate reloads the statics
		// from there. Without the save, the old stored values would overwrite the new choice.
		if (intent.getAction().equals("ACTION_NEW_SKIN")) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("currentSkin", currentSkin);
			editor.putInt("currentHands", currentHands);
			editor.putInt("currentDigits", currentDigits);
			editor.commit();

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockyWidgetProvider.class));
			onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
		}
		else if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
			// After boot only the preview bitmap is regenerated from preferences.
			refreshPreviewBitmap(context);
		}
		// The base class still handles the standard widget broadcasts after the custom checks.
		super.onReceive(context, intent);
	}
}
