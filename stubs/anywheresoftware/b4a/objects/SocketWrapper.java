// Stand-in for the B4A runtime's SocketWrapper (anywheresoftware.b4a.objects.SocketWrapper): a UDP
// socket that raises <ev>_PacketArrived on the main looper and sends off the UI thread to dotted IPv4
// addresses only, and the device's WiFi address and broadcast address from WifiManager.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SocketWrapper {
	static WifiManager wifi() {
		return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	}

	/** Android's little-endian int address as dotted IPv4 text. */
	static String dotted(int ip) {
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
	}

	public static class UDPSocket {
		private static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "UDPSocket send");
				t.setDaemon(true);
				return t;
			}
		});
		private DatagramSocket socket;

		public String GetBroadcastAddress() {
			DhcpInfo d = wifi().getDhcpInfo();
			return d == null || d.ipAddress == 0 ? "" : dotted(d.ipAddress | ~d.netmask);
		}

		public void Initialize(final BA ba, final String eventName, int port, final int receiveBufferSize) {
			try {
				socket = new DatagramSocket(null);
				socket.setReuseAddress(true);
				socket.setBroadcast(true);
				socket.bind(new InetSocketAddress(port));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			final DatagramSocket s = socket;
			Thread t = new Thread(new Runnable() {
				public void run() {
					while (true) {
						DatagramPacket p = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
						try {
							s.receive(p);
						} catch (IOException e) {
							throw new RuntimeException(e);
						}
						UDPPacket packet = new UDPPacket();
						packet.data = Arrays.copyOf(p.getData(), p.getLength());
						packet.host = p.getAddress().getHostAddress();
						ba.raiseEventFromDifferentThread(null, eventName + "_PacketArrived", packet);
					}
				}
			}, "UDPSocket receive");
			t.setDaemon(true);
			t.start();
		}

		/**
		 * Only a dotted IPv4 address is sent here; the B4A UDPPacket also takes a host name, which
		 * this stub does not resolve but drops with a warning.
		 */
		public void Send(UDPPacket packet) {
			final byte[] address = ipv4(packet.host), data = packet.data;
			final int port = packet.port;
			if (address == null) {
				Log.w("UDPSocket", "Not sent: \"" + packet.host + "\" is not an IPv4 address");
				return;
			}
			final DatagramSocket s = socket;
			sender.execute(new Runnable() {
				public void run() {
					try {
						s.send(new DatagramPacket(data, data.length, InetAddress.getByAddress(address), port));
					} catch (IOException e) {
						Log.e("UDPSocket", "Send failed", e);
					}
				}
			});
		}

		/** The four bytes of a dotted IPv4 address, null for any other text. */
		private static byte[] ipv4(String host) {
			String[] parts = host.split("\\.", -1);
			if (parts.length != 4)
				return null;
			byte[] b = new byte[4];
			for (int i = 0; i < 4; i++) {
				if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255)
					return null;
				b[i] = (byte) Integer.parseInt(parts[i]);
			}
			return b;
		}

		public static class UDPPacket {
			private byte[] data;
			private String host;
			private int port;

			public void Initialize(byte[] data, String host, int port) {
				this.data = data;
				this.host = host;
				this.port = port;
			}

			public byte[] getData() {
				return data;
			}

			public String getHostAddress() {
				return host;
			}
		}
	}

	public static class ServerSocketWrapper {
		public String GetMyIP() {
			int ip = wifi().getConnectionInfo().getIpAddress();
			return ip == 0 ? "127.0.0.1" : dotted(ip);
		}
	}
}
