/*
 * Shows the skin choices in the pager's skin page and lets the user pick one, in the same way as
 * the hands list. onCreateView reads the unlocked skin count from shared preferences, wires those
 * views to onClick and puts a placeholder in place of each locked one. A tap on an unlocked skin
 * sets ClockyWidgetProvider.currentSkin, rebuilds AboutActivity's preview bitmap from the skin's
 * and the current hands' previews, then broadcasts and repaints the highlight.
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

public class SkinListFragment extends Fragment implements View.OnClickListener {

	View rootView;
	int unlockedCount;
	SharedPreferences prefs;

	public SkinListFragment() {
	}

	/**
	 * currentSkin is 1-based: skin 1 lights skinOne at index 0.
	 */
	public void refreshSelection() {
		for (int i = 0; i < unlockedCount; i++) {
			rootView.findViewById(ResourceIds.skinViewIds[i]).setBackgroundResource(R.color.transparent_color);
		}
		rootView.findViewById(ResourceIds.skinViewIds[ClockyWidgetProvider.currentSkin - 1]).setBackgroundResource(R.color.selected_skin_color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_skin_list, container, false);

		View tab2 = rootView.findViewById(R.id.tab2);
		View arrow = rootView.findViewById(R.id.skinLeftBtn);
		arrow.measure(0, 0);
		// On wide screens the tab is narrowed and centered
		if (AboutActivity.screenWidth > 615) {
			// Example: a screen width of 800 gives a centred tab 480 wide; at 615 or less the
			// layout keeps its own size.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AboutActivity.screenWidth * 3 / 5, AboutActivity.screenHeight);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			tab2.setLayoutParams(lp);
		}

		prefs = getActivity().getSharedPreferences(MainActivity.prefsName, 0);
		// Defaults to 5 and is capped at ten, the length of skinViewIds.
		unlockedCount = prefs.getInt("numOfUnlockedSkins", 5);
		if (unlockedCount > ResourceIds.skinViewIds.length) {
			unlockedCount = ResourceIds.skinViewIds.length;
		}

		for (int i = 0; i < ResourceIds.skinViewIds.length; i++) {
			if (i < unlockedCount) {
				rootView.findViewById(ResourceIds.skinViewIds[i]).setOnClickListener(this);
			} else {
				View v = rootView.findViewById(ResourceIds.skinViewIds[i]);
				ViewGroup vg = (ViewGroup) v.getParent();
				int index = vg.indexOfChild(v);
				vg.removeView(v);
				vg.addView(inflater.inflate(R.layout.layout_katanac_view, vg, false), index);
			}
		}
		rootView.findViewById(R.id.skinLeftBtn).setOnClickListener(this);
		rootView.findViewById(R.id.skinRightBtn).setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Page 0 is the alarm page and page 2 the hands list.
		if (v.getId() == R.id.skinLeftBtn) {
			((ViewPager) getActivity().findViewById(R.id.pager)).setCurrentItem(0, true);
		} else if (v.getId() == R.id.skinRightBtn) {
			((ViewPager) getActivity().findViewById(R.id.pager)).setCurrentItem(2, true);
		} else {

			for (int i = 0; i < unlockedCount; i++) {
				if (ResourceIds.skinViewIds[i] == v.getId()) {
					ClockyWidgetProvider.currentSkin = i + 1;
					// Both previews are chosen by index: skinPreviewIds by the tapped slot,
					// handPreviewIds by the 1-based currentHands minus one.
					AboutActivity.skinPreviewBitmap = AlarmReceiver.combineBitmaps(
							BitmapFactory.decodeResource(getResources(), ResourceIds.skinPreviewIds[i]),
							BitmapFactory.decodeResource(getResources(), ResourceIds.handPreviewIds[ClockyWidgetProvider.currentHands - 1]));
					// Only on API levels below 14 is the combined preview rescaled; newer devices
					// keep it as combined.
					if (Build.VERSION.SDK_INT < 14) {
						AboutActivity.skinPreviewBitmap = AlarmReceiver.scaleBitmapToDensity(AboutActivity.skinPreviewBitmap, 200, getActivity().getApplicationContext());
					}
				}
			}

			ClockyWidgetProvider.sendSkinBroadcast(getActivity());
			refreshSelection();
		}
	}

}
