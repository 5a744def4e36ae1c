// Stand-in for the B4A runtime's Label (anywheresoftware.b4a.objects.LabelWrapper). Text sizes are in
// sp: the getter turns the pixel size back into sp.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends AbsObjectWrapper<TextView> {
	/**
	 * Ignores eventName, so no Click event, unlike B4A's Label.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(BA.activity));
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public float getTextSize() {
		TextView tv = getObject();
		return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, tv.getTextSize(), tv.getResources().getDisplayMetrics());
	}

	public void setTextSize(float size) {
		getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
}
