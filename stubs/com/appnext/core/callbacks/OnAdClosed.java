package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext close callback.
 */
public interface OnAdClosed {
	void onAdClosed();
}
