/*
 * Shows the bundled guide PDF in a PDFium-based viewer with first, previous, next and last buttons
 * and a page label. After _initialize sets up the BA context and fresh fields, _b4xpage_created
 * loads the layout that supplies the viewer, buttons and label. Each _b4xpage_appear copies the
 * guide to internal storage and loads it from there under the event name PDFium. The viewer then
 * raises PDFium events: loadComplete stores the page count in _glpages, which the last-page button
 * and the label depend on, and onPageChanged rewrites the label as the one-based current page over
 * the total.
 */
package com.evrato.pegduel;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpdfviewpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table shared by all instances and filled once by the first instance to
     * initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.evrato.pegduel.b4xpdfviewpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals reflectively in shell mode and as the class_globals event otherwise,
        // so the wrappers below are recreated.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4xpdfviewpage.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public de.donmanfred.PdfiumCorewrapper _pdf = null;
public de.donmanfred.PDFViewwrapper _pdfview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfirst = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnprev = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpages = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlast = null;
/**
 * Page count from the latest loadComplete event; it stays 0 until a document finishes loading.
 */
public int _glpages = 0;
public b4a.example.dateutils _dateutils = null;
public com.evrato.pegduel.main _main = null;
public com.evrato.pegduel.firebasemessaging _firebasemessaging = null;
public com.evrato.pegduel.starter _starter = null;
public com.evrato.pegduel.gameglobals _gameglobals = null;
public com.evrato.pegduel.b4xpages _b4xpages = null;
public com.evrato.pegduel.b4xcollections _b4xcollections = null;
public com.evrato.pegduel.httputils2service _httputils2service = null;
public com.evrato.pegduel.xuiviewsutils _xuiviewsutils = null;
public String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public String  _activity_resume() throws Exception{
return "";
}
public String  _b4xpage_appear() throws Exception{
de.donmanfred.Configuratorwrapper _configurator = null;
// The PDFium core is initialized again on each appearance, before the viewer loads the file.
_pdf.Initialize(ba,"PDFium");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PegDuel_Guide.pdf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PegDuel_Guide.pdf");
// Open the copied guide from internal storage
_configurator = (de.donmanfred.Configuratorwrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.Configuratorwrapper(), _pdfview1.fromUri(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PegDuel_Guide.pdf")));
// The event name PDFium routes the viewer's callbacks to the _pdfium_ methods below.
_configurator.SetEventname(ba,"PDFium");
// Sets vertical scrolling that snaps to whole pages and opts in to the error, load-complete,
// page-change, page-error and tap events; load() then starts reading the file.
_configurator.autoSpacing(anywheresoftware.b4a.keywords.Common.True).enableSwipe(anywheresoftware.b4a.keywords.Common.True).pageSnap(anywheresoftware.b4a.keywords.Common.True).swipeHorizontal(anywheresoftware.b4a.keywords.Common.False).addOnErrorListener().addOnLoadCompleteListener().addOnPageChangeListener().addOnPageErrorListener().addOnTapListener().load();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("PDFViewLayout",ba);
return "";
}
public String  _btnfirst_click() throws Exception{
// Page indices are zero-based, so the first page is 0; the False argument asks for a jump without
// animation.
_pdfview1.jumpTo2((int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnlast_click() throws Exception{
// With _glpages at 12 the target is index 11; before any load completes, _glpages is 0 and the
// target is -1.
_pdfview1.jumpTo2((int) (_glpages-1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnnext_click() throws Exception{
// The target is one past the viewer's current index: index 3, shown as 3 of 12 in the label as
// 4/12, moves to index 4.
_pdfview1.jumpTo2((int) (_pdfview1.getCurrentPage()+1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnprev_click() throws Exception{
// The target is one before the viewer's current index, so index 4 moves to index 3.
_pdfview1.jumpTo2((int) (_pdfview1.getCurrentPage()-1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pdf = new de.donmanfred.PdfiumCorewrapper();
_pdfview1 = new de.donmanfred.PDFViewwrapper();
_btnfirst = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnprev = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblpages = new anywheresoftware.b4a.objects.LabelWrapper();
_btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnlast = new anywheresoftware.b4a.objects.ButtonWrapper();
_glpages = (int) (0);
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _lblpages_click() throws Exception{
return "";
}
public String  _pdfium_loadcomplete(int _pagesnumber) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24128769","PDFium_loadComplete("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pagesnumber))+")",0);
// Stored so that the last-page button and later label updates know the total; until a page change
// arrives, the label shows only the count.
_glpages = _pagesnumber;
_lblpages.setText(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_glpages))));
return "";
}
public String  _pdfium_oninitiallyrendered(int _nbpages) throws Exception{
// Only logs the page count; no state changes.
anywheresoftware.b4a.keywords.Common.LogImpl("24194305","PDFium_onInitiallyRendered("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_nbpages))+")",0);
return "";
}
public String  _pdfium_onpagechanged(int _previouspage,int _currentpage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24259841","PDFium_onPageChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_previouspage))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_currentpage))+")",0);
// Adds one to turn the zero-based index into a display number: index 0 of 12 pages reads 1/12.
_lblpages.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_currentpage+1))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_glpages))));
return "";
}
public String  _pdfium_pagenum(int _currentpage) throws Exception{
// Only logs the page number.
anywheresoftware.b4a.keywords.Common.LogImpl("24325377","PDFium_PageNum("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_currentpage))+")",0);
return "";
}
public String  _pdfium_show() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24390913","PDFium_Show()",0);
return "";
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
