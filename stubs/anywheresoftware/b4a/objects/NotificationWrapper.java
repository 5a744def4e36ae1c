// Stand-in for B4A's NotificationWrapper (anywheresoftware.b4a.objects.NotificationWrapper): a
// notification posted through NotificationManager on a channel of the given importance.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	public static final String CHANNEL_ID = "pegduel_push";
	private Notification.Builder builder;

	public void Initialize2(int importance) {
		Context context = BA.applicationContext;
		manager().createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push messages", importance));
		builder = new Notification.Builder(context, CHANNEL_ID);
	}

	public void setIcon(String drawableName) {
		Context context = BA.applicationContext;
		builder.setSmallIcon(context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activityClass) {
		Intent intent = new Intent(BA.applicationContext, (Class<?>) activityClass);
		builder.setContentTitle(title).setContentText(body)
			.setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		manager().notify(id, builder.build());
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
