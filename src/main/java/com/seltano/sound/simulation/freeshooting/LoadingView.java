/*
 * Cycles the view through drawable ids: startAnim posts a runnable to the view's queue that shows
 * the current frame, advances the index and reposts itself every 150 ms, so the loop never ends on
 * its own. setImageIds must come first, or the runnable fails on the null array.
 */
package com.seltano.sound.simulation.freeshooting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Splash loader. Shows the frames given to setImageIds one after another, repeating. startAnim
 * may be called from any thread; the frames change on the UI thread.
 */
public class LoadingView extends ImageView {
	private static final int FRAME_DELAY = 150;

	private int[] mImageIds;
	private int mFrame = 0;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageIds(int[] imageIds) {
		mImageIds = imageIds;
	}

	public void startAnim() {
		post(new Runnable() {
			public void run() {
				setImageResource(mImageIds[mFrame]);
				// Wraps the index, so with three ids the frames go 0, 1, 2, 0.
				mFrame = (mFrame + 1) % mImageIds.length;
				postDelayed(this, FRAME_DELAY);
			}
		});
	}
}
