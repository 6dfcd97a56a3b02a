/*
 * Runs an XMPP chat client over Smack that exchanges Base64-wrapped messages encrypted through
 * MyApplication.mySecurity with a fixed remote domain. connectToNetwork builds a TLS
 * configuration, connects and logs in, announces presence, starts a daemon ping thread and
 * registers chat and roster listeners. Incoming chat bodies are Base64-decoded, decrypted with
 * giaiMaConfigNode and handed to OnMessageReceived, while sendMessage applies maHoaConfigNode and
 * Base64 in the opposite direction. The static connection field is shared by every instance, the
 * ping thread and the listeners, so connectToNetwork must run before sendMessage, sendPing or
 * listeningForMessages. forced_disconnect nulls that field, which also ends the ping loop.
 */
package com.jaltario.connection.internet;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Random;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;

public class EConnection {
	static {
		// Forces these two classes to load so their static initializers run before any connection
		// exists; if loading fails, the error is only logged and setup continues.
		try {
			Class.forName(ReconnectionManager.class.getName());
			Class.forName(ServiceDiscoveryManager.class.getName());
		} catch (ClassNotFoundException ex) {
			// problem loading reconnection manager
			Log.i(EConnection.TAG, "ClassNotFoundException " + ex.toString());
		}
	}
	/**
	 * Set to true once the listeners are registered and to false if setup throws.
	 */
	private boolean mRun = false;
	private String serverAddress;
	private String loginUser;
	private String passwordUser;

	/**
	 * Null when the Context constructor is used, in which case incoming messages are decoded and
	 * logged but delivered to nobody.
	 */
	private OnMessageReceived mMessageListener = null;
	private String mServerMessage;

	/**
	 * Holds the last state code (0 to 3) from getPresence, refreshed on each sendMessage; it does
	 * not decide whether the message is sent.
	 */
	private int stateUser;
	Context context;

	public static ConnectionConfiguration connConfig;
	/**
	 * Static, so all instances and the ping thread share one connection; it stays null until
	 * XMPPThread.run assigns it and becomes null again after forced_disconnect.
	 */
	public static XMPPConnection connection = null;
	XMPPThread xmppThread = null;
	/**
	 * Counts ping calls across all instances so sendPing can re-send presence on every third call.
	 */
	public static int countToSendPresence = 0;
	/**
	 * Bare address of the last sender whose message had a body.
	 */
	public static String XMPPFromName = "";

	public EConnection(Context ctx) {
		context = ctx;
	}

	/**
	 * OnMessageReceived listens for the messages received from server
	 */
	public EConnection(OnMessageReceived listener) {
		mMessageListener = listener;
	}

	/**
	 * Sends the message entered by client to the server
	 * 
	 * @param message
	 *            text entered by client
	 * @param user
	 */

	public void sendMessage(String message, String user) {
		// When there is no live connection the message is dropped without any error.
		if (IsConnected()) {
			// The recipient JID is the user name plus a fixed domain, with no resource part.
			String address = user + "@xmpp-host.example";
			stateUser = getPresence(address, connection);
			Log.i("xmpp", "send message address: " + address);
			try {
				// Outgoing path is UTF-8 bytes, then maHoaConfigNode, then Base64 with NO_WRAP so
				// the body stays on one line; the receiving listener reverses this with a DEFAULT
				// Base64 decode and giaiMaConfigNode.
				byte[] array = message.getBytes("UTF-8");
				byte[] mByteEncrypt = MyApplication.mySecurity.maHoaConfigNode(array);
				String encodeByte = Base64.encodeToString(mByteEncrypt, Base64.NO_WRAP);
				Message msg = new Message(address, Message.Type.chat);
				msg.setBody(encodeByte);
				connection.sendPacket(msg);
			} catch (SmackException.NotConnectedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * login server
	 * 
	 * @param connection
	 * @param loginUser
	 * @param passwordUser
	 */
	private void login(XMPPConnection connection, String loginUser,
			String passwordUser) {
		try {
			String rsc = MyApplication.xResource;
			// Used only by XMPPConnectionListener.connected. It logs in with the shared
			// MyApplication.xResource instead of a random resource, and all failures are
			// swallowed.
			connection.login(loginUser, passwordUser, rsc);
			Presence presence = new Presence(Presence.Type.available);
			presence.setPriority(10);
			connection.sendPacket(presence);
		} catch (XMPPException e) {
		} catch (SmackException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * chuyen doi tu chuoi (String) qua mang byte[]
	 * 
	 * @param m
	 * @return
	 */
	public byte[] base64Decode(String m) {
		byte[] bs = null;
		try {
			// Invalid Base64 is caught here and null is returned; in the packet listener a null
			// result then fails on .length and that error is logged there.
			bs = Base64.decode(m, Base64.DEFAULT);
		} catch (Exception e) {
		}
		return bs;
	}

	/**
	 * 
	 * nhan gui tin
	 */
	public void listeningForMessages() {
		// Blocks forever on the current thread and exits only through an exception, such as a null
		// connection. Unlike the packet listener, it passes the raw body on without Base64
		// decoding or decryption.
		try {
			PacketFilter filter = new AndFilter(new PacketTypeFilter(
					Message.class));
			PacketCollector collector = connection
					.createPacketCollector(filter);
			while (true) {
				Packet packet = collector.nextResult();
				if (packet instanceof Message) {
					Message message = (Message) packet;
					if (message != null && message.getBody() != null) {
						// The sender is updated only for messages with a body, so the log line
						// below can show the previous sender for a bodiless message.
						XMPPFromName = StringUtils.parseBareAddress(message.getFrom());
					}
					Log.i("xmpp",
							"xmpp server nhan duoc [" + message.getBody()
									+ "] from [" + XMPPFromName + "]");
					mServerMessage = message.getBody();
					if (mServerMessage != null && mMessageListener != null) {
						mMessageListener.messageReceived(mServerMessage);
						mServerMessage = null;
					}
				}
			}
		} catch (Exception e) {
			Log.e("xmpp", "loi nhan gui tin: " + e);
		}
	}

	/**
	 * trả về xmpp
	 */
	public XMPPThread getXmppThread() {
		return xmppThread;
	}

	/*
	 * ket noi thanh cong hay chua
	 */
	public boolean IsConnected() {
		// Any exception while checking is treated as not connected.
		boolean b = false;
		try {
			if (connection != null && connection.isConnected())
				b = true;
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * Sets up the connection in an XMPPThread: connect, login, ping task,
	 * message listener and roster listener
	 * 
	 * @param host
	 * @param port
	 * @param service
	 * @param username
	 * @param password
	 */

	public void connectToNetwork(String host, String port, String service,
			String username, String password) {
		// Stored so XMPPConnectionListener can log in again with the same credentials when a
		// connection comes back unauthenticated.
		serverAddress = host;
		loginUser = username;
		passwordUser = password;
		try {
			xmppThread = new XMPPThread();
			// Calling this five-argument run directly, not Thread.start, executes the whole
			// connect and login sequence on the caller's thread and blocks it until that sequence
			// finishes.
			xmppThread.run(host, port, service, username, password);
		} catch (Exception e) {
			Log.i(TAG, "" + e);
		}
	}

	/**
	 * lay trang thai cua thanh vien online hay offline
	 * 
	 * @param user
	 * @param xmppConnection
	 * @return
	 */
	public int getPresence(String user, XMPPConnection xmppConnection) {
		// Returns 0, the offline code, whenever the roster lookup throws.
		int _state = 0;
		try {
			Roster roster = xmppConnection.getRoster();
			Presence availability = roster.getPresence(user);
			Presence.Mode userMode = availability.getMode();
			boolean isOnline = availability.isAvailable();
			_state = retrieveState_mode(userMode, isOnline);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _state;
	}

	/**
	 * return: state: 0: offline. 1: online - active. 2: online - away. 3:
	 * online - DND.
	 * 
	 * @param userMode
	 * @param isOnline
	 * @return
	 */
	public static int retrieveState_mode(Presence.Mode userMode, boolean isOnline) {
		// Checked in order: dnd gives 3 even when not available; away or xa gives 2; any other
		// mode gives 1 if available and 0 if not.
		int userState = 0;
		if (userMode == Presence.Mode.dnd) {
			userState = 3;
		} else if (userMode == Presence.Mode.away || userMode == Presence.Mode.xa) {
			userState = 2;
		} else if (isOnline) {
			userState = 1;
		}
		return userState;
	}

	// ping success and send presence per delay
	private static final long PING_TIMEOUT = 30000L;
	protected static final String TAG = "XmppConnection";

	Thread pingThread;

	void startPingTask() {
		try {
			// create a thread that will perform the ping
			PingTask pt = new PingTask(PING_TIMEOUT);
			// pingThread marks the current pinger. Starting a new task replaces it, and the older
			// loop stops at its next check because its own thread no longer matches. Daemon mode
			// keeps the thread from holding the process open.
			pingThread = new Thread(pt);
			pt.setThread(pingThread);
			pingThread.setDaemon(true);
			pingThread.setName("XmppConnection Pinger");
			pingThread.start();
		} catch (Exception e) {
		}
	}

	public boolean sendPing() {
		boolean success = false;
		// Counts 1, 2, 3; on 3 it resets to 0 and sends an available presence, so presence is
		// re-announced on every third ping.
		countToSendPresence = countToSendPresence + 1;
		if (countToSendPresence == 3) {
			countToSendPresence = 0;
			// Send Presence
			Presence presence = new Presence(Presence.Type.available);
			presence.setPriority(10);
			try {
				connection.sendPacket(presence);
			} catch (SmackException.NotConnectedException e) {
				e.printStackTrace();
			}
		}
		// An anonymous IQ carrying the XEP-0199 ping element. The collector filters on this
		// request's packet ID and on IQ type, and it is created before sending so the reply cannot
		// arrive unseen.
		IQ req = new IQ() {
			@Override
			public String getChildElementXML() {
				return "<ping xmlns='urn:xmpp:ping'/>";
			}
		};
		req.setType(IQ.Type.GET);
		PacketFilter filter = new AndFilter(new PacketIDFilter(req.getPacketID()), new PacketTypeFilter(IQ.class));
		PacketCollector collector = connection.createPacketCollector(filter);
		try {
			connection.sendPacket(req);
		} catch (SmackException.NotConnectedException e) {
			e.printStackTrace();
		}
		// Waits up to 30000 ms. Every branch cancels the collector so it is removed from the
		// connection; only a RESULT reply counts as success.
		IQ result = (IQ) collector.nextResult(PING_TIMEOUT);
		if (result == null) {
			Log.e(TAG, "Ping timeout");
			collector.cancel();
		} else if (result.getType() == IQ.Type.RESULT) {
			Log.i(TAG, "Ping successful");
			collector.cancel();
			success = true;
		} else if (result.getType() == IQ.Type.ERROR) {
			Log.e(TAG, "Ping error");
			collector.cancel();
		} else {
			collector.cancel();
		}
		return success;
	}

	// This class implement the Runnable interface and is instantiated in the
	// startPingTask method
	class PingTask implements Runnable {
		private long delay;
		private static final int INITIAL_PING_DELAY = 5000;
		private Thread thread;

		public PingTask(long delay) {
			this.delay = delay;
		}

		protected void setThread(Thread t) {
			this.thread = t;
		}

		@Override
		public void run() {
			try {
				// A 5-second initial delay gives the connect and login sequence time to finish
				// before the first ping.
				Thread.sleep(INITIAL_PING_DELAY);
			} catch (InterruptedException e) {
			}
			// Ends when forced_disconnect nulls the connection or when a newer ping task replaces
			// pingThread.
			while (connection != null && pingThread == thread) {
				Log.d(TAG, "pinging...");
				// MyService.isServerOnline is set to 1 only when the connection is up and the ping
				// got a RESULT; any other outcome sets it to 0.
				if (connection.isConnected() && sendPing()) {
					MyService.isServerOnline = 1;
				} else {
					Log.i(TAG, "ping failed");
					MyService.isServerOnline = 0;

				}
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	// This method forces a disconnection, setting connection to null and
	// so ending the ping task loop
	void forced_disconnect() {
		try {
			if (connection != null) {
				// The static field is nulled before disconnecting, so the ping loop sees null at
				// its next check while disconnect runs on the local copy.
				XMPPConnection fd = connection;
				connection = null;
				fd.disconnect();
			}
		} catch (Exception e) {
		}
		Log.i(TAG, "connection cleaned up");
	}

	// Declare the interface. The method messageReceived(String message)
	// is called for every message received from the server
	public interface OnMessageReceived {
		public void messageReceived(String message);
	}

	public class XMPPThread extends Thread {
		@SuppressWarnings("deprecation")
		public void run(String host, String port, String service,
				String username, String password) {

			try {
				// A non-numeric port throws NumberFormatException, which the outer catch turns
				// into isServerOnline = 0.
				int nPort = Integer.parseInt(port.toString());
				ConnectionConfiguration conConfig = new ConnectionConfiguration(
						host, nPort, service);
				conConfig.setDebuggerEnabled(true);
				// Requires TLS, so the stream fails if the server does not offer it.
				conConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
				conConfig.setLegacySessionDisabled(false);
				// From API level 14 the platform CA store is used with no path; older versions use
				// a BKS file, taken from javax.net.ssl.trustStore or a cacerts.bks path under
				// java.home.
				if (Build.VERSION.SDK_INT >= 14) {
					// API 14 and above
					conConfig.setKeystoreType("AndroidCAStore");
					conConfig.setKeystorePath(null);
				} else {
					// Below API 14
					conConfig.setKeystoreType("BKS");
					String path = System.getProperty("javax.net.ssl.trustStore");

					if (path == null)
						path = System.getProperty("java.home") + File.separator
								+ "etc" + File.separator + "security"
								+ File.separator + "cacerts.bks";
					conConfig.setKeystorePath(path);
				}
				connection = new XMPPTCPConnection(conConfig);
				// The listener is attached before connect(), so its connected callback also fires
				// for this first connection.
				XMPPConnectionListener connectionListener = new XMPPConnectionListener();
				connection.addConnectionListener(connectionListener);
				try {
					int n;
					String rsc;
					Random rand = new Random();
					// The resource is "res" plus a number from 1000 to 9999; for example, nextInt
					// returning 234 gives "res1234".
					n = rand.nextInt(9000) + 1000;
					rsc = "res" + n;
					connection.connect();
					connection.login(username, password, rsc);
					Presence presence = new Presence(Presence.Type.available);
					presence.setPriority(10);
					connection.sendPacket(presence);
				} catch (XMPPException e) {
					Log.e("1", "XMPPException " + e);
				} catch (SmackException e) {
					Log.e("1", "SmackException " + e);
				} catch (IOException e) {
					Log.e("1", "IOException " + e);
				}

				// Next start a new thread with a permanent ping program
				startPingTask();
				// Set the run flag
				mRun = true;
				// Add a filter to collect only packets of type Message.
				PacketFilter filter = new MessageTypeFilter(Message.Type.chat);
				// Add listener to the connection with our packet handler
				connection.addPacketListener(new PacketListener() {
					@Override
					public void processPacket(Packet packet) {
						try {
							Message message = (Message) packet;
							if (message.getBody() != null) {
								XMPPFromName = StringUtils.parseBareAddress(message
										.getFrom());
								String mBase64 = message.getBody();
								// Decrypts the Base64-decoded body; any failure in decoding,
								// decryption or delivery is caught and logged per message.
								byte[] byteArrayMessage = base64Decode(mBase64);
								mServerMessage = MyApplication.mySecurity.giaiMaConfigNode(byteArrayMessage,
										byteArrayMessage.length);
								Log.i("xmpp", "xmpp server nhan duoc ["
										+ mServerMessage + "] from ["
										+ XMPPFromName + "]");
								boolean checkClientAddress = true;

								// Pass the decrypted message on to the listener
								if (checkClientAddress
										&& mServerMessage != null
										&& mMessageListener != null) {
									mMessageListener
											.messageReceived(mServerMessage);
									// Cleared after delivery so a later message without a body
									// cannot re-deliver stale text.
									mServerMessage = null;
								}
							}
						} catch (Exception e) {
							Log.e("xmpp", "error: " + e);
						}
					}
				}, filter);

				// Add a roster listener to the connection

				connection.getRoster().addRosterListener(new RosterListener() {

					@Override
					public void presenceChanged(Presence presence) {
						String user = presence.getFrom();
						// Looks up the roster's presence for the sender and maps it with
						// retrieveState_mode.
						Presence bestPresence = connection.getRoster()
								.getPresence(user);
						presence.getFrom().split("/");
						Presence.Mode userMode = bestPresence.getMode();
						retrieveState_mode(userMode,
								bestPresence.isAvailable());
					}

					@Override
					public void entriesUpdated(Collection<String> entries) {
					}

					@Override
					public void entriesDeleted(Collection<String> entries) {
					}

					@Override
					public void entriesAdded(Collection<String> entries) {
					}
				});

			} catch (Exception e) {
				// Any failure during setup marks the run flag false and the server offline.
				mRun = false;
				Log.e(TAG, "XMPPThread error: " + e, e);
				MyService.isServerOnline = 0;
			}
		}
	}

	public class XMPPConnectionListener implements ConnectionListener {
		@Override
		public void connected(XMPPConnection connection) {
			// Logs in with the credentials stored by connectToNetwork when a connection comes up
			// unauthenticated.
			if (!connection.isAuthenticated()) {
				login(connection, loginUser, passwordUser);
			}
			Log.e("xmpp", "connected");
		}

		@Override
		public void authenticated(XMPPConnection connection) {
			Log.e("xmpp", "authenticated");
		}

		@Override
		public void connectionClosed() {
			// These callbacks only log; MyService.isServerOnline is changed only by the ping loop
			// and by setup failure.
			Log.e("xmpp", "connectionClosed");
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			Log.e("xmpp", "connectionClosedOnError");
		}

		@Override
		public void reconnectingIn(int seconds) {
			Log.e("xmpp", "reconnectingIn");
		}

		@Override
		public void reconnectionFailed(Exception e) {
			Log.e("xmpp", "reconnectionFailed");
		}

		@Override
		public void reconnectionSuccessful() {
			Log.e("xmpp", "reconnectionSuccessful");
		}

	}

}
