/*
 * Holds at most one MediaPlayer: load releases the old one before creating the next from a raw
 * resource, play needs a prior load, and isPlaying is false while none is held.
 */
package com.seltano.sound.simulation.freeshooting.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time. load replaces the previous sound, play starts the loaded one.
 */
public class SoundPlayer {
	private Context mContext;
	private MediaPlayer mPlayer;

	public SoundPlayer(Context context) {
		mContext = context;
	}

	public void load(int rawResId) {
		release();
		mPlayer = MediaPlayer.create(mContext, rawResId);
	}

	public void play() {
		mPlayer.start();
	}

	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	public void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}
