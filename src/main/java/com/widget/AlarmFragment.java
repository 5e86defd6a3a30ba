/*
 * Alarm page of the pager. A 24-hour time picker preset to the current hour and a message field
 * feed a system set-alarm intent when the alarm button is tapped. A side button sized from
 * AboutActivity's screen width scrolls the pager to page 1. Setting an alarm also broadcasts
 * ACTION_NEW_SKIN, so the widget rebuilds from the static selection.
 */
package com.widget;

import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lux.fairyclockwidget.R;

import java.util.Calendar;

public class AlarmFragment extends Fragment implements View.OnClickListener {

	String alarmMessage;
	TimePicker timePicker;

	/**
	 * Hands the alarm to whichever clock app handles ACTION_SET_ALARM, with its UI shown. If none
	 * resolves, startActivity throws and a toast is shown instead.
	 */
	private void setAlarm(int hour, int minutes) {
		try {
			Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
			intent.putExtra(AlarmClock.EXTRA_MESSAGE, alarmMessage);
			intent.putExtra(AlarmClock.EXTRA_HOUR, hour);
			intent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
			intent.putExtra(AlarmClock.EXTRA_SKIP_UI, false);
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getActivity(), getString(R.string.set_alarm_error_string),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);

		View alarmRightBtn = rootView.findViewById(R.id.alarmRightBtn);
		alarmRightBtn.measure(0,0);
		// Right-edge strip one sixth of the screen wide and full height; for example, 1080 pixels
		// wide gives 180.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				AboutActivity.screenWidth / 6, AboutActivity.screenHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		alarmRightBtn.setLayoutParams(layoutParams);

		timePicker = (TimePicker) rootView.findViewById(R.id.alarmTimePicker);
		timePicker.setIs24HourView(true);
		Calendar calendar = Calendar.getInstance();
		// Only the hour is preset; minutes keep the picker's own default.
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));

		View setAlarmBtn = rootView.findViewById(R.id.alarmBtn);
		setAlarmBtn.setOnClickListener(this);
		alarmRightBtn.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.alarmBtn:
				// The message is read at tap time, so setAlarm gets the current text.
				alarmMessage = ((EditText) getView().findViewById(R.id.alarmEditText)).getText().toString();
				setAlarm(timePicker.getCurrentHour(), timePicker.getCurrentMinute());

				//Update preview bitmap and widget
				ClockyWidgetProvider.sendSkinBroadcast(getActivity());
				break;
			case R.id.alarmRightBtn:
				ViewPager pager = (ViewPager) getActivity().findViewById(R.id.pager);
				pager.setCurrentItem(1, true);
				break;
		}
	}
}
