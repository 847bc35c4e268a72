/*
 * Tests the sound methods of a Weapon built through its Builder. Each weapon is given a new
 * SoundPlayer, and lastPlayed checks what was heard. Select, empty and ring sounds must play and
 * return their id, or create no player when set to NO_SOUND. Fight sounds, picked from several,
 * must never give the same one three times running.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltano.sound.simulation.freeshooting.util.SoundPlayer;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** The sound rules of a weapon. */
public class WeaponTest extends AppTest {

	private static Weapon weapon(int select, int empty, int ring, int... fight) {
		Weapon weapon = new Weapon.Builder().setSelectedSound(select).setEmptySound(empty).setRingSound(ring)
				.setFightSounds(fight).create();
		// The weapon plays through this player, so it must be set before any play call.
		weapon.setSoundPlayer(new SoundPlayer(context()));
		return weapon;
	}

	@Test
	public void selectEmptyAndRingPlayUnlessDisabled() {
		Weapon armed = weapon(R.raw.reload2, R.raw.empty_shot, R.raw.colt, R.raw.colt);
		assertEquals(R.raw.reload2, armed.playSelectedSound());
		assertEquals(R.raw.reload2, lastPlayed());
		assertEquals(R.raw.empty_shot, armed.playEmptySound());
		assertEquals(R.raw.empty_shot, lastPlayed());
		assertEquals(R.raw.colt, armed.playRingSound());
		assertEquals(R.raw.colt, lastPlayed());

		Weapon silent = weapon(Weapon.NO_SOUND, Weapon.NO_SOUND, Weapon.NO_SOUND, R.raw.colt);
		int created = players.size();
		assertEquals(Weapon.NO_SOUND, silent.playSelectedSound());
		assertEquals(Weapon.NO_SOUND, silent.playEmptySound());
		assertEquals(Weapon.NO_SOUND, silent.playRingSound());
		// NO_SOUND returns at once without creating a player, so the count is unchanged.
		assertEquals(created, players.size());
	}

	@Test
	public void noFightSoundPlaysThreeTimesRunning() {
		Weapon weapon = weapon(R.raw.reload2, R.raw.empty_shot, R.raw.colt, R.raw.colt, R.raw.m16);
		Set<Integer> heard = new HashSet<>();
		int previous = 0, run = 0;
		// Over 300 shots, run counts equal sounds in a row; a third in a row fails the test.
		for (int shot = 0; shot < 300; shot++) {
			int sound = weapon.playFightSound();
			assertEquals(sound, lastPlayed());
			run = sound == previous ? run + 1 : 1;
			assertFalse("three in a row at shot " + shot, run >= 3);
			previous = sound;
			heard.add(sound);
		}
		// Both fight sounds must turn up, so the pick is not stuck on one.
		assertTrue(heard.contains(R.raw.colt) && heard.contains(R.raw.m16));
	}
}
