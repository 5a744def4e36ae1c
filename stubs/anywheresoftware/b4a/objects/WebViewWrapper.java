// Stand-in for B4A's WebViewWrapper (anywheresoftware.b4a.objects.WebViewWrapper): a wrapper
// around an android.webkit.WebView, used only as a field type.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewWrapper extends AbsObjectWrapper<WebView> {
}
