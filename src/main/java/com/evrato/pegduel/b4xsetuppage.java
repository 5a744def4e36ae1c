/*
 * Runs a settings page on which the player picks the starting and end-game peg counts, switches
 * sound on or off, and has its text sizes undone from the system font scale. The page's views come
 * from a loaded layout, and two plus-minus controls start from the main page's saved counts. Each
 * change writes the new value to the main page and to gameglobals and sets
 * gameglobals._settingschanged. Leaving the page, or closing it with its button, checks that flag,
 * shows a note, clears the flag and asks the main page to save its settings.
 */
package com.evrato.pegduel;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xsetuppage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only once per instance and loads the sub map only once for the class,
     * sharing it through htSubs, then runs _class_globals either by reflection in shell mode or as
     * an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.evrato.pegduel.b4xsetuppage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xsetuppage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils = null;
public com.evrato.pegduel.b4xplusminus _plmstartingpegcount = null;
public com.evrato.pegduel.b4xplusminus _plmendgamepegcount = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlendgameplm = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblendgamepegcount = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnsound = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblmute = null;
public anywheresoftware.b4a.objects.Accessibility.Accessibility2 _access = null;
public com.evrato.pegduel.main _main = null;
public com.evrato.pegduel.firebasemessaging _firebasemessaging = null;
public com.evrato.pegduel.starter _starter = null;
public com.evrato.pegduel.b4xpages _b4xpages = null;
public com.evrato.pegduel.gameglobals _gameglobals = null;
public double _fscale = 0;
public com.evrato.pegduel.b4xcollections _b4xcollections = null;
public com.evrato.pegduel.httputils2service _httputils2service = null;
public com.evrato.pegduel.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs each time the page is shown, so the controls follow counts the main page may have changed
 * since creation; solo mode hides the end-game count label and panel.
 */
public String  _b4xpage_appear() throws Exception{
_plmstartingpegcount._setselectedvalue(_b4xpages._mainpage(ba)._startingpegcountix);
_plmendgamepegcount._setselectedvalue(_b4xpages._mainpage(ba)._endgamepegcountix);
if (_b4xpages._mainpage(ba)._soloflag) { 
_lblendgamepegcount.setVisible(__c.False);
_pnlendgameplm.setVisible(__c.False);
 }else {
_pnlendgameplm.setVisible(__c.True);
_lblendgamepegcount.setVisible(__c.True);
 };
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SetupLayout",ba);
_b4xpages._settitle(ba,this,"Return To Game");
// Starting count offers 4 to 14 in steps of 1; end-game count offers 5, 10, 15, 20 and 25.
_plmstartingpegcount._setnumericrange(4,14,1);
_plmendgamepegcount._setnumericrange(5,25,5);
// Select the main page's counts, which hold the saved settings, in the plus-minus controls, so both
// sides start out the same.
_plmstartingpegcount._setselectedvalue(_b4xpages._mainpage(ba)._startingpegcountix);
_plmendgamepegcount._setselectedvalue(_b4xpages._mainpage(ba)._endgamepegcountix);
 // Two toggles leave the mute state unchanged and refresh the sound icon; nothing has changed yet.
_btnsound_click();
_btnsound_click();
_gameglobals._settingschanged = __c.False;
// _fscale must be read before _resetuserfontscale, which does nothing while it is still 0.
_fscale = _access.GetUserFontScale();
_resetuserfontscale();
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Saves only when something changed, then clears the flag so a second call does not repeat the
// note or the save.
if (_gameglobals._settingschanged==__c.True) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("New Settings take effect after any current game in progress is finished."),BA.ObjectToCharSequence("Note"),ba);
_gameglobals._settingschanged = __c.False;
_b4xpages._mainpage(ba)._savesettings();
 };
return "";
}
/**
 * Clearing the flag before _closepage means any later _b4xpage_disappear call finds it false and
 * skips a second note and save.
 */
public String  _btnclosesetup_click() throws Exception{
if (_gameglobals._settingschanged==__c.True) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("New Settings take effect after any current game in progress is finished."),BA.ObjectToCharSequence("Note"),ba);
_gameglobals._settingschanged = __c.False;
_b4xpages._mainpage(ba)._savesettings();
 };
_b4xpages._closepage(ba,this);
return "";
}
public String  _btnsound_click() throws Exception{
// _ixmute 0 means muted and 1 means sound on; a click flips it, so a muted page becomes 1 with
// sound enabled and the label turns to the RGB color, while any other value is set back to 0 with
// sound off.
if (_gameglobals._ixmute==0) { 
_gameglobals._ixmute = (int)(1);
_b4xpages._mainpage(ba)._issoundenabled = __c.True;
// The label shows one of two glyphs by character code, one for each sound state.
_lblmute.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xe050))));
_lblmute.setTextColor(_xui.Color_RGB((int)(34),(int)(139),(int)(34)));
 }else {
_gameglobals._ixmute = (int)(0);
_lblmute.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xe04f))));
_lblmute.setTextColor(__c.Colors.Red);
_b4xpages._mainpage(ba)._issoundenabled = __c.False;
 };
// Every toggle marks the settings as changed; _b4xpage_created clears the flag after its two toggles.
_gameglobals._settingschanged = __c.True;
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_plmstartingpegcount = new com.evrato.pegduel.b4xplusminus();
_plmendgamepegcount = new com.evrato.pegduel.b4xplusminus();
_pnlendgameplm = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblendgamepegcount = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnsound = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmute = new anywheresoftware.b4a.objects.B4XViewWrapper();
_access = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_fscale = 0;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Must run before any other method, since innerInitialize creates ba and the page's fields.
 */
public Object _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _plmendgamepegcount_valuechanged(Object _value) throws Exception{
// The chosen value is kept both as the main page index and as the value in gameglobals.
_b4xpages._mainpage(ba)._endgamepegcountix = (int)(BA.ObjectToNumber(_value));
_gameglobals._endgamepegcount = (int)(BA.ObjectToNumber(_value));
_gameglobals._settingschanged = __c.True;
return "";
}
/**
 * For example, picking 10 stores 10 both as the main page index and as
 * gameglobals._startingpegcount.
 */
public String  _plmstartingpegcount_valuechanged(Object _value) throws Exception{
_b4xpages._mainpage(ba)._startingpegcountix = (int)(BA.ObjectToNumber(_value));
_gameglobals._startingpegcount = (int)(BA.ObjectToNumber(_value));
_gameglobals._settingschanged = __c.True;
return "";
}
public String  _resetuserfontscale() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
 // Undo the user's system font scale on all text views of the page.
if (_fscale>1) { 
{
// Walks every view under _root, nested views included, converting each to a wrapper to test its
// type.
final anywheresoftware.b4a.BA.IterableList group2 = _root.GetAllViewsRecursive();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group2.Get(index2)))) ;
if (_view.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_view.getObject()));
// NumberFormat2 with no fraction digits rounds the divided size to a whole number; for example,
// size 18 with scale 1.3 gives 13.85, formatted as 14.
_lbl.setTextSize((float)(Double.parseDouble(__c.NumberFormat2(_lbl.getTextSize()/(double)_fscale,(int)(1),(int)(0),(int)(0),__c.False))));
 }else if(_view.getObjectOrNull() instanceof android.widget.Button) { 
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_view.getObject()));
_btn.setTextSize((float)(Double.parseDouble(__c.NumberFormat2(_btn.getTextSize()/(double)_fscale,(int)(1),(int)(0),(int)(0),__c.False))));
 };
 }
};
 };
return "";
}
}
