// Stand-in for B4A's CSBuilder (anywheresoftware.b4a.objects.CSBuilder): styled text in a
// SpannableStringBuilder. Bold and Size open styles; PopAll closes them over the text appended since.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object> openSpans = new ArrayList<Object>();
	private final ArrayList<Integer> openStarts = new ArrayList<Integer>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		return this;
	}

	public CSBuilder Bold() {
		return open(new StyleSpan(Typeface.BOLD));
	}

	public CSBuilder Size(int dip) {
		return open(new AbsoluteSizeSpan(dip, true));
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder PopAll() {
		for (int i = 0; i < openSpans.size(); i++)
			getObject().setSpan(openSpans.get(i), openStarts.get(i), getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		openSpans.clear();
		openStarts.clear();
		return this;
	}

	private CSBuilder open(Object span) {
		openSpans.add(span);
		openStarts.add(getObject().length());
		return this;
	}

	@Override
	public String toString() {
		return getObject().toString();
	}
}
