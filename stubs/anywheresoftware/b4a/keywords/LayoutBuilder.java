// Stand-in for the B4A runtime's designer-script helper (anywheresoftware.b4a.keywords.LayoutBuilder):
// scales a layout's views for screens larger than a phone's.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.Map;

public class LayoutBuilder {
	private static final double phoneDiagonal = 3.6;
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final B4XViewWrapper vw;

		public ViewWrapperAndAnchor(B4XViewWrapper vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales position, size and text by 1 + rate * the screen's growth over a phone's diagonal. */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double growth = Common.GetDeviceLayoutValues(null).getApproximateScreenSize() / phoneDiagonal - 1;
		double scale = 1 + scaleRate * Math.max(0, growth);
		if (scale == 1)
			return;
		for (ViewWrapperAndAnchor v : views.values()) {
			B4XViewWrapper w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			w.setWidth((int) (w.getWidth() * scale));
			w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView tv = (TextView) w.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
		}
	}
}
