/*
 * Hosts the tabbed picker screen. onCreate shows a Facebook banner with an AdMob fallback and
 * creates both interstitials. It schedules the unlock alarm on first run or for an older stored
 * version, prompts the user to add a widget if none exists, and builds the ViewPager starting at
 * the stored "currTab". Leaving by back, the set-all button or the add-widget dialog goes through
 * showInterstitialOrFinish, whose listeners finish the activity after an ad shows or fails.
 * onResume reloads the chosen skin, hands and digits into the provider's static fields and
 * refreshes any page fragments that already exist.
 */
package com.widget;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lux.fairyclockwidget.R;

public class AboutActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Shared 415x415 preview. The provider and DigitsFragment replace it whenever a skin or digit
	 * selection changes, and the widget reads it when building its views.
	 */
	public static Bitmap skinPreviewBitmap = Bitmap.createBitmap(415,415,Bitmap.Config.ARGB_8888);
	SharedPreferences prefs;
	public boolean firstRun;
	/**
	 * Blocks a second Facebook interstitial load while one is pending; InterstitialAdListener
	 * clears it on load or error.
	 */
	boolean interstitialShowing = false;

	SectionsPagerAdapter pagerAdapter;
	ViewPager pager;

	AdView bannerAdView; //AdMob
	com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;

	com.facebook.ads.AdView facebookBannerAd;
	InterstitialAd facebookInterstitialAd;

	/**
	 * Set at the end of onCreate from the display's pixel size and read by AlarmFragment and
	 * DigitsFragment to size their views; both stay 0 until first set.
	 */
	static int screenWidth, screenHeight;

	/**
	 * True only when an active network exists and reports connected; a null active network counts
	 * as offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Physical diagonal in inches: each pixel dimension is divided by densityDpi, then Pythagoras
	 * is applied. Example: 1080x1920 at 480 dpi gives 2.25 and 4.0 inches, so about 4.59, which
	 * picks the 50-high banner.
	 */
	double screenDiagonal(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		double x = dm.widthPixels;
		double y = dm.heightPixels;
		double dpi = dm.densityDpi;
		double wi = x / dpi;
		double hi = y / dpi;
		double screenInches = Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2));
		return screenInches;
	}

	void initBannerAd(){
		bannerAdView = (AdView)findViewById(R.id.adView);
		// The AdMob banner stays hidden unless BannerAdListener reports a Facebook error and
		// reveals it as the fallback.
		bannerAdView.setVisibility(View.INVISIBLE);

		AdSize adSize;
		// Screens of six inches or more get the taller banner.
		if (screenDiagonal() >= 6)
			adSize = AdSize.BANNER_HEIGHT_90;
		else
			adSize = AdSize.BANNER_HEIGHT_50;
		facebookBannerAd = new com.facebook.ads.AdView(this, getString(R.string.fbBanner), adSize);
		RelativeLayout adViewHolder = (RelativeLayout)findViewById(R.id.rlAdViewHolder);
		adViewHolder.addView(facebookBannerAd);
		facebookBannerAd.loadAd();
		// The listener is attached after loadAd; its onError is what reveals and loads the AdMob
		// banner.
		facebookBannerAd.setAdListener(new BannerAdListener(this));
	}

	/**
	 * Finishes at once when offline or when no Facebook interstitial was created. Otherwise it
	 * starts one load and leaves finishing to InterstitialAdListener, so repeated presses while a
	 * load is pending do nothing.
	 */
	public void showInterstitialOrFinish(){
		if (this.isNetworkAvailable()){
			if (facebookInterstitialAd != null){
				if (!interstitialShowing) {
					interstitialShowing = true;
					facebookInterstitialAd.loadAd();
					facebookInterstitialAd.setAdListener(new InterstitialAdListener(this));
				}
			}
			else{
				finish(); //No ad has been loaded
			}
		}
		else{
			finish(); //No Internet connection available
		}
	}

	/**
	 * Back never closes the activity directly; it is routed through the ad path.
	 */
	@Override
	public void onBackPressed() {
		showInterstitialOrFinish();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.setAllBtn) {
			showInterstitialOrFinish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_fragments);

		initBannerAd();

		facebookInterstitialAd = new InterstitialAd(this, getString(R.string.fbInterstitial));
		adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		adMobInterstitialAd.setAdUnitId(getString(R.string.adMobInterstitialNum));
		AdRequest adRequest = new AdRequest.Builder().build();
		adMobInterstitialAd.loadAd(adRequest);

		prefs = getSharedPreferences(MainActivity.prefsName, 0);
		boolean prviPut = prefs.getBoolean("PrviPut", true);
		int versionCode = prefs.getInt("versionCode", 1);
		int numOfUnlockedSkins = prefs.getInt("numOfUnlockedSkins", 5);
		firstRun = prviPut;

		// Runs on first launch, or for an existing install whose stored versionCode is below 2
		// while fewer than 10 skins are unlocked; writing versionCode 2 keeps it from repeating.
		// Example: versionCode 1 (the default) with 7 unlocked skins schedules again.
		if (firstRun || (!firstRun && (versionCode < 2) && (numOfUnlockedSkins < 10))) {
			AlarmScheduler scheduler = new AlarmScheduler(this);
			scheduler.scheduleAlarm();
			firstRun = false;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("PrviPut", firstRun);
			// currTab 1 makes this launch open on the second page; the value is reset to 0 below
			// after being read.
			editor.putInt("currTab", 1);
			editor.putInt("versionCode", 2);
			editor.commit();
			editor.apply();
		}

		ComponentName myWidget = new ComponentName(this,
				ClockyWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		int[] widgetIds = manager.getAppWidgetIds(myWidget);

		// No placed widget of this provider. The dialog is not cancelable, so only its button
		// closes it, and that button leads to the ad-or-finish path.
		if (widgetIds.length < 1) {
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.alert_title_notice))
					.setMessage(getString(R.string.alert_message_add_widget))
					.setPositiveButton(android.R.string.yes, new AddWidgetDialogListener(this))
					.setCancelable(false)
					.setIcon(R.drawable.ic_launcher)
					.show();
		}

		pagerAdapter = new SectionsPagerAdapter(this, this.getSupportFragmentManager());
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		final PagerTabStrip stripView = (PagerTabStrip) findViewById(R.id.pager_title_strip);
		stripView.setTabIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
		stripView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8);
		stripView.setNonPrimaryAlpha(0.5f);

		// Read before the reset, so a value written above or by AlarmReceiver (1) picks the
		// starting page once; later launches start at page 0.
		int startTab = prefs.getInt("currTab", 0);
		pager.setCurrentItem(startTab);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("currTab", 0);
		editor.commit();
		editor.apply();

		View setAllBtn = findViewById(R.id.setAllBtn);
		setAllBtn.setOnClickListener(this);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
	}

	/**
	 * ClockyWidgetProvider writes these keys to default preferences on each ACTION_NEW_SKIN, so
	 * the pages highlight the stored choice.
	 */
	@Override
	protected void onResume() {
		SharedPreferences mainPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		ClockyWidgetProvider.currentSkin = mainPrefs.getInt("currentSkin", 1);
		ClockyWidgetProvider.currentHands = mainPrefs.getInt("currentHands", 1);
		ClockyWidgetProvider.currentDigits = mainPrefs.getInt("currentDigits", 1);

		// The adapter's fragment id fields are passed to findFragmentById; a null result means that page
		// has not been created yet, and refreshing it is skipped.
		SkinListFragment skinListFragment = (SkinListFragment) getSupportFragmentManager().findFragmentById(pagerAdapter.skinFragmentId);
		if (skinListFragment != null) {
			skinListFragment.refreshSelection();
		}

		HandsListFragment handsFragment = (HandsListFragment) getSupportFragmentManager().findFragmentById(pagerAdapter.handsFragmentId);
		if (handsFragment != null) {
			handsFragment.refreshSelection();
		}

		DigitsFragment digitsFragment = (DigitsFragment) getSupportFragmentManager().findFragmentById(pagerAdapter.digitsFragmentId);
		if (digitsFragment != null) {
			digitsFragment.highlightSelectedDigit();
		}

		super.onResume();
	}
}
