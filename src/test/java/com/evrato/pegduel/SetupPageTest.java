package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SetupPageTest {
	/** Opens the app, picks the opponent and touches the splash page, leaving the main page on top. */
	static AppRun openToMainPage(int opponentButton) {
		AppRun run = AppRun.open();
		AppRun.answer(opponentButton);
		view(run, "imageview1").performClick();
		AppRun.idle();
		return run;
	}

	static View view(AppRun run, String id) {
		return run.activity.findViewById(run.activity.getResources().getIdentifier(id, "id", run.activity.getPackageName()));
	}

	static TextView text(AppRun run, String id) {
		return (TextView) view(run, id);
	}

	/** Picks the item of the activity's options menu that has the title. */
	static void menu(AppRun run, String title) {
		Menu menu = Shadows.shadowOf(run.activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				run.activity.onOptionsItemSelected(menu.getItem(i));
		AppRun.idle();
	}

	/** Clicks the plus-minus control's "+" button the given number of times. */
	static void plus(AppRun run, String id, int times) {
		// The control's first child is a row whose third child is the "+" button.
		ViewGroup row = (ViewGroup) ((ViewGroup) view(run, id)).getChildAt(0);
		for (int i = 0; i < times; i++)
			row.getChildAt(2).performClick();
	}

	static File settings() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "PMPDSettings.txt");
	}

	static Set<String> settingsLines() throws Exception {
		// Stored as a set, so the order in which the app writes the lines does not matter.
		return new TreeSet<String>(Files.readAllLines(settings().toPath()));
	}

	@Test
	public void changedSettingsAreSavedAndUsed() throws Exception {
		AppRun run = openToMainPage(AlertDialog.BUTTON_NEGATIVE);
		menu(run, "Setup");
		assertEquals("Return To Game", run.activity.getTitle().toString());
		// The end-game control shows in computer mode; in solo it is hidden, as the second test
		// checks.
		assertTrue(view(run, "pnlendgameplm").isShown());
		plus(run, "plmstartingpegcount", 3);
		// Each "+" adds 1 to the starting count (6 + 3 = 9) and 5 to the end count (5 + 2 × 5 =
		// 15).
		plus(run, "plmendgamepegcount", 2);
		view(run, "btnsound").performClick();
		// Sound off shows glyph e04f in red and saves ixMute=0; sound on shows glyph e050.
		assertEquals(String.valueOf((char) 0xe04f), text(run, "lblmute").getText().toString());
		assertEquals(Color.RED, text(run, "lblmute").getCurrentTextColor());
		view(run, "btnclosesetup").performClick();
		AppRun.idle();
		assertEquals("New Settings take effect after any current game in progress is finished.",
				Shadows.shadowOf(AppRun.dialog()).getMessage().toString());
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(new TreeSet<String>(Arrays.asList("EndGamePegCount=15", "StartingPegCount=9", "isRatingOpen=1", "ixMute=0")), settingsLines());
		assertEquals("Peg Duel", run.activity.getTitle().toString());
		assertEquals("15", text(run, "lblmatchendscount").getText().toString());
		assertEquals("9", text(run, "lblpegsinpuzzle").getText().toString());
		run.mainpage()._btnstart.getObject().performClick();
		AppRun.idle();
		// The new settings apply to the next game, which starts with 9 pegs.
		assertEquals("9", text(run, "lblmypegremaingame").getText().toString());
		assertFalse(run.mainpage()._issoundenabled);
		// Return to Main Menu shows the splash page without asking for the opponent again.
		Dialog last = ShadowDialog.getLatestDialog();
		menu(run, "Return to Main Menu");
		assertTrue(view(run, "imageview1").isShown());
		// The same latest dialog means no opponent question was shown.
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void settingsAreReadWithDefaults() throws Exception {
		// No file: the defaults are written.
		openToMainPage(AlertDialog.BUTTON_POSITIVE);
		assertEquals(new TreeSet<String>(Arrays.asList("EndGamePegCount=5", "StartingPegCount=6", "isRatingOpen=1", "ixMute=1")), settingsLines());
		// A file from an older version lacks isRatingOpen and ixMute: both read as 1, which the next
		// save (a change in Setup, then back) writes out. Its peg counts are the ones used.
		Files.write(settings().toPath(), "EndGamePegCount=10\nStartingPegCount=8\n".getBytes());
		// Stale globals from the same process. The keys missing from the file must still read as
		// 1, not as these values.
		gameglobals._isratingopen = 0; // other values than the defaults, left from before
		gameglobals._ixmute = 0;
		AppRun run = openToMainPage(AlertDialog.BUTTON_POSITIVE);
		assertEquals("8", text(run, "lblpegsinpuzzle").getText().toString());
		assertEquals("10", text(run, "lblmatchendscount").getText().toString());
		menu(run, "Setup");
		assertFalse(view(run, "pnlendgameplm").isShown() || view(run, "lblendgamepegcount").isShown());
		assertEquals(String.valueOf((char) 0xe050), text(run, "lblmute").getText().toString());
		plus(run, "plmstartingpegcount", 1);
		// Going back from Setup also saves the changed settings.
		run.activity.onBackPressed();
		AppRun.idle();
		// 8 + 1 = 9 starting pegs, and the end count of 10 is kept.
		assertEquals(new TreeSet<String>(Arrays.asList("EndGamePegCount=10", "StartingPegCount=9", "isRatingOpen=1", "ixMute=1")), settingsLines());
	}
}
