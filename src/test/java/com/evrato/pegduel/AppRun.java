package com.evrato.pegduel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

/** Opens the app as the phone would and clicks through it, for the start and the tests. */
public class AppRun {
	public main activity;

	/** Opens main with the permissions granted and the sounds known to the media player. */
	public static AppRun open() {
		return open(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
	}

	/** Opens main with only the given permissions granted. */
	public static AppRun open(String... granted) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(granted);
		// Every sound reports 200 ms, so a started sound stops after 200 ms of looper time; played
		// waits 300.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(200, 0));
		AppRun run = new AppRun();
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		run.activity = c.get();
		// Runs the work posted during start-up, such as the first dialog, before tests look at the
		// window.
		idle();
		return run;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static AlertDialog dialog() {
		// Returns the most recent dialog, which may already be dismissed; callers check isShowing
		// where that matters.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Clicks the dialog's button (AlertDialog.BUTTON_POSITIVE, NEGATIVE or NEUTRAL) and runs the looper. */
	public static void answer(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	public b4xmainpage mainpage() {
		return b4xpages._mainpage(null);
	}

	/** Every TextView in the window whose text is the given one. */
	public ArrayList<TextView> texts(String text) {
		ArrayList<TextView> found = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), text, found);
		return found;
	}

	private static void collect(View v, String text, ArrayList<TextView> found) {
		// The match is exact and on the whole text; the walk is depth-first over the whole window.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			found.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), text, found);
	}
}
