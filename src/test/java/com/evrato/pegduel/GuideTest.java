/*
 * Opens the User Guide from the splash menu and checks paging in the view page and the cancel path
 * of the print page. guide answers the opponent dialog with Play Solo and picks the menu item,
 * then answers the VIEW or PRINT dialog: positive opens the view page, negative the print page.
 */
package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The User Guide from the splash menu: the PDF view page and the print page. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	/** Opens the app, plays solo and answers "Select VIEW or PRINT" with the button. */
	static AppRun guide(int button) {
		AppRun run = AppRun.open();
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		SplashMenuTest.menu(run, "User Guide");
		AppRun.answer(button);
		return run;
	}

	static void click(anywheresoftware.b4a.objects.ButtonWrapper b) {
		b.getObject().performClick();
		AppRun.idle();
	}

	/**
	 * The pages label shows only the count on the first open, then current/total after a move; the
	 * view's own text names the page.
	 */
	static void shows(b4xpdfviewpage page, String label, int n) {
		assertEquals(label, page._lblpages.getObject().getText().toString());
		assertEquals("Page " + n + " of 3", page._pdfview1.getObject().getText().toString());
	}

	@Test
	public void viewPagesThroughTheGuide() {
		b4xpdfviewpage page = guide(AlertDialog.BUTTON_POSITIVE).mainpage()._pdfviewpage;
		shows(page, "3", 1);
		// Previous on the first page and next on the last both leave the page where it is.
		click(page._btnprev);
		shows(page, "3", 1);
		click(page._btnnext);
		shows(page, "2/3", 2);
		click(page._btnlast);
		shows(page, "3/3", 3);
		click(page._btnnext);
		shows(page, "3/3", 3);
		click(page._btnfirst);
		shows(page, "1/3", 1);
	}

	@Test
	public void printCancelClosesThePage() {
		AppRun run = guide(AlertDialog.BUTTON_NEGATIVE);
		View print = run.mainpage()._pdfprintpage._root.getObject();
		assertEquals(View.VISIBLE, print.getVisibility());
		assertEquals("File loaded. Print User Guide?", shadowOf(AppRun.dialog()).getMessage().toString());
		// The neutral button cancels printing, hides the print page and brings the splash page
		// back.
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		assertNotEquals(View.VISIBLE, print.getVisibility());
		assertEquals(View.VISIBLE, run.mainpage()._splashpage._root.getObject().getVisibility());
	}
}
