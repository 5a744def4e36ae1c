// Stand-in for B4A's PdfDocumentWrapper (anywheresoftware.b4a.objects.PdfDocumentWrapper): its
// Printer hands a PDF file to the phone's print service (PrintManager).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfDocumentWrapper {
	public static class Printer {
		private Context context;

		public void Initialize(BA ba, String eventName) {
			context = ba.activity != null ? ba.activity : BA.applicationContext;
		}

		public void PrintPdf(String jobName, final String dir, final String fileName) {
			PrintManager manager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
			manager.print(jobName, new PrintDocumentAdapter() {
				@Override
				public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
					callback.onLayoutFinished(new PrintDocumentInfo.Builder(fileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
				}

				@Override
				public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
					try (InputStream in = dir.equals("AssetsDir") ? context.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName))) {
						in.transferTo(new FileOutputStream(destination.getFileDescriptor()));
						callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
					} catch (IOException e) {
						callback.onWriteFailed(e.toString());
					}
				}
			}, null);
		}
	}
}
