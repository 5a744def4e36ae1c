/*
 * Holds game-wide static state and the peg-jump move table. _process_globals must run first: it
 * allocates the three 37-slot move arrays and sets default counts and flags. _readrules then fills
 * slots 1 to 36, so that for a move index i the three arrays together give the hole picked from,
 * the hole jumped and the hole landed in. Calling _readrules before _process_globals would hit
 * null arrays.
 */
package com.evrato.pegduel;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class gameglobals {

    private static gameglobals mostCurrent = new gameglobals();
    /**
     * Parallel arrays indexed by move number; null until _process_globals allocates them.
     */
    public static int[] _pickuppeg = null;
    public static int[] _jumpoverpeg = null;
    public static int[] _putdownpeg = null;
    /**
     * These zero initialisers are replaced by _process_globals, which sets the end-game count to 5
     * and the starting count to 6.
     */
    public static int _endgamepegcount = 0;
    public static int _startingpegcount = 0;
    public static boolean _settingschanged = false;
    public static int _isratingopen = 0;
    public static int _ixmute = 0;
    public static boolean _ispermissionloopcomplete = false;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public firebasemessaging _firebasemessaging = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Always throws a RuntimeException, so no instance can be obtained through this method.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
// Length 37 lets moves be numbered 1 to 36 directly; slot 0 stays 0 because _readrules never
// writes it.
_pickuppeg = new int[(int) (37)];
_jumpoverpeg = new int[(int) (37)];
_putdownpeg = new int[(int) (37)];
;
_endgamepegcount = (int) (5);
// The starting count of 6 is one more than the end-game count of 5.
_startingpegcount = (int) (6);
_settingschanged = false;
;
_isratingopen = (int) (0);
_ixmute = (int) (1);
_ispermissionloopcomplete = false;
return "";
}
/**
 * Writes fixed values into slots 1 to 36, so calling it again rewrites the same table; it depends
 * on the arrays allocated by _process_globals.
 */
public static String  _readrules(BA _mba) throws Exception{
 // Move table: for each move index, the peg picked up, the peg jumped over and the hole it lands in.
_pickuppeg[(int) (1)] = (int) (1);
// Move 1: hole 1 jumps hole 2 and lands in hole 4; move 7 is its reverse, 4 over 2 into 1.
_jumpoverpeg[(int) (1)] = (int) (2);
_putdownpeg[(int) (1)] = (int) (4);
_pickuppeg[(int) (2)] = (int) (1);
// Move 2 lands in hole 6 by jumping hole 3; move 10 reaches the same hole from 4 over 5, so one
// landing hole can be the target of several moves.
_jumpoverpeg[(int) (2)] = (int) (3);
_putdownpeg[(int) (2)] = (int) (6);
_pickuppeg[(int) (3)] = (int) (2);
_jumpoverpeg[(int) (3)] = (int) (4);
_putdownpeg[(int) (3)] = (int) (7);
_pickuppeg[(int) (4)] = (int) (2);
_jumpoverpeg[(int) (4)] = (int) (5);
_putdownpeg[(int) (4)] = (int) (9);
_pickuppeg[(int) (5)] = (int) (3);
_jumpoverpeg[(int) (5)] = (int) (6);
_putdownpeg[(int) (5)] = (int) (10);
_pickuppeg[(int) (6)] = (int) (3);
_jumpoverpeg[(int) (6)] = (int) (5);
_putdownpeg[(int) (6)] = (int) (8);
// Moves are grouped by starting hole in ascending order: holes 4, 6 and 13 each start four moves
// (7–10, 13–16, 29–32), and each other hole from 1 to 15 starts two, for 36 in all.
_pickuppeg[(int) (7)] = (int) (4);
_jumpoverpeg[(int) (7)] = (int) (2);
_putdownpeg[(int) (7)] = (int) (1);
_pickuppeg[(int) (8)] = (int) (4);
_jumpoverpeg[(int) (8)] = (int) (7);
_putdownpeg[(int) (8)] = (int) (11);
_pickuppeg[(int) (9)] = (int) (4);
_jumpoverpeg[(int) (9)] = (int) (8);
_putdownpeg[(int) (9)] = (int) (13);
_pickuppeg[(int) (10)] = (int) (4);
_jumpoverpeg[(int) (10)] = (int) (5);
_putdownpeg[(int) (10)] = (int) (6);
_pickuppeg[(int) (11)] = (int) (5);
_jumpoverpeg[(int) (11)] = (int) (8);
_putdownpeg[(int) (11)] = (int) (12);
_pickuppeg[(int) (12)] = (int) (5);
_jumpoverpeg[(int) (12)] = (int) (9);
_putdownpeg[(int) (12)] = (int) (14);
_pickuppeg[(int) (13)] = (int) (6);
_jumpoverpeg[(int) (13)] = (int) (3);
_putdownpeg[(int) (13)] = (int) (1);
_pickuppeg[(int) (14)] = (int) (6);
_jumpoverpeg[(int) (14)] = (int) (10);
_putdownpeg[(int) (14)] = (int) (15);
_pickuppeg[(int) (15)] = (int) (6);
_jumpoverpeg[(int) (15)] = (int) (9);
_putdownpeg[(int) (15)] = (int) (13);
_pickuppeg[(int) (16)] = (int) (6);
_jumpoverpeg[(int) (16)] = (int) (5);
_putdownpeg[(int) (16)] = (int) (4);
_pickuppeg[(int) (17)] = (int) (7);
_jumpoverpeg[(int) (17)] = (int) (8);
_putdownpeg[(int) (17)] = (int) (9);
_pickuppeg[(int) (18)] = (int) (7);
_jumpoverpeg[(int) (18)] = (int) (4);
_putdownpeg[(int) (18)] = (int) (2);
_pickuppeg[(int) (19)] = (int) (8);
_jumpoverpeg[(int) (19)] = (int) (9);
_putdownpeg[(int) (19)] = (int) (10);
_pickuppeg[(int) (20)] = (int) (8);
_jumpoverpeg[(int) (20)] = (int) (5);
_putdownpeg[(int) (20)] = (int) (3);
_pickuppeg[(int) (21)] = (int) (9);
_jumpoverpeg[(int) (21)] = (int) (8);
_putdownpeg[(int) (21)] = (int) (7);
_pickuppeg[(int) (22)] = (int) (9);
_jumpoverpeg[(int) (22)] = (int) (5);
_putdownpeg[(int) (22)] = (int) (2);
_pickuppeg[(int) (23)] = (int) (10);
_jumpoverpeg[(int) (23)] = (int) (6);
_putdownpeg[(int) (23)] = (int) (3);
_pickuppeg[(int) (24)] = (int) (10);
_jumpoverpeg[(int) (24)] = (int) (9);
_putdownpeg[(int) (24)] = (int) (8);
_pickuppeg[(int) (25)] = (int) (11);
_jumpoverpeg[(int) (25)] = (int) (12);
_putdownpeg[(int) (25)] = (int) (13);
_pickuppeg[(int) (26)] = (int) (11);
_jumpoverpeg[(int) (26)] = (int) (7);
_putdownpeg[(int) (26)] = (int) (4);
_pickuppeg[(int) (27)] = (int) (12);
_jumpoverpeg[(int) (27)] = (int) (13);
_putdownpeg[(int) (27)] = (int) (14);
_pickuppeg[(int) (28)] = (int) (12);
_jumpoverpeg[(int) (28)] = (int) (8);
_putdownpeg[(int) (28)] = (int) (5);
_pickuppeg[(int) (29)] = (int) (13);
_jumpoverpeg[(int) (29)] = (int) (12);
_putdownpeg[(int) (29)] = (int) (11);
_pickuppeg[(int) (30)] = (int) (13);
_jumpoverpeg[(int) (30)] = (int) (14);
_putdownpeg[(int) (30)] = (int) (15);
_pickuppeg[(int) (31)] = (int) (13);
_jumpoverpeg[(int) (31)] = (int) (9);
_putdownpeg[(int) (31)] = (int) (6);
_pickuppeg[(int) (32)] = (int) (13);
_jumpoverpeg[(int) (32)] = (int) (8);
_putdownpeg[(int) (32)] = (int) (4);
_pickuppeg[(int) (33)] = (int) (14);
_jumpoverpeg[(int) (33)] = (int) (13);
_putdownpeg[(int) (33)] = (int) (12);
_pickuppeg[(int) (34)] = (int) (14);
_jumpoverpeg[(int) (34)] = (int) (9);
_putdownpeg[(int) (34)] = (int) (5);
// Moves 35 and 36, from hole 15, fill the last slots, matching the array length of 37.
_pickuppeg[(int) (35)] = (int) (15);
_jumpoverpeg[(int) (35)] = (int) (10);
_putdownpeg[(int) (35)] = (int) (6);
_pickuppeg[(int) (36)] = (int) (15);
_jumpoverpeg[(int) (36)] = (int) (14);
_putdownpeg[(int) (36)] = (int) (13);
return "";
}
}
