package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's own start: the launcher splash shows its loader and title, then after 5 s opens the
 * main menu through the ad fallback (no ad loads in the stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashShowsLoaderThenOpensMainMenu() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		LoadingView loader = splash.findViewById(R.id.main_imageview);
		TextView title = splash.findViewById(R.id.txt);
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());

		int first = frameAfter(loader, 0);
		int second = frameAfter(loader, first);
		assertNotEquals(first, second);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** Waits (the loader is started from a worker thread) until the shown frame differs from previous. */
	private static int frameAfter(LoadingView loader, int previous) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (loader.getDrawable() != null) {
				int shown = shadowOf(loader.getDrawable()).getCreatedFromResId();
				if (shown != previous) {
					return shown;
				}
			}
			Thread.sleep(5);
		}
		throw new AssertionError("loader frame did not change");
	}
}
