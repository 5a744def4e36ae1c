/*
 * Runs the main game page of a 15-hole peg-jumping puzzle played solo, against a computer board,
 * or against an opponent device reached over UDP through _cp. Each board is a boolean array
 * indexed 1 to 15. The refresh methods draw it onto tagged labels, and it is packed into a 15-bit
 * short "frame" for the frame file, for playback and for network messages. A jump is legal only if
 * it matches one of the 36 rule entries in _gameglobals, each giving a pick-up, jumped and landing
 * hole. Taps, game-over dialogs and page creation run as resumable subs that pause with Sleep or
 * WaitFor and share the round, match and lock flags held in the fields. _initialize must run
 * first, and page creation opens the frame file before any puzzle is read from it.
 */
package com.evrato.pegduel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object driven through BA. Its fields hold the views bound from the loaded layout, both
 * board states and the match flags, and the nested ResumableSub classes carry the local variables
 * of the methods that wait.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Map of sub name to Method, shared by every instance. The first instance fills it from its
	 * own class in innerInitialize, and later instances hand the cached map to their BA.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Builds this object's BA only once, so a second call reuses it, then runs _class_globals to
	 * give every field its starting value. It is reached through _initialize and must come before
	 * any game method, since those read the fields set here.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.evrato.pegduel.b4xmainpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// In shell mode _class_globals is invoked by reflection with a null argument array instead
		// of being raised as an event; on either path it runs once per call.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.evrato.pegduel.b4xmainpage.class).invoke(this, new Object[] {null});
			return;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Carries the state of B4XPage_Created across the pauses of its permission wait. resume runs
	 * case after case in a loop. A Sleep or WaitFor registers this object, stores the next state
	 * and returns; the framework later calls resume again, and the loop continues from that state.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(com.evrato.pegduel.b4xmainpage parent,B4XViewWrapper _wrapper) {
			this.parent = parent;
			this._wrapper = _wrapper;
		}
		com.evrato.pegduel.b4xmainpage parent;
		B4XViewWrapper _wrapper;
		/**
		 * Built in case 8 and handed over to _lblplayer; it is only held here while setup runs.
		 */
		LabelWrapper _lblcurrentplayer = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// _root must hold the page's view before the LoadLayout calls in the next
						// cases, because the layout and the player label added later are placed
						// into it.
						parent._root = _wrapper;
						if (true) break;

					case 1:
						// Pick the layout that fits the screen size
						this.state = 8;
						// _screensize is the approximate diagonal cut to an int in _class_globals.
						// So 6.9 becomes 6 and loads mainpage, 8 loads mainpage7inch, and 9 or
						// more loads mainpage10inch.
						if (parent._screensize < 7) {
							this.state = 3;
						}else if (parent._screensize < 9) {
							this.state = 5;
						}else {
							this.state = 7;
						}
						if (true) break;

					case 3:
						this.state = 8;
						parent._root.LoadLayout("mainpage",ba);
						if (true) break;

					case 5:
						this.state = 8;
						parent._root.LoadLayout("mainpage7inch",ba);
						if (true) break;

					case 7:
						this.state = 8;
						parent._root.LoadLayout("mainpage10inch",ba);
						if (true) break;

					case 8:
						// Runs once the layout is loaded, so the views bound from it exist when
						// the later steps touch them. The three logs write the screen size, height
						// and width.
						this.state = 9;
						parent.__c.LogImpl("2720905",BA.NumberToString(parent._screensize),0);
						parent.__c.LogImpl("2720906",BA.NumberToString(parent._deviceheight),0);
						parent.__c.LogImpl("2720907",BA.NumberToString(parent._devicewidth),0);
						// The sound players must be loaded before _playselectesound is first
						// called from a tap or a game-over path.
						parent._loadsoundfiles();
						// _settings is initialized before _getsettings. That method may write it
						// as the default map, and it then replaces it with the map read back from
						// the file.
						parent._settings.Initialize();
						parent._getsettings();
						parent._b4xpages._settitle(ba,parent,"Peg Duel");
						_lblcurrentplayer = new LabelWrapper();
						_lblcurrentplayer.Initialize(ba,BA.ObjectToString(parent.__c.Null));
						parent._toast._initialize(ba,parent._root);
						parent._toast._verticalcenterpercentage = 50;
						parent._toast._durationms = 3000;
						parent._toast._paddingtopbottom = 30;
						_lblcurrentplayer.setTextColor(parent._xui.Color_DarkGray);
						// The plain label is wrapped as a B4XView so it can be stored in
						// _lblplayer and added to _root; _nextlocalplayername sets its text later.
						parent._lblplayer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblcurrentplayer.getObject());
						// Placed 20 dip from the left and 40 dip from the top, 200 dip wide and 40
						// dip tall, with each value converted to pixels for this screen.
						parent._root.AddView((android.view.View)(parent._lblplayer.getObject()),parent.__c.DipToCurrent((int) (20)),parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (200)),parent.__c.DipToCurrent((int) (40)));
						parent._splashpage._initialize(ba);
						// The splash and setup pages are added and created now. The two PDF pages
						// are only added, so their creation waits until they are first shown.
						parent._b4xpages._addpageandcreate(ba,"splashlayout",parent._splashpage);
						parent._setuppage._initialize(ba);
						parent._b4xpages._addpageandcreate(ba,"setuplayout",parent._setuppage);
						parent._pdfprintpage._initialize(ba);
						parent._b4xpages._addpage(ba,"PDFPrintLayout",parent._pdfprintpage);
						parent._pdfviewpage._initialize(ba);
						parent._b4xpages._addpage(ba,"PDFViewLayout",parent._pdfviewpage);
						// _cp gets this page as owner, the root as parent view and the event
						// prefix "OppositionMove". Its auto-connect timer is switched off at once
						// and the status is refreshed, so no connection attempt starts here.
						parent._cp._initialize(ba,parent,parent._root,"OppositionMove");
						parent._cp._tmrautoconnect.setEnabled(parent.__c.False);
						parent._cp._connectionstatus();
						// The rule tables are read before any legality check. The frame file is
						// opened before _btnstart_click can call _newpuzzle, which reads from it.
						parent._gameglobals._readrules(ba);
						parent._loadframefiles();
						// _setics clears both mode flags, so the page starts in networked mode
						// until a mode flag is set.
						parent._setics();
						parent._pnloppogameboard.setVisible(parent.__c.False);
						parent._flagoppooutofmoves = parent.__c.False;
						parent._flagoppostarted = parent.__c.False;
						parent._clearlog();
						parent._b4xpages._addmenuitem(ba,parent,"Setup");
						parent._b4xpages._addmenuitem(ba,parent,"Return to Main Menu");
						// The user's font scale is stored before _resetuserfontscale runs, because
						// that method divides every text size by this value when it is above 1.
						parent._fscale = Accessibility.Accessibility2.GetUserFontScale();
						parent._resetuserfontscale();
						if (true) break;

					case 9:
						// Wait until the permission loop has completed
						this.state = 12;
						if (parent.__c.Not(parent._gameglobals._ispermissionloopcomplete)) {
							this.state = 11;
						}
						if (true) break;

					case 11:
						this.state = 9;
						// The flag is polled every 50 ms. Setup finishes only once _gameglobals reports
						// that permissions are complete.
						parent.__c.Sleep(ba,this,(int) (50));
						// State 13 only sends control back to case 9, so the flag is tested again
						// after each 50 ms wait; while it stays false the loop keeps waiting.
						this.state = 13;
						return;
					case 13:
						this.state = 9;
						if (true) break;

					case 12:
						this.state = -1;
						if (true) break;

					default:
						break;
				}
			}
		}
	}
/**
 * Carries the Quit flow. It shows _quitquery and then acts on the pressed button, whose choices
 * are Restart (positive), Cancel and Exit (negative).
 */
public static class ResumableSub_btnQuit_Click extends BA.ResumableSub {
	public ResumableSub_btnQuit_Click(com.evrato.pegduel.b4xmainpage parent) {
		this.parent = parent;
	}
	com.evrato.pegduel.b4xmainpage parent;
	/**
	 * Dialog button returned through the "complete" event of _quitquery.
	 */
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					// Waits for the "complete" event of the wrapped _quitquery sub. resume is then
					// called again with the int result in result[0], which case 12 stores.
					parent.__c.WaitFor("complete", ba, this, parent._quitquery());
					this.state = 12;
					return;
				case 12:
					this.state = 1;
					_result = (Integer) result[0];
					if (true) break;

				case 1:
					this.state = 4;
					// Cancel ends the sub and leaves the game unchanged.
					if (_result==parent.__c.DialogResponse.CANCEL) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					if (true) return ;
					if (true) break;

				case 4:
					this.state = 7;
					// Exit closes the application.
					if (_result==parent.__c.DialogResponse.NEGATIVE) { 
						this.state = 6;
					}if (true) break;

				case 6:
					this.state = 7;
					parent._exitapp();
					if (true) return ;
					if (true) break;

				case 7:
					this.state = 8;
					// Only Restart reaches this point. It marks options accepted and unlocks
					// settings, moves a solo board back to the left edge, and resets the whole
					// page through _restartgame.
					parent._optionsok = parent.__c.True;
					parent._issettingslocked = parent.__c.False;
					if (true) break;

				case 8:
					this.state = 11;
					if (parent._soloflag) { 
						this.state = 10;
					}if (true) break;

				case 10:
					this.state = 11;
					parent._pnlmygameboard.setLeft((int) (0));
					if (true) break;

				case 11:
					this.state = -1;
					parent._restartgame();
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Carries one tap on a local board hole. A first tap picks up a peg that has a legal jump, a tap
 * on the same hole puts it back, and a tap on another hole completes the jump if a rule allows it.
 * Only a completed jump reaches the shared tail from case 51, which sends the new frame, checks
 * for the end of the round and updates the match totals.
 */
public static class ResumableSub_Button_Click extends BA.ResumableSub {
	public ResumableSub_Button_Click(com.evrato.pegduel.b4xmainpage parent) {
		this.parent = parent;
	}
	com.evrato.pegduel.b4xmainpage parent;
	LabelWrapper _btn = null;
	int _btnindex = 0;
	/**
	 * _tempframe holds the frame sent to the opponent; _n holds the new overall peg total.
	 */
	short _tempframe = 0;
	int _n = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 6;
					// Taps are ignored while an earlier completed jump is still being sent or
					// scored.
					if (parent._iskeyboardlocked) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 6;
					if (true) return ;
					if (true) break;

				case 6:
					this.state = 7;
					// The tapped label's Tag holds its hole number, 1 to 15, which is used as the
					// index into _buttonstate.
					_btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(parent.__c.Sender(ba)));
					_btnindex = (int) (BA.ObjectToNumber(_btn.getTag()));
					if (true) break;

				case 7:
					// First click picks up a peg, second click puts it down
					this.state = 51;
					if (parent.__c.Not(parent._ismoveinprogress)) { 
						this.state = 9;
					}else {
						this.state = 29;
					}if (true) break;

				case 9:
					this.state = 10;
					if (true) break;

				case 10:
					this.state = 15;
					// An empty hole cannot be picked up, so the tap is dropped without a sound.
					if (parent._buttonstate[_btnindex]==parent.__c.False) { 
						this.state = 12;
					}if (true) break;

				case 12:
					this.state = 15;
					if (true) return ;
					if (true) break;

				case 15:
					this.state = 16;
					if (true) break;

				case 16:
					this.state = 23;
					// A peg with no legal jump plays the invalid sound (index 5) and is not picked
					// up.
					if (parent.__c.Not(parent._legalmovesavailable(_btnindex))) { 
						this.state = 18;
					}if (true) break;

				case 18:
					this.state = 19;
					if (true) break;

				case 19:
					this.state = 22;
					if (parent._issoundenabled) { 
						this.state = 21;
					}if (true) break;

				case 21:
					this.state = 22;
					parent._playselectesound((int) (5));
					if (true) break;

				case 22:
					this.state = 23;
					if (true) return ;
					if (true) break;

				case 23:
					this.state = 24;
					// The pick-up toggles the hole off at once, so the peg shows as lifted and its
					// source hole is already empty when the jump is made.
					parent._ismoveinprogress = parent.__c.True;
					parent._savebutton = _btnindex;
					parent._toggleboardbutton(_btnindex);
					if (true) break;

				case 24:
					this.state = 27;
					if (parent._issoundenabled) { 
						this.state = 26;
					}if (true) break;

				case 26:
					this.state = 27;
					parent._playselectesound((int) (3));
					if (true) break;

				case 27:
					this.state = 51;
					if (true) return ;
					if (true) break;

				case 29:
					this.state = 30;
					if (true) break;

				case 30:
					this.state = 50;
					// Tapping the lifted peg's own hole toggles it back on and cancels the move
					// with the toggle sound (index 6).
					if (_btnindex==parent._savebutton) { 
						this.state = 32;
					}else {
						this.state = 38;
					}if (true) break;

				case 32:
					this.state = 33;
					parent._toggleboardbutton(_btnindex);
					parent._ismoveinprogress = parent.__c.False;
					if (true) break;

				case 33:
					this.state = 36;
					if (parent._issoundenabled) { 
						this.state = 35;
					}if (true) break;

				case 35:
					this.state = 36;
					parent._playselectesound((int) (6));
					if (true) break;

				case 36:
					this.state = 50;
					if (true) return ;
					if (true) break;

				case 38:
					this.state = 39;
					// Looks up the rule for this source and landing hole; 0 means there is no such
					// rule or the jump is blocked.
					parent._validrule = (short) (parent._returnlegalmoverulenumber(parent._savebutton,_btnindex));
					if (true) break;

				case 39:
					this.state = 46;
					if (parent._validrule==0) { 
						this.state = 41;
					}if (true) break;

				case 41:
					this.state = 42;
					// On an illegal landing the source hole is toggled back on, which returns the
					// board to its state before the pick-up, and the invalid sound plays.
					parent._toggleboardbutton(parent._savebutton);
					parent._ismoveinprogress = parent.__c.False;
					if (true) break;

				case 42:
					this.state = 45;
					if (parent._issoundenabled) { 
						this.state = 44;
					}if (true) break;

				case 44:
					this.state = 45;
					parent._playselectesound((int) (5));
					if (true) break;

				case 45:
					this.state = 46;
					if (true) return ;
					if (true) break;

				case 46:
					this.state = 49;
					if (parent._issoundenabled) { 
						this.state = 48;
					}if (true) break;

				case 48:
					this.state = 49;
					parent._playselectesound((int) (4));
					if (true) break;

				case 49:
					this.state = 50;
					// The source was emptied at pick-up, so only the jumped hole is cleared and
					// the landing hole filled. Example: a rule with jumped hole 2 and landing hole
					// 4 sets _buttonstate[2] false and [4] true. The new frame is then stored in
					// the next playback slot.
					parent._buttonstate[parent._gameglobals._jumpoverpeg[parent._validrule]] = parent.__c.False;
					parent._buttonstate[parent._gameglobals._putdownpeg[parent._validrule]] = parent.__c.True;
					parent._statearrayrefreshesboard();
					parent._ismoveinprogress = parent.__c.False;
					parent._playbackframesix = (int) (parent._playbackframesix+1);
					parent._playbackframes[parent._playbackframesix] = parent._encodeframe();
					if (true) break;

				case 50:
					this.state = 51;
					if (true) break;

				case 51:
					this.state = 52;
					// Reached only after a completed jump. Taps stay locked until case 75, so the
					// sends and pauses below finish before another tap is handled.
					parent._iskeyboardlocked = parent.__c.True;
					if (true) break;

				case 52:
					this.state = 55;
					// The status label reading exactly "Connected" is the test for an active
					// opponent link everywhere in this class.
					if ((parent._cp._lblconnected.getText()).equals("Connected")) { 
						this.state = 54;
					}if (true) break;

				case 54:
					this.state = 55;
					_tempframe = parent._encodeframe();
					// The frame is sent as the text "UpdateOppoFrame~" followed by its number. The
					// text is serialized to bytes and addressed to the opponent's stored address
					// and port.
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("UpdateOppoFrame~"+parent.__c.SmartStringFormatter("",(Object)(_tempframe)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					// Each send is followed by a 500 ms pause before the next step or the next
					// message.
					parent.__c.Sleep(ba,this,(int) (500));
					this.state = 76;
					return;
				case 76:
					this.state = 55;
					if (true) break;

				case 55:
					this.state = 75;
					// While any legal jump is left the round goes on, and only the keyboard is
					// unlocked.
					if (parent.__c.Not(parent._anylegalmovesavailable())) { 
						this.state = 57;
					}if (true) break;

				case 57:
					this.state = 58;
					// The round result is the count shown in _lblmypegremaingame, which the last
					// board refresh set.
					parent._finalpegsremaining = (int) (Double.parseDouble(parent._lblmypegremaingame.getText()));
					if (true) break;

				case 58:
					this.state = 63;
					// Against the computer the Step button appears so the computer board can be
					// played; otherwise Start appears for the next puzzle.
					if (parent._computerflag) { 
						this.state = 60;
					}else {
						this.state = 62;
					}if (true) break;

				case 60:
					this.state = 63;
					parent._btnstep.setVisible(parent.__c.True);
					if (true) break;

				case 62:
					this.state = 63;
					parent._btnstart.setVisible(parent.__c.True);
					if (true) break;

				case 63:
					this.state = 64;
					parent._flaglocaloutofmoves = parent.__c.True;
					if (true) break;

				case 64:
					this.state = 74;
					if ((parent._cp._lblconnected.getText()).equals("Connected")) { 
						this.state = 66;
					}if (true) break;

				case 66:
					this.state = 67;
					// The pegs left this round are added to the overall total. Example: an overall
					// of 4 with 2 pegs left gives 6, which is shown locally and sent as
					// "UpdateOppoTotals~6".
					_n = (int) (Double.parseDouble(parent._lblmypegremainoverall.getText())+parent._finalpegsremaining);
					parent._lblmypegremainoverall.setText(BA.ObjectToCharSequence(_n));
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("UpdateOppoTotals~"+parent.__c.SmartStringFormatter("",(Object)(_n)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					parent.__c.Sleep(ba,this,(int) (500));
					this.state = 77;
					return;
				case 77:
					this.state = 67;
					// The opponent is then told that this side is out of moves; the 0 only fills
					// the message's value field.
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("OppoOutofMoves~"+parent.__c.SmartStringFormatter("",(Object)(0)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					parent.__c.Sleep(ba,this,(int) (500));
					this.state = 78;
					return;
				case 78:
					this.state = 67;
					if (true) break;

				case 67:
					this.state = 70;
					// The match ends once the local overall total reaches the end-game count, and
					// the opponent is told with "SetGameOverFlag~0". Example: a count of 5 and a
					// total of 6 set _flaggameover.
					if (Double.parseDouble(parent._lblmypegremainoverall.getText())>=parent._endgamepegcountix) { 
						this.state = 69;
					}if (true) break;

				case 69:
					this.state = 70;
					parent._flaggameover = parent.__c.True;
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("SetGameOverFlag~"+parent.__c.SmartStringFormatter("",(Object)(0)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					if (true) break;

				case 70:
					this.state = 73;
					// The result dialog is shown only when the match has ended and the opponent
					// has also run out of moves.
					if (parent._flaggameover && parent._flagoppooutofmoves) { 
						this.state = 72;
					}if (true) break;

				case 72:
					this.state = 73;
					parent._btnstart.setVisible(parent._flaggameover);
					parent._wifigameover();
					// This return skips case 75, so _iskeyboardlocked stays true here. In this
					// class _newpuzzle and _b4xpage_appear are the methods that clear it.
					if (true) return ;
					if (true) break;

				case 73:
					this.state = 74;
					if (true) break;

				case 74:
					this.state = 75;
					parent._btnsolve.setVisible(parent.__c.True);
					parent._btnplayback.setVisible(parent.__c.True);
					// Both replay indices are set one below the puzzle's first slot, because the
					// Solve and Playback clicks add 1 before reading. Example: 6 starting pegs
					// give 8, so the first click shows slot 9, where _newpuzzle stored the start
					// frame.
					parent._playbackframesix = (int) (14-parent._startingpegcountix);
					parent._solutionframesix = (int) (14-parent._startingpegcountix);
					if (true) break;

				case 75:
					this.state = -1;
					parent._iskeyboardlocked = parent.__c.False;
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Carries the end-of-round check against the computer, run once the computer board has no move
 * left. Each side's total is its overall label plus the round's final count. The match goes on
 * until either total reaches the end-game count, and then the side with fewer pegs wins.
 */
public static class ResumableSub_CheckComputerGameOver extends BA.ResumableSub {
	public ResumableSub_CheckComputerGameOver(com.evrato.pegduel.b4xmainpage parent) {
		this.parent = parent;
	}
	com.evrato.pegduel.b4xmainpage parent;
	String _message = "";
	String _score = "";
	int _i = 0;
	int _j = 0;
	int _k = 0;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					// The round counts are added here, but the labels are written only if the
					// match ends; otherwise _btnstart_click adds the counts when the next puzzle
					// starts.
					_i = (int) (Double.parseDouble(parent._lblmypegremainoverall.getText())+parent._finalpegsremaining);
					_j = (int) (Double.parseDouble(parent._lbloppopegremainoverall.getText())+parent._finaloppopegsremaining);
					if (true) break;

				case 1:
					// The match only ends once a side reaches the end game peg count
					this.state = 6;
					// Example: with an end-game count of 5, totals of 3 and 4 return at once,
					// while totals of 5 and 3 end the match.
					if (_i<parent._endgamepegcountix && _j<parent._endgamepegcountix) { 
						this.state = 3;
					}else {
						this.state = 5;
					}if (true) break;

				case 3:
					this.state = 6;
					if (true) return ;
					if (true) break;

				case 5:
					this.state = 6;
					parent._lblmypegremainoverall.setText(BA.ObjectToCharSequence(_i));
					parent._lbloppopegremainoverall.setText(BA.ObjectToCharSequence(_j));
					if (true) break;

				case 6:
					this.state = 7;
					// Example: totals of 5 and 3 give "(5) to (3)"; the computer has fewer pegs,
					// so it wins and sound index 2 plays.
					_score = "("+BA.NumberToString(_i)+") to ("+BA.NumberToString(_j)+")";
					if (true) break;

				case 7:
					// Fewer remaining pegs wins
					this.state = 14;
					if (_i==_j) {
						this.state = 9;
					}else if (_j>_i) {
						this.state = 11;
					}else {
						this.state = 13;
					}
					if (true) break;

				case 9:
					this.state = 14;
					// _k selects the sound for _playselectesound: 0 for a tie, 1 for a win and 2
					// for a loss.
					_k = (int) (0);
					_message = "Score Tied "+_score;
					if (true) break;

				case 11:
					this.state = 14;
					_k = (int) (1);
					_message = "You Won "+_score;
					if (true) break;

				case 13:
					this.state = 14;
					_k = (int) (2);
					_message = "Computer Won "+_score;
					if (true) break;

				case 14:
					this.state = 15;
					parent._playselectesound(_k);
					parent._btnstart.setEnabled(parent.__c.False);
					// Start is disabled while the dialog is open, and the sub waits for the button
					// that _gameoverquery returns.
					parent.__c.WaitFor("complete", ba, this, parent._gameoverquery(_message));
					this.state = 26;
					return;
				case 26:
					this.state = 15;
					_result = (Integer) result[0];
					if (true) break;

				case 15:
					this.state = 18;
					// NEGATIVE is the "Quit" button in the _gameoverquery dialog, and CANCEL is "Restart".
					// The positive button, "Play Again", only goes to the reset below.
					if (_result==parent.__c.DialogResponse.NEGATIVE) { 
						this.state = 17;
					}if (true) break;

				case 17:
					this.state = 18;
					parent._exitapp();
					if (true) break;

				case 18:
					this.state = 25;
					if (_result==parent.__c.DialogResponse.CANCEL) { 
						this.state = 20;
					}if (true) break;

				case 20:
					this.state = 21;
					// Restart also unlocks settings and clears the page through _restartgame
					// before the shared reset below.
					parent._optionsok = parent.__c.True;
					parent._issettingslocked = parent.__c.False;
					if (true) break;

				case 21:
					this.state = 24;
					if (parent._soloflag) { 
						this.state = 23;
					}if (true) break;

				case 23:
					this.state = 24;
					parent._pnlmygameboard.setLeft((int) (0));
					if (true) break;

				case 24:
					this.state = 25;
					parent._restartgame();
					if (true) break;

				case 25:
					this.state = -1;
					// Every path ends here. Start is re-enabled, both sides' totals and round
					// counts are zeroed, both out-of-moves flags are cleared, and _btnstart_click
					// starts the next round.
					parent._btnstart.setEnabled(parent.__c.True);
					parent._lblmypegremainoverall.setText(BA.ObjectToCharSequence(0));
					parent._lblmypegremaingame.setText(BA.ObjectToCharSequence(0));
					parent._lbloppopegremainoverall.setText(BA.ObjectToCharSequence(0));
					parent._lbloppopegremaingame.setText(BA.ObjectToCharSequence(0));
					parent._finalpegsremaining = (int) (0);
					parent._finaloppopegsremaining = (int) (0);
					parent._flaglocaloutofmoves = parent.__c.False;
					parent._flagoppooutofmoves = parent.__c.False;
					parent._btnstart_click();
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Carries a game-over dialog built from two given scores. Here the first score wins when it is
 * larger, and the dialog is shown directly instead of through _gameoverquery. Nothing is sent over
 * the network.
 */
public static class ResumableSub_GameOverMessage extends BA.ResumableSub {
	public ResumableSub_GameOverMessage(com.evrato.pegduel.b4xmainpage parent,Object _myscore,Object _oppscore) {
		this.parent = parent;
		this._myscore = _myscore;
		this._oppscore = _oppscore;
	}
	com.evrato.pegduel.b4xmainpage parent;
	Object _myscore;
	Object _oppscore;
	String _message = "";
	String _score = "";
	int _k = 0;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					// Both scores are turned into text as given. Example: 7 and 4 give "(7) to
					// (4)", which leads to "You Won" and sound index 1.
					_score = "("+BA.ObjectToString(_myscore)+") to ("+BA.ObjectToString(_oppscore)+")";
					if (true) break;

				case 1:
					this.state = 8;
					// A tie is tested with equals on the two objects, and the order with
					// ObjectToNumber on each.
					if (_myscore.equals(_oppscore)) {
						this.state = 3;
					}else if (BA.ObjectToNumber(_myscore)>BA.ObjectToNumber(_oppscore)) {
						this.state = 5;
					}else {
						this.state = 7;
					}
					if (true) break;

				case 3:
					this.state = 8;
					_message = "Score Tied "+_score;
					_k = (int) (0);
					if (true) break;

				case 5:
					this.state = 8;
					_message = "You Won "+_score;
					_k = (int) (1);
					if (true) break;

				case 7:
					this.state = 8;
					_message = "Opponent Won "+_score;
					_k = (int) (2);
					if (true) break;

				case 8:
					this.state = 9;
					parent._playselectesound(_k);
					parent._btnstart.setEnabled(parent.__c.False);
					// Buttons are Play Again (positive), Restart (cancel) and Quit (negative). No
					// icon is shown, and the false argument keeps the dialog from being dismissed
					// without a button.
					parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Game over. "+_message),BA.ObjectToCharSequence("GAME OVER"),"Play Again","Restart","Quit",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
					// The "msgbox_result" event resumes this sub with the pressed button in
					// result[0].
					parent.__c.WaitFor("msgbox_result", ba, this, null);
					this.state = 20;
					return;
				case 20:
					this.state = 9;
					_result = (Integer) result[0];
					if (true) break;

				case 9:
					this.state = 12;
					if (_result==parent.__c.DialogResponse.NEGATIVE) { 
						this.state = 11;
					}if (true) break;

				case 11:
					this.state = 12;
					parent._exitapp();
					if (true) break;

				case 12:
					this.state = 19;
					if (_result==parent.__c.DialogResponse.CANCEL) { 
						this.state = 14;
					}if (true) break;

				case 14:
					this.state = 15;
					parent._optionsok = parent.__c.True;
					parent._issettingslocked = parent.__c.False;
					if (true) break;

				case 15:
					this.state = 18;
					if (parent._soloflag) { 
						this.state = 17;
					}if (true) break;

				case 17:
					this.state = 18;
					parent._pnlmygameboard.setLeft((int) (0));
					if (true) break;

				case 18:
					this.state = 19;
					parent._restartgame();
					if (true) break;

				case 19:
					this.state = -1;
					parent._btnstart.setEnabled(parent.__c.True);
					parent._lblmypegremainoverall.setText(BA.ObjectToCharSequence(0));
					parent._lbloppopegremainoverall.setText(BA.ObjectToCharSequence(0));
					parent._finalpegsremaining = (int) (0);
					parent._finaloppopegsremaining = (int) (0);
					parent._flaglocaloutofmoves = parent.__c.False;
					parent._flagoppooutofmoves = parent.__c.False;
					// This final step also shows Start and clears _flaggameover before
					// _btnstart_click starts the next round.
					parent._btnstart.setVisible(parent.__c.True);
					parent._flaggameover = parent.__c.False;
					parent._btnstart_click();
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Shows the game-over dialog with the given message and hands the pressed button back to the
 * caller that waits on it.
 */
public static class ResumableSub_GameOverQuery extends BA.ResumableSub {
	public ResumableSub_GameOverQuery(com.evrato.pegduel.b4xmainpage parent,String _message) {
		this.parent = parent;
		this._message = _message;
	}
	com.evrato.pegduel.b4xmainpage parent;
	String _message;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					// Reaching state -1 directly returns null to the waiting caller.
					Common.ReturnFromResumableSub(this,null);
					return;

				case 0:
					this.state = -1;
					parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Game over. "+_message),BA.ObjectToCharSequence("GAME OVER"),"Play Again","Restart","Quit",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
					parent.__c.WaitFor("msgbox_result", ba, this, null);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					_result = (Integer) result[0];
					if (true) {
						// The button goes back as the value of the "complete" event that the
						// caller waits for.
						Common.ReturnFromResumableSub(this,_result);
						return;
					}
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Shows the Quit dialog with an empty title and returns the pressed button: Restart, Cancel or
 * Exit.
 */
public static class ResumableSub_QuitQuery extends BA.ResumableSub {
	public ResumableSub_QuitQuery(com.evrato.pegduel.b4xmainpage parent) {
		this.parent = parent;
	}
	com.evrato.pegduel.b4xmainpage parent;
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this,null);
					return;

				case 0:
					this.state = -1;
					parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Game over"),BA.ObjectToCharSequence(""),"Restart","Cancel","Exit",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
					parent.__c.WaitFor("msgbox_result", ba, this, null);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					_result = (Integer) result[0];
					if (true) {
						Common.ReturnFromResumableSub(this,_result);
						return;
					}
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Carries the end of a networked match. The overall labels already hold both totals, since each
 * side adds its own and sends it. Fewer pegs wins, the dialog button decides between quit, restart
 * and the next round, and the final totals are sent to the opponent.
 */
public static class ResumableSub_WiFiGameOver extends BA.ResumableSub {
	public ResumableSub_WiFiGameOver(com.evrato.pegduel.b4xmainpage parent) {
		this.parent = parent;
	}
	com.evrato.pegduel.b4xmainpage parent;
	int _i = 0;
	int _j = 0;
	int _k = 0;
	String _message = "";
	String _score = "";
	int _result = 0;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					// The flag is cleared at the start, so the tap handler no longer sees the
					// finished match as over.
					parent._flaggameover = parent.__c.False;
					// Example: totals of 4 and 7 give "(4) to (7)"; the local side has fewer pegs,
					// so the result is "You Won" with sound index 1.
					_i = (int) (Double.parseDouble(parent._lblmypegremainoverall.getText()));
					_j = (int) (Double.parseDouble(parent._lbloppopegremainoverall.getText()));
					_score = "("+BA.NumberToString(_i)+") to ("+BA.NumberToString(_j)+")";
					if (true) break;

				case 1:
					// Fewer remaining pegs wins
					this.state = 8;
					if (_i==_j) {
						this.state = 3;
					}else if (_j>_i) {
						this.state = 5;
					}else {
						this.state = 7;
					}
					if (true) break;

				case 3:
					this.state = 8;
					_k = (int) (0);
					_message = "Score Tied "+_score;
					if (true) break;

				case 5:
					this.state = 8;
					_k = (int) (1);
					_message = "You Won "+_score;
					if (true) break;

				case 7:
					this.state = 8;
					_k = (int) (2);
					_message = "Opponent Won "+_score;
					if (true) break;

				case 8:
					this.state = 9;
					parent._playselectesound(_k);
					// Start stays disabled until the final step enables it again.
					parent._btnstart.setEnabled(parent.__c.False);
					parent.__c.WaitFor("complete", ba, this, parent._gameoverquery(_message));
					this.state = 20;
					return;
				case 20:
					this.state = 9;
					_result = (Integer) result[0];
					if (true) break;

				case 9:
					this.state = 12;
					if (_result==parent.__c.DialogResponse.NEGATIVE) { 
						this.state = 11;
					}if (true) break;

				case 11:
					this.state = 12;
					parent._exitapp();
					if (true) break;

				case 12:
					this.state = 19;
					if (_result==parent.__c.DialogResponse.CANCEL) { 
						this.state = 14;
					}if (true) break;

				case 14:
					this.state = 15;
					parent._optionsok = parent.__c.True;
					parent._issettingslocked = parent.__c.False;
					if (true) break;

				case 15:
					this.state = 18;
					if (parent._soloflag) { 
						this.state = 17;
					}if (true) break;

				case 17:
					this.state = 18;
					parent._pnlmygameboard.setLeft((int) (0));
					if (true) break;

				case 18:
					this.state = 19;
					// The final totals are sent to the opponent as "GameOverMessage~mine~theirs".
					// On the Restart path they are sent here, before _restartgame clears the
					// player address; the other paths send them below.
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("GameOverMessage~"+parent.__c.SmartStringFormatter("",(Object)(_i))+"~"+parent.__c.SmartStringFormatter("",(Object)(_j)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					parent._restartgame();
					if (true) break;

				case 19:
					this.state = -1;
					parent._btnstart.setEnabled(parent.__c.True);
					parent._lblmypegremainoverall.setText(BA.ObjectToCharSequence(0));
					parent._lbloppopegremainoverall.setText(BA.ObjectToCharSequence(0));
					parent._finalpegsremaining = (int) (0);
					parent._finaloppopegsremaining = (int) (0);
					parent._flaglocaloutofmoves = parent.__c.False;
					parent._flagoppooutofmoves = parent.__c.False;
					parent._lbltoast.setVisible(parent.__c.False);
					parent._btnstart.setVisible(parent.__c.True);
					// On Restart the totals were already sent in case 18, so they are not sent a
					// second time.
					if (_result!=parent.__c.DialogResponse.CANCEL) { 
					parent._cp._udppacket.Initialize(parent._cp._serializator.ConvertObjectToBytes((Object)("GameOverMessage~"+parent.__c.SmartStringFormatter("",(Object)(_i))+"~"+parent.__c.SmartStringFormatter("",(Object)(_j)))),parent._cp._playeripaddress,parent._cp._udpport);
					parent._cp._udpsocket.Send(parent._cp._udppacket);
					 };
					if (true) break;

				default:
					break;
			}
		}
	}
}
/**
 * Runtime keyword helper used for Sleep, WaitFor, message boxes, dip conversion and logging.
 */
public Common __c = null;
public b4xpages _b4xpages = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public dateutils _dateutils = null;
public main _main = null;
public firebasemessaging _firebasemessaging = null;
public starter _starter = null;
public b4xsplashpage _splashpage = null;
public gameglobals _gameglobals = null;
public b4xsetuppage _setuppage = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public b4xpdfprintpage _pdfprintpage = null;
public b4xpdfviewpage _pdfviewpage = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * True until the first appearance shows the splash page.
 */
public boolean _isfirsttime = false;
/**
 * Mode flag for a single board; with _computerflag also false the page runs in networked mode.
 */
public boolean _soloflag = false;
public connectplayer _cp = null;
/**
 * Starts as "X"; _nextlocalplayername shows the given name only while it holds "X".
 */
public String _currentplayer = "";
public B4XViewWrapper _lblplayer = null;
public String _localdevicename = "";
/**
 * _buttona1 to _buttona15 are the local board's hole labels and _buttonb1 to _buttonb15 the
 * opponent's; each label's Tag holds its hole number.
 */
public B4XViewWrapper _buttona1 = null;
public B4XViewWrapper _buttona2 = null;
public B4XViewWrapper _buttona3 = null;
public B4XViewWrapper _buttona4 = null;
public B4XViewWrapper _buttona5 = null;
public B4XViewWrapper _buttona6 = null;
public B4XViewWrapper _buttona7 = null;
public B4XViewWrapper _buttona8 = null;
public B4XViewWrapper _buttona9 = null;
public B4XViewWrapper _buttona10 = null;
public B4XViewWrapper _buttona11 = null;
public B4XViewWrapper _buttona12 = null;
public B4XViewWrapper _buttona13 = null;
public B4XViewWrapper _buttona14 = null;
public B4XViewWrapper _buttona15 = null;
public B4XViewWrapper _buttonb1 = null;
public B4XViewWrapper _buttonb2 = null;
public B4XViewWrapper _buttonb3 = null;
public B4XViewWrapper _buttonb4 = null;
public B4XViewWrapper _buttonb5 = null;
public B4XViewWrapper _buttonb6 = null;
public B4XViewWrapper _buttonb7 = null;
public B4XViewWrapper _buttonb8 = null;
public B4XViewWrapper _buttonb9 = null;
public B4XViewWrapper _buttonb10 = null;
public B4XViewWrapper _buttonb11 = null;
public B4XViewWrapper _buttonb12 = null;
public B4XViewWrapper _buttonb13 = null;
public B4XViewWrapper _buttonb14 = null;
public B4XViewWrapper _buttonb15 = null;
/**
 * Number of holes, 15, which is also the highest index used in both state arrays.
 */
public int _buttoncount = 0;
/**
 * Hole of the peg lifted by the current tap sequence.
 */
public int _savebutton = 0;
/**
 * Rule index, 1 to 36, of the last jump that was checked.
 */
public short _validrule = 0;
/**
 * Local board: an entry is true where a peg stands. _oppobuttonstate holds the opponent or
 * computer board in the same layout.
 */
public boolean[] _buttonstate = null;
public boolean[] _oppobuttonstate = null;
public boolean _ismoveinprogress = false;
public boolean _issoundenabled = false;
/**
 * Reader for the frame file copied to internal storage.
 */
public RandomAccessFile _raf_frame = null;
/**
 * Number of pegs a new puzzle starts with, taken from settings; 15 minus it is the frame slot of
 * the puzzle's start.
 */
public int _startingpegcountix = 0;
/**
 * One record's 14 frames, in slots 1 to 14.
 */
public short[] _solutionframes = null;
public int _solutionframesix = 0;
/**
 * Frames of the jumps made this round, written from the start slot upward.
 */
public short[] _playbackframes = null;
public int _playbackframesix = 0;
/**
 * Pegs left at the end of the round for the local side; _finaloppopegsremaining holds the same for
 * the other side.
 */
public int _finalpegsremaining = 0;
public int _finaloppopegsremaining = 0;
/**
 * Start frame of the last puzzle, sent to the opponent by _newwifipuzzle.
 */
public short _newpuzzleinitframe = 0;
/**
 * Mode flag for play against the computer board.
 */
public boolean _computerflag = false;
/**
 * Set when a networked round starts; the menu then refuses Setup and Return to Main Menu.
 */
public boolean _issettingslocked = false;
/**
 * Round flags: the opponent out of moves, the local side out of moves, and the opponent having
 * pressed Start.
 */
public boolean _flagoppooutofmoves = false;
public boolean _flaglocaloutofmoves = false;
public boolean _flagoppostarted = false;
/**
 * Overall total at which the match ends; an OppoStarted message from the opponent overwrites it.
 */
public int _endgamepegcountix = 0;
/**
 * Set when this side's total reaches the end-game count or by _setgameoverflag.
 */
public boolean _flaggameover = false;
/**
 * The seven players used by _playselectesound.
 */
public MediaPlayerWrapper _mplaysoundpickuppeg = null;
public MediaPlayerWrapper _mplaysoundputdownpeg = null;
public MediaPlayerWrapper _mplaysoundinvalidpeg = null;
public MediaPlayerWrapper _mplaysoundtogglepeg = null;
public MediaPlayerWrapper _mplaysoundwin = null;
public MediaPlayerWrapper _mplaysoundlost = null;
public MediaPlayerWrapper _mplaysoundtie = null;
public B4XViewWrapper _lblmypegremaingame = null;
public B4XViewWrapper _lblmypegremainoverall = null;
public B4XViewWrapper _lbloppopegremaingame = null;
public B4XViewWrapper _lbloppopegremainoverall = null;
public B4XViewWrapper _btnstart = null;
public B4XViewWrapper _btnplayback = null;
public B4XViewWrapper _btnsolve = null;
public B4XViewWrapper _pnloppogameboard = null;
public B4XViewWrapper _btnstep = null;
public B4XViewWrapper _lbltoast = null;
public B4XViewWrapper _lblpegsinpuzzle = null;
public bctoast _toast = null;
/**
 * Screen size and pixel dimensions, read once in _class_globals.
 */
public int _screensize = 0;
public int _devicewidth = 0;
public int _deviceheight = 0;
public B4XViewWrapper _lblmygbname = null;
public B4XViewWrapper _lboppogbname = null;
public Map  _settings = null;
public B4XViewWrapper _pnlmygameboard = null;
/**
 * Cleared by Return to Main Menu and set again on the Restart paths.
 */
public boolean _optionsok = false;
public B4XViewWrapper _lblmatchends = null;
public B4XViewWrapper _lblmatchendscount = null;
/**
 * Blocks taps on the local board while a completed jump is being processed.
 */
public boolean _iskeyboardlocked = false;
public Accessibility.Accessibility2 _access = null;
/**
 * The user's font scale, read at page creation.
 */
public double _fscale = 0.0;
public String  _clearlog() throws Exception{
JavaObject _jo = null;
List _args = null;
JavaObject _pb = null;
// Clears the device log with "logcat -c"
_jo = new JavaObject();
_args = new List();
_args.Initialize();
_args.Add((Object)("logcat"));
_args.Add((Object)("-c"));
// A ProcessBuilder is made with the list as its command and its error output merged. start
// launches the process, and nothing waits for it or reads its output, so the method returns at
// once.
_pb = _jo.InitializeNewInstance("java.lang.ProcessBuilder",new Object[]{_args.getObject()});
_pb.RunMethod("redirectErrorStream",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_pb.RunMethod("start",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Gives every field its starting value. The view fields are empty wrappers until the layout loaded
 * in page creation fills them.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_splashpage = new b4xsplashpage();
_setuppage = new b4xsetuppage();
_pdfprintpage = new b4xpdfprintpage();
_pdfviewpage = new b4xpdfviewpage();
_isfirsttime = anywheresoftware.b4a.keywords.Common.True;
_soloflag = anywheresoftware.b4a.keywords.Common.False;
_cp = new connectplayer();
_currentplayer = "X";
_lblplayer = new B4XViewWrapper();
_localdevicename = "";
_buttona1 = new B4XViewWrapper();
_buttona2 = new B4XViewWrapper();
_buttona3 = new B4XViewWrapper();
_buttona4 = new B4XViewWrapper();
_buttona5 = new B4XViewWrapper();
_buttona6 = new B4XViewWrapper();
_buttona7 = new B4XViewWrapper();
_buttona8 = new B4XViewWrapper();
_buttona9 = new B4XViewWrapper();
_buttona10 = new B4XViewWrapper();
_buttona11 = new B4XViewWrapper();
_buttona12 = new B4XViewWrapper();
_buttona13 = new B4XViewWrapper();
_buttona14 = new B4XViewWrapper();
_buttona15 = new B4XViewWrapper();
_buttonb1 = new B4XViewWrapper();
_buttonb2 = new B4XViewWrapper();
_buttonb3 = new B4XViewWrapper();
_buttonb4 = new B4XViewWrapper();
_buttonb5 = new B4XViewWrapper();
_buttonb6 = new B4XViewWrapper();
_buttonb7 = new B4XViewWrapper();
_buttonb8 = new B4XViewWrapper();
_buttonb9 = new B4XViewWrapper();
_buttonb10 = new B4XViewWrapper();
_buttonb11 = new B4XViewWrapper();
_buttonb12 = new B4XViewWrapper();
_buttonb13 = new B4XViewWrapper();
_buttonb14 = new B4XViewWrapper();
_buttonb15 = new B4XViewWrapper();
_buttoncount = (int) (15);
_savebutton = (int) (0);
_validrule = (short) (0);
// Index 1..15 is used; true means a peg is present
_buttonstate = new boolean[(int) (16)];
;
_oppobuttonstate = new boolean[(int) (16)];
;
_ismoveinprogress = anywheresoftware.b4a.keywords.Common.False;
_issoundenabled = anywheresoftware.b4a.keywords.Common.True;
_raf_frame = new RandomAccessFile();
_startingpegcountix = (int) (0);
// Slot 0 of each frame array is not used.
_solutionframes = new short[(int) (15)];
;
_solutionframesix = (int) (0);
_playbackframes = new short[(int) (15)];
;
_playbackframesix = (int) (0);
_finalpegsremaining = (int) (0);
_finaloppopegsremaining = (int) (0);
_newpuzzleinitframe = (short) (0);
_computerflag = anywheresoftware.b4a.keywords.Common.False;
_issettingslocked = anywheresoftware.b4a.keywords.Common.False;
_flagoppooutofmoves = anywheresoftware.b4a.keywords.Common.False;
_flaglocaloutofmoves = anywheresoftware.b4a.keywords.Common.False;
_flagoppostarted = anywheresoftware.b4a.keywords.Common.False;
_endgamepegcountix = (int) (0);
_flaggameover = anywheresoftware.b4a.keywords.Common.False;
_mplaysoundpickuppeg = new MediaPlayerWrapper();
_mplaysoundputdownpeg = new MediaPlayerWrapper();
_mplaysoundinvalidpeg = new MediaPlayerWrapper();
_mplaysoundtogglepeg = new MediaPlayerWrapper();
_mplaysoundwin = new MediaPlayerWrapper();
_mplaysoundlost = new MediaPlayerWrapper();
_mplaysoundtie = new MediaPlayerWrapper();
_lblmypegremaingame = new B4XViewWrapper();
_lblmypegremainoverall = new B4XViewWrapper();
_lbloppopegremaingame = new B4XViewWrapper();
_lbloppopegremainoverall = new B4XViewWrapper();
_btnstart = new B4XViewWrapper();
_btnplayback = new B4XViewWrapper();
_btnsolve = new B4XViewWrapper();
_pnloppogameboard = new B4XViewWrapper();
_btnstep = new B4XViewWrapper();
_lbltoast = new B4XViewWrapper();
_lblpegsinpuzzle = new B4XViewWrapper();
_toast = new bctoast();
// The device layout values are read once here, and later size changes do not update these fields.
_screensize = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).getApproximateScreenSize());
_devicewidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width;
_deviceheight = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height;
_lblmygbname = new B4XViewWrapper();
_lboppogbname = new B4XViewWrapper();
_settings = new Map();
_pnlmygameboard = new B4XViewWrapper();
_optionsok = anywheresoftware.b4a.keywords.Common.True;
_lblmatchends = new B4XViewWrapper();
_lblmatchendscount = new B4XViewWrapper();
_iskeyboardlocked = anywheresoftware.b4a.keywords.Common.False;
_access = new Accessibility.Accessibility2();
_fscale = 0.0;
return "";
}
/**
 * Stores the sender for Sender() and reports every sub as not found here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Returns true at the first rule the local board can play, and false only after all 36 rules fail.
 */
public boolean  _anylegalmovesavailable() throws Exception{
short _n = 0;
{
final int step1 = 1;
final int limit1 = (int) (36);
_n = (short) (1) ;
for (int n_step1 = step1;(step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1) ;_n += step1 ) {
// Rule tables in _gameglobals are read at indices 1 to 36. A move is legal when the source has a peg, the
// target is empty and the jumped hole holds a peg.
if (_buttonstate[_gameglobals._pickuppeg[(int) (_n)]]==anywheresoftware.b4a.keywords.Common.True && _buttonstate[_gameglobals._putdownpeg[(int) (_n)]]==anywheresoftware.b4a.keywords.Common.False && _buttonstate[_gameglobals._jumpoverpeg[(int) (_n)]]==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Runs each time the page is shown and also from _restartgame. It sets the labels for the current
 * mode and unlocks taps.
 */
public String  _b4xpage_appear() throws Exception{
// The splash page is shown on the first appearance only; _restartgame clears the flag and shows
// the splash page itself.
if (_isfirsttime==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._showpage(ba,"splashlayout");
_isfirsttime = anywheresoftware.b4a.keywords.Common.False;
 };
_lblpegsinpuzzle.setText(BA.ObjectToCharSequence(_startingpegcountix));
_lbltoast.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmypegremaingame.setText(BA.ObjectToCharSequence((0)));
_lblmypegremainoverall.setText(BA.ObjectToCharSequence((0)));
_lblmatchendscount.setText(BA.ObjectToCharSequence(_endgamepegcountix));
_lblmatchends.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmatchendscount.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Solo mode stops auto-connect, shows "Solo Mode" in blue and hides the match-end labels.
if (_soloflag==anywheresoftware.b4a.keywords.Common.True) { 
_cp._tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_cp._lblconnected.setText(BA.ObjectToCharSequence("Solo Mode"));
_cp._lblconnected.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lblmatchends.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmatchendscount.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_soloflag==anywheresoftware.b4a.keywords.Common.True || (_computerflag==anywheresoftware.b4a.keywords.Common.True)) { 
_lbltoast.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Solo shows no board names. Computer mode shows the local name and "GAME COMPUTER", and networked
// mode shows both device names from _cp.
if (_soloflag==anywheresoftware.b4a.keywords.Common.True) { 
_lblmygbname.setText(BA.ObjectToCharSequence(""));
_lboppogbname.setText(BA.ObjectToCharSequence(""));
 }else if(_computerflag==anywheresoftware.b4a.keywords.Common.True) { 
_lblmygbname.setText(BA.ObjectToCharSequence(_localdevicename));
_lboppogbname.setText(BA.ObjectToCharSequence("GAME COMPUTER"));
 }else {
_lblmygbname.setText(BA.ObjectToCharSequence(_cp._mydevicename));
_lboppogbname.setText(BA.ObjectToCharSequence(_cp._playerdevicename));
 };
_iskeyboardlocked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public void  _b4xpage_created(B4XViewWrapper _wrapper) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_wrapper);
rsub.resume(ba, null);
}
/**
 * While settings are locked both menu actions are refused with a note. Setup opens the setup page,
 * and Return to Main Menu clears _optionsok and shows the splash page.
 */
public String  _b4xpage_menuclick(String _action) throws Exception{
if (_issettingslocked==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Settings locked in WIFI mode after devices are synchronized. Restart App for new settings."),BA.ObjectToCharSequence("Note"),ba);
if (true) return "";
 };
if ((_action).equals("Setup")) { 
_b4xpages._showpage(ba,"SetupLayout");
 };
if ((_action).equals("Return to Main Menu")) { 
_optionsok = anywheresoftware.b4a.keywords.Common.False;
_b4xpages._showpage(ba,"splashlayout");
 };
return "";
}
/**
 * Steps through this round's recorded frames. Example: with 6 starting pegs and 3 left, slots 9 to
 * 12 are used, and the click after slot 12 wraps back to slot 9, the start frame.
 */
public String  _btnplayback_click() throws Exception{
_playbackframesix = (int) (_playbackframesix+1);
if (_playbackframesix>(_buttoncount-_finalpegsremaining)) { 
_playbackframesix = (int) (_buttoncount-_startingpegcountix);
 };
_decodeframe(_playbackframes[_playbackframesix]);
_statearrayrefreshesboard();
return "";
}
public void  _btnquit_click() throws Exception{
ResumableSub_btnQuit_Click rsub = new ResumableSub_btnQuit_Click(this);
rsub.resume(ba, null);
}
/**
 * Steps through the stored record's frames up to slot 14, then wraps to the puzzle's start slot.
 * Example: with 6 starting pegs it shows slots 9 to 14, then 9 again.
 */
public String  _btnsolve_click() throws Exception{
_solutionframesix = (int) (_solutionframesix+1);
if (_solutionframesix>14) { 
_solutionframesix = (int) (_buttoncount-_startingpegcountix);
 };
_decodeframe(_solutionframes[_solutionframesix]);
_statearrayrefreshesboard();
return "";
}
public String  _btnstart_click() throws Exception{
// In networked mode, meaning neither solo nor computer, Start only shows a toast until the status
// label reads "Connected".
if ((anywheresoftware.b4a.keywords.Common.Not(_soloflag) && anywheresoftware.b4a.keywords.Common.Not(_computerflag))) { 
_lbltoast.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((_cp._lblconnected.getText()).equals("Connected")==anywheresoftware.b4a.keywords.Common.False) { 
_toast._show("Waiting for your opponent to connect");
if (true) return "";
 };
 };
// Outside solo mode, a side that is out of moves cannot start the next puzzle until the other side
// is out too.
if (_flaglocaloutofmoves==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.Not(_soloflag) && _flagoppooutofmoves==anywheresoftware.b4a.keywords.Common.False) { 
_toast._show("Let opponent finish");
if (true) return "";
 };
_lbltoast.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Starting a networked round locks settings, so the menu refuses further changes.
if (anywheresoftware.b4a.keywords.Common.Not(_soloflag) && anywheresoftware.b4a.keywords.Common.Not(_computerflag)) { 
_issettingslocked = anywheresoftware.b4a.keywords.Common.True;
 };
_btnstep.setVisible(anywheresoftware.b4a.keywords.Common.False);
// When connected, the opponent is told this side started and is sent the end-game count. Both
// names and the opponent board are shown, and a new puzzle is loaded and sent.
if ((_cp._lblconnected.getText()).equals("Connected")) { 
_cp._udppacket.Initialize(_cp._serializator.ConvertObjectToBytes((Object)("OppoStarted~"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_endgamepegcountix)))),_cp._playeripaddress,_cp._udpport);
_cp._udpsocket.Send(_cp._udppacket);
_lblmygbname.setText(BA.ObjectToCharSequence(_cp._mydevicename));
_lboppogbname.setText(BA.ObjectToCharSequence(_cp._playerdevicename));
_pnloppogameboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
_newwifipuzzle();
if (_flagoppostarted==anywheresoftware.b4a.keywords.Common.False) { 
_toast._show("Waiting on opponent to press Start");
 };
 }else if(_soloflag==anywheresoftware.b4a.keywords.Common.True) { 
_newpuzzle();
 }else if(_computerflag==anywheresoftware.b4a.keywords.Common.True) { 
_pnloppogameboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
_newpuzzle();
_lblmypegremainoverall.setText(BA.ObjectToCharSequence((int)(Double.parseDouble(_lblmypegremainoverall.getText())+_finalpegsremaining)));
_lbloppopegremainoverall.setText(BA.ObjectToCharSequence((int)(Double.parseDouble(_lbloppopegremainoverall.getText())+_finaloppopegsremaining)));
 };
// From now on the button reads Next, and it stays hidden until the round ends.
_btnstart.setText(BA.ObjectToCharSequence("Next"));
_btnstart.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnsolve.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnplayback.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btnstep_click() throws Exception{
int _n = 0;
// Plays the next computer move, or ends the round when none is left
_n = _returnanylegaloppomove();
// 0 means the computer board has no legal jump. Its peg count becomes the round result, its
// out-of-moves flag is set and the match check runs.
if (_n==0) { 
_btnstart.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnstep.setVisible(anywheresoftware.b4a.keywords.Common.False);
_finaloppopegsremaining = (int) (Double.parseDouble(_lbloppopegremaingame.getText()));
_oppooutofmoves();
_checkcomputergameover();
 }else {
_playselectesound((int) (4));
// The computer move clears the source and jumped holes and fills the landing hole in one step; the
// first legal rule in table order is the one played.
_oppobuttonstate[_gameglobals._pickuppeg[_n]] = anywheresoftware.b4a.keywords.Common.False;
_oppobuttonstate[_gameglobals._putdownpeg[_n]] = anywheresoftware.b4a.keywords.Common.True;
_oppobuttonstate[_gameglobals._jumpoverpeg[_n]] = anywheresoftware.b4a.keywords.Common.False;
_statearrayrefreshesoppoboard();
 };
return "";
}
public void  _button_click() throws Exception{
ResumableSub_Button_Click rsub = new ResumableSub_Button_Click(this);
rsub.resume(ba, null);
}
public void  _checkcomputergameover() throws Exception{
ResumableSub_CheckComputerGameOver rsub = new ResumableSub_CheckComputerGameOver(this);
rsub.resume(ba, null);
}
/**
 * Empty; its name matches the "complete" event awaited with WaitFor in this class.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Empty; its name matches the "msgbox_result" event awaited with WaitFor in this class.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _decodeframe(short _number) throws Exception{
int _n = 0;
// Each bit of the frame holds the state of one peg, lowest bit first
{
final int step1 = 1;
final int limit1 = _buttoncount;
_n = (int) (1) ;
for (int n_step1 = step1;(step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1) ;_n += step1 ) {
_buttonstate[_n] = anywheresoftware.b4a.keywords.Common.True;
if (_number%2==0) { 
_buttonstate[_n] = anywheresoftware.b4a.keywords.Common.False;};
// Halving and casting back to short drops the lowest bit. Example: 5 sets holes 1 and 3 and clears
// all the others, while 0 clears every hole.
_number = (short) (_number/(double)2);
 }
};
return "";
}
/**
 * Uses the same bit layout as _decodeframe but writes to the opponent board.
 */
public String  _decodeoppoframe(short _number) throws Exception{
int _n = 0;
{
final int step1 = 1;
final int limit1 = _buttoncount;
_n = (int) (1) ;
for (int n_step1 = step1;(step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1) ;_n += step1 ) {
_oppobuttonstate[_n] = anywheresoftware.b4a.keywords.Common.True;
if (_number%2==0) { 
_oppobuttonstate[_n] = anywheresoftware.b4a.keywords.Common.False;};
_number = (short) (_number/(double)2);
 }
};
return "";
}
/**
 * Packs the local board into a short, with a peg in hole n adding 2 to the power n-1. Example:
 * pegs in holes 1 and 3 give 1 + 4 = 5. Fifteen holes reach at most 32767, which fits in a short.
 */
public short  _encodeframe() throws Exception{
short _number = 0;
int _n = 0;
{
final int step1 = 1;
final int limit1 = _buttoncount;
_n = (int) (1) ;
for (int n_step1 = step1;(step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1) ;_n += step1 ) {
if (_buttonstate[_n]==anywheresoftware.b4a.keywords.Common.True) { 
_number = (short) (_number+anywheresoftware.b4a.keywords.Common.Power(2,_n-1));
 };
 }
};
if (true) return _number;
return (short) 0;
}
/**
 * Ends the application through ExitApplication.
 */
public String  _exitapp() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public void  _gameovermessage(Object _myscore,Object _oppscore) throws Exception{
ResumableSub_GameOverMessage rsub = new ResumableSub_GameOverMessage(this,_myscore,_oppscore);
rsub.resume(ba, null);
}
/**
 * Reads four settings from PMPDSettings.txt in internal storage. When the file is missing it first
 * writes defaults: an end-game count of 5, 6 starting pegs, and 1 for isRatingOpen and ixMute.
 * Both counts go to _gameglobals and to this page's fields.
 */
public String  _getsettings() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PMPDSettings.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_settings.Put((Object)("EndGamePegCount"),(Object)(5));
_settings.Put((Object)("StartingPegCount"),(Object)(6));
_settings.Put((Object)("isRatingOpen"),(Object)(1));
_settings.Put((Object)("ixMute"),(Object)(1));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PMPDSettings.txt",_settings);
 };
// The map read from the file replaces _settings, so the values used are always the ones read back
// from the file.
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PMPDSettings.txt");
_gameglobals._endgamepegcount = (int)(BA.ObjectToNumber(_settings.Get((Object)("EndGamePegCount"))));
_endgamepegcountix = (int)(BA.ObjectToNumber(_settings.Get((Object)("EndGamePegCount"))));
_gameglobals._startingpegcount = (int)(BA.ObjectToNumber(_settings.Get((Object)("StartingPegCount"))));
_startingpegcountix = (int)(BA.ObjectToNumber(_settings.Get((Object)("StartingPegCount"))));
// A file without isRatingOpen or ixMute falls back to 1 for each missing key.
if (_settings.Get((Object)("isRatingOpen"))== null) { 
_gameglobals._isratingopen = (int) (1);
 }else {
_gameglobals._isratingopen = (int)(BA.ObjectToNumber(_settings.Get((Object)("isRatingOpen"))));
 };
if (_settings.Get((Object)("ixMute"))== null) { 
_gameglobals._ixmute = (int) (1);
 }else {
_gameglobals._ixmute = (int)(BA.ObjectToNumber(_settings.Get((Object)("ixMute"))));
 };
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * True when some rule lifts the given hole, has an empty landing hole and has a peg in its jumped
 * hole. The given hole's own peg is not checked here, because Button_Click checks it first.
 */
public boolean  _legalmovesavailable(int _pegnumber) throws Exception{
short _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (36);
_i = (short) (1) ;
for (int ix_step1 = step1;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i += step1 ) {
if (_gameglobals._pickuppeg[(int) (_i)]==_pegnumber) { 
if (_buttonstate[_gameglobals._putdownpeg[(int) (_i)]]==anywheresoftware.b4a.keywords.Common.False && _buttonstate[_gameglobals._jumpoverpeg[(int) (_i)]]==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public String  _loadframefiles() throws Exception{
// The asset is copied to internal storage because RandomAccessFile cannot open assets directly. It
// is opened for reading and writing (ReadOnly False), in little-endian order.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"framefile.peg",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"framefile.peg");
_raf_frame.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"framefile.peg",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Each player is initialized and loaded from an asset; tada1.mp3 is the one played for a tie.
 */
public String  _loadsoundfiles() throws Exception{
_mplaysoundpickuppeg.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundpickuppeg.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PickupPeg.mp3");
_mplaysoundputdownpeg.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundputdownpeg.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PutDownPeg.mp3");
_mplaysoundinvalidpeg.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundinvalidpeg.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"InvalidPeg.mp3");
_mplaysoundtogglepeg.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundtogglepeg.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TogglePeg.mp3");
_mplaysoundwin.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundwin.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Win.mp3");
_mplaysoundlost.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundlost.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Lost.mp3");
_mplaysoundtie.Initialize2(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_mplaysoundtie.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tada1.mp3");
return "";
}
public String  _newpuzzle() throws Exception{
long _n = 0L;
long _linenumber = 0L;
// Each puzzle record in the frame file is 28 bytes: 14 frames of 2 bytes
_n = (long) (anywheresoftware.b4a.keywords.Common.Rnd(1,(int) (_raf_frame.getSize()/(double)28-1)));
// Rnd excludes its upper bound, so a 2800-byte file of 100 records gives n from 1 to 98. Record n
// starts at byte (n-1)*28. The start frame sits at slot 15 minus the starting count, so with 6
// pegs it is slot 9, 16 bytes into the record.
_linenumber = (long) ((_n-1)*28);
_linenumber = (long) (_linenumber+((_buttoncount-_startingpegcountix-1)*2));
// The solution frames are read from the record's first byte.
_savesolutionframes(_linenumber-((_buttoncount-_startingpegcountix-1)*2));
short _tempframe = 0;
_tempframe = _raf_frame.ReadShort(_linenumber);
// The start frame goes into the playback slot with the same number, so playback slots line up with
// the solution slots.
_playbackframesix = (int) (_buttoncount-_startingpegcountix);
_playbackframes[_playbackframesix] = _tempframe;
_decodeframe(_tempframe);
_statearrayrefreshesboard();
// Against the computer both boards start from the same frame.
if (_computerflag==anywheresoftware.b4a.keywords.Common.True) { 
_updateoppoframe((Object)(_tempframe));};
_newpuzzleinitframe = _tempframe;
_flagoppooutofmoves = anywheresoftware.b4a.keywords.Common.False;
_flaglocaloutofmoves = anywheresoftware.b4a.keywords.Common.False;
_lblpegsinpuzzle.setText(BA.ObjectToCharSequence(_startingpegcountix));
_btnstart.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iskeyboardlocked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Loads a new local puzzle, then sends its start frame as "UpdateOppoFrame~<frame>" so the
 * opponent board shows the same start.
 */
public String  _newwifipuzzle() throws Exception{
_newpuzzle();
_cp._udppacket.Initialize(_cp._serializator.ConvertObjectToBytes((Object)("UpdateOppoFrame~"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_newpuzzleinitframe)))),_cp._playeripaddress,_cp._udpport);
_cp._udpsocket.Send(_cp._udppacket);
return "";
}
/**
 * Shows the given name while _currentplayer is "X", and "Next is Computer" otherwise.
 */
public String  _nextlocalplayername(String _name) throws Exception{
if ((_currentplayer).equals("X")) { 
_lblplayer.setText(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_name))));
 }else {
_lblplayer.setText(BA.ObjectToCharSequence("Next is Computer"));
 };
return "";
}
/**
 * Marks the opponent as out of moves; Start and the tap handler read this flag.
 */
public String  _oppooutofmoves() throws Exception{
_flagoppooutofmoves = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Handles the opponent's start: it marks the opponent as started and takes over its end-game
 * count, which also updates the match-end label.
 */
public String  _oppostarted(Object _ixgameover) throws Exception{
_flagoppostarted = anywheresoftware.b4a.keywords.Common.True;
_endgamepegcountix = (int)(BA.ObjectToNumber(_ixgameover));
_lblmatchendscount.setText(BA.ObjectToCharSequence(_ixgameover));
return "";
}
/**
 * Plays one of seven sounds by index and then sets its position to 0; an index outside 0 to 6
 * plays nothing.
 */
public String  _playselectesound(int _ix) throws Exception{
switch (_ix) {
case 0: {
 // tie
_mplaysoundtie.Play();
_mplaysoundtie.setPosition((int) (0));
 break; }
case 1: {
 // won
_mplaysoundwin.Play();
_mplaysoundwin.setPosition((int) (0));
 break; }
case 2: {
 // lost
_mplaysoundlost.Play();
_mplaysoundlost.setPosition((int) (0));
 break; }
case 3: {
 // pick up peg
_mplaysoundpickuppeg.Play();
_mplaysoundpickuppeg.setPosition((int) (0));
 break; }
case 4: {
 // put down peg
_mplaysoundputdownpeg.Play();
_mplaysoundputdownpeg.setPosition((int) (0));
 break; }
case 5: {
 // invalid move
_mplaysoundinvalidpeg.Play();
_mplaysoundinvalidpeg.setPosition((int) (0));
 break; }
case 6: {
 // toggle peg
_mplaysoundtogglepeg.Play();
_mplaysoundtogglepeg.setPosition((int) (0));
 break; }
}
;
return "";
}
/**
 * Starts the dialog sub and returns its wrapper, so the caller can WaitFor its "complete" event.
 */
public Common.ResumableSubWrapper  _gameoverquery(String _message) throws Exception{
ResumableSub_GameOverQuery rsub = new ResumableSub_GameOverQuery(this,_message);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts the Quit dialog sub and returns its wrapper for the caller's WaitFor on "complete".
 */
public Common.ResumableSubWrapper  _quitquery() throws Exception{
ResumableSub_QuitQuery rsub = new ResumableSub_QuitQuery(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _resetuserfontscale() throws Exception{
ConcreteViewWrapper _view = null;
LabelWrapper _lbl = null;
ButtonWrapper _btn = null;
// Undo the user's font scale on all text views
if (_fscale>1) { 
{
final BA.IterableList group3 = _root.GetAllViewsRecursive();
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group3.Get(index3)));
if (_view.getObjectOrNull() instanceof TextView) { 
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_view.getObject()));
// The new size is the old one divided by the scale and rounded to a whole number. Example: a scale
// of 1.3 turns 26 into 20, and 27 into 21 (20.77 rounded).
_lbl.setTextSize((float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_lbl.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False))));
 }else if(_view.getObjectOrNull() instanceof Button) { 
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(_view.getObject()));
_btn.setTextSize((float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_btn.getTextSize()/(double)_fscale,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False))));
 };
 }
};
 };
return "";
}
/**
 * Returns the page to its starting state. It clears the opponent address and stops auto-connect,
 * resets the mode flags through _setics, clears all round and match state and both boards, and
 * puts Start back with its original text.
 */
public String  _restartgame() throws Exception{
_cp._playeripaddress = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
_cp._tmrautoconnect.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_cp._lblconnected.setText(BA.ObjectToCharSequence(""));
_cp._connectionstatus();
_setics();
_pnloppogameboard.setVisible(anywheresoftware.b4a.keywords.Common.False);
_flagoppooutofmoves = anywheresoftware.b4a.keywords.Common.False;
_flaglocaloutofmoves = anywheresoftware.b4a.keywords.Common.False;
_flagoppostarted = anywheresoftware.b4a.keywords.Common.False;
_isfirsttime = anywheresoftware.b4a.keywords.Common.False;
_lblmypegremainoverall.setText(BA.ObjectToCharSequence((0)));
_lblmypegremaingame.setText(BA.ObjectToCharSequence((0)));
_lbloppopegremainoverall.setText(BA.ObjectToCharSequence((0)));
_lbloppopegremaingame.setText(BA.ObjectToCharSequence((0)));
_finalpegsremaining = (int) (0);
_finaloppopegsremaining = (int) (0);
// Both boards are emptied by decoding frame 0 and then redrawn, so both round peg counts read 0.
_decodeframe((short) (0));
_encodeframe();
_decodeoppoframe((short) (0));
_statearrayrefreshesboard();
_statearrayrefreshesoppoboard();
_btnstart.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnsolve.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnplayback.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The splash page is shown, and _b4xpage_appear is then called directly to refresh the labels and
// unlock taps.
_b4xpages._showpage(ba,"splashlayout");
_btnstart.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_btnstart.setText(BA.ObjectToCharSequence("Start"));
_b4xpage_appear();
return "";
}
/**
 * Returns the first rule, 1 to 36, that the computer board can play, or 0 when none is left; the
 * computer therefore takes the lowest-numbered legal jump.
 */
public int  _returnanylegaloppomove() throws Exception{
short _n = 0;
{
final int step1 = 1;
final int limit1 = (int) (36);
_n = (short) (1) ;
for (int n_step1 = step1;(step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1) ;_n += step1 ) {
if (_oppobuttonstate[_gameglobals._pickuppeg[(int) (_n)]]==anywheresoftware.b4a.keywords.Common.True && _oppobuttonstate[_gameglobals._putdownpeg[(int) (_n)]]==anywheresoftware.b4a.keywords.Common.False && _oppobuttonstate[_gameglobals._jumpoverpeg[(int) (_n)]]==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return (int) (_n);
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Returns the first rule whose source and landing holes match, or 0. That first match decides: a
 * full landing hole or an empty jumped hole gives 0 without trying later rules. The source is not
 * checked, since its peg was already lifted.
 */
public int  _returnlegalmoverulenumber(int _pickup,int _putdown) throws Exception{
short _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (36);
_i = (short) (1) ;
for (int i_step1 = step1;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i += step1 ) {
if (_gameglobals._pickuppeg[(int) (_i)]==_pickup && _gameglobals._putdownpeg[(int) (_i)]==_putdown) { 
if (_buttonstate[_gameglobals._putdownpeg[(int) (_i)]]==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return (int) (0);
 };
if (_buttonstate[_gameglobals._jumpoverpeg[(int) (_i)]]==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (int) (0);};
if (true) return (int) (_i);
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Writes the four settings from _gameglobals back to PMPDSettings.txt under the same keys
 * _getsettings reads.
 */
public String  _savesettings() throws Exception{
_settings.Put((Object)("EndGamePegCount"),(Object)(_gameglobals._endgamepegcount));
_settings.Put((Object)("StartingPegCount"),(Object)(_gameglobals._startingpegcount));
_settings.Put((Object)("isRatingOpen"),(Object)(_gameglobals._isratingopen));
_settings.Put((Object)("ixMute"),(Object)(_gameglobals._ixmute));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PMPDSettings.txt",_settings);
return "";
}
/**
 * Reads 14 consecutive 2-byte frames into slots 1 to 14; frame n is read at the given offset plus
 * (n-1)*2.
 */
public String  _savesolutionframes(long _loffset) throws Exception{
int _n = 0;
{
final int step1 = 1;
final int limit1 = (int) (14);
_n = (int) (1) ;
for (int n_step1 = step1;(step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1) ;_n += step1 ) {
_solutionframes[_n] = _raf_frame.ReadShort((long) ((_n-1)*2+_loffset));
 }
};
return "";
}
/**
 * Marks the match as ended. The tap handler then shows the result when this side runs out of moves
 * and the opponent is already out.
 */
public String  _setgameoverflag() throws Exception{
_flaggameover = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Clears both mode flags, which leaves the page in networked mode.
 */
public String  _setics() throws Exception{
_soloflag = anywheresoftware.b4a.keywords.Common.False;
_computerflag = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _statearrayrefreshesboard() throws Exception{
int _counter = 0;
LabelWrapper _lbl = null;
Object[] _b = null;
Object _btn = null;
// Draws each peg from the state array and counts the remaining pegs
_b = new Object[_buttoncount];
_b[(int) (0)] = _buttona1.getObject();
_b[(int) (1)] = _buttona2.getObject();
_b[(int) (2)] = _buttona3.getObject();
_b[(int) (3)] = _buttona4.getObject();
_b[(int) (4)] = _buttona5.getObject();
_b[(int) (5)] = _buttona6.getObject();
_b[(int) (6)] = _buttona7.getObject();
_b[(int) (7)] = _buttona8.getObject();
_b[(int) (8)] = _buttona9.getObject();
_b[(int) (9)] = _buttona10.getObject();
_b[(int) (10)] = _buttona11.getObject();
_b[(int) (11)] = _buttona12.getObject();
_b[(int) (12)] = _buttona13.getObject();
_b[(int) (13)] = _buttona14.getObject();
_b[(int) (14)] = _buttona15.getObject();
{
final Object[] group13 = _b;
final int groupLen13 = group13.length;
int index13 = 0;
;
for (; index13 < groupLen13;index13++){
_btn = group13[index13];
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn));
// The Tag selects the state entry, so the order of the views in the array does not matter. One
// character is shown for an empty hole and another for a peg, and only pegs are counted.
if (_buttonstate[(int) (BA.ObjectToNumber(_lbl.getTag()))]==anywheresoftware.b4a.keywords.Common.False) { 
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe836))));
 }else {
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe837))));
_counter = (int) (_counter+1);
 };
 }
};
_lblmypegremaingame.setText(BA.ObjectToCharSequence(_counter));
return "";
}
/**
 * Draws like _statearrayrefreshesboard, but from the opponent labels and _oppobuttonstate, and
 * writes the count to the opponent's round label.
 */
public String  _statearrayrefreshesoppoboard() throws Exception{
int _counter = 0;
LabelWrapper _lbl = null;
Object[] _b = null;
Object _btn = null;
_b = new Object[_buttoncount];
_b[(int) (0)] = _buttonb1.getObject();
_b[(int) (1)] = _buttonb2.getObject();
_b[(int) (2)] = _buttonb3.getObject();
_b[(int) (3)] = _buttonb4.getObject();
_b[(int) (4)] = _buttonb5.getObject();
_b[(int) (5)] = _buttonb6.getObject();
_b[(int) (6)] = _buttonb7.getObject();
_b[(int) (7)] = _buttonb8.getObject();
_b[(int) (8)] = _buttonb9.getObject();
_b[(int) (9)] = _buttonb10.getObject();
_b[(int) (10)] = _buttonb11.getObject();
_b[(int) (11)] = _buttonb12.getObject();
_b[(int) (12)] = _buttonb13.getObject();
_b[(int) (13)] = _buttonb14.getObject();
_b[(int) (14)] = _buttonb15.getObject();
{
final Object[] group13 = _b;
final int groupLen13 = group13.length;
int index13 = 0;
;
for (; index13 < groupLen13;index13++){
_btn = group13[index13];
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn));
if (_oppobuttonstate[(int) (BA.ObjectToNumber(_lbl.getTag()))]==anywheresoftware.b4a.keywords.Common.False) { 
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe836))));
 }else {
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe837))));
_counter = (int) (_counter+1);
 };
 }
};
_lbloppopegremaingame.setText(BA.ObjectToCharSequence(_counter));
return "";
}
/**
 * Flips one hole of the local board and redraws the whole board, which also updates the round peg
 * count.
 */
public String  _toggleboardbutton(int _ix) throws Exception{
if (_buttonstate[_ix]==anywheresoftware.b4a.keywords.Common.True) { 
_buttonstate[_ix] = anywheresoftware.b4a.keywords.Common.False;}
else {
_buttonstate[_ix] = anywheresoftware.b4a.keywords.Common.True;};
_statearrayrefreshesboard();
return "";
}
/**
 * Takes a frame number, either received from the opponent or passed by _newpuzzle, decodes it onto
 * the opponent board and redraws that board.
 */
public String  _updateoppoframe(Object _newframe) throws Exception{
_decodeoppoframe((short)(BA.ObjectToNumber(_newframe)));
_statearrayrefreshesoppoboard();
return "";
}
/**
 * Shows the opponent's overall total as received and logs both totals.
 */
public String  _updateoppototals(Object _opototal) throws Exception{
_lbloppopegremainoverall.setText(BA.ObjectToCharSequence(_opototal));
anywheresoftware.b4a.keywords.Common.LogImpl("21703938","local: "+_lblmypegremainoverall.getText(),0);
anywheresoftware.b4a.keywords.Common.LogImpl("21703939","oppo: "+_lbloppopegremainoverall.getText(),0);
return "";
}
public void  _wifigameover() throws Exception{
ResumableSub_WiFiGameOver rsub = new ResumableSub_WiFiGameOver(this);
rsub.resume(ba, null);
}
}
