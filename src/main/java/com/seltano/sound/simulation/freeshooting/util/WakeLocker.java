/*
 * Wraps one screen-bright wake lock made from PowerManager with the given tag; acquire and release
 * go straight to that lock, so calls must come in pairs.
 */
package com.seltano.sound.simulation.freeshooting.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on between acquire and release.
 */
public class WakeLocker {
	private PowerManager.WakeLock mWakeLock;

	public WakeLocker(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
	}

	public void acquire() {
		mWakeLock.acquire();
	}

	public void release() {
		mWakeLock.release();
	}
}
