/*
 * Digit page of the pager. onCreateView reads how many digit options are unlocked, capped at the
 * number of slots; unlocked slots get click listeners and the rest are swapped for a placeholder
 * layout. Tapping an unlocked slot sets the static currentDigits, rebuilds AboutActivity's preview
 * bitmap, broadcasts ACTION_NEW_SKIN so the widget saves and redraws, and re-highlights the
 * selection. AboutActivity also calls highlightSelectedDigit on resume, and a left button scrolls
 * the pager to page 2.
 */
package com.widget;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lux.fairyclockwidget.R;

public class DigitsFragment extends Fragment implements View.OnClickListener {

    View digitsView;
    int unlockedDigitCount;
    SharedPreferences prefs;

    /**
     * Clears the background of each unlocked slot, then marks the slot at currentDigits - 1; for
     * example, a stored value of 3 highlights the third slot.
     */
    public void highlightSelectedDigit() {
        for (int i = 0; i < unlockedDigitCount; i++) {
            View layoutAlarmView = digitsView.findViewById(ResourceIds.katanaViewIds[i]);
            layoutAlarmView.setBackgroundResource(R.color.transparent_color);
        }
        View alarmView = digitsView.findViewById(ResourceIds.katanaViewIds[ClockyWidgetProvider.currentDigits - 1]);
        alarmView.setBackgroundResource(R.color.selected_skin_color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        digitsView = inflater.inflate(R.layout.fragment_digits_list, container, false);

        View digitsBottomView = digitsView.findViewById(R.id.tab4);
        View digitsLeftBtn = digitsView.findViewById(R.id.digitsLeftBtn);
        digitsLeftBtn.measure(0, 0);
        // On screens wider than 615 pixels the bottom area is narrowed to three fifths of the
        // width and centered; for example, 1080 gives 648.
        if (AboutActivity.screenWidth > 615) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    AboutActivity.screenWidth * 3 / 5, AboutActivity.screenHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            digitsBottomView.setLayoutParams(layoutParams);
        }

        prefs = getActivity().getSharedPreferences(MainActivity.prefsName, 0);
        unlockedDigitCount = prefs.getInt("numOfUnlockedDigits", 5);
        // Caps the count so the loops never index past katanaViewIds.
        if (unlockedDigitCount > ResourceIds.katanaViewIds.length)
            unlockedDigitCount = ResourceIds.katanaViewIds.length;

        for (int i = 0; i < ResourceIds.katanaViewIds.length; i++) {
            if (i < unlockedDigitCount) {
                View digitView = digitsView.findViewById(ResourceIds.katanaViewIds[i]);
                digitView.setOnClickListener(this);
            }
            else {
                // Locked slots are replaced in place. The placeholder takes the same child index,
                // so layout order is kept, and it gets no click listener.
                View digitView = digitsView.findViewById(ResourceIds.katanaViewIds[i]);
                ViewGroup parent = (ViewGroup) digitView.getParent();
                int index = parent.indexOfChild(digitView);
                parent.removeView(digitView);
                digitView = inflater.inflate(R.layout.layout_katanac_view, parent, false);
                parent.addView(digitView, index);
            }
        }

        digitsLeftBtn.setOnClickListener(this);
        return digitsView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.digitsLeftBtn) {
            ViewPager pager = (ViewPager) getActivity().findViewById(R.id.pager);
            pager.setCurrentItem(2, true);
        }
        else {
            // Only unlocked slots are matched, so an unmatched id leaves the selection unchanged
            // but still broadcasts and re-highlights.
            for (int i = 0; i < unlockedDigitCount; i++) {
                if (ResourceIds.katanaViewIds[i] == viewId) {
                    ClockyWidgetProvider.currentDigits = i + 1;
                    // The preview layers the current skin with the handPreviewIds entry at the
                    // tapped index, matching how the provider builds it from currentDigits.
                    AboutActivity.skinPreviewBitmap = AlarmReceiver.combineBitmaps(
                            BitmapFactory.decodeResource(getResources(), ResourceIds.skinPreviewIds[ClockyWidgetProvider.currentSkin - 1]),
                            BitmapFactory.decodeResource(getResources(), ResourceIds.handPreviewIds[i]));

                    if (Build.VERSION.SDK_INT < 14 ){
                        AboutActivity.skinPreviewBitmap = AlarmReceiver.scaleBitmapToDensity(AboutActivity.skinPreviewBitmap, 200,
                                getActivity().getApplicationContext());
                    }
                }
            }
            ClockyWidgetProvider.sendSkinBroadcast(getActivity());
            highlightSelectedDigit();
        }
    }
}
