/*
 * Robolectric tests of the first launch. launch() starts whichever activity the manifest marks as
 * the launcher. unlockAlarm() reads the next pending alarm from Robolectric's AlarmManager and is
 * shared with the other tests.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity as the launcher does. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is resolved from the manifest's MAIN/LAUNCHER entry and then loaded by
        // name, so the test checks the real launcher class rather than assuming it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The unlock alarm that AlarmScheduler sets, or null. */
    static ShadowAlarmManager.ScheduledAlarm unlockAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it, or null
        // when none is set.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void firstLaunchSchedulesTheUnlockAlarmOnce() throws Exception {
        Activity activity = launch();
        assertEquals(MainActivity.class, activity.getClass());

        Intent alarmIntent = shadowOf(unlockAlarm().operation).getSavedIntent();
        assertEquals("Clocky", alarmIntent.getAction());
        assertEquals(AlarmReceiver.class.getName(), alarmIntent.getComponent().getClassName());
        assertFalse(activity.getSharedPreferences(MainActivity.prefsName, 0).getBoolean("PrviPut", true));

        // The alarm must be set only once. After it is cancelled, a second launch, with "PrviPut"
        // now false, must not set it again.
        new AlarmScheduler(activity).cancelAlarm();
        assertNull(unlockAlarm());
        launch();
        assertNull(unlockAlarm());
    }
}
