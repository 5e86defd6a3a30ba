/*
 * Supplies the four ViewPager pages: getItem builds a new fragment for a position, getCount fixes
 * the count at four, and getPageTitle turns the matching string resource into an upper-case tab
 * title. The order alarm, skin list, hands list, digits is what the list fragments' arrow buttons
 * rely on when they jump to pages 0 to 3.
 */
package com.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lux.fairyclockwidget.R;

import java.util.Locale;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

	int skinFragmentId;
	int handsFragmentId;
	int digitsFragmentId;
	
	final AboutActivity activity;
	
	public SectionsPagerAdapter(AboutActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		Bundle args = new Bundle();

		// Each page gets "section_number" as its 1-based position, so position 2 gives the hands
		// list the value 3.
		if (position == 0) {
			fragment = new AlarmFragment();
			args.putInt("section_number", position + 1);
			fragment.setArguments(args);
		} else if (position == 1) {
			fragment = new SkinListFragment();
			args.putInt("section_number", position + 1);
			fragment.setArguments(args);
			skinFragmentId = fragment.getId();
		} else if (position == 2) {
			fragment = new HandsListFragment();
			args.putInt("section_number", position + 1);
			fragment.setArguments(args);
			// The result of getId() on the new fragment is kept in handsFragmentId; the other branches
			// do the same for their fragments.
			handsFragmentId = fragment.getId();
		} else if (position == 3) {
			fragment = new DigitsFragment();
			args.putInt("section_number", position + 1);
			fragment.setArguments(args);
			digitsFragmentId = fragment.getId();
		}
		// A position outside 0 to 3 leaves fragment null.
		return fragment;

	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Upper-casing follows the device's default locale.
		Locale l = Locale.getDefault();
		switch (position) {
		case 0:
			return activity.getString(R.string.title_section1).toUpperCase(l);
		case 1:
			return activity.getString(R.string.title_section2).toUpperCase(l);
		case 2:
			return activity.getString(R.string.title_section3).toUpperCase(l);
		case 3:
			return activity.getString(R.string.title_section4).toUpperCase(l);
		}
		return null;
	}
}
