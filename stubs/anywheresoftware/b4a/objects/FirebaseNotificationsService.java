// Stand-in for B4A's Firebase push service (anywheresoftware.b4a.objects.FirebaseNotificationsService),
// which no registry here serves: the broadcast intent that firebasemessaging receives carries either a
// new token (extra "token") or a message whose data are the intent's extras.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.List;

public class FirebaseNotificationsService {
	public static class FirebaseMessageWrapper {
		public static final List<String> subscribedTopics = new ArrayList<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		public void HandleIntent(Intent intent) {
			if (intent.hasExtra("token")) {
				ba.raiseEvent(null, eventName + "_TokenRefresh", intent.getStringExtra("token"));
				return;
			}
			Map data = new Map();
			data.Initialize();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				for (String key : extras.keySet())
					data.Put(key, extras.get(key));
			}
			RemoteMessageWrapper message = new RemoteMessageWrapper();
			message.setObject(data.getObject());
			ba.raiseEvent(null, eventName + "_MessageArrived", message);
		}

		/**
		 * Only records and logs the topic; B4A's call subscribes with Firebase Cloud Messaging.
		 */
		public void SubscribeToTopic(String topic) {
			subscribedTopics.add(topic);
			BA.LogInfo("Subscribed to topic: " + topic);
		}
	}

	public static class RemoteMessageWrapper extends AbsObjectWrapper<java.util.Map<Object, Object>> {
		public Map GetData() {
			return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), getObject());
		}
	}
}
