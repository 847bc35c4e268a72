/*
 * Tests the handgun, rifle and machine-gun lists against HandGunData, RifleData and
 * MachineGunData. Each list must have one row per weapon and show its name, info and icon. A tap
 * must move the aim marker and open the matching weapon screen with the tapped position. The
 * options menu, the back button and the keys are checked as well.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The three weapon lists: their rows, the aim marker, opening a weapon, the keys and the menu. */
public class WeaponListTest extends AppTest {
	private static final List<Class<? extends Activity>> LISTS = List.of(HandGun.class, Rifle.class,
			MachineGun.class);

	/**
	 * Builds a fresh view through the adapter, so it shows the adapter's current state, such as
	 * the marker after a click.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static int aim(ListView list, int position) {
		return backgroundRes(row(list, position).findViewById(R.id.aim));
	}

	@Test
	public void listsShowEveryWeaponAndTapOpensItWithTheMarker() {
		for (int k = 0; k < LISTS.size(); k++) {
			Activity screen = start(LISTS.get(k));
			ListView list = screen.findViewById(R.id.list_guns);
			ListAdapter adapter = list.getAdapter();
			assertEquals(WEAPON_DATA[k].length, adapter.getCount());
			int last = WEAPON_DATA[k].length - 1;
			View row = row(list, last);
			Weapon weapon = WEAPON_DATA[k][last];
			assertEquals(weapon.mName, ((TextView) row.findViewById(R.id.ItemTitle)).getText().toString());
			assertEquals(weapon.mInfo, ((TextView) row.findViewById(R.id.Iteminfo)).getText().toString());
			assertEquals(weapon.mIconResId, backgroundRes((ImageView) row.findViewById(R.id.ItemImage)));

			// The view passed is the last row but the position and id are 2, so the position
			// decides both the marker and the opened weapon.
			list.performItemClick(row, 2, 2);
			assertEquals(R.drawable.aim2, aim(list, 2));
			assertEquals(R.drawable.aim1, aim(list, 0));
			// The marker sits only on the tapped row; every other row, the first and last
			// included, shows aim1.
			assertEquals(R.drawable.aim1, aim(list, last));
			Intent opened = shadowOf(screen).getNextStartedActivity();
			assertEquals(WEAPON_SCREENS.get(k).getName(), opened.getComponent().getClassName());
			// The list passes its position straight through as the weapon index.
			assertEquals(2, opened.getIntExtra("weapon_id", -1));
		}
	}

	@Test
	public void optionsMenuOnTheHandgunListShowsItsPopup() {
		HandGun screen = start(HandGun.class);
		screen.openOptionsMenu();
		ListView popup = null;
		// The options menu shows as a separate window, so its list is found among the window
		// manager's views by R.id.listview.
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
			if (window.findViewById(R.id.listview) != null) {
				popup = window.findViewById(R.id.listview);
			}
		}
		// If no window held the list, popup stays null and this throws, failing the test.
		assertEquals(3, popup.getCount());
	}

	@Test
	public void backButtonAndBackKeyCloseTheList() {
		for (Class<? extends Activity> screen : LISTS) {
			Activity byButton = start(screen);
			byButton.findViewById(R.id.back).performClick();
			assertTrue(byButton.isFinishing());

			Activity byKey = start(screen);
			// Volume keys are not consumed and do not close the list; only back does.
			assertFalse(byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
			assertFalse(byKey.isFinishing());
			byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(byKey.isFinishing());
		}
	}
}
