// Stand-in for de.donmanfred's Configuratorwrapper (a PDF renderer's load options): wraps the
// configurator that PDFViewwrapper.fromUri returns; the display options have no effect here.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class Configuratorwrapper extends AbsObjectWrapper<PDFViewwrapper.Configurator> {
	public void SetEventname(BA ba, String eventName) {
		getObject().ba = ba;
		getObject().eventName = eventName;
	}

	/**
	 * In this stub these display options ignore their argument and only return this, while the
	 * real library applies them to the PDF view.
	 */
	public Configuratorwrapper autoSpacing(boolean value) {
		return this;
	}

	public Configuratorwrapper enableSwipe(boolean value) {
		return this;
	}

	public Configuratorwrapper pageSnap(boolean value) {
		return this;
	}

	public Configuratorwrapper swipeHorizontal(boolean value) {
		return this;
	}

	public Configuratorwrapper addOnErrorListener() {
		return this;
	}

	public Configuratorwrapper addOnLoadCompleteListener() {
		getObject().loadCompleteListener = true;
		return this;
	}

	public Configuratorwrapper addOnPageChangeListener() {
		getObject().pageChangeListener = true;
		return this;
	}

	public Configuratorwrapper addOnPageErrorListener() {
		return this;
	}

	public Configuratorwrapper addOnTapListener() {
		return this;
	}

	public void load() throws IOException {
		getObject().load();
	}
}
