/*
 * Robolectric tests of the screen the widget opens. start() builds it with the widget's intent and
 * then drains the main looper, so ad failures, dialogs and other posted work have run before a
 * test inspects the screen. Helpers seed the prefs file named by MainActivity.prefsName to look
 * like an earlier run, fake connectivity, and move the pager. Its pages 0 to 3 hold the alarm,
 * skins, hands and digits. Tests then check the opening tab, unlock-alarm scheduling, the
 * missing-widget dialog, choosing items, the arrow buttons and when the screen finishes.
 */
package com.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lux.fairyclockwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. This is the app's own prefs file, separate from the default prefs
     * where item choices are saved.
     */
    final SharedPreferences prefs = app.getSharedPreferences(MainActivity.prefsName, 0);

    static void idle() {
        // Tasks posted to the main looper wait until this runs them, so tests idle before
        // asserting on anything delivered by a post, such as the ad load failures.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen as the widget's tap does. */
    static AboutActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO)
                .setClass(RuntimeEnvironment.getApplication(), AboutActivity.class);
        // setup() drives create, start, post-create, resume and visible, so the layout and pager
        // exist when it returns.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static ViewPager pager(AboutActivity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    void notFirstRun(int currTab) {
        // commit() writes synchronously, so the values are stored before the next start() reads
        // them. versionCode 2 matches what a first run leaves behind.
        prefs.edit().putBoolean("PrviPut", false).putInt("versionCode", 2).putInt("currTab", currTab).commit();
    }

    void online(boolean connected) {
        // A null active network makes the device look offline. Otherwise a connected Wi-Fi network
        // is reported.
        NetworkInfo info = connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void pagerOpensOnTheStoredTabThenResetsIt() {
        // Prefs are empty here, so this is a first run. It must schedule the unlock alarm, open on
        // page 1 of 4, store versionCode 2 and reset currTab to 0.
        AboutActivity first = start();
        assertNotNull(MainActivityTest.unlockAlarm());
        assertEquals(1, pager(first).getCurrentItem());
        assertEquals(4, pager(first).getAdapter().getCount());
        assertEquals("SKINS", title(first));
        assertEquals(2, prefs.getInt("versionCode", 1));
        assertEquals(0, prefs.getInt("currTab", -1));

        notFirstRun(3);
        AboutActivity later = start();
        // The stored tab 3 is used for this start and then reset to 0.
        assertEquals(3, pager(later).getCurrentItem());
        assertEquals("DIGITS", title(later));
        assertEquals(0, prefs.getInt("currTab", -1));
    }

    static String title(AboutActivity activity) {
        // PagerTitleStrip holds the previous, current and next titles as children 0, 1 and 2, so
        // child 1 is the current page's title.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.pager_title_strip)).getChildAt(1)).getText().toString();
    }

    @Test
    public void oldVersionWithAllSkinsSchedulesNothing() {
        // An older stored versionCode with all ten skins unlocked leaves nothing to unlock. No
        // alarm is expected, and the version must not be rewritten.
        prefs.edit().putBoolean("PrviPut", false).putInt("versionCode", 1).putInt("numOfUnlockedSkins", 10).commit();
        start();
        assertNull(MainActivityTest.unlockAlarm());
        assertEquals(1, prefs.getInt("versionCode", 1));
    }

    @Test
    public void withoutAWidgetAnUncancellableDialogAsksForOne() {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.alert_title_notice), shadowOf(dialog).getTitle().toString());
        // Back and outside touches must not dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void withAWidgetPlacedNoDialogShows() {
        // With a widget instance registered for the provider, the screen must not show the notice
        // dialog.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky);
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Opens the page and returns the group of ten items on it. */
    static ViewGroup page(AboutActivity activity, int page, int groupId) {
        // Without smooth scrolling the current item changes at once. idle then runs any work the
        // page change posted before the group is looked up.
        pager(activity).setCurrentItem(page, false);
        idle();
        return (ViewGroup) activity.findViewById(groupId);
    }

    static int background(View view) {
        // Item backgrounds are expected to be plain ColorDrawables; the cast throws otherwise.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    void checkChoice(AboutActivity activity, int page, int groupId, int[] ids, String key) {
        // In these tests only the first five of the ten items are unlocked. Those keep their ids
        // and click listeners, while the last five are layout_katanac_view placeholders with no id
        // and no listener.
        ViewGroup group = page(activity, page, groupId);
        for (int i = 0; i < 10; i++) {
            View item = group.getChildAt(i);
            assertEquals(i < 5 ? ids[i] : View.NO_ID, item.getId());
            assertEquals(i >= 5, item.getSourceLayoutResId() == R.layout.layout_katanac_view);
            assertEquals(i < 5, item.hasOnClickListeners());
        }
        // Clicking child 2, the third item, must store 3, because choices are saved 1-based under
        // the key in the default prefs. Only that item may then carry the selected background.
        group.getChildAt(2).performClick();
        idle();
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt(key, 0));
        int selected = app.getResources().getColor(R.color.selected_skin_color);
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 2, background(group.getChildAt(i)) == selected);
        }
    }

    @Test
    public void onlyUnlockedItemsCanBeChosen() {
        AboutActivity activity = start();
        checkChoice(activity, 1, R.id.tab2, ResourceIds.skinViewIds, "currentSkin");
        // Choosing a skin also updates the provider's static currentSkin.
        assertEquals(3, ClockyWidgetProvider.currentSkin);
        checkChoice(activity, 2, R.id.tab3, ResourceIds.handViewIds, "currentHands");
        checkChoice(activity, 3, R.id.tab4, ResourceIds.katanaViewIds, "currentDigits");
    }

    @Test
    public void storedCountsAboveTenAreCapped() {
        // A stored count of 12 must be capped at the ten items, so every item is clickable and
        // start() does not fail.
        prefs.edit().putInt("numOfUnlockedSkins", 12).commit();
        ViewGroup group = page(start(), 1, R.id.tab2);
        for (int i = 0; i < 10; i++) {
            assertTrue(group.getChildAt(i).hasOnClickListeners());
        }
    }

    @Test
    public void arrowsMoveToTheNeighbouringPage() {
        AboutActivity activity = start();
        // Each row is {starting page, arrow button, page expected after the click}. For example,
        // the skins page's left arrow leads to page 0.
        int[][] moves = {{1, R.id.skinLeftBtn, 0}, {1, R.id.skinRightBtn, 2}, {2, R.id.handsLeftBtn, 1},
                {2, R.id.handsRightBtn, 3}, {3, R.id.digitsLeftBtn, 2}};
        for (int[] move : moves) {
            pager(activity).setCurrentItem(move[0], false);
            idle();
            activity.findViewById(move[1]).performClick();
            assertEquals(move[2], pager(activity).getCurrentItem());
        }
    }

    @Test
    public void offlineBackFinishesAtOnce() {
        // Offline, back must finish the screen at once without waiting on any ad.
        online(false);
        AboutActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineEveryWayOutFinishesAfterBothInterstitialsFail() {
        online(true);
        // Ways out: 0 is back, 1 is the setAllBtn button, and 2 is the positive button of the
        // missing-widget dialog, which shows because no widget is placed.
        for (int way = 0; way < 3; way++) {
            AboutActivity activity = start();
            if (way == 0) {
                activity.onBackPressed();
            } else if (way == 1) {
                activity.findViewById(R.id.setAllBtn).performClick();
            } else {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // Right after the action the screen is still open. It finishes only after idle
            // delivers the posted load failures of both interstitials.
            assertFalse(activity.isFinishing());
            idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void adMobBannerShowsWhenTheFacebookBannerFails() {
        // start() has already idled, so the other banner's posted failure has reached its
        // listener, and adView must be visible.
        assertEquals(View.VISIBLE, start().findViewById(R.id.adView).getVisibility());
    }
}
