package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Stand-in for the Appnext interstitial: no ad ever loads, so isAdLoaded is false and showAd does
 * nothing.
 */
public class Interstitial {
	public Interstitial(Context context, String placementId) {
	}

	public void loadAd() {
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
	}

	public boolean isAdLoaded() {
		// Always false, unlike Appnext, where a loaded ad makes it true.
		return false;
	}

	public void showAd() {
	}
}
