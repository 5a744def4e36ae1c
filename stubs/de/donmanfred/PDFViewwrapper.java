// Stand-in for de.donmanfred's PDFViewwrapper (a PDF renderer's view): the layout's TextView
// placeholder "renders" the current page as the text "Page n of N".
package de.donmanfred;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFViewwrapper extends AbsObjectWrapper<TextView> {
	private Configurator configurator;

	public Object fromUri(String dir, String fileName) {
		configurator = new Configurator(getObject(), new File(dir, fileName));
		return configurator;
	}

	public void jumpTo2(int page, boolean animate) {
		configurator.jumpTo(page);
	}

	public int getCurrentPage() {
		return configurator.page;
	}

	/** A document opened in the view, with its event settings (the object that Configuratorwrapper wraps). */
	public static class Configurator {
		private final TextView view;
		private final File file;
		BA ba;
		String eventName;
		boolean loadCompleteListener, pageChangeListener;
		private int pages, page;

		Configurator(TextView view, File file) {
			this.view = view;
			this.file = file;
		}

		void load() throws IOException {
			// Counts raw "/Type /Page" entries rather than parsing the file. Pages stored in
			// compressed object streams are missed, though PDFium counts them.
			Matcher m = Pattern.compile("/Type\\s*/Page\\b(?!s)").matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
			pages = 0;
			while (m.find())
				pages++;
			page = 0;
			show();
			if (loadCompleteListener)
				ba.raiseEvent(null, eventName + "_loadComplete", Integer.valueOf(pages));
		}

		void jumpTo(int target) {
			target = Math.max(0, Math.min(target, pages - 1));
			if (target == page)
				return;
			int previous = page;
			page = target;
			show();
			if (pageChangeListener)
				ba.raiseEvent(null, eventName + "_onPageChanged", Integer.valueOf(previous), Integer.valueOf(page));
		}

		private void show() {
			view.setText("Page " + (page + 1) + " of " + pages);
		}
	}
}
