/*
 * Plays the solo game through its views and checks the move table, the frame coding and the
 * board's click rules. A board is an int frame with bit k-1 for peg k. board reads one from the
 * peg labels, move finds the first table move from one frame to another, jump applies a move, and
 * played reports the sounds playing and waits for them to end. ComputerGameTest reuses these
 * helpers.
 */
package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The solo game. Boards are frames: bit k-1 for peg k. */
@RunWith(RobolectricTestRunner.class)
public class SoloGameTest {
	@Test
	public void soloPuzzlePlayedOutThenSolvedAndPlayedBack() throws Exception {
		AppRun run = AppRun.open();
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, run.texts("Touch Screen to Start Game").size());
		click(run, "imageview1");
		// Solo mode shows no player names, hides the match-end label and offers Start.
		assertEquals("Solo Mode|||false|true", ui(run, "lblconnected", "lblmygbname", "lboppogbname", "?lblmatchends", "?btnstart"));
		click(run, "btnstart");
		int f = board(run, "a");
		assertEquals("6|6|6", Integer.bitCount(f) + "|" + ui(run, "lblpegsinpuzzle", "lblmypegremaingame"));
		ArrayList<Integer> mine = new ArrayList<Integer>();
		// add always returns true, so every board, the last one too, is recorded before the search
		// for a move.
		for (int n; mine.add(f) && (n = move(f, -1)) != 0; ) {
			click(run, "buttona" + gameglobals._pickuppeg[n]);
			// Picking up clears that peg from the drawn board until it is put down.
			assertEquals("pickuppeg" + (f & ~bit(gameglobals._pickuppeg[n])), played(run) + board(run, "a"));
			click(run, "buttona" + gameglobals._putdownpeg[n]);
			f = jump(f, n);
			assertEquals("putdownpeg" + f + "|" + Integer.bitCount(f), played(run) + board(run, "a") + "|" + ui(run, "lblmypegremaingame"));
		}
		// With no move left, Start turns into Next, and Solve and Play Back appear.
		assertEquals("Next|true|true|true", ui(run, "btnstart", "?btnstart", "?btnsolve", "?btnplayback"));
		// Seven Solve clicks: the first shows the start board, each of the next five makes one
		// legal move down to 5, 4, 3, 2 and 1 pegs, and the seventh wraps back to the start board.
		for (int pegs = 6, g = 0, h; pegs >= 0; pegs--, g = h) {
			click(run, "btnsolve");
			h = board(run, "a");
			assertTrue(pegs % 6 == 0 ? h == mine.get(0) : Integer.bitCount(h) == pegs && move(g, h) > 0);
		}
		// Play Back steps through the recorded boards in order, and the extra click wraps to the
		// first.
		for (int i = 0; i <= mine.size(); i++) {
			click(run, "btnplayback");
			assertEquals((int) mine.get(i % mine.size()), board(run, "a"));
		}
		click(run, "btnstart");
		f = board(run, "a");
		assertEquals("6 false|false", Integer.bitCount(f) + " " + ui(run, "?btnsolve", "?btnplayback"));
		click(run, "btnquit");
		AlertDialog d = AppRun.dialog();
		// Buttons -1, -3 and -2 are positive, neutral and negative: Restart, Cancel and Exit.
		assertEquals("Game over Restart Cancel Exit", shadowOf(d).getMessage() + " " + d.getButton(-1).getText() + " " + d.getButton(-3).getText() + " " + d.getButton(-2).getText());
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		// Cancel leaves the board and the activity as they were.
		assertEquals(f + " false false", board(run, "a") + " " + d.isShowing() + " " + run.activity.isFinishing());
		click(run, "btnquit");
		// Restart returns to the opponent choice; Play Solo is picked again, then Exit finishes
		// the activity.
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Select Your Opponent", shadowOf(AppRun.dialog()).getMessage());
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		click(run, "btnquit");
		AppRun.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void movesFollowTheTableAndTheFrameFileDoesToo() throws Exception {
		AppRun run = AppRun.open();
		b4xmainpage p = run.mainpage();
		// For each of the 36 moves: with the pick-up and jumped pegs present, the move is legal
		// and its rule number is its own index; a filled target or an empty jumped hole makes it
		// illegal, with rule 0.
		for (int n = 1; n <= 36; n++) {
			int a = gameglobals._pickuppeg[n], j = gameglobals._jumpoverpeg[n], d = gameglobals._putdownpeg[n];
			p._decodeframe((short) (bit(a) | bit(j)));
			String s = p._legalmovesavailable(a) + " " + p._anylegalmovesavailable() + " " + p._returnlegalmoverulenumber(a, d);
			p._decodeframe((short) (bit(a) | bit(j) | bit(d))); // target blocked
			s += " " + p._legalmovesavailable(a) + " " + p._returnlegalmoverulenumber(a, d);
			p._decodeframe((short) bit(a)); // jumped hole empty
			assertEquals("true true " + n + " false 0 false false 0", s + " " + p._legalmovesavailable(a) + " " + p._anylegalmovesavailable() + " " + p._returnlegalmoverulenumber(a, d));
		}
		// Every 15-bit frame, 0 to 32767, sets buttonstate k to bit k-1 and encodes back to the
		// same value.
		for (int v = 0; v < 32768; v++) {
			p._decodeframe((short) v);
			for (int k = 1; k <= 15; k++)
				assertEquals((v & bit(k)) != 0, p._buttonstate[k]);
			assertEquals(v, p._encodeframe());
		}
		// Records are 28 bytes, 14 shorts. Frame k of a record holds 14-k pegs and follows the
		// frame before it by one table move.
		assertTrue(p._raf_frame.getSize() >= 3 * 28 && p._raf_frame.getSize() % 28 == 0);
		for (long r = 0; r < p._raf_frame.getSize(); r += 28)
			for (int k = 0, f = 0, e; k < 14; k++, f = e) {
				e = p._raf_frame.ReadShort(r + k * 2);
				assertTrue("record at " + r + " frame " + k, Integer.bitCount(e) == 14 - k && (k == 0 || move(f, e) > 0));
			}
		// Clicks on a board of pegs 1, 2 and 11: 11 and hole 6 are refused, 1 picks up and back; then sound off.
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		click(run, "imageview1");
		click(run, "btnstart");
		// 1027 is pegs 1, 2 and 11.
		p._decodeframe((short) 1027);
		p._statearrayrefreshesboard();
		// Traced: 11 is refused; the empty hole 4 does nothing while no peg is held; 1 picks up to
		// 1026; 6 is refused and drops peg 1 back; clicking a held 1 again puts it back with the
		// toggle sound; after muting, 1 jumps 2 into 4 silently, leaving 1032, pegs 4 and 11.
		String[] clicks = {"a11", "a4", "a1", "a6", "a1", "a1", "btnsound", "a11", "a1", "a4"};
		String[] sounds = {"invalidpeg", "", "pickuppeg", "invalidpeg", "pickuppeg", "togglepeg", "", "", "", ""};
		int[] boards = {1027, 1027, 1026, 1027, 1026, 1027, 1027, 1027, 1026, 1032};
		for (int i = 0; i < clicks.length; i++) {
			click(run, clicks[i].length() < 4 ? "button" + clicks[i] : clicks[i]);
			assertEquals("click " + i, sounds[i] + boards[i], played(run) + board(run, "a"));
		}
	}

	static int bit(int peg) {
		return 1 << (peg - 1);
	}

	static int jump(int f, int n) {
		// & binds before |, so the pick-up and jumped bits are cleared first and then the put-down
		// bit is set.
		return f & ~bit(gameglobals._pickuppeg[n]) & ~bit(gameglobals._jumpoverpeg[n]) | bit(gameglobals._putdownpeg[n]);
	}

	/** The first move of gameglobals's table that board f allows and that gives board g (any when g is -1), 0 for none. */
	static int move(int f, int g) {
		// A move fits when its pick-up and jumped holes hold pegs and its put-down hole is empty.
		for (int n = 1; n <= 36; n++)
			if ((f & bit(gameglobals._pickuppeg[n])) != 0 && (f & bit(gameglobals._jumpoverpeg[n])) != 0 && (f & bit(gameglobals._putdownpeg[n])) == 0 && (g < 0 || jump(f, n) == g))
				return n;
		return 0;
	}

	static View view(AppRun run, String id) {
		return run.activity.findViewById(run.activity.getResources().getIdentifier(id, "id", run.activity.getPackageName()));
	}

	static void click(AppRun run, String id) {
		view(run, id).performClick();
		AppRun.idle();
	}

	/** Texts of the views, or whether they are visible for ids after "?", joined by "|". */
	static String ui(AppRun run, String... ids) {
		String s = "";
		for (String id : ids)
			s += "|" + (id.startsWith("?") ? "" + (view(run, id.substring(1)).getVisibility() == View.VISIBLE)
					: id.equals("lblconnected") ? run.mainpage()._cp._lblconnected.getText() : ((TextView) view(run, id)).getText());
		return s.substring(1);
	}

	/** The board as the peg labels of side "a" (mine) or "b" (the opponent's) draw it. */
	static int board(AppRun run, String side) {
		int f = 0;
		for (int k = 1; k <= 15; k++) {
			String t = ui(run, "button" + side + k);
			// Each label must show one of the two peg glyphs, and only the second one sets the
			// peg's bit.
			assertTrue(t.equals("\ue836") || t.equals("\ue837"));
			f |= t.equals("\ue837") ? bit(k) : 0;
		}
		return f;
	}

	/** The sounds playing now; then lets them finish (200 ms each on the looper clock). */
	static String played(AppRun run) throws Exception {
		// The wrapper keeps its MediaPlayer in a private field; a player in the STARTED state is
		// one playing now.
		Field mp = MediaPlayerWrapper.class.getDeclaredField("mp");
		mp.setAccessible(true);
		String s = "";
		for (String name : new String[] {"pickuppeg", "putdownpeg", "invalidpeg", "togglepeg", "win", "lost", "tie"}) {
			Object w = b4xmainpage.class.getField("_mplaysound" + name).get(run.mainpage());
			if (shadowOf((MediaPlayer) mp.get(w)).getState() == ShadowMediaPlayer.State.STARTED)
				s += name;
		}
		// AppRun gives each sound 200 ms, so 300 ms lets every started sound finish before the
		// next call.
		AppRun.idleFor(300);
		return s;
	}
}
