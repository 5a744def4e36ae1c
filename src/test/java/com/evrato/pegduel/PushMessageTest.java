/*
 * Sends push messages to the firebasemessaging receiver as broadcasts and checks what the app
 * shows and logs. It then checks that creating the starter service subscribes to the push topics.
 */
package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
	@Test
	public void messageShowsToastAndNotification() {
		Application app = RuntimeEnvironment.getApplication();
		// A message with a title and a body gives a toast that joins them with a blank line, and a
		// notification with id 1.
		app.sendBroadcast(new Intent(app, firebasemessaging.class).putExtra("title", "News").putExtra("body", "New puzzles"));
		AppRun.idle();
		assertEquals("News\n\nNew puzzles", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("New puzzles", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification uses the drawable named icon and a default-importance channel, and a
		// tap opens main.
		assertEquals(app.getResources().getIdentifier("icon", "drawable", app.getPackageName()), n.getSmallIcon().getResId());
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel(n.getChannelId()).getImportance());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// A token extra is logged as a token refresh under the tag B4A.
		app.sendBroadcast(new Intent(app, firebasemessaging.class).putExtra("token", "t1"));
		AppRun.idle();
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("TokenRefresh: t1")));
	}

	@Test
	public void starterSubscribesToTopics() {
		// The subscribed list is static, so it is emptied first to count only this service's
		// subscriptions.
		FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics.clear();
		Robolectric.buildService(starter.class).create();
		// The topics are subscribed in this order.
		assertEquals(Arrays.asList("general", "pduel"), FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics);
	}
}
