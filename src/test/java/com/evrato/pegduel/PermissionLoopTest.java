/*
 * Checks that main asks for its runtime permissions one at a time, in array order, and sets the
 * loop's flag only after the last answer. With none granted, each answer is sent back through the
 * activity, so onRequestPermissionsResult moves on to the next index.
 */
package com.evrato.pegduel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PermissionLoopTest {
	@Test
	public void asksForEachPermissionInTurnAndCompletesWhenOneIsRefused() throws Exception {
		AppRun run = AppRun.open(new String[0]);
		ShadowActivity.PermissionsRequest first = shadowOf(run.activity).getLastRequestedPermission();
		// Only the first missing permission is asked for, and its request code is its index, 0.
		assertArrayEquals(new String[] {Manifest.permission.BLUETOOTH_CONNECT}, first.requestedPermissions);
		assertFalse(gameglobals._ispermissionloopcomplete);
		// A refusal still leads to the next request.
		answer(run, first, PackageManager.PERMISSION_DENIED);
		ShadowActivity.PermissionsRequest second = shadowOf(run.activity).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, second.requestedPermissions);
		assertFalse(gameglobals._ispermissionloopcomplete);
		answer(run, second, PackageManager.PERMISSION_GRANTED);
		assertTrue(gameglobals._ispermissionloopcomplete);
	}

	/** Answers the request as the phone's permission dialog does. */
	private static void answer(AppRun run, ShadowActivity.PermissionsRequest request, int result) throws Exception {
		// The extras carry the names and results that the non-public dispatch method reads before
		// it calls onRequestPermissionsResult with the request code, so it is reached by
		// reflection.
		Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
		Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
		dispatch.setAccessible(true);
		dispatch.invoke(run.activity, request.requestCode, data);
	}
}
