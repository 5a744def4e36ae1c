// Stand-in for the B4A runtime's keywords (anywheresoftware.b4a.keywords.Common): the built-in
// functions and constants that the generated code calls, all static.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final float Density = BA.applicationContext == null ? 1 : BA.applicationContext.getResources().getDisplayMetrics().density;
	public static final Colors Colors = new Colors();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final Regex Regex = new Regex();
	private static final Random random = new Random();

	public static class Colors {
		public final int Red = 0xFFFF0000;
		public final int Blue = 0xFF0000FF;
	}

	/** The codes of Android's positive, negative and neutral dialog buttons. */
	public static class DialogResponse {
		public final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
		public final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class Regex {
		public String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** Files: DirAssets names the APK's assets, DirInternal is the app's files dir. */
	public static class File {
		private static final String assetsDir = "AssetsDir";

		public static String getDirAssets() {
			return assetsDir;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}

		private static InputStream open(String dir, String fileName) throws java.io.IOException {
			if (dir.equals(assetsDir))
				return BA.applicationContext.getAssets().open(fileName);
			return new java.io.FileInputStream(new java.io.File(dir, fileName));
		}

		private static byte[] readAll(String dir, String fileName) throws java.io.IOException {
			try (InputStream in = open(dir, fileName)) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; )
					out.write(buffer, 0, n);
				return out.toByteArray();
			}
		}

		/**
		 * This stub only checks the file system, so a name under DirAssets is reported missing,
		 * whereas B4A's File.Exists looks that directory up in the APK's assets.
		 */
		public static boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}

		public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws java.io.IOException {
			byte[] data = readAll(dirSource, fileSource);
			try (FileOutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
				out.write(data);
			}
		}

		public static String ReadString(String dir, String fileName) throws java.io.IOException {
			return new String(readAll(dir, fileName), StandardCharsets.UTF_8);
		}

		/** Writes one "key=value" line for each entry. */
		public static void WriteMap(String dir, String fileName, anywheresoftware.b4a.objects.collections.Map map) throws java.io.IOException {
			StringBuilder sb = new StringBuilder();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
			try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
				out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
			}
		}

		/** Reads the lines that WriteMap writes; the values come back as strings. */
		public static anywheresoftware.b4a.objects.collections.Map ReadMap(String dir, String fileName) throws java.io.IOException {
			anywheresoftware.b4a.objects.collections.Map map = new anywheresoftware.b4a.objects.collections.Map();
			map.Initialize();
			for (String line : ReadString(dir, fileName).split("\n")) {
				int i = line.indexOf('=');
				if (i > 0)
					map.Put(line.substring(0, i), line.substring(i + 1));
			}
			return map;
		}
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	/** A random integer from min to max, max excluded. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/** Plain digits in any locale. */
	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat nf = NumberFormat.getInstance(Locale.ROOT);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		nf.setMinimumFractionDigits(minimumFractions);
		nf.setGroupingUsed(groupingUsed);
		nf.setRoundingMode(RoundingMode.HALF_UP);
		return nf.format(number);
	}

	/** Whole numbers print without decimals, null as "null". */
	public static String SmartStringFormatter(String format, Object o) {
		if (o instanceof Number && ((Number) o).doubleValue() == Math.rint(((Number) o).doubleValue()))
			return String.valueOf(((Number) o).longValue());
		return String.valueOf(o);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void StartActivity(BA ba, Object intent) {
		BA.activity.startActivity((Intent) intent);
	}

	/** Finishes the activity; ending the process would end the host here. */
	public static void ExitApplication() {
		BA.activity.finish();
	}

	/** A dialog whose click raises msgbox_result(code) on ba; an empty text means no such button. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ba.raiseEvent(dialog, "msgbox_result", which);
			}
		};
		// The icon argument is never used and the method returns nothing in this stub, whereas B4A
		// shows the icon and returns the dialog object for use as a Wait For sender filter.
		AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				ba.raiseEvent(dialog, "msgbox_result", DialogInterface.BUTTON_NEUTRAL);
			}
		});
		b.show();
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.returnFromResumableSub(rs, value);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(ba, rs, null);
			}
		}, milliseconds);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** Calls the sub of the target through the target's own BA; a missing sub is ignored. */
	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		return ((B4AClass.ImplB4AClass) target).ba.raiseEvent(null, sub, arg1, arg2);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
		return ((B4AClass.ImplB4AClass) target).ba.raiseEvent(null, sub, arg);
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return ((B4AClass.ImplB4AClass) target).ba.raiseEvent(null, sub);
	}
}
