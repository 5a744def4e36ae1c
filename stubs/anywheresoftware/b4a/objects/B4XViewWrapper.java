// Stand-in for the B4A runtime's cross-platform view (anywheresoftware.b4a.objects.B4XViewWrapper).
// Layouts place children absolutely: left and top are the view's FrameLayout margins, width and
// height its layout size.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class B4XViewWrapper extends AbsObjectWrapper<View> {

	public static class XUI {
		public final int Color_Blue = 0xFF0000FF;
		public final int Color_DarkGray = 0xFF444444;

		public int Color_RGB(int r, int g, int b) {
			return 0xFF000000 | (r << 16) | (g << 8) | b;
		}

		public void MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			Common.MsgboxAsync(message, title, ba);
		}
	}

	private FrameLayout.LayoutParams params() {
		View v = getObject();
		if (v.getLayoutParams() == null)
			v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return (FrameLayout.LayoutParams) v.getLayoutParams();
	}

	private void update(FrameLayout.LayoutParams lp) {
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		return params().leftMargin;
	}

	public void setLeft(int left) {
		FrameLayout.LayoutParams lp = params();
		lp.leftMargin = left;
		update(lp);
	}

	public int getTop() {
		return params().topMargin;
	}

	public void setTop(int top) {
		FrameLayout.LayoutParams lp = params();
		lp.topMargin = top;
		update(lp);
	}

	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int width) {
		FrameLayout.LayoutParams lp = params();
		lp.width = width;
		update(lp);
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		FrameLayout.LayoutParams lp = params();
		lp.height = height;
		update(lp);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public void setTextColor(int color) {
		((TextView) getObject()).setTextColor(color);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		((ViewGroup) getObject()).addView(view, lp);
	}

	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> views = new ArrayList<View>();
		addDescendants((ViewGroup) getObject(), views);
		return new BA.IterableList() {
			public int getSize() {
				return views.size();
			}

			public Object Get(int index) {
				return views.get(index);
			}
		};
	}

	private static void addDescendants(ViewGroup parent, ArrayList<View> views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			views.add(v);
			if (v instanceof ViewGroup)
				addDescendants((ViewGroup) v, views);
		}
	}

	/**
	 * Inflates res/layout/(name in lower case) into this panel, binds each view with an id to the
	 * field of the same name on the BA's target, hooks up its click sub and runs the layout's
	 * designer script.
	 */
	public void LoadLayout(String layoutName, BA ba) throws Exception {
		String name = layoutName.toLowerCase();
		ViewGroup panel = (ViewGroup) getObject();
		android.content.res.Resources res = panel.getContext().getResources();
		String pkg = panel.getContext().getPackageName();
		// This stub inflates an Android XML layout resource named like the layout, whereas B4A's
		// LoadLayout reads the designer's .bal file from the assets.
		View root = LayoutInflater.from(panel.getContext()).inflate(res.getIdentifier(name, "layout", pkg), panel, false);
		panel.addView(root);
		int eventNameTag = res.getIdentifier("eventname", "id", pkg);
		HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new HashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		ArrayList<View> all = new ArrayList<View>();
		addDescendants((ViewGroup) root, all);
		for (final View v : all) {
			if (v.getId() == View.NO_ID)
				continue;
			String viewName = res.getResourceEntryName(v.getId());
			B4XViewWrapper vw = new B4XViewWrapper();
			vw.setObject(v);
			views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(vw));
			final String event = v.getTag(eventNameTag) != null ? (String) v.getTag(eventNameTag) : viewName;
			bindField(ba, viewName, event, v);
			if (ba.htSubs.containsKey((event + "_click").toLowerCase())) {
				final BA fba = ba;
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						fba.raiseEvent(view, event + "_click");
					}
				});
			}
		}
		int width = panel.getWidth() > 0 ? panel.getWidth() : res.getDisplayMetrics().widthPixels;
		int height = panel.getHeight() > 0 ? panel.getHeight() : res.getDisplayMetrics().heightPixels;
		Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, View.class, anywheresoftware.b4a.keywords.LayoutValues.class,
				java.util.Map.class, java.util.Map.class, int.class, int.class, float.class)
				.invoke(null, ba, panel, Common.GetDeviceLayoutValues(ba), new HashMap<String, Object>(), views, width, height, res.getDisplayMetrics().density);
	}

	/** Gives the target's field _(name) a wrapper of its type on the view, or creates its custom view. */
	@SuppressWarnings("unchecked")
	private static void bindField(BA ba, String viewName, String event, View v) throws Exception {
		Field f;
		try {
			f = ba.eventsTarget.getClass().getField("_" + viewName);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object o = f.getType().getDeclaredConstructor().newInstance();
		for (Method m : f.getType().getMethods()) {
			if (m.getName().equals("_designercreateview")) {
				f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(o, ba, ba.eventsTarget, event);
				m.invoke(o, v);
				f.set(ba.eventsTarget, o);
				return;
			}
		}
		((AbsObjectWrapper<Object>) o).setObject(v);
		f.set(ba.eventsTarget, o);
	}
}
