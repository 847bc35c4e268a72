/*
 * Tests the splash screen, which the manifest names as the launcher. The first test finds the
 * launch activity through the package manager and checks that the loader shows changing frames and
 * the title has its own typeface. It then moves the clock 5 s and expects the main menu to open
 * and the splash to finish. The second test expects nothing to open when back is pressed and the
 * splash is destroyed before the 5 s pass.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app's own start: the launcher that the manifest names is the splash, which shows its loader
 * and title, then after 5 s opens the main menu through the ad fallback (no ad loads in the
 * stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashShowsLoaderThenOpensMainMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Reads the launcher from the manifest, so a change of launch activity fails the test.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		assertEquals(MainActivity.class, launcher);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		LoadingView loader = splash.findViewById(R.id.main_imageview);
		TextView title = splash.findViewById(R.id.txt);
		// The title must use a typeface set by the screen rather than the default.
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());

		// Resource ids are never 0, so any shown frame counts as the first.
		int first = frameAfter(loader, 0);
		int second = frameAfter(loader, first);
		assertNotEquals(first, second);

		// Moves the looper clock over the 5 s wait, after which the menu is started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
		// Back is pressed and the screen destroyed before the 5 s wait runs out.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The delayed start must have been cancelled, so no intent is recorded.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	/** Waits (the loader is started from a worker thread) until the shown frame differs from previous. */
	private static int frameAfter(LoadingView loader, int previous) throws InterruptedException {
		// Tries up to 100 times, each step moving looper time 50 ms, which is 5 s of looper time
		// in all.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (loader.getDrawable() != null) {
				int shown = shadowOf(loader.getDrawable()).getCreatedFromResId();
				if (shown != previous) {
					return shown;
				}
			}
			// Real time lets the thread that starts the loader post its first frame.
			Thread.sleep(5);
		}
		throw new AssertionError("loader frame did not change");
	}
}
