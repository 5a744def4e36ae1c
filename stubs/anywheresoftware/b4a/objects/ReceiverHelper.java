// Stand-in for B4A's ReceiverHelper (anywheresoftware.b4a.objects.ReceiverHelper): holds the
// BroadcastReceiver of a receiver module.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	private final BroadcastReceiver receiver;

	public ReceiverHelper(BroadcastReceiver receiver) {
		this.receiver = receiver;
	}
}
