/*
 * Receives Firebase push intents and turns incoming messages into a toast plus a status bar
 * notification. On the first receive in a process, onReceive builds the shared processBA and runs
 * main's process-global setup. It then raises receiver_receive with a first-time flag. That sub
 * initializes the static _fm wrapper only on the first call and passes every intent to
 * _fm.HandleIntent. _fm is created in _process_globals, and _subscribetotopics signs it up for two
 * topics.
 */
package com.evrato.pegduel;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver{

	private static boolean firstTime = true;
	static firebasemessaging mostCurrent;
	public static BA processBA;
    private ReceiverHelper receiver;
    @Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // processBA is static, so this setup happens only once per process, on the first
        // broadcast.
        if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.evrato.pegduel.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA))
            	processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                // The process globals of main are initialized by reflection. Any failure is
                // rethrown unchecked, which aborts this receive.
                java.lang.reflect.Method m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[] {});
                m.invoke(null, new Object[] {});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.evrato.pegduel.firebasemessaging", processBA, receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // firstTime is passed before it is cleared, so _receiver_receive sees true exactly once
        // per process and initializes _fm only then.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
	}
 
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	    
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
	public starter _starter = null;
	public gameglobals _gameglobals = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
CSBuilder _cb = null;
NotificationWrapper _nw = null;
_cb = new CSBuilder();
// The title is shown bold at size 20. PopAll closes that styling, so the body added after two
// newlines is plain text.
_cb.Initialize().Bold().Size((int) (20)).Append(BA.ObjectToCharSequence(_message.GetData().Get((Object)("title")))).PopAll();
_cb.Append(BA.ObjectToCharSequence("\n\n"+BA.ObjectToString(_message.GetData().Get((Object)("body")))));
Common.LogImpl("26815749",BA.ObjectToString(_cb),0);
Common.ToastMessageShow(BA.ObjectToCharSequence(_cb.getObject()),Common.True);
Common.LogImpl("26815752","Message arrived",0);
Common.LogImpl("26815753","Message data: "+Common.SmartStringFormatter("",_message.GetData().getObject()),0);
_nw = new NotificationWrapper();
// Default importance is used. Because every message notifies with id 1, each new message replaces
// the previous notification instead of stacking.
_nw.Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
_nw.setIcon("icon");
// The notification shows the same title and body as the toast, with main as its target activity.
_nw.SetInfoNew(processBA,BA.ObjectToCharSequence(_message.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_message.GetData().Get((Object)("body"))),main.getObject());
_nw.Notify((int) (1));
return "";
}
public static String  _fm_tokenrefresh(String _token) throws Exception{
Common.LogImpl("26881281","TokenRefresh: "+_token,0);
return "";
}
public static String  _process_globals() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_fm.Initialize(processBA,"fm");};
// Every intent, including the first, is handed to _fm after the first-time initialization above.
_fm.HandleIntent((android.content.Intent)(_intent.getObject()));
return "";
}
public static String  _subscribetotopics() throws Exception{
_fm.SubscribeToTopic("general");
_fm.SubscribeToTopic("pduel");
return "";
}
}
