/*
 * Plain launcher screen. It loads an AdMob banner only when Google Play services report available.
 * On first run it schedules the unlock alarm and stores PrviPut false so this happens once. Its
 * static prefsName names the preferences file that AboutActivity, AlarmReceiver and DigitsFragment
 * use for unlock counts and page state.
 */
package com.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lux.fairyclockwidget.R;

public class MainActivity extends Activity {

	AdView adView;
	public boolean firstRun;
	public static String prefsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        adView = (AdView) findViewById(R.id.adView);

        // 0 means Google Play services are available
        int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode == 0) {

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        SharedPreferences prefs = getSharedPreferences(prefsName, 0);
        boolean prviPut = prefs.getBoolean("PrviPut", true);
        firstRun = prviPut;

        // AboutActivity checks the same PrviPut flag, so whichever activity runs first schedules
        // the alarm.
        if (prviPut) {
            AlarmScheduler scheduler = new AlarmScheduler(this);
            scheduler.scheduleAlarm();
            firstRun = false;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PrviPut", firstRun);
            editor.commit();
            editor.apply();
        }
    }
}
