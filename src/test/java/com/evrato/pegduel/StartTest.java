/*
 * Opens the app as a user would, prints the first title and dialog, and saves screenshots under
 * target/. It also checks what the main page's creation left behind. Native graphics mode makes
 * the views draw real pixels for the screenshots. A second test runs with a 1.3 font scale and
 * reads text sizes back in sp.
 */
package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.io.FileOutputStream;

/** The start: opens the app, prints what the user sees first and writes screenshots to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void opensWithTheOpponentDialogOverTheSplashPage() throws Exception {
		AppRun run = AppRun.open();
		AlertDialog d = AppRun.dialog();
		String[] buttons = {d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString(),
				d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString(), d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString()};
		System.out.println("Action bar title: '" + run.activity.getTitle() + "'");
		System.out.println("Dialog: " + org.robolectric.Shadows.shadowOf(d).getTitle() + " / " + org.robolectric.Shadows.shadowOf(d).getMessage()
				+ " / " + String.join(" | ", buttons));
		screenshot(run.activity.getWindow().getDecorView(), "target/start.png");
		screenshot(d.getWindow().getDecorView(), "target/start-dialog.png");
		assertEquals("Play Solo", buttons[0]);
		assertEquals("WIFI Not Found", buttons[1]);
		assertEquals("Computer Opponent", buttons[2]);
		// AppRun.open grants both permissions, so the loop ends without showing a request.
		assertTrue(gameglobals._ispermissionloopcomplete);
		// The main page's creation ran to its end: moves table, frame file, settings file, every view field bound.
		assertEquals(13, gameglobals._putdownpeg[36]);
		b4xmainpage mp = run.mainpage();
		assertEquals(0, mp._raf_frame.getSize() % 28);
		// The settings file holds its four key=value lines.
		assertEquals(4, File_lines("PMPDSettings.txt"));
		// Each public B4XViewWrapper field of the main, splash and setup pages must wrap a view,
		// so no layout binding was skipped.
		for (Object page : new Object[] {mp, mp._splashpage, mp._setuppage})
			for (java.lang.reflect.Field f : page.getClass().getFields())
				if (f.getType() == B4XViewWrapper.class)
					assertTrue(f.getName(), ((B4XViewWrapper) f.get(page)).getObjectOrNull() != null);
		// Then a solo game as the user starts it, for a look at the main page's pegs and buttons.
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		// The splash image is found under the splash page's root, and Start then deals the puzzle.
		mp._splashpage._root.getObject().findViewById(run.activity.getResources().getIdentifier("imageview1", "id", run.activity.getPackageName())).performClick();
		mp._btnstart.getObject().performClick();
		AppRun.idle();
		screenshot(run.activity.getWindow().getDecorView(), "target/start-game.png");
	}

	@Test
	@Config(fontScale = 1.3f)
	public void undoesTheUsersFontScale() {
		AppRun run = AppRun.open();
		TextView peg = (TextView) run.mainpage()._buttona1.getObject();
		TextView mute = (TextView) run.mainpage()._setuppage._lblmute.getObject();
		// 22 sp / 1.3 and 30 sp / 1.3, rounded
		assertEquals(17, TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, peg.getTextSize(), peg.getResources().getDisplayMetrics()), 0.01);
		assertEquals(23, TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, mute.getTextSize(), mute.getResources().getDisplayMetrics()), 0.01);
	}

	/**
	 * Counts the lines of a file in the app's files directory.
	 */
	static int File_lines(String name) throws Exception {
		return java.nio.file.Files.readAllLines(new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()).size();
	}

	static void screenshot(View root, String file) throws Exception {
		// The bitmap matches the view's laid-out size. PNG is lossless, so the quality of 100 has
		// no effect.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
