// Stand-in for the B4A runtime's BA (anywheresoftware.b4a.BA): the link between a module or class
// instance and the runtime. It maps sub names to methods and raises events, resuming a Wait For
// that waits on the same BA for the event before it falls back to the sub.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BA {
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static final Handler handler = new Handler(Looper.getMainLooper());
	private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

	/** The activity that shows the pages; all class instances share it. */
	public static Activity activity;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, SharedProcessBA.ModuleType type, String className) {
		this((BA) null, eventsTarget, htSubs, className);
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
	}

	public static class SharedProcessBA {
		public enum ModuleType {ACTIVITY, RECEIVER}
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		public int getSize();

		public Object Get(int index);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	/** Makes the next raise of the event on this BA, from a sender that the filter matches, resume rs once. */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		waiters.add(new Object[] {this, event.toLowerCase(), rs, senderFilter});
	}

	/** A waiter's sender filter; a wrapper (a ResumableSubWrapper) stands for the object it wraps. */
	private static Object filterOf(Object[] waiter) {
		return waiter[3] instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) waiter[3]).getObjectOrNull() : waiter[3];
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * allowDuringPause and throwErrorIfMissingSub are ignored in this stub, so a missing sub
	 * always gives null; B4A throws when the flag is set.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase();
		for (Iterator<Object[]> it = waiters.iterator(); it.hasNext(); ) {
			Object[] w = it.next();
			if (w[0] == this && w[1].equals(event) && (filterOf(w) == null || filterOf(w) == sender)) {
				it.remove();
				resumeSub(this, (ResumableSub) w[2], params);
				return null;
			}
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null)
			return null;
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	/** Resumes the sub that waits for "complete" on rs, with the value, later on the main thread. */
	public static void returnFromResumableSub(final ResumableSub rs, final Object value) {
		handler.post(new Runnable() {
			public void run() {
				for (Object[] w : waiters) {
					if (w[1].equals("complete") && filterOf(w) == rs) {
						((BA) w[0]).raiseEvent(rs, "complete", value);
						return;
					}
				}
			}
		});
	}

	/** Raises the event later on the main thread. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public static void resumeSub(BA ba, ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	public static RuntimeException rethrow(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public void setActivityPaused(boolean paused) {
	}

	/**
	 * Always false in this stub; B4A reports here whether the app runs in shell (rapid debug)
	 * mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		android.util.Log.i("B4A", msg);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}
}
