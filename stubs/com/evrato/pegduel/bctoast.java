// Stand-in for the BCToast library class (bctoast): a short message on a padded label over the
// parent, centred horizontally, its middle at the given percentage of the parent's height.
package com.evrato.pegduel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctoast extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mparent = null;
	public TextView _lbl = null;
	public int _verticalcenterpercentage = 0;
	public int _durationms = 0;
	public int _paddingtopbottom = 0;

	public String _class_globals() throws Exception {
		_verticalcenterpercentage = 80;
		_durationms = 2000;
		_paddingtopbottom = 10;
		return "";
	}

	public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
		ba = _ba;
		_class_globals();
		_mparent = _parent;
		return "";
	}

	/** Shows the text for _durationms; a newer toast replaces an older one. */
	public String _show(String _text) throws Exception {
		final ViewGroup parent = (ViewGroup) _mparent.getObject();
		if (_lbl != null)
			parent.removeView(_lbl);
		final TextView lbl = new TextView(parent.getContext());
		_lbl = lbl;
		lbl.setText(_text);
		lbl.setTextColor(0xFFFFFFFF);
		lbl.setBackgroundColor(0xE0303030);
		lbl.setPadding(_paddingtopbottom, _paddingtopbottom, _paddingtopbottom, _paddingtopbottom);
		lbl.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = parent.getHeight() > 0 ? parent.getHeight() : parent.getResources().getDisplayMetrics().heightPixels;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP);
		lp.topMargin = height * _verticalcenterpercentage / 100 - lbl.getMeasuredHeight() / 2;
		parent.addView(lbl, lp);
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				parent.removeView(lbl);
				if (_lbl == lbl)
					_lbl = null;
			}
		}, _durationms);
		return "";
	}
}
