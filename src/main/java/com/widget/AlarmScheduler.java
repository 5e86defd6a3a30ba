package com.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * This class takes care of setting and cancelling the alarm handled by
 * AlarmReceiver.
 * 
 * 
 */
public class AlarmScheduler {

    public Context context;
    public AlarmManager alarmManager;
    public PendingIntent pendingIntent;

    /*
     * Set the context
     */
    public AlarmScheduler(Context context) {
        super();
        this.context = context;
    }

    /*
     * Schedule an alarm for AlarmReceiver.
     * Gets the current time, adds one minute and schedules
     * the alarm depending on that time.
     */
    public void scheduleAlarm() {
        // One minute from now
        Intent intent;
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.add(Calendar.MINUTE, 1);

        // Create the alarm
        intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("Clocky");
        // Request code 0 and the fixed action give the same PendingIntent each time, so a new
        // schedule replaces the earlier alarm.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Check time of the day and adjust the interval. Earlier in
        // the day the
        // time interval is larger and later it is smaller.
        int hour = alarmTime.get(Calendar.HOUR_OF_DAY);
        int hours = 14;
        if (hour < 10) {
            hours = 34;
        } else if (hour < 20) {
            hours = 24;
        }
        // The delay uses elapsed time since boot and wakes the device. Example: 24 hours is
        // 86,400,000 ms, within int range.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + hours * 60 * 60 * 1000, pendingIntent);

    }

    /*
     * Cancel the scheduled alarms.
     */
    public void cancelAlarm() {
        // Cancel the pending alarm.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class).setAction("Clocky"), 0));
        pendingIntent = null;
        alarmManager = null;
    }
}
