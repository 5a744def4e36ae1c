package com.evrato.pegduel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The launcher activity. It runs the process globals once, starts the starter service and the
 * pages, and asks in turn for each runtime permission that is not granted yet.
 */
public class main extends Activity {
	public static BA processBA;
	/**
	 * Both main and starter call initializeProcessGlobals, and this flag makes the second call
	 * return at once. A rerun of _process_globals would replace the filled move arrays with empty
	 * ones.
	 */
	private static boolean processGlobalsInitialized;
	// The runtime permissions that the manifest declares: the device name read for a WiFi game and
	// the push notification.
	private static final String[] runtimePermissions = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS};
	public Common __c = null;
	public gameglobals _gameglobals = null;
	public b4xpages _b4xpages = null;

	public static Class<?> getObject() {
		return main.class;
	}

	/** Runs once a process: gameglobals's and firebasemessaging's globals. */
	public static void initializeProcessGlobals() {
		if (processGlobalsInitialized)
			return;
		// The flag is set before the calls, so a failure here is not retried by a later call.
		processGlobalsInitialized = true;
		try {
			gameglobals._process_globals();
			firebasemessaging._process_globals();
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processBA = new BA(this, null, null, BA.SharedProcessBA.ModuleType.ACTIVITY, "com.evrato.pegduel.main");
		initializeProcessGlobals();
		startService(new Intent(this, starter.class));
		try {
			b4xmainpage mainpage = new b4xmainpage();
			mainpage._initialize(processBA);
			_b4xpages._initialize(processBA, mainpage);
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
		_requestnextpermission(0);
	}

	/** Asks for the first permission from index on that is not granted; after the last one the loop is complete. */
	private void _requestnextpermission(int index) {
		for (int i = index; i < runtimePermissions.length; i++) {
			if (checkSelfPermission(runtimePermissions[i]) != PackageManager.PERMISSION_GRANTED) {
				// The request code is the permission's index, which onRequestPermissionsResult
				// uses to resume at the next one.
				requestPermissions(new String[] {runtimePermissions[i]}, i);
				return;
			}
		}
		_gameglobals._ispermissionloopcomplete = true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Granted or not, the loop goes on with the next permission.
		_requestnextpermission(requestCode + 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		_b4xpages._preparemenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items reach the pages by their title text, not by item id.
		_b4xpages._menuclick(item.getTitle().toString());
		return true;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does not finish the activity by itself; the pages decide.
		_b4xpages._backpressed();
	}
}
