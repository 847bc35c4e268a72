/*
 * Forwards to Log.d only when BuildConfig.DEBUG is true; other builds drop the message.
 */
package com.seltano.sound.simulation.freeshooting.util;

import android.util.Log;

import com.seltano.sound.simulation.freeshooting.BuildConfig;

/**
 * Debug log, written only in debug builds.
 */
public class ALog {
	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
