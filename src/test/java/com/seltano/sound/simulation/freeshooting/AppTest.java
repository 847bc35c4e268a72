/*
 * Base class for the Robolectric screen tests. setUpDevice runs before each test and fixes how
 * media, player creation and the accelerometer behave. Subclasses start screens through start or
 * launch, drive the main looper with idle or idleFor, and then compare resource ids read back from
 * drawables, the last started player and the magazine grid with fields of the weapon data.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared set-up for the screen tests: media that MediaPlayer can open, a record of every player
 * the app creates (the click and weapon sounds), and an accelerometer on the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * WEAPON_SCREENS and WEAPON_DATA are parallel: index k of one belongs to index k of the other,
	 * 0 handgun, 1 rifle, 2 machine gun.
	 */
	protected static final List<Class<? extends Activity>> WEAPON_SCREENS = List.of(HandGunshow.class,
			Rifleshow.class, MachineGunshow.class);
	protected static final Weapon[][] WEAPON_DATA = { HandGunData.weapons, RifleData.weapons,
			MachineGunData.weapons };

	/**
	 * Shadow players in creation order; JUnit makes a new instance per test, so each test starts
	 * with an empty list.
	 */
	protected final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUpDevice() {
		// Gives every source a 100 ms duration and no preparation delay so MediaPlayer.create can
		// open the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		// setup takes the screen through create, start and resume so its views and listeners
		// exist.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** A weapon screen opened as its list opens it, with the weapon_id extra, and resumed. */
	protected static <T extends Activity> ActivityController<T> launch(Class<T> screen, int weaponId) {
		Intent intent = new Intent(context(), screen).putExtra("weapon_id", weaponId);
		// The screens read the weapon index from the weapon_id extra, so this is the way into a
		// given weapon.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	protected static <T extends Activity> T start(Class<T> screen, int weaponId) {
		return launch(screen, weaponId).get();
	}

	protected static void idle() {
		// Runs only tasks already due; delayed posts need idleFor, which moves the looper clock
		// forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The raw sound of the last player the app started. */
	protected int lastPlayed() {
		ShadowMediaPlayer last = players.get(players.size() - 1);
		// Looks only at the newest player: if it was created but not started this gives 0 rather
		// than an older sound, and with no player at all it throws.
		return last.getState() == ShadowMediaPlayer.State.STARTED ? last.getSourceResId() : 0;
	}

	protected static int backgroundRes(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	protected static int imageRes(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The magazine as shown: 'B' for a loaded slot, 'E' for a spent one. */
	protected static String magazine(Activity screen, Weapon weapon) {
		GridView grid = screen.findViewById(R.id.game_gridView);
		StringBuilder slots = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each adapter item is a map whose image entry holds the slot's drawable id; any other
			// value shows as '?' so a mismatch stays visible in the string.
			Object image = ((Map<?, ?>) grid.getAdapter().getItem(i)).get("image");
			slots.append(image.equals(weapon.mBulletResId) ? 'B' : image.equals(weapon.mEybulletResId) ? 'E' : '?');
		}
		return slots.toString();
	}

	protected static String full(Weapon weapon) {
		// The capacity is parsed from mDanrong, so "7" gives "BBBBBBB".
		return "B".repeat(Integer.parseInt(weapon.mDanrong));
	}

	protected static <T extends View> T find(Dialog dialog, int id) {
		return dialog.findViewById(id);
	}
}
