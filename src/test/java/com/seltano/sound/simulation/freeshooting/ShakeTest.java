/*
 * Drives the weapon screens with accelerometer events sent to all registered listeners. open
 * pauses the previous screen so that only the newest one listens. A z of 40 or -40 must fire like
 * a tap, while a z of 20 must do nothing. Firing is counted through the players list, because each
 * accepted jolt creates one player.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Firing by jolting the phone, on the three weapon screens. The screens time jolts by the wall
 * clock, which Robolectric does not move, so the spacing is waited out for real.
 */
public class ShakeTest extends AppTest {

	/**
	 * Controller of the screen now resumed; null before the first open.
	 */
	private ActivityController<? extends Activity> front;

	/** Opens the screen and pauses the one before, so that only this one listens to the sensor. */
	private Activity open(Class<? extends Activity> type) {
		if (front != null) {
			// Pausing unregisters the old screen's sensor listener, so a jolt cannot fire two
			// screens.
			front.pause();
		}
		front = launch(type, 0);
		return front.get();
	}

	private static void jolt(float z) {
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, z }).build());
	}

	@Test
	public void joltFiresLikeATapAndReloadsAnEmptyMagazine() throws InterruptedException {
		for (int k = 0; k < WEAPON_SCREENS.size(); k++) {
			Weapon weapon = WEAPON_DATA[k][0];
			Activity screen = open(WEAPON_SCREENS.get(k));
			// A strong jolt fires the first sound and vibrates for 100 ms, as a tap does.
			jolt(40);
			assertEquals(weapon.mFSound[0], lastPlayed());
			Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
			assertEquals(100, shadowOf(vibrator).getMilliseconds());
			if (screen instanceof MachineGunshow) {
				// The machine-gun screen has no magazine field to empty, so only the fire is
				// checked there.
				continue;
			}
			assertEquals("E" + full(weapon).substring(1), magazine(screen, weapon));

			// Setting the rounds-left field n to 0 empties the magazine without firing every
			// round.
			setRoundsLeft(screen, 0);
			// Waits just past the 400 ms window so the next jolt is not ignored.
			Thread.sleep(401);
			// A negative jolt counts too, and on an empty magazine it reloads and plays the select
			// sound.
			jolt(-40);
			assertEquals(full(weapon), magazine(screen, weapon));
			assertEquals(weapon.mSSound, lastPlayed());
		}
	}

	private static void setRoundsLeft(Activity screen, int rounds) {
		// Any screen that is not a HandGunshow is cast to Rifleshow, so only those two may be
		// passed.
		if (screen instanceof HandGunshow) {
			((HandGunshow) screen).n = rounds;
		} else {
			((Rifleshow) screen).n = rounds;
		}
	}

	@Test
	public void weakJoltsAndJoltsWithin400msDoNothing() throws InterruptedException {
		for (Class<? extends Activity> type : WEAPON_SCREENS) {
			open(type);
			int created = players.size();
			// A jolt of 20 is below the firing threshold and creates no player.
			jolt(20);
			assertEquals(type.getSimpleName(), created, players.size());
			jolt(40);
			assertEquals(created + 1, players.size());
			// Comes within 400 ms of the jolt before, so it is ignored whatever its sign.
			jolt(-40);
			assertEquals(created + 1, players.size());
			Thread.sleep(401);
			jolt(40);
			assertEquals(created + 2, players.size());
		}
	}
}
