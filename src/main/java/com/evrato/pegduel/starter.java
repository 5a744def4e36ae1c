package com.evrato.pegduel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * The service that starts with the process: it runs the process globals and subscribes to the push
 * topics.
 */
public class starter extends Service {
	public firebasemessaging _firebasemessaging = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// The service may start before main; the guard inside makes this a no-op when main has
		// already run it.
		main.initializeProcessGlobals();
		try {
			_firebasemessaging._subscribetotopics();
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
