/*
 * Tests behaviour shared by the handgun, rifle and machine-gun screens. It covers switching
 * weapons with wrap-around, the interstitial interval read from StartAppAd log entries, and the
 * volume bar bound to the music stream. It also checks that volume keys are not consumed, and that
 * the wake lock and sensor listener are held only between resume and pause.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** What the three weapon screens share: switching, the volume bar and keys, the wake lock and sensor. */
public class WeaponScreenTest extends AppTest {

	/**
	 * The machine-gun screen has no magazine to check, so only its image and select sound are
	 * compared.
	 */
	private void assertShows(Activity screen, Weapon weapon) {
		assertEquals(weapon.mImgResId, imageRes((ImageView) screen.findViewById(R.id.weapon_img)));
		assertEquals(weapon.mSSound, lastPlayed());
		if (!(screen instanceof MachineGunshow)) {
			assertEquals(full(weapon), magazine(screen, weapon));
		}
	}

	@Test
	public void previousAndNextWrapAroundAndRefill() {
		for (int k = 0; k < WEAPON_SCREENS.size(); k++) {
			Weapon[] weapons = WEAPON_DATA[k];
			Activity screen = start(WEAPON_SCREENS.get(k), 0);
			// Fires once first, so a full magazine after switching shows that the switch refills
			// it.
			screen.findViewById(R.id.weapon_img).performClick();
			idle();

			// Previous from weapon 0 wraps to the last weapon, and next from there wraps back to
			// 0.
			screen.findViewById(R.id.pre).performClick();
			assertShows(screen, weapons[weapons.length - 1]);
			screen.findViewById(R.id.next).performClick();
			assertShows(screen, weapons[0]);
			screen.findViewById(R.id.next).performClick();
			assertShows(screen, weapons[1]);
		}
	}

	@Test
	public void everyFifthSwitchShowsAnInterstitialEveryFourthOnRifles() {
		int[] interval = { 5, 4, 5 };
		for (int k = 0; k < WEAPON_SCREENS.size(); k++) {
			// Log entries from the previous screen are cleared so each count starts at zero.
			ShadowLog.clear();
			Activity screen = start(WEAPON_SCREENS.get(k), 0);
			for (int step = 1; step <= 10; step++) {
				screen.findViewById(R.id.next).performClick();
				// Integer division gives the expected count: with interval 5, switch 4 gives 0 and
				// switches 5 and 10 give 1 and 2; on rifles, switch 8 gives 2.
				assertEquals(WEAPON_SCREENS.get(k).getSimpleName() + " switch " + step, step / interval[k],
						ShadowLog.getLogsForTag("StartAppAd").size());
			}
		}
	}

	@Test
	public void volumeBarFollowsAndSetsTheMusicStream() {
		AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
		// Set before the screens start so the bar's initial progress must come from the stream.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		for (int k = 0; k < WEAPON_SCREENS.size(); k++) {
			SeekBar bar = start(WEAPON_SCREENS.get(k), 0).findViewById(R.id.sound);
			assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
			assertEquals(3, bar.getProgress());
			// Moving the bar to 5, 6 or 7 must set the music stream to that same value.
			bar.setProgress(5 + k);
			assertEquals(5 + k, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			// Puts the stream back at 3 so the next screen's initial check holds.
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		}
	}

	@Test
	public void volumeKeysAreLeftToTheSystem() {
		for (Class<? extends Activity> type : WEAPON_SCREENS) {
			Activity screen = start(type, 0);
			assertFalse(type.getSimpleName(),
					screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		}
	}

	@Test
	public void wakeLockAndAccelerometerOnlyWhileInFront() {
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		for (Class<? extends Activity> type : WEAPON_SCREENS) {
			ActivityController<? extends Activity> controller = launch(type, 0);
			// The screen creates its wake lock on the way to resume, so the latest lock is this
			// screen's.
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			assertTrue(lock.isHeld());
			// The activity itself is the sensor listener, so it can be looked up directly.
			assertTrue(shadowOf(sensors).hasListener((SensorEventListener) controller.get()));

			controller.pause();
			assertFalse(lock.isHeld());
			assertFalse(shadowOf(sensors).hasListener((SensorEventListener) controller.get()));
		}
	}
}
