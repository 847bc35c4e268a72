/*
 * A splash screen that animates six loader frames under a title in a custom font while
 * interstitial ads load, then after 5 s hands off to FirstActivity. An Appnext interstitial is
 * loaded only on Honeycomb or later, an AdMob interstitial is always loaded, and StartApp is the
 * last fallback. Every close, hide or not-displayed callback starts FirstActivity and finishes the
 * splash.
 */
package com.seltano.sound.simulation.freeshooting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

	

	/**
	 * Static, so all instances share it. admobAD posts its loaded check through this handler
	 * instead of running it inline.
	 */
	public static Handler handler2 = new Handler();
	private Handler handler = new Handler();
	Interstitial interstitial_Ad;
	private InterstitialAd interstitial;
	private LoadingView main_imageview;
	private int sdkVersion;

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.loading);
		// Build.VERSION.SDK is a string and is parsed to an int. Below Honeycomb, interstitial_Ad
		// stays null, so the delayed runnable checks sdkVersion again before touching it.
		sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			interstitial_Ad = new Interstitial(this,
					"YOUR_APPNEXT_PLACEMENT_ID");
			interstitial_Ad.loadAd();
			interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {

				@Override
				public void onAdClosed() {
					Intent intent = new Intent(MainActivity.this,
							FirstActivity.class);
					startActivity(intent);
					finish();
				}

			});
		}
		// The AdMob interstitial is created and loaded on every API level so it can serve as the
		// fallback.
		interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		interstitial.loadAd(adRequestBuilder.build());
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				Intent intent = new Intent(MainActivity.this,
						FirstActivity.class);
				startActivity(intent);
				finish();
			}
		});

		main_imageview = (LoadingView) findViewById(R.id.main_imageview);
		TextView name = (TextView) findViewById(R.id.txt);
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/distress.ttf");
		
		name.setTypeface(typeFace);
		initLoadingImages();

		// startAnim is started from a separate worker thread instead of the UI thread.
		new Thread() {
			public void run() {
				main_imageview.startAnim();
			}
		}.start();

		// After 5 s the fallback order is Appnext, then AdMob, then StartApp. Each ad's close
		// callback starts FirstActivity and finishes this screen. Leaving the splash before then
		// cancels it in onDestroy.
		handler.postDelayed(new Runnable() {
			public void run() {

				if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
					if (interstitial_Ad.isAdLoaded()) {
						interstitial_Ad.showAd();
					} else {
						admobAD();
					}
				} else {
					admobAD();
				}

			}

		}, 5000);

	}

	/**
	 * The six frame ids are passed in display order.
	 */
	private void initLoadingImages() {

		int[] imageIds = new int[] { R.drawable.loader_frame_1,
				R.drawable.loader_frame_2, R.drawable.loader_frame_3,
				R.drawable.loader_frame_4, R.drawable.loader_frame_5,
				R.drawable.loader_frame_6 };

		main_imageview.setImageIds(imageIds);
	}

	// admob
	private void admobAD() {
		// Shows the AdMob interstitial if it has finished loading, otherwise falls through to the
		// StartApp ad.
		Runnable rev = new Runnable() {
			public void run() {
				if (interstitial.isLoaded()) {
					Log.d("AdmobAD", "Onload");
					interstitial.show();
				} else {
					showstartAD();
				}
			}
		};
		handler2.post(rev);
	}

	// startapp
	private void showstartAD() {
		// The StartApp ad leads on to FirstActivity whether it is hidden after showing or fails to
		// display.
		startAppAd.showAd(new AdDisplayListener() {

			@Override
			public void adHidden(Ad arg0) {
				Intent intent = new Intent(MainActivity.this,
						FirstActivity.class);
				startActivity(intent);
				finish();

			}

			@Override
			public void adDisplayed(Ad arg0) {

			}

			@Override
			public void adClicked(Ad arg0) {

			}

			@Override
			public void adNotDisplayed(Ad arg0) {
				Intent intent = new Intent(MainActivity.this,
						FirstActivity.class);
				startActivity(intent);
				finish();

			}

		});
	}

	/**
	 * StartApp's resume and pause hooks are forwarded after the framework calls.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the pending 5 s runnable on this handler only, not anything already posted to
		// handler2.
		handler.removeCallbacksAndMessages(null);
	}

}
