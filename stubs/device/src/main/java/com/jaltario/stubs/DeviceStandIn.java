package com.jaltario.stubs;

import com.jaltario.security.MySecurity;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a device (lock, gateway, node): not the device itself. It logs in to the XMPP
 * server as the account the app reaches the device at (registering it the first time), hands on
 * every message it receives, decrypted with the app's own security class, and sends the messages
 * it is given, encrypted the same way, to the app's account.
 */
public class DeviceStandIn implements AutoCloseable {
    public static final String DOMAIN = "xmpp-host.example";
    static final String PASSWORD = "device";

    final MySecurity security = new MySecurity();
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    final XMPPConnection connection;
    final String appUser;

    public DeviceStandIn(String host, int port, String deviceId, String appUser) throws Exception {
        this.appUser = appUser;
        String user = security.getdeviceAddress(deviceId);
        ConnectionConfiguration config = new ConnectionConfiguration(host, port, DOMAIN);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        config.setDebuggerEnabled(false);
        connection = new XMPPTCPConnection(config);
        connection.connect();
        try {
            AccountManager.getInstance(connection).createAccount(user, PASSWORD);
        } catch (Exception alreadyThere) {
            // registered by an earlier run
        }
        connection.addPacketListener(new PacketListener() {
            @Override
            public void processPacket(Packet packet) {
                String body = ((Message) packet).getBody();
                if (body == null) {
                    return;
                }
                try {
                    byte[] data = Base64.getMimeDecoder().decode(body);
                    received.add(security.giaiMaConfigNode(data, data.length));
                } catch (Exception e) {
                    received.add("undecryptable: " + body);
                }
            }
        }, new MessageTypeFilter(Message.Type.chat));
        connection.login(user, PASSWORD, "device");
    }

    /** The next message the app sent to this device, or null after the timeout. */
    public String nextMessage(long timeoutMillis) throws InterruptedException {
        return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /** The next message that starts with the header, skipping the others. */
    public String nextMessage(String header, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
            String message = nextMessage(left);
            if (message != null && message.startsWith(header)) {
                return message;
            }
        }
        return null;
    }

    /** Sends the message, encrypted, to the app. */
    public void send(String message) throws Exception {
        byte[] data = security.maHoaConfigNode(message.getBytes(StandardCharsets.UTF_8));
        Message packet = new Message(appUser + "@" + DOMAIN, Message.Type.chat);
        packet.setBody(Base64.getEncoder().encodeToString(data));
        connection.sendPacket(packet);
    }

    @Override
    public void close() {
        try {
            connection.disconnect();
        } catch (Exception ignored) {
        }
    }
}
