/*
 * Shows the clock-hand choices in one ViewPager page and lets the user pick one. onCreateView
 * reads the unlocked count from shared preferences, wires those views to onClick and swaps each
 * locked view for a placeholder. A tap on an unlocked hand stores its 1-based number in
 * ClockyWidgetProvider.currentHands, sends the skin broadcast and repaints the highlight via
 * refreshSelection, which needs rootView and unlockedCount from onCreateView.
 */
package com.widget;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lux.fairyclockwidget.R;

public class HandsListFragment extends Fragment implements View.OnClickListener {

	View rootView;
	int unlockedCount;
	SharedPreferences prefs;

	public HandsListFragment() {
	}

	/**
	 * Clears every unlocked hand's background, then highlights the current one; currentHands is
	 * 1-based, so hand 3 lights index 2, handThree.
	 */
	public void refreshSelection() {
		for (int i = 0; i < unlockedCount; i++) {
			rootView.findViewById(ResourceIds.handViewIds[i]).setBackgroundResource(R.color.transparent_color);
		}
		rootView.findViewById(ResourceIds.handViewIds[ClockyWidgetProvider.currentHands - 1]).setBackgroundResource(R.color.selected_skin_color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hands_list, container, false);

		View tab3 = rootView.findViewById(R.id.tab3);
		View arrow = rootView.findViewById(R.id.handsLeftBtn);
		arrow.measure(0, 0);
		// On wide screens the tab is narrowed and centered
		if (AboutActivity.screenWidth > 615) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AboutActivity.screenWidth * 3 / 5, AboutActivity.screenHeight);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			tab3.setLayoutParams(lp);
		}

		prefs = getActivity().getSharedPreferences(MainActivity.prefsName, 0);
		// Falls back to 5 when nothing is stored and is capped at the ten ids, so the loops never
		// index past the array.
		unlockedCount = prefs.getInt("numOfUnlockedHands", 5);
		if (unlockedCount > ResourceIds.handViewIds.length) {
			unlockedCount = ResourceIds.handViewIds.length;
		}

		for (int i = 0; i < ResourceIds.handViewIds.length; i++) {
			if (i < unlockedCount) {
				rootView.findViewById(ResourceIds.handViewIds[i]).setOnClickListener(this);
			} else {
				View v = rootView.findViewById(ResourceIds.handViewIds[i]);
				ViewGroup vg = (ViewGroup) v.getParent();
				int index = vg.indexOfChild(v);
				// The placeholder goes in at the same child index, so locked slots keep their
				// place; with 5 unlocked, handSix to handTen are replaced.
				vg.removeView(v);
				vg.addView(inflater.inflate(R.layout.layout_katanac_view, vg, false), index);
			}
		}
		rootView.findViewById(R.id.handsLeftBtn).setOnClickListener(this);
		rootView.findViewById(R.id.handsRightBtn).setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// In the adapter's order, page 1 is the skin list and page 3 the digits page.
		if (v.getId() == R.id.handsLeftBtn) {
			((ViewPager) getActivity().findViewById(R.id.pager)).setCurrentItem(1, true);
		} else if (v.getId() == R.id.handsRightBtn) {
			((ViewPager) getActivity().findViewById(R.id.pager)).setCurrentItem(3, true);
		} else {

			for (int i = 0; i < unlockedCount; i++) {
				if (ResourceIds.handViewIds[i] == v.getId()) {
					// Only unlocked ids are searched; if none matches, currentHands keeps its
					// value but the broadcast and refresh still run.
					ClockyWidgetProvider.currentHands = i + 1;
				}
			}

			ClockyWidgetProvider.sendSkinBroadcast(getActivity());
			refreshSelection();
		}
	}

}
