/*
 * Tests the settings dialog on all six list and weapon screens. Each pass opens the dialog, picks
 * Share, Rate and More in turn, and checks the intent or dialog each one produces. Every pick must
 * close the settings dialog, and its close button must as well.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Share / Rate / More dialog behind the settings button of every list and weapon screen. */
public class SettingsDialogTest extends AppTest {

	private static Dialog openSettings(Activity screen) {
		screen.findViewById(R.id.setting).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static Dialog choose(Activity screen, int position) {
		Dialog settings = openSettings(screen);
		ListView items = find(settings, R.id.lv1);
		// Builds the row view for the position and passes the position as the id too, as a real
		// tap would.
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
		assertFalse(settings.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void shareRateMoreAndCloseOnEveryScreen() {
		List<Class<? extends Activity>> screens = List.of(HandGun.class, Rifle.class, MachineGun.class,
				HandGunshow.class, Rifleshow.class, MachineGunshow.class);
		for (Class<? extends Activity> type : screens) {
			// Weapon screens need a weapon_id extra, so those whose name ends in "show" are opened
			// with weapon 0.
			Activity screen = type.getSimpleName().endsWith("show") ? start(type, 0) : start(type);

			choose(screen, 0);
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// Share is wrapped in a chooser; the real share intent is the chooser's EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(screen.getString(R.string.share_url), share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(screen.getString(R.string.share_url), share.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals(R.raw.click, lastPlayed());

			choose(screen, 1);
			assertEquals("market://details?id=" + screen.getPackageName(),
					shadowOf(screen).getNextStartedActivity().getDataString());

			Dialog more = choose(screen, 2);
			// More opens the promotion dialog, recognised by its R.id.ti text view.
			assertNotNull(type.getSimpleName(), more.findViewById(R.id.ti));

			Dialog settings = openSettings(screen);
			find(settings, R.id.close).performClick();
			assertFalse(settings.isShowing());
		}
	}
}
