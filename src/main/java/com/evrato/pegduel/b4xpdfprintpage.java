/*
 * Copies the bundled guide PDF from assets into internal storage when the page is created, and
 * each time the page appears it asks the user in an async dialog whether to print the guide.
 * _initialize must run first: it binds the BA context and gives the fields fresh objects through
 * _class_globals, so _root and _printer exist before _b4xpage_created and _b4xpage_appear use
 * them. The appear handler hands control to a resumable state machine. That machine waits for the
 * dialog answer, then either prints through _printpdf or closes the page through the pages
 * manager.
 */
package com.evrato.pegduel;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpdfprintpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table shared by every instance; the first instance to initialize fills it
     * from this class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only on the first call, so calling _initialize again keeps the
        // existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.evrato.pegduel.b4xpdfprintpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked reflectively with a null argument; otherwise it
        // is raised as the class_globals event, and in both cases the fields get new wrapper
        // objects.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4xpdfprintpage.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer _printer = null;
public b4a.example.dateutils _dateutils = null;
public com.evrato.pegduel.main _main = null;
public com.evrato.pegduel.firebasemessaging _firebasemessaging = null;
public com.evrato.pegduel.starter _starter = null;
public com.evrato.pegduel.gameglobals _gameglobals = null;
public com.evrato.pegduel.b4xpages _b4xpages = null;
public com.evrato.pegduel.b4xcollections _b4xcollections = null;
public com.evrato.pegduel.httputils2service _httputils2service = null;
public com.evrato.pegduel.xuiviewsutils _xuiviewsutils = null;
public void  _b4xpage_appear() throws Exception{
// The state machine starts in state 0 and suspends at the dialog, so this method returns before
// the user answers.
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
// Asks whether to print the guide, then prints it or closes the page.
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(com.evrato.pegduel.b4xpdfprintpage parent) {
this.parent = parent;
}
com.evrato.pegduel.b4xpdfprintpage parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop; a return either suspends the
    // sub or ends it in state -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("File loaded. Print User Guide?"),BA.ObjectToCharSequence("Confirmation"),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,false);
// Suspends on the msgbox_result event; when it fires, resume runs again with the button code in
// result[0] and lands in state 7.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
 if (true) break;

case 1:
//if
this.state = 6;
// Yes is the positive button and Cancel the cancel button; any other code falls through to state 6
// and does nothing.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The printer is initialized with an empty event name right before each print.
parent._printer.Initialize(ba,"");
parent._printpdf();
 if (true) break;

case 5:
this.state = 6;
parent._b4xpages._closepage(ba,parent);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("PDFPrintLayout",ba);
_b4xpages._settitle(ba,this,"");
// Copies the guide into internal storage on every page creation.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PegDuel_Guide.pdf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PegDuel_Guide.pdf");
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_printer = new anywheresoftware.b4a.objects.PdfDocumentWrapper.Printer();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _printpdf() throws Exception{
// Prints from the assets folder, not from the internal copy made in _b4xpage_created.
_printer.PrintPdf("Job Name",anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PegDuel_Guide.pdf");
return "";
}
public void  _msgbox_result(int _result) throws Exception{
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
