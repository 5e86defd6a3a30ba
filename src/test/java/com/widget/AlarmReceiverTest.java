/*
 * Robolectric tests of the unlock alarm. counts() seeds the three unlock counters in the app
 * prefs, and unlock() sends the "Clocky" broadcast straight to AlarmReceiver. The tests check the
 * notification it posts and how the counters and next alarm change up to the cap of 10. They also
 * check what a boot broadcast reschedules and how AlarmScheduler picks the delay from the local
 * hour.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.lux.fairyclockwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences(MainActivity.prefsName, 0);

    void counts(int n) {
        // All three counters get the same value so that assertCounts can check them together.
        prefs.edit().putInt("numOfUnlockedSkins", n).putInt("numOfUnlockedHands", n)
                .putInt("numOfUnlockedDigits", n).commit();
    }

    void deliver(Intent intent) {
        // Broadcasts are delivered through the main looper, so idling runs the receiver before the
        // caller asserts.
        app.sendBroadcast(intent);
        AboutActivityTest.idle();
    }

    void unlock() {
        deliver(new Intent(app, AlarmReceiver.class).setAction("Clocky"));
    }

    void assertCounts(int n) {
        assertEquals(n, prefs.getInt("numOfUnlockedSkins", 0));
        assertEquals(n, prefs.getInt("numOfUnlockedHands", 0));
        assertEquals(n, prefs.getInt("numOfUnlockedDigits", 0));
    }

    @Test
    public void unlockPostsTheNotificationAndRaisesTheCounts() {
        counts(5);
        unlock();
        // 1250 is the id the notification is expected to be posted under.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Application.NOTIFICATION_SERVICE)).getNotification(1250);
        ShadowNotification shadow = shadowOf(notification);
        assertEquals(app.getString(R.string.notification_from_skin_elements), shadow.getContentTitle().toString());
        assertEquals(app.getString(R.string.notification_main_text), shadow.getContentText().toString());
        // Counts of 5 become 6, so the expected big picture combines the previews at index 5, the
        // sixth entry of each list.
        assertTrue(shadow.getBigPicture().sameAs(AlarmReceiver.combineThreeBitmaps(
                BitmapFactory.decodeResource(app.getResources(), ResourceIds.skinPreviewIds[5]),
                BitmapFactory.decodeResource(app.getResources(), ResourceIds.katanaPreviewIds[5]),
                BitmapFactory.decodeResource(app.getResources(), ResourceIds.handPreviewIds[5]))));
        assertEquals(app.getString(R.string.notification_icon_text), notification.actions[0].title.toString());
        assertEquals(AboutActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        assertCounts(6);
        // currTab 1 makes the screen start on the skins page when the notification opens it.
        assertEquals(1, prefs.getInt("currTab", 0));
        assertNotNull(MainActivityTest.unlockAlarm());
    }

    @Test
    public void lastUnlockSetsNoFurtherAlarm() {
        // 9 rises to 10, the last unlock, after which no alarm may be pending.
        counts(9);
        unlock();
        assertCounts(10);
        assertNull(MainActivityTest.unlockAlarm());
    }

    @Test
    public void bootSetsTheAlarmAgainOnlyWhileSkinsAreLocked() {
        counts(10);
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(MainActivityTest.unlockAlarm());
        counts(9);
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(MainActivityTest.unlockAlarm());
    }

    /** The delay for an alarm set when the hour one minute from now is the given one. */
    long delayHoursAt(int hour) {
        long inOneMinute = System.currentTimeMillis() + 60_000;
        // Epoch milliseconds become the UTC minute of the day: divide by 60000, then take the
        // remainder modulo the 1440 minutes in a day.
        int utcMinuteOfDay = (int) (inOneMinute / 60_000 % 1440);
        // This picks a zone offset that puts local time, one minute from now, at half past the
        // given hour, away from the hour edges. floorMod keeps the offset in 0..1439, and the next
        // step moves it into -719..720. Example: UTC minute 600 and hour 9 give 570 - 600 = -30,
        // floorMod gives 1410, and subtracting 1440 gives -30, which makes the zone GMT-00:30.
        int offset = Math.floorMod(hour * 60 + 30 - utcMinuteOfDay, 1440);
        if (offset > 720) {
            offset -= 1440;
        }
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        try {
            new AlarmScheduler(app).scheduleAlarm();
        } finally {
            // The default zone is process-wide, so it is restored even if scheduling throws, which
            // keeps later tests unaffected.
            TimeZone.setDefault(saved);
        }
        // The hours until the trigger are read against elapsedRealtime, and integer division drops
        // the partial hour.
        return (MainActivityTest.unlockAlarm().triggerAtTime - SystemClock.elapsedRealtime()) / 3_600_000;
    }

    @Test
    public void delayFollowsTheHourOneMinuteFromNow() {
        // The expected delays change between hours 9 and 10 and again between hours 19 and 20.
        assertEquals(34, delayHoursAt(9));
        assertEquals(24, delayHoursAt(10));
        assertEquals(24, delayHoursAt(19));
        assertEquals(14, delayHoursAt(20));
    }
}
