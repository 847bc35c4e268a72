package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp interstitial: no ad is ever displayed. Each show is only logged, and
 * a show with a listener reports adNotDisplayed.
 */
public class StartAppAd extends Ad {
	private static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {
	}

	public void showAd() {
		Log.d(TAG, "showAd: no ad to display");
	}

	public void showAd(AdDisplayListener listener) {
		showAd();
		listener.adNotDisplayed(this);
	}

	/**
	 * Fetches nothing, unlike StartApp, which loads an ad.
	 */
	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
