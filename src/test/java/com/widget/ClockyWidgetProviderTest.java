/*
 * Robolectric tests of the home-screen widget. save() puts the skin, hands and digits choices in
 * the default prefs, and preview() builds the picture expected from them. The tests place widgets
 * through Robolectric's widget manager. They then check the views drawn, the tap, the new-skin
 * broadcast and the rebuild after boot.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lux.fairyclockwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ClockyWidgetProviderTest {

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    void save(int skin, int hands, int digits) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("currentSkin", skin)
                .putInt("currentHands", hands).putInt("currentDigits", digits).commit();
    }

    /**
     * Choices are 1-based and the lists 0-based, so preview(2, 4) combines skinPreviewIds[1] with
     * handPreviewIds[3].
     */
    Bitmap preview(int skin, int digits) {
        return AlarmReceiver.combineBitmaps(
                BitmapFactory.decodeResource(app.getResources(), ResourceIds.skinPreviewIds[skin - 1]),
                BitmapFactory.decodeResource(app.getResources(), ResourceIds.handPreviewIds[digits - 1]));
    }

    /** Robolectric's default (legacy) graphics describe a bitmap by its size and what was drawn on it. */
    static void assertSameImage(Bitmap expected, Bitmap actual) {
        // Two distinct bitmaps built by the same calls from the same resources get equal
        // descriptions, so this compares content rather than identity.
        assertEquals(shadowOf(expected).getDescription(), shadowOf(actual).getDescription());
    }

    ViewGroup home(int widgetId) {
        return (ViewGroup) widgets.getViewFor(widgetId).findViewById(R.id.widget_home);
    }

    @Test
    public void everyPlacedWidgetShowsPreviewDefaultLayerAndHands() {
        save(2, 3, 4);
        // This places two widgets, and each must get the same views built from the saved choices.
        int[] ids = widgets.createWidgets(ClockyWidgetProvider.class, R.layout.layout_clocky, 2);
        for (int id : ids) {
            ViewGroup home = home(id);
            // There must be three layers in this order: the preview image with id createdBG, the
            // default icon layout, and the hands layout.
            assertEquals(3, home.getChildCount());
            Bitmap shown = ((BitmapDrawable) ((ImageView) home.getChildAt(0)).getDrawable()).getBitmap();
            assertEquals(R.id.createdBG, home.getChildAt(0).getId());
            assertSameImage(preview(2, 4), shown);
            assertEquals(ResourceIds.defaultIconId, home.getChildAt(1).getSourceLayoutResId());
            // Hands choice 3 is 1-based, so its layout is skinValueIds[2].
            assertEquals(ResourceIds.skinValueIds[2], home.getChildAt(2).getSourceLayoutResId());
        }
    }

    @Test
    public void tappingTheWidgetOpensTheScreen() {
        int id = widgets.createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky);
        // Clicking the root view fires the click intent set on it.
        widgets.getViewFor(id).findViewById(R.id.widget).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newSkinBroadcastSavesTheChoiceAndRedraws() {
        int id = widgets.createWidget(ClockyWidgetProvider.class, R.layout.layout_clocky);
        // The broadcast is expected to save and draw this static value. Hands 4 maps to
        // skinValueIds[3].
        ClockyWidgetProvider.currentHands = 4;
        ClockyWidgetProvider.sendSkinBroadcast(app);
        AboutActivityTest.idle();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("currentHands", 0));
        View hands = home(id).getChildAt(2);
        assertEquals(ResourceIds.skinValueIds[3], hands.getSourceLayoutResId());
    }

    @Test
    public void bootRebuildsThePreviewFromSavedChoices() {
        save(3, 1, 5);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AboutActivityTest.idle();
        // Boot must rebuild AboutActivity's static preview bitmap from the saved skin 3 and digits
        // 5.
        assertSameImage(preview(3, 5), AboutActivity.skinPreviewBitmap);
    }
}
