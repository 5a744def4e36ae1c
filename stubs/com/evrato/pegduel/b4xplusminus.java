// Stand-in for the B4XPlusMinus library class (b4xplusminus), a custom view: a "-" button, the value
// and a "+" button in its base panel. The buttons step within the numeric range and raise
// (event name)_ValueChanged(value) on the callback.
package com.evrato.pegduel;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class b4xplusminus extends B4AClass.ImplB4AClass {
	public Object _mcallback = null;
	public String _meventname = "";
	public TextView _lblvalue = null;
	public ArrayList<Integer> _values = null;
	public int _selectedindex = 0;

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		ba = _ba;
		_mcallback = _callback;
		_meventname = _eventname;
		_values = new ArrayList<Integer>();
		return "";
	}

	public String _designercreateview(Object _base) throws Exception {
		ViewGroup base = (ViewGroup) _base;
		LinearLayout row = new LinearLayout(base.getContext());
		_lblvalue = new TextView(base.getContext());
		_lblvalue.setGravity(Gravity.CENTER);
		row.addView(button("-", -1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		row.addView(_lblvalue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		row.addView(button("+", 1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		base.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	private Button button(String text, final int step) {
		Button b = new Button(_lblvalue.getContext());
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_step(step);
			}
		});
		return b;
	}

	/** Moves one step within the range and raises ValueChanged when the value changes. */
	public void _step(int direction) {
		int index = _selectedindex + direction;
		if (index < 0 || index >= _values.size())
			return;
		_selectedindex = index;
		_lblvalue.setText(String.valueOf(_values.get(index)));
		Common.CallSubNew2(ba, _mcallback, _meventname + "_ValueChanged", _values.get(index));
	}

	/** Sets the values from start to end by step and selects the start. */
	public String _setnumericrange(int _start, int _end, int _stepsize) throws Exception {
		_values.clear();
		for (int v = _start; v <= _end; v += _stepsize)
			_values.add(v);
		_setselectedvalue(_start);
		return "";
	}

	/** Selects the value without raising an event. */
	public String _setselectedvalue(Object _value) throws Exception {
		int index = _values.indexOf((int) BA.ObjectToNumber(_value));
		if (index >= 0) {
			_selectedindex = index;
			_lblvalue.setText(String.valueOf(_values.get(index)));
		}
		return "";
	}

	public Object _getselectedvalue() throws Exception {
		return _values.get(_selectedindex);
	}
}
