/*
 * Robolectric tests of the alarm page, pager item 0. setAlarm() fills the page's time picker and
 * message box and presses its button. The tests then check the intent handed to the alarm app, the
 * toast shown when no app can take that intent, and the page's right arrow.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.AlarmClock;
import android.widget.EditText;
import android.widget.TimePicker;

import com.lux.fairyclockwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmFragmentTest {

    final Application app = RuntimeEnvironment.getApplication();

    /** Opens the Alarm page, sets 7:45 and "Take pills", and presses Set alarm. */
    AboutActivity setAlarm() {
        AboutActivity activity = AboutActivityTest.start();
        AboutActivityTest.pager(activity).setCurrentItem(0, false);
        TimePicker picker = (TimePicker) activity.findViewById(R.id.alarmTimePicker);
        // setCurrentHour takes the 24-hour value, so 7 means seven in the morning.
        picker.setCurrentHour(7);
        picker.setCurrentMinute(45);
        ((EditText) activity.findViewById(R.id.alarmEditText)).setText("Take pills");
        activity.findViewById(R.id.alarmBtn).performClick();
        return activity;
    }

    @Test
    public void setAlarmHandsThePickedTimeAndTypedMessageToTheAlarmApp() {
        setAlarm();
        // Robolectric records each startActivity call, and this returns the oldest one not yet
        // read.
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(45, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Take pills", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // The default here is true, so this passes only when the extra is present and false. The
        // alarm app's own screen is therefore expected to show.
        assertFalse(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, true));
        // Setting an alarm must also send the ACTION_NEW_SKIN broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "ACTION_NEW_SKIN".equals(i.getAction())));
    }

    @Test
    public void withoutAnAlarmAppAToastSaysSo() {
        // This makes startActivity throw ActivityNotFoundException when nothing resolves the
        // intent. Nothing is registered for ACTION_SET_ALARM here, so the error toast must appear.
        shadowOf(app).checkActivities(true);
        setAlarm();
        assertEquals(app.getString(R.string.set_alarm_error_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightEdgeButtonMovesToTheSkinsPage() {
        AboutActivity activity = AboutActivityTest.start();
        AboutActivityTest.pager(activity).setCurrentItem(0, false);
        activity.findViewById(R.id.alarmRightBtn).performClick();
        assertEquals(1, AboutActivityTest.pager(activity).getCurrentItem());
    }
}
