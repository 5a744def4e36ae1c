/*
 * Finds one opponent on the local network over UDP and then relays that opponent's game messages
 * to a target object. _initialize must run first: it records the target, parent view and event
 * name, reads the broadcast and local addresses, and opens the socket and a one-second timer.
 * While the timer is enabled, each tick broadcasts this device's address and name.
 * _udpsocket_packetarrived locks onto the first other device that announces itself and replies to
 * it. After that, it forwards that device's packets to subs on the target, chosen by the text
 * prefix of each packet.
 */
package com.evrato.pegduel;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import b4a.example.dateutils;

public class connectplayer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA is built once per instance, but the sub lookup table is static, so it is
            // loaded by the first instance and then reused by all later ones.
            ba = new BA(_ba, this, htSubs, "com.evrato.pegduel.connectplayer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, so every field is reset before _initialize assigns the
        // caller's values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", connectplayer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public Object _mtarget = null;
public B4XViewWrapper _mparent = null;
public String _meventname = "";
public SocketWrapper.UDPSocket.UDPPacket _udppacket = null;
public SocketWrapper.UDPSocket _udpsocket = null;
public int _udpport = 0;
public SocketWrapper.ServerSocketWrapper _serversocket = null;
public dateutils _dateutils = null;
public B4XSerializator _serializator = null;
public String _broadcastipaddress = "";
public String _myipaddress = "";
public Timer _tmrautoconnect = null;
public String _mydevicename = "";
public String _playeripaddress = "";
public String _playerdevicename = "";
public main _main = null;
public firebasemessaging _firebasemessaging = null;
public starter _starter = null;
public gameglobals _gameglobals = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public B4XViewWrapper _lblconnected = null;
public B4XViewWrapper.XUI _xui = null;
public String  _class_globals() throws Exception{
_mtarget = new Object();
_mparent = new B4XViewWrapper();
_meventname = "";
_udppacket = new SocketWrapper.UDPSocket.UDPPacket();
_udpsocket = new SocketWrapper.UDPSocket();
_udpport = 1395;
_serversocket = new SocketWrapper.ServerSocketWrapper();
_serializator = new B4XSerializator();
_broadcastipaddress = "";
_myipaddress = "";
_mydevicename = "";
// "null" marks that no opponent has been found yet
_playeripaddress = BA.ObjectToString(__c.Null);
_playerdevicename = BA.ObjectToString(__c.Null);
_lblconnected = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tmrautoconnect = new Timer();
return "";
}
public String  _connectionstatus() throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,BA.ObjectToString(__c.Null));
_lblconnected = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_lblconnected.setText(BA.ObjectToCharSequence("Waiting..."));
_lblconnected.setTextColor(__c.Colors.Red);
// The label sits 20 by 10 dips into the parent and is 200 by 40 dips. _udpsocket_packetarrived
// reads this label's text, so this sub needs to have run before packets arrive.
_mparent.AddView((android.view.View)(_lblconnected.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (40)));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _object,B4XViewWrapper _parent,String _eventname) throws Exception{
innerInitialize(_ba);
_mtarget = _object;
_mparent = _parent;
_meventname = _eventname;
// Both addresses are read before the socket opens. The local IP is later compared against field 1
// of every packet.
_broadcastipaddress = _udpsocket.GetBroadcastAddress();
_myipaddress = _serversocket.GetMyIP();
// Listens on port 1395 with an 8192-byte receive buffer. Events carry the prefix UDPSocket, so
// incoming packets reach _udpsocket_packetarrived.
_udpsocket.Initialize(ba,"UDPSocket",_udpport,(int) (8192));
_tmrautoconnect.Initialize(ba,"TmrAutoConnect",(long) (1000));
// The timer starts disabled, so no broadcast goes out until something enables it.
_tmrautoconnect.setEnabled(__c.False);
__c.LogImpl("26357018","Broadcast IP address = "+__c.SmartStringFormatter("",(Object)(_broadcastipaddress)),0);
__c.LogImpl("26357019","My IP address = "+__c.SmartStringFormatter("",(Object)(_myipaddress)),0);
return "";
}
public String  _tmrautoconnect_tick() throws Exception{
// Broadcast this device's address so an opponent can find it
_udppacket.Initialize(_serializator.ConvertObjectToBytes((Object)("PlayerIP"+"~"+__c.SmartStringFormatter("",(Object)(_myipaddress))+"~"+__c.SmartStringFormatter("",(Object)(_mydevicename)))),_broadcastipaddress,_udpport);
_udpsocket.Send(_udppacket);
return "";
}
public String  _udpsocket_packetarrived(SocketWrapper.UDPSocket.UDPPacket _packet) throws Exception{
String _ustr = "";
String[] _parts = null;
// In Solo Mode every incoming packet is dropped before it is decoded.
if ((_lblconnected.getText()).equals("Solo Mode")) { 
if (true) return "";};
try {
// Bytes that do not deserialize, for example from another program on the same port, are silently
// ignored.
_ustr = BA.ObjectToString(_serializator.ConvertBytesToObject(_packet.getData()));
} catch (Exception e) {
return "";
}
_parts = __c.Regex.Split("~",_ustr);
// Every branch below reads _parts[1], so packets with fewer than two fields are discarded here.
if (_parts.length < 2) return "";
// Ignore packets that carry this device's own address
if ((_myipaddress).equals(_parts[(int) (1)]) == false) { 
// Only the first PlayerIP announcement from another device is accepted; later announcements fall
// through to the address filter below.
if ((_playeripaddress).equals("null") && _ustr.startsWith("PlayerIP")) { 
if (_parts.length < 3) return "";
_playeripaddress = _parts[(int) (1)];
_playerdevicename = _parts[(int) (2)];
_lblconnected.setText(BA.ObjectToCharSequence("Connected"));
// The reply goes straight to the opponent's address on the same port rather than to the broadcast
// address. This lets the opponent stop its own broadcasting.
_udppacket.Initialize(_serializator.ConvertObjectToBytes((Object)("ReceivedInfo"+"~"+__c.SmartStringFormatter("",__c.Null))),_playeripaddress,_udpport);
_udpsocket.Send(_udppacket);
 }else {
// Once an opponent is known, only accept packets sent from its address
if ((_playeripaddress).equals("null") == false && (_playeripaddress).equals(_packet.getHostAddress()) == false) return "";
// Each prefix is tested on its own, not as an if-else chain. The three-field messages check for
// length greater than 2 because they read _parts[2].
if (_ustr.startsWith("DataAcknowledge") && _parts.length > 2) { 
__c.CallSubNew3(ba,_mtarget,"ProcessOpponentReply",_parts[(int) (1)],(Object)(_parts[(int) (2)]));};
if (_ustr.startsWith("UpdateOppoFrame")) { 
__c.CallSubNew2(ba,_mtarget,"UpdateOppoFrame",_parts[(int) (1)]);};
if (_ustr.startsWith("GameOverMessage") && _parts.length > 2) { 
__c.CallSubNew3(ba,_mtarget,"GameOverMessage",_parts[(int) (1)],(Object)(_parts[(int) (2)]));};
if (_ustr.startsWith("UpdateOppoTotals")) { 
__c.CallSubNew2(ba,_mtarget,"UpdateOppoTotals",_parts[(int) (1)]);};
if (_ustr.startsWith("OppoStarted")) { 
__c.CallSubNew2(ba,_mtarget,"OppoStarted",_parts[(int) (1)]);};
if (_ustr.startsWith("OppoOutofMoves")) { 
__c.CallSubNew(ba,_mtarget,"OppoOutofMoves");};
if (_ustr.startsWith("SetGameOverFlag")) { 
__c.CallSubNew(ba,_mtarget,"SetGameOverFlag");};
if (_ustr.startsWith("SyncSetup") && _parts.length > 2) { 
__c.CallSubNew3(ba,_mtarget,"SyncSetup",_parts[(int) (1)],(Object)(_parts[(int) (2)]));};
if (_ustr.startsWith("Clicked") && _parts.length > 2) { 
// Clicks are routed using the caller's event name. With event name Board, the text Clicked~3~5
// calls Board_Click("3", "5").
__c.CallSubNew3(ba,_mtarget,__c.SmartStringFormatter("",(Object)(_meventname))+"_Click",_parts[(int) (1)],(Object)(_parts[(int) (2)]));};
// The opponent confirmed our address, so stop broadcasting
if (_ustr.startsWith("ReceivedInfo")) { 
_tmrautoconnect.setEnabled(__c.False);};
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
