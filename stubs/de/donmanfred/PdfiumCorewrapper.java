// Stand-in for de.donmanfred's PdfiumCorewrapper (the PDFium core of a PDF renderer library): the
// stand-in viewer needs no core, so Initialize does nothing.
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class PdfiumCorewrapper {
	public void Initialize(BA ba, String eventName) {
	}
}
