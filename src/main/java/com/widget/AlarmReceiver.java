/*
 * Receives boot and the "Clocky" action. After boot it reschedules the unlock alarm while fewer
 * than 10 skins are unlocked. On "Clocky" it posts a notification whose big picture layers the
 * preview images at the current unlock count and opens AboutActivity in a fresh task. It then
 * raises each unlock counter by one, reschedules until the skin count reaches 10, and stores
 * currTab 1. Its static bitmap helpers are also used by the widget provider and DigitsFragment.
 */
package com.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;

import com.lux.fairyclockwidget.R;

public class AlarmReceiver extends BroadcastReceiver {

	public Bitmap largeIcon;

	/**
	 * Scales to densityPixels dp high while keeping the aspect ratio. Example: density 2.0 and 200
	 * give 400 high, so a 415x415 source becomes 400x400.
	 */
	public static Bitmap scaleBitmapToDensity(Bitmap bitmap, int densityPixels, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int destHeight = (int) (metrics.density * densityPixels);
		int destWidth = (int) ((double) (bitmap.getWidth() * destHeight) / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
	}

	/**
	 * Draws foreground at the top-left over a copy of background. The result has background's size
	 * and config, so a larger foreground is clipped.
	 */
	public static Bitmap combineBitmaps(Bitmap background, Bitmap foreground) {
		Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(background, new Matrix(), null);
		canvas.drawBitmap(foreground, 0, 0, null);
		return result;
	}

	/**
	 * Same layering with two overlays, drawn in argument order, so element2 ends up on top.
	 */
	public static Bitmap combineThreeBitmaps(Bitmap background, Bitmap element1, Bitmap element2) {
		Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(background, new Matrix(), null);
		canvas.drawBitmap(element1, 0, 0, null);
		canvas.drawBitmap(element2, 0, 0, null);
		return result;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(MainActivity.prefsName, 0);
		int numOfUnlockedSkins = prefs.getInt("numOfUnlockedSkins", 5);
		int numOfUnlockedHands = prefs.getInt("numOfUnlockedHands", 5);
		int numOfUnlockedDigits = prefs.getInt("numOfUnlockedDigits", 5);

		// After reboot the alarm is cancelled and then scheduled again.
		if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
			if (numOfUnlockedSkins < 10) {
				AlarmScheduler scheduler = new AlarmScheduler(context);
				scheduler.cancelAlarm();
				scheduler.scheduleAlarm();
			}
		}
		else if (intent.getAction().equalsIgnoreCase("Clocky")) {
			Intent inte = new Intent(context, AboutActivity.class);
			inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, inte, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationManager mNotifyMgr =
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			String largeIconString = context.getString(R.string.notification_from_skin_elements);
			// Indexes by the count before it is increased. With the default 5 it uses index 5, the
			// sixth entry, which the increment below makes unlocked.
			largeIcon = combineThreeBitmaps(BitmapFactory.decodeResource(context.getResources(), ResourceIds.skinPreviewIds[numOfUnlockedSkins]),
					BitmapFactory.decodeResource(context.getResources(), ResourceIds.katanaPreviewIds[numOfUnlockedSkins]),
					BitmapFactory.decodeResource(context.getResources(), ResourceIds.handPreviewIds[numOfUnlockedSkins]));
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(largeIconString)
					.setContentText(context.getString(R.string.notification_main_text))
					.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
					.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon));
			mBuilder.setContentIntent(pendingIntent);
			mBuilder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), pendingIntent);
			// Fixed id 1250, so a newer notification replaces an earlier one still showing.
			mNotifyMgr.notify(1250, mBuilder.build());

			AlarmScheduler scheduler = new AlarmScheduler(context);
			numOfUnlockedSkins++;
			numOfUnlockedHands++;
			numOfUnlockedDigits++;
			// The check uses the increased count, so the alarm that lifts skins to 10 schedules no
			// further one. Example: 9 becomes 10 and scheduling stops.
			if (numOfUnlockedSkins < 10) {
				scheduler.cancelAlarm();
				scheduler.scheduleAlarm();
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("numOfUnlockedSkins", numOfUnlockedSkins);
			editor.putInt("numOfUnlockedHands", numOfUnlockedHands);
			editor.putInt("numOfUnlockedDigits", numOfUnlockedDigits);
			// Makes AboutActivity open on page 1 once; AboutActivity resets the value after
			// reading it.
			editor.putInt("currTab", 1);
			editor.commit();
			editor.apply();
		}
	}
}
