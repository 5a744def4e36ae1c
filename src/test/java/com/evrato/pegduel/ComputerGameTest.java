/*
 * Plays a match against the computer through its views and checks each round, the running totals
 * and the game-over dialog. openComputerGame answers the opponent dialog with the negative button,
 * the computer, and touches the splash image. The helpers from SoloGameTest read boards as bit
 * frames, find table moves and report the sounds playing. The second test sets the totals and the
 * opponent's board straight on the page to reach each way a match can end.
 */
package com.evrato.pegduel;

import static com.evrato.pegduel.SoloGameTest.board;
import static com.evrato.pegduel.SoloGameTest.click;
import static com.evrato.pegduel.SoloGameTest.jump;
import static com.evrato.pegduel.SoloGameTest.move;
import static com.evrato.pegduel.SoloGameTest.played;
import static com.evrato.pegduel.SoloGameTest.ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The computer opponent. Puzzles start with 6 pegs and the match ends at 5, the saved defaults. */
@RunWith(RobolectricTestRunner.class)
public class ComputerGameTest {
	static AppRun openComputerGame() {
		AppRun run = AppRun.open();
		AppRun.answer(AlertDialog.BUTTON_NEGATIVE);
		click(run, "imageview1");
		return run;
	}

	@Test
	public void matchPlayedToTheGameOverDialog() throws Exception {
		AppRun run = openComputerGame();
		// The connection label reads "Computer Mode" and is drawn in opaque blue, 0xFF0000FF as an
		// ARGB int.
		assertEquals("Computer Mode " + 0xFF0000FF, ui(run, "lblconnected") + " " + ((TextView) run.mainpage()._cp._lblconnected.getObject()).getCurrentTextColor());
		int mine = 0, his = 0, i, j;
		while (true) {
			click(run, "btnstart");
			int f = board(run, "a"), g;
			// Both boards start from the same 6-peg puzzle, the opponent's panel shows, and the
			// overall labels hold the totals so far.
			assertEquals("GAME COMPUTER|true|" + mine + "|" + his + " 6 " + f, ui(run, "lboppogbname", "?pnloppogameboard", "lblmypegremainoverall",
					"lbloppopegremainoverall") + " " + Integer.bitCount(f) + " " + board(run, "b"));
			for (int n; (n = move(f, -1)) != 0; f = jump(f, n)) {
				click(run, "buttona" + gameglobals._pickuppeg[n]);
				click(run, "buttona" + gameglobals._putdownpeg[n]);
			}
			assertEquals(f + " true|false pickuppegputdownpeg", board(run, "a") + " " + ui(run, "?btnstep", "?btnstart") + " " + played(run));
			// Each step reveals one computer move, and the expected board is the table's first
			// legal move from g, so the computer is checked to follow that same order; after the
			// loop g is its last board.
			for (int n; (n = move(g = board(run, "b"), -1)) != 0; ) {
				click(run, "btnstep");
				assertEquals("putdownpeg" + jump(g, n), played(run) + board(run, "b"));
			}
			// One more step after the computer's last move ends the round.
			click(run, "btnstep");
			assertEquals("false|true", ui(run, "?btnstep", "?btnstart"));
			// Leftover pegs add to each total; once either total reaches 5 the match ends, else no
			// dialog shows and another round starts.
			i = mine + Integer.bitCount(f);
			j = his + Integer.bitCount(g);
			if (i >= 5 || j >= 5)
				break;
			assertEquals(false, AppRun.dialog().isShowing());
			mine = i;
			his = j;
		}
		// Fewer pegs wins. The split cuts before the final lowercase word, so "You Won win" gives
		// the message part and the sound name.
		String[] won = (i < j ? "You Won win" : i > j ? "Computer Won lost" : "Score Tied tie").split(" (?=[a-z]+$)");
		assertEquals("GAME OVER Game over. " + won[0] + " (" + i + ") to (" + j + ") " + won[1],
				shadowOf(AppRun.dialog()).getTitle() + " " + shadowOf(AppRun.dialog()).getMessage() + " " + played(run));
		// The neutral button goes back to choosing an opponent.
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Select Your Opponent", shadowOf(AppRun.dialog()).getMessage());
	}

	@Test
	public void endCheckBelowTheCountWonLostTiedAndPlayAgain() throws Exception {
		AppRun run = openComputerGame();
		b4xmainpage p = run.mainpage();
		click(run, "btnstart");
		// my total, my leftover, computer's total, its leftover board without a jump (pegs 1, 11, 15, 13 in turn); Play Again, then Quit
		int[][] cases = {{2, 2, 1, 3}, {2, 2, 3, 3}, {4, 2, 2, 2}, {3, 2, 1, 4}};
		String[] ends = {null, "You Won (4) to (6) win", "Computer Won (6) to (4) lost", "Score Tied (5) to (5) tie"};
		for (int c = 0; c < cases.length; c++) {
			p._lblmypegremainoverall.setText("" + cases[c][0]);
			p._finalpegsremaining = cases[c][1];
			p._lbloppopegremainoverall.setText("" + cases[c][2]);
			// The index is the computer's leftover peg count, e.g. 2 gives 1025, pegs 1 and 11;
			// none of these boards has a jump, so one step ends its turn.
			p._updateoppoframe(new int[] {0, 1, 1025, 17409, 21505}[cases[c][3]]);
			// Clears the sounds from the setup before the step.
			played(run);
			click(run, "btnstep");
			if (ends[c] == null) {
				assertEquals("false true|false", AppRun.dialog().isShowing() + " " + ui(run, "?btnstart", "?btnstep"));
				continue;
			}
			assertEquals("Game over. " + ends[c], shadowOf(AppRun.dialog()).getMessage() + " " + played(run));
			// The tie case is kept to test Quit.
			if (c == 3)
				break;
			// Play Again resets both totals to 0 and deals a new 6-peg puzzle to both boards.
			AppRun.answer(AlertDialog.BUTTON_POSITIVE);
			int f = board(run, "a");
			assertEquals("0|0 6 " + f + " false|false", ui(run, "lblmypegremainoverall", "lbloppopegremainoverall") + " "
					+ Integer.bitCount(f) + " " + board(run, "b") + " " + ui(run, "?btnstart", "?btnstep"));
		}
		// Quit finishes the activity.
		AppRun.answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(run.activity.isFinishing());
	}
}
