/*
 * Runs the opening page of the game. When the page is created it loads its layout, registers five
 * menu items, sets up a toast, shrinks text enlarged by the user's font scale, and checks for a
 * WiFi connection. Each time the page appears it asks the player to pick solo, computer or WiFi
 * play, then writes the choice as flags, a timer state and a status label on the main page. Menu
 * clicks go through a resumable routine with a guard flag, so only one menu action runs at a time.
 */
package com.evrato.pegduel;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The page object is bound to its own BA through innerInitialize, and events reach its
 * underscore-named subs through that BA.
 */
public class b4xsplashpage extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built by the first instance and reused by every later
     * one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so calling _initialize again does not replace
        // it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.evrato.pegduel.b4xsplashpage");
            
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Sets up the fields through _class_globals, either by a direct reflective call in shell
        // mode or by raising it as an event. This must run before _b4xpage_created, which uses the
        // objects it creates, such as _toast and _access.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xsplashpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlqr = null;
/**
 * Guard for menu actions: it is true when no menu action is running, false while one is in
 * progress.
 */
public boolean _isnavbarenabled = false;
public com.evrato.pegduel.bctoast _toast = null;
/**
 * Screen width captured once in _class_globals. The solo branch of the appear dialog uses it to
 * centre the game board.
 */
public int _devicewidth = 0;
public anywheresoftware.b4a.objects.Accessibility.Accessibility2 _access = null;
/**
 * The user's system font scale, read in _b4xpage_created. _resetuserfontscale divides text sizes
 * by it.
 */
public double _fscale = 0;
public boolean _iswifiavailable = false;
/**
 * Label for the dialog's cancel button, so the WiFi option shows whether a connection was found at
 * creation time.
 */
public String _stringwifi = "";
public b4a.example.dateutils _dateutils = null;
public com.evrato.pegduel.main _main = null;
public com.evrato.pegduel.firebasemessaging _firebasemessaging = null;
public com.evrato.pegduel.starter _starter = null;
public com.evrato.pegduel.gameglobals _gameglobals = null;
public com.evrato.pegduel.b4xpages _b4xpages = null;
public com.evrato.pegduel.b4xcollections _b4xcollections = null;
public com.evrato.pegduel.httputils2service _httputils2service = null;
public com.evrato.pegduel.xuiviewsutils _xuiviewsutils = null;
/**
 * Starts a new resumable run of the appear logic on each call. The run pauses at the dialog and
 * continues when the player answers.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * State machine for the appear logic. Each case is one step, and state -1 ends the run.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(com.evrato.pegduel.b4xsplashpage parent) {
this.parent = parent;
}
com.evrato.pegduel.b4xsplashpage parent;
/**
 * The button code returned by the opponent dialog. Only the branch whose constant matches it runs.
 */
int _result = 0;
anywheresoftware.b4j.object.JavaObject _jo = null;

public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Brings the QR panel to the front first, so it can cover the layout whenever it is shown.
parent._pg_resize();
if (true) break;

case 1:
//if
this.state = 18;
// The dialog is shown only when the main page reports _optionsok. Otherwise the run goes straight
// to state 18 and only shows the touch-to-start toast.
if (parent._b4xpages._mainpage(ba)._optionsok) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Buttons map to positive "Play Solo", cancel set to _stringwifi, and negative "Computer
// Opponent". The final false keeps the dialog open until one of these buttons is pressed.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Select Your Opponent"),BA.ObjectToCharSequence("PEG DUEL"),"Play Solo",parent._stringwifi,"Computer Opponent",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 19;
return;
case 19:
//C
this.state = 4;
// The run resumes here in state 19 with the dialog's button code as the first element of result.
_result = (Integer) result[0];
;
if (true) break;

case 4:
//if
this.state = 11;
// the cancel button carries the WiFi choice
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// Uses the WiFi state found at page creation, not a fresh check.
if (anywheresoftware.b4a.keywords.Common.Not(parent._iswifiavailable)) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Turn on Wifi then restart app."),anywheresoftware.b4a.keywords.Common.True);
// Re-entering Appear starts a new instance that shows the dialog again, and this instance ends.
parent._b4xpage_appear();
if (true) break;

case 10:
//C
this.state = 11;
// WiFi mode turns the main page's auto-connect timer on, while the solo and computer branches turn
// it off.
parent._b4xpages._mainpage(ba)._cp._tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_jo = new anywheresoftware.b4j.object.JavaObject();
// Reaches the platform Bluetooth adapter through static reflection to read this device's name,
// which is stored on both the main page and its _cp object.
_jo.InitializeStatic("android.bluetooth.BluetoothAdapter");
parent._b4xpages._mainpage(ba)._cp._mydevicename /*String*/  = BA.ObjectToString(_jo.RunMethodJO("getDefaultAdapter",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getName",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
parent._b4xpages._mainpage(ba)._localdevicename = BA.ObjectToString(_jo.InitializeStatic("android.bluetooth.BluetoothAdapter").RunMethodJO("getDefaultAdapter",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getName",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("25898257",parent._b4xpages._mainpage(ba)._localdevicename,0);
 if (true) break;

case 11:
//if
this.state = 14;
// The three result checks are one after another, but only one can match because the dialog returns
// a single button code.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
parent._b4xpages._mainpage(ba)._cp._tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Computer mode sets the main page's computer flag and shows "Computer Mode" in blue in the
// connection label.
parent._b4xpages._mainpage(ba)._computerflag = anywheresoftware.b4a.keywords.Common.True;
parent._b4xpages._mainpage(ba)._cp._lblconnected.setText(BA.ObjectToCharSequence("Computer Mode"));
parent._b4xpages._mainpage(ba)._cp._lblconnected.setTextColor(parent._xui.Color_Blue);
 if (true) break;

case 14:
//if
this.state = 17;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
parent._b4xpages._mainpage(ba)._cp._tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._b4xpages._mainpage(ba)._soloflag = anywheresoftware.b4a.keywords.Common.True;
parent._b4xpages._mainpage(ba)._btnstart.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Centres the board horizontally. For example, a width of 1080 and a board of 900 give (1080 -
// 900) / 2 = 90 as the left edge.
parent._b4xpages._mainpage(ba)._pnlmygameboard.setLeft((int) ((parent._devicewidth-parent._b4xpages._mainpage(ba)._pnlmygameboard.getWidth())/(double)2));
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = -1;
;
// Every branch that does not end early, including the one where the dialog was skipped, reaches
// this toast.
parent._toast._show("Touch Screen to Start Game");
if (true) break;

            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SplashLayout",ba);
_b4xpages._settitle(ba,this,"");
// These tags must match the strings in the MenuClick switch exactly. A tag with no match does
// nothing except re-enable the guard.
_b4xpages._addmenuitem(ba,this,"About");
_b4xpages._addmenuitem(ba,this,"QR");
_b4xpages._addmenuitem(ba,this,"User Guide");
_b4xpages._addmenuitem(ba,this,"Rate PEG DUEL");
_b4xpages._addmenuitem(ba,this,"Exit");
_toast._initialize(ba,_root);
_toast._verticalcenterpercentage = (int) (50);
_toast._durationms = (int) (3000);
_toast._paddingtopbottom = (int) (30);
// Captures the font scale before _resetuserfontscale runs, because that sub does nothing unless
// the scale is above 1.
_fscale = _access.GetUserFontScale();
_resetuserfontscale();
// WiFi is checked only here, so the appear dialog keeps this result until the page is created
// again.
_iswifiavailable = _checkwificonnection();
if (_iswifiavailable) { 
_stringwifi = "WIFI Opponent";
 }else {
_stringwifi = "WIFI Not Found";
 };
return "";
}
/**
 * Each menu click starts its own resumable run with the clicked tag.
 */
public void  _b4xpage_menuclick(String _tag) throws Exception{
ResumableSub_B4XPage_MenuClick rsub = new ResumableSub_B4XPage_MenuClick(this,_tag);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_MenuClick extends BA.ResumableSub {
public ResumableSub_B4XPage_MenuClick(com.evrato.pegduel.b4xsplashpage parent,String _tag) {
this.parent = parent;
this._tag = _tag;
}
com.evrato.pegduel.b4xsplashpage parent;
String _tag;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;

public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// While the guard is false, for example while the User Guide dialog waits for an answer, any
// further click ends at once.
if (anywheresoftware.b4a.keywords.Common.Not(parent._isnavbarenabled)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
// a menu action is already running
if (true) return;

case 6:
//C
this.state = 7;
// Clears the guard before dispatching. State 26 sets it again on every path that gets this far.
parent._isnavbarenabled = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 7:
//select
this.state = 26;
switch (BA.switchObjectToInt(_tag,"About","QR","User Guide","Rate PEG DUEL","Exit")) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
case 3: {
this.state = 23;
if (true) break;
}
case 4: {
this.state = 25;
if (true) break;
}
}
if (true) break;

case 9:
//C
this.state = 26;
parent._msginfobox();
 if (true) break;

case 11:
//C
this.state = 26;
parent._pnlqr.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 13:
//C
this.state = 14;
// Here the final true lets the dialog be dismissed without a button press. Positive opens the
// viewer page, negative opens the print page, and cancel does nothing.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Select VIEW or PRINT"),BA.ObjectToCharSequence("User Guide"),"VIEW","CANCEL","PRINT",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 27;
return;
case 27:
//C
this.state = 14;
_result = (Integer) result[0];
;
if (true) break;

case 14:
//select
this.state = 21;
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
this.state = 16;
if (true) break;
}
case 1: {
this.state = 18;
if (true) break;
}
case 2: {
this.state = 20;
if (true) break;
}
}
if (true) break;

case 16:
//C
this.state = 21;
// B4XPages finds the pages by these ids, so they must match the ids under which the pages were
// added.
parent._b4xpages._showpage(ba,"PDFViewLayout");
 if (true) break;

case 18:
//C
this.state = 21;
 if (true) break;

case 20:
//C
this.state = 21;
parent._b4xpages._showpage(ba,"PDFPrintLayout");
 if (true) break;

case 21:
//C
this.state = 26;
;
 if (true) break;

case 23:
//C
this.state = 26;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the app's store listing with a view intent.
_intent.Initialize(_intent.ACTION_VIEW,"https://play.google.com/store/apps/details?id=com.evrato.pegduel&hl=en_US");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_intent.getObject());
 if (true) break;

case 25:
//C
this.state = 26;
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 26:
//C
this.state = -1;
;
// Re-enables menu clicks once the chosen action has finished or its dialog has been answered.
parent._isnavbarenabled = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

            }
        }
    }
}
/**
 * Hides the QR panel that the "QR" menu item shows.
 */
public String  _btncloseqr_click() throws Exception{
_pnlqr.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads the WiFi connection's IP address through reflection: context, then the "wifi" system
 * service, then its connection info.
 */
public boolean  _checkwificonnection() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod2("getSystemService","wifi","java.lang.String");
_r.Target = _r.RunMethod("getConnectionInfo");
// an IP address of 0 means no WiFi connection
return (int) BA.ObjectToNumber(_r.RunMethod("getIpAddress")) != 0;
}
/**
 * Creates the field objects and resets the flags, with the guard starting as true so the first
 * menu click is accepted.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlqr = new anywheresoftware.b4a.objects.B4XViewWrapper();
_isnavbarenabled = anywheresoftware.b4a.keywords.Common.True;
_toast = new com.evrato.pegduel.bctoast();
_devicewidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width;
_access = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_fscale = 0;
_iswifiavailable = false;
_stringwifi = "";
return "";
}
/**
 * Closes this page through B4XPages.
 */
public String  _imageview1_click() throws Exception{
_b4xpages._closepage(ba,this);
return "";
}
/**
 * Must be called before the page is used, because innerInitialize creates the BA that every other
 * sub passes on.
 */
public Object _initialize(BA ba) throws Exception {
	  innerInitialize(ba);
            return this;
        }
            
/**
 * Shows the text of the aboutpegduel.txt asset in an asynchronous "About" message box.
 */
public String  _msginfobox() throws Exception{
String _text = "";
_text = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aboutpegduel.txt");
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence("About"));
return "";
}
/**
 * Empty body. The dialog results reach the waiting resumable runs through WaitFor on this event
 * name.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Keeps the QR panel above the other views.
 */
public String  _pg_resize() throws Exception{
_pnlqr.BringToFront();
return "";
}
public String  _resetuserfontscale() throws Exception{
anywheresoftware.b4a.BA.IterableList _views = null;
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
// undo the user's font scale, rounded to whole sizes
if (_fscale>1) { 
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_views = _root.GetAllViewsRecursive();
{
final int step7 = 1;
final int limit7 = (int) (_views.getSize()-1);
// Walks every view under _root, including nested ones, from index 0 to size - 1.
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_view.setObject((android.view.View)(_views.Get(_i)));
if (_view.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_view.getObject()));
// Divides the current size by the scale and rounds it to a whole number. For example, a size of 21
// at scale 1.3 gives 16.15, which is formatted as "16" and set as 16.
_lbl.setTextSize((float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_lbl.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),false))));
 }else if(_view.getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_view.getObject()));
_btn.setTextSize((float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_btn.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),false))));
 };
 }
};
 };
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched directly here, with the root view as its single argument.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
// Any other sub name returns the not-found marker.
return BA.SubDelegator.SubNotFound;
}
}
