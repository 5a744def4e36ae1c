package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
		assertTrue(zz._ispermissionloopcomplete);
	}

	static void screenshot(View root, String file) throws Exception {
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
