/*
 * Tests the main menu screen. Opening it shows a promotion dialog for the first entry of
 * MoreappData.mores whose package is not installed, and its OK, NO and close buttons are checked.
 * The category buttons must play the click sound and open the matching list. The back key must
 * open the exit dialog, and its rate, yes and close buttons are checked. A last test makes
 * unresolvable links throw, to show each store link falls back to its other form.
 */
package com.seltano.sound.simulation.freeshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main menu: its promotion dialog, the three category buttons and the exit dialog. */
public class MainMenuTest extends AppTest {

	private static void install(More app) {
		PackageInfo info = new PackageInfo();
		// The menu treats mUri as the package name when it checks for installed apps, so this is
		// enough to make it skip that entry.
		info.packageName = app.mUri;
		shadowOf(context().getPackageManager()).installPackage(info);
	}

	@Test
	public void promotionOffersFirstAppAndOkOpensItsStorePage() {
		FirstActivity menu = start(FirstActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		More first = MoreappData.mores[0];
		assertEquals(first.mDis, ((TextView) find(dialog, R.id.ti)).getText().toString());
		assertEquals(first.mImgResId, backgroundRes(find(dialog, R.id.imageicon)));

		find(dialog, R.id.OK).performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Without resolution checks the promotion's first choice is the http store page; compare
		// the rate button, whose first choice is the market link.
		assertEquals("http://play.google.com/store/apps/details?id=" + first.mUri, store.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void promotionNoAndCloseDismiss() {
		for (int button : new int[] { R.id.NO, R.id.close }) {
			start(FirstActivity.class);
			Dialog dialog = ShadowDialog.getLatestDialog();
			find(dialog, button).performClick();
			assertFalse(dialog.isShowing());
			// The click sound comes from the player created last, so it must be the one left
			// started.
			assertEquals(R.raw.click, lastPlayed());
		}
	}

	@Test
	public void promotionSkipsInstalledAppsAndShowsNothingWhenAllAre() {
		install(MoreappData.mores[0]);
		start(FirstActivity.class);
		// With the first app installed the dialog moves on to the second entry.
		assertEquals(MoreappData.mores[1].mDis,
				((TextView) find(ShadowDialog.getLatestDialog(), R.id.ti)).getText().toString());

		// Clears the recorded dialog so that assertNull below sees only what the second start
		// shows.
		ShadowDialog.reset();
		for (More app : MoreappData.mores) {
			install(app);
		}
		start(FirstActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void categoryButtonsClickAndOpenTheirLists() {
		FirstActivity menu = start(FirstActivity.class);
		int[] buttons = { R.id.handgun, R.id.rifle, R.id.machinegun };
		Class<?>[] lists = { HandGun.class, Rifle.class, MachineGun.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(R.raw.click, lastPlayed());
			// Runs queued main-looper tasks before reading the next started intent.
			idle();
			Intent opened = shadowOf(menu).getNextStartedActivity();
			assertEquals(lists[i].getName(), opened.getComponent().getClassName());
		}
	}

	private static Dialog pressBack(Activity activity, int repeat) {
		// The last argument is the repeat count; 0 is the first press and 1 an auto-repeat of the
		// held key.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backOpensExitDialogWithRateYesAndClose() {
		FirstActivity menu = start(FirstActivity.class);
		Dialog exit = pressBack(menu, 0);
		assertEquals(menu.getString(R.string.exit), ((TextView) find(exit, R.id.title)).getText().toString());
		assertEquals(menu.getString(R.string.rate), ((Button) find(exit, R.id.OK)).getText().toString());
		assertEquals(menu.getString(R.string.yes), ((Button) find(exit, R.id.NO)).getText().toString());
		// A repeated press must not open a second dialog, so the latest dialog is still the first
		// one.
		assertEquals(exit, pressBack(menu, 1));

		// OK is labelled rate and opens the app's own market page.
		find(exit, R.id.OK).performClick();
		assertEquals("market://details?id=" + menu.getPackageName(),
				shadowOf(menu).getNextStartedActivity().getDataString());
		assertFalse(exit.isShowing());

		exit = pressBack(menu, 0);
		find(exit, R.id.close).performClick();
		assertFalse(exit.isShowing());
		// Close only hides the dialog; the NO button, labelled yes, is what finishes the menu.
		assertFalse(menu.isFinishing());

		exit = pressBack(menu, 0);
		find(exit, R.id.NO).performClick();
		assertTrue(menu.isFinishing());
	}

	private static void handledByStore(String link) {
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Details";
		shadowOf(context().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
	}

	@Test
	public void storeLinksFallBackWhenTheFirstChoiceHasNoHandler() {
		// Makes startActivity throw when no activity resolves the intent, which is what triggers
		// the fallback.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only the market form of the promotion link resolves, so its http first choice fails and
		// the market link is used.
		handledByStore("market://details?id=" + MoreappData.mores[0].mUri);
		// Only the http form of the app's own page resolves, so rate's market first choice fails
		// and the http page is used.
		handledByStore("http://play.google.com/store/apps/details?id=" + context().getPackageName());

		FirstActivity menu = start(FirstActivity.class);
		find(ShadowDialog.getLatestDialog(), R.id.OK).performClick();
		assertEquals("market://details?id=" + MoreappData.mores[0].mUri,
				shadowOf(menu).getNextStartedActivity().getDataString());

		find(pressBack(menu, 0), R.id.OK).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=" + menu.getPackageName(),
				shadowOf(menu).getNextStartedActivity().getDataString());
	}
}
