/*
 * Tests firing on the weapon screens by tapping the weapon image. Each handgun and rifle tap must
 * flash the background and image, vibrate, play a fire sound and spend the leftmost loaded slot.
 * Tapping the grid, or tapping with an empty magazine, must refill it and play the select sound.
 * The machine-gun screen is checked only for its fire sound and background.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

/** Firing and reloading on the handgun and rifle screens, and firing on the machine-gun screen. */
public class ShootingTest extends AppTest {

	@Test
	public void tapFiresOneRoundWithFlashVibrationAndSound() {
		for (int k = 0; k < 2; k++) { // the handgun and rifle screens
			// Weapon 3 is opened with the matching weapon_id so the data and screen agree.
			Weapon weapon = WEAPON_DATA[k][3];
			Activity screen = start(WEAPON_SCREENS.get(k), 3);
			ImageView img = screen.findViewById(R.id.weapon_img);
			assertEquals(weapon.mImgResId, imageRes(img));
			// Opening a weapon plays its select sound and shows a full magazine.
			assertEquals(weapon.mSSound, lastPlayed());
			assertEquals(full(weapon), magazine(screen, weapon));

			img.performClick();
			// The flash is posted, so the looper must run before the animation and bkg5 background
			// show.
			idle();
			assertTrue(img.getDrawable() instanceof AnimationDrawable);
			assertEquals(R.drawable.bkg5, backgroundRes(screen.findViewById(R.id.root_layout)));
			Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
			assertEquals(100, shadowOf(vibrator).getMilliseconds());
			assertEquals(weapon.mFSound[0], lastPlayed());
			assertEquals("E" + full(weapon).substring(1), magazine(screen, weapon));

			// After 200 ms the flash is over: the background is back to bkg2 and the still image
			// returns.
			idleFor(200);
			assertEquals(R.drawable.bkg2, backgroundRes(screen.findViewById(R.id.root_layout)));
			assertEquals(weapon.mImgResId, imageRes(img));

			GridView grid = screen.findViewById(R.id.game_gridView);
			// A tap on any grid cell reloads; the null view and position 0 are enough to trigger
			// it.
			grid.performItemClick(null, 0, 0);
			assertEquals(full(weapon), magazine(screen, weapon));
			assertEquals(weapon.mSSound, lastPlayed());
		}
	}

	@Test
	public void emptyMagazineShowsAllSpentAndNextTapReloads() {
		for (int k = 0; k < 2; k++) { // the handgun and rifle screens
			Weapon weapon = WEAPON_DATA[k][0];
			int capacity = Integer.parseInt(weapon.mDanrong);
			Activity screen = start(WEAPON_SCREENS.get(k), 0);
			ImageView img = screen.findViewById(R.id.weapon_img);
			for (int shot = 1; shot <= capacity; shot++) {
				img.performClick();
				idle();
				// Slots are spent from the left, so with capacity 7 after shot 3 the grid reads
				// EEEBBBB.
				assertEquals("E".repeat(shot) + "B".repeat(capacity - shot), magazine(screen, weapon));
			}
			// A tap on an all-spent magazine reloads it rather than firing.
			img.performClick();
			idle();
			assertEquals(full(weapon), magazine(screen, weapon));
			assertEquals(weapon.mSSound, lastPlayed());
		}
	}

	@Test
	public void machineGunTapPlaysItsFireSoundAndSetsTheBackground() {
		Weapon weapon = MachineGunData.weapons[2];
		Activity screen = start(MachineGunshow.class, 2);
		View root = screen.findViewById(R.id.root_layout);
		Drawable before = root.getBackground();
		screen.findViewById(R.id.weapon_img).performClick();
		assertEquals(weapon.mFSound[0], lastPlayed());
		// The background change is delayed, so the clock moves 50 ms before it is read.
		idleFor(50);
		assertNotSame(before, root.getBackground());
		assertEquals(R.drawable.bkg2, backgroundRes(root));
	}
}
