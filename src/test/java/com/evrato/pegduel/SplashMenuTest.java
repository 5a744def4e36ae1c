package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.nio.charset.StandardCharsets;

/** The splash page's menu: About, QR, Rate and Exit, one action at a time. */
@RunWith(RobolectricTestRunner.class)
public class SplashMenuTest {
	/** Picks the item with this title from the options menu that the activity prepares, as the user does. */
	static void menu(AppRun run, String title) {
		// A fresh menu on each call, so only the items that the activity prepares for its state at
		// this moment can be picked.
		Menu m = new RoboMenu(run.activity);
		run.activity.onPrepareOptionsMenu(m);
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title)) {
				run.activity.onOptionsItemSelected(m.getItem(i));
				AppRun.idle();
				return;
			}
		// The title must match exactly; a missing or renamed item fails here instead of passing
		// silently.
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void menuActions() throws Exception {
		AppRun run = AppRun.open();
		// Closes the opponent dialog that the app opens with, so the menu acts on the bare splash
		// page.
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		menu(run, "About");
		assertEquals("About", shadowOf(AppRun.dialog()).getTitle());
		// The About text must equal the asset's text byte for byte, read as UTF-8.
		assertEquals(new String(run.activity.getAssets().open("aboutpegduel.txt").readAllBytes(), StandardCharsets.UTF_8),
				shadowOf(AppRun.dialog()).getMessage().toString());
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);

		View qr = run.mainpage()._splashpage._pnlqr.getObject();
		menu(run, "QR");
		assertEquals(View.VISIBLE, qr.getVisibility());
		run.texts("Close").get(0).performClick();
		assertTrue(qr.getVisibility() != View.VISIBLE);

		// While the User Guide asks VIEW or PRINT, About is ignored; after CANCEL the menu works again.
		menu(run, "User Guide");
		AlertDialog guide = AppRun.dialog();
		menu(run, "About");
		// The same dialog object: the About click opened nothing over the guide.
		assertSame(guide, AppRun.dialog());
		// BUTTON_NEUTRAL is the app's CANCEL (DialogResponse.CANCEL).
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		menu(run, "Rate PEG DUEL");
		Intent rate = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.evrato.pegduel&hl=en_US", rate.getDataString());

		menu(run, "Exit");
		// Exit only finishes the activity; the test process goes on.
		assertTrue(run.activity.isFinishing());
	}
}
