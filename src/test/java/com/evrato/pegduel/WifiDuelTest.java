package com.evrato.pegduel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The WiFi duel against another phone: a socket on 127.0.0.2:1395 speaking "Name~a~b" through B4XSerializator. */
@RunWith(RobolectricTestRunner.class)
public class WifiDuelTest {
	final B4XSerializator ser = new B4XSerializator();
	/**
	 * Messages the fake phone has received that no test step has taken yet, oldest first.
	 */
	final ArrayDeque<String> inbox = new ArrayDeque<String>();
	DatagramSocket other, third;
	AppRun run;
	b4xmainpage mp;

	/** The phone's WiFi is 127.0.0.1/24 (ints little-endian, as Android gives them), its Bluetooth name PhoneA. */
	void open() throws Exception {
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wm).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0100007f;
		dhcp.netmask = 0x00ffffff;
		shadowOf(wm).setDhcpInfo(dhcp);
		BluetoothAdapter.getDefaultAdapter().setName("PhoneA");
		// Created unbound so that SO_REUSEADDR can be set first, because Java only guarantees the
		// option when it is set before bind.
		other = new DatagramSocket(null);
		other.setReuseAddress(true);
		other.bind(new InetSocketAddress("127.0.0.2", 1395));
		// Makes receive() in until() give up after 20 ms, so each pass goes back to the looper
		// instead of blocking.
		other.setSoTimeout(20);
		run = AppRun.open();
		mp = run.mainpage();
	}

	@After
	public void close() {
		if (other != null)
			other.close();
		if (third != null)
			third.close();
	}

	void send(DatagramSocket s, String msg) throws Exception {
		byte[] b = ser.ConvertObjectToBytes(msg);
		// Always addressed to the phone's own address on the same port the fake phone is bound to
		// on 127.0.0.2.
		s.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), 1395));
	}

	/** Runs the looper, the other phone gathering what it receives, until done holds (at most 10 s). */
	void until(BooleanSupplier done) throws Exception {
		// done is checked before each pass, so a condition that already holds reads no packet; a
		// wait longer than 10 s fails the test.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			AppRun.idleFor(50);
			try {
				DatagramPacket p = new DatagramPacket(new byte[8192], 8192);
				other.receive(p);
				assertEquals("127.0.0.1", p.getAddress().getHostAddress());
				// Only the received length is decoded; the rest of the 8192-byte buffer is left
				// out.
				inbox.add((String) ser.ConvertBytesToObject(Arrays.copyOf(p.getData(), p.getLength())));
			} catch (SocketTimeoutException e) {
			}
		}
	}

	/**
	 * Returns the oldest unread message, running until() first only when inbox is empty.
	 */
	String next() throws Exception {
		until(() -> !inbox.isEmpty());
		return inbox.poll();
	}

	void pause(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		until(() -> System.currentTimeMillis() > end);
	}

	View view(String id) {
		return run.activity.findViewById(run.activity.getResources().getIdentifier(id, "id", "com.evrato.pegduel"));
	}

	String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	void click(String id) {
		view(id).performClick();
		AppRun.idle();
	}

	String dialogText() {
		return shadowOf(AppRun.dialog()).getTitle() + ": " + shadowOf(AppRun.dialog()).getMessage();
	}

	String frame() {
		int f = 0;
		// Bit n-1 is set when peg n is present, so pegs 1, 2 and 3 alone give 1+2+4 = 7, the frame
		// the tests send for a three-peg board.
		for (int n = 1; n <= 15; n++)
			f |= mp._buttonstate[n] ? 1 << (n - 1) : 0;
		return "UpdateOppoFrame~" + f;
	}

	/** Plays the phone's board out, a legal jump at a time by clicking its two pegs; each frame reaches the other phone. */
	int playOut() throws Exception {
		for (int r = 1; r <= 36; r++) {
			// Rule r is a legal jump when its pick-up and jump-over pegs are present and its
			// landing hole is empty.
			if (mp._buttonstate[gameglobals._pickuppeg[r]] && mp._buttonstate[gameglobals._jumpoverpeg[r]] && !mp._buttonstate[gameglobals._putdownpeg[r]]) {
				click("buttona" + gameglobals._pickuppeg[r]);
				click("buttona" + gameglobals._putdownpeg[r]);
				// frame() is evaluated before next() runs the looper, so it reflects the board
				// right after the two clicks.
				assertEquals(frame(), next());
				AppRun.idleFor(500);
				// After the loop's increment, the scan restarts from rule 1, since a jump can open
				// earlier rules; the loop ends only when no rule fits.
				r = 0;
			}
		}
		int mine = Integer.parseInt(mp._lblmypegremaingame.getText());
		// After the last jump the app reports its remaining count, then that it is out of moves,
		// then the game-over flag, in this order.
		assertEquals("UpdateOppoTotals~" + mine, next());
		assertEquals("OppoOutofMoves~0", next());
		assertEquals("SetGameOverFlag~0", next());
		return mine;
	}

	@Test
	public void wifiDuel() throws Exception {
		open();
		assertEquals("WIFI Opponent", AppRun.dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		click("imageview1");
		click("btnstart");
		assertEquals(1, run.texts("Waiting for your opponent to connect").size());

		// The fake phone announces its address and name, and the app answers with ReceivedInfo and
		// marks itself connected.
		send(other, "PlayerIP~127.0.0.2~PhoneB");
		assertEquals("ReceivedInfo~null", next());
		assertEquals("Connected", mp._cp._lblconnected.getText());
		send(other, "ReceivedInfo~null");

		// Start here, then on the other phone (its match-end count wins)
		click("btnstart");
		// This phone starts first and announces 5; the other phone's later OppoStarted~1 sets the
		// shown match-end count to 1.
		assertEquals("OppoStarted~5", next());
		assertEquals(frame(), next());
		assertEquals(1, run.texts("Waiting on opponent to press Start").size());
		assertEquals("PhoneA", text("lblmygbname"));
		assertEquals("PhoneB", text("lboppogbname"));
		assertTrue(view("buttonb1").isShown());
		run.texts("Setup").get(0).performClick();
		AppRun.idle();
		assertTrue(dialogText().startsWith("Note: Settings locked in WIFI mode"));
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		send(other, "OppoStarted~1");
		send(other, "UpdateOppoFrame~7");
		// Frame 7 gives the opponent pegs 1 to 3, hence a count of 3; peg 3 and the empty hole 4
		// then show different glyphs.
		until(() -> text("lbloppopegremaingame").equals("3"));
		assertEquals("1", text("lblmatchendscount"));
		assertEquals("\ue837", text("buttonb3"));
		assertEquals("\ue836", text("buttonb4"));

		// Out of moves first: Next waits, the other phone ends the game and this one plays again
		int mine = playOut();
		click("btnstart");
		assertEquals(1, run.texts("Let opponent finish").size());
		// The other phone's score comes first in the message, this phone's second.
		send(other, "GameOverMessage~9~" + mine);
		until(() -> dialogText().equals("GAME OVER: Game over. You Won (9) to (" + mine + ")"));
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		// Closing the dialog starts the next game at once, with the match-end count of 1 set
		// earlier.
		assertEquals("OppoStarted~1", next());
		assertEquals(frame(), next());

		// The other phone is out first: this one ends the game; Restart sends the scores and asks for the opponent again
		send(other, "UpdateOppoTotals~9");
		send(other, "OppoOutofMoves~0");
		int mine2 = playOut();
		// With the other phone already out, this phone's last jump shows the result at once, with
		// this phone's score first.
		assertEquals("GAME OVER: Game over. You Won (" + mine2 + ") to (9)", dialogText());
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("GameOverMessage~" + mine2 + "~9", next());
		assertEquals("PEG DUEL: Select Your Opponent", dialogText());
		// Nothing more may arrive within 300 ms once the opponent dialog is back.
		pause(300);
		assertTrue(inbox.isEmpty());
	}

	@Test
	public void packetsDropped() throws Exception {
		open();
		AppRun.answer(AlertDialog.BUTTON_NEUTRAL);
		click("imageview1");
		// Own address, unreadable bytes, then the other phone
		send(other, "PlayerIP~127.0.0.1~Me");
		byte[] raw = "PlayerIP~127.0.0.2~Raw".getBytes();
		other.send(new DatagramPacket(raw, raw.length, InetAddress.getByName("127.0.0.1"), 1395));
		send(other, "PlayerIP~127.0.0.2~PhoneB");
		// Only one ReceivedInfo arrives and the stored name is PhoneB, so the two packets before
		// it were dropped.
		assertEquals("ReceivedInfo~null", next());
		assertEquals("PhoneB", mp._cp._playerdevicename);

		// Once paired, another address is not heard
		third = new DatagramSocket(new InetSocketAddress("127.0.0.3", 0));
		send(third, "UpdateOppoFrame~7");
		send(third, "PlayerIP~127.0.0.3~PhoneC");
		send(other, "OppoStarted~4");
		until(() -> text("lblmatchendscount").equals("4"));
		assertEquals("\ue836", text("buttonb1"));
		assertEquals("127.0.0.2", mp._cp._playeripaddress);

		// Solo Mode hears nothing
		click("btnquit");
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		AppRun.answer(AlertDialog.BUTTON_POSITIVE);
		click("imageview1");
		assertEquals("Solo Mode", mp._cp._lblconnected.getText());
		send(other, "PlayerIP~127.0.0.2~PhoneB");
		pause(500);
		assertTrue(inbox.isEmpty());
		// The address field holds the text "null", not a null reference.
		assertEquals("null", mp._cp._playeripaddress);
	}
}
