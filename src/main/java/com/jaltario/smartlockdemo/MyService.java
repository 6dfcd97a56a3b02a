package com.jaltario.smartlockdemo;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.jaltario.connection.internet.EConnection;
import com.jaltario.connection.receiver.ENetworkReceiver;
import com.jaltario.controller.ClientController;
import com.jaltario.database.VSTClient;
import com.jaltario.database.VSTNode;
import com.jaltario.define.ValuesConfigure;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the XMPP connection with the stored account, sends the messages of the app to its devices
 * and hands every message received to ENetworkReceiver.
 */
public class MyService extends Service {
    static final String TAG = "MyService";
    // The XMPP domain EConnection.sendMessage appends to every address
    static final String XMPP_SERVICE = "xmpp-host.example";
    static final long CHECK_CONNECTION_DELAY = 2000;

    public static volatile int isServerOnline = 0;
    public static EConnection eConnection;
    // Sends one message at a time, off the screens' thread
    static final ExecutorService sender = Executors.newSingleThreadExecutor();

    Handler handler;
    ENetworkReceiver eNetworkReceiver;
    volatile boolean running;
    // The account the connection was last made with
    String account;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        eNetworkReceiver = new ENetworkReceiver();
        registerReceiver(eNetworkReceiver, new IntentFilter(ValuesConfigure.RECEIVER_ENETWORK_FILTER));
        eConnection = new EConnection(new EConnection.OnMessageReceived() {
            @Override
            public void messageReceived(final String message) {
                // Smack's thread: the receiver runs on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent it = new Intent(ValuesConfigure.RECEIVER_ENETWORK_FILTER);
                        it.setPackage(getPackageName());
                        it.putExtra(ValuesConfigure.RECEIVER_ENETWORK_HEADER, message);
                        sendBroadcast(it);
                    }
                });
            }
        });
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                keepConnected();
            }
        }, "MyService connection").start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(eNetworkReceiver);
        try {
            EConnection.connection.disconnect();
        } catch (Exception e) {
            Log.i(TAG, "disconnect: " + e);
        }
        isServerOnline = 0;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Connects with the stored account whenever it is not logged in or the account has changed, and
    // tells the main screen each change of isServerOnline
    void keepConnected() {
        int shownStatus = -1;
        while (running) {
            if (EConnection.connection == null || !EConnection.connection.isAuthenticated()) {
                // the ping task of a connection that is gone never reports it
                isServerOnline = 0;
                connect();
            } else if (!storedAccount().equals(account)) {
                connect();
            }
            if (isServerOnline != shownStatus) {
                shownStatus = isServerOnline;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.myBroadcastReceiver.sendBroadcastToUpdateConnectionStatus(
                                ValuesConfigure.BROADCAST_RECEIVER_UPDATE_CONNECTION);
                    }
                });
            }
            try {
                Thread.sleep(CHECK_CONNECTION_DELAY);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // The account screen only writes the row, so read it again
    String storedAccount() {
        MyApplication.clientController.loadData();
        VSTClient client = ClientController.vstClient;
        return client.getUser() + "/" + client.getPassword() + "@" + client.getHost() + ":" + client.getPort();
    }

    void connect() {
        account = storedAccount();
        VSTClient client = ClientController.vstClient;
        if (client.getUser().isEmpty() || client.getUser().equals("xxx")) {
            return;
        }
        try {
            if (EConnection.connection != null) {
                EConnection.connection.disconnect();
            }
        } catch (Exception e) {
            Log.i(TAG, "disconnect: " + e);
        }
        eConnection.connectToNetwork(client.getHost(), client.getPort(), XMPP_SERVICE,
                client.getUser(), client.getPassword());
    }

    // The address is the 12-character device id, as the message carries it
    public static void sendMessage(final String message, final String address) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                if (eConnection != null) {
                    eConnection.sendMessage(message, MyApplication.mySecurity.getdeviceAddress(address));
                }
            }
        });
    }

    // Asks every stored node for its information
    public static void checkNodeInfo(String message) {
        for (VSTNode node : MyApplication.nodeController.getAllListNode()) {
            sendMessage(message, node.getAddress());
        }
    }
}
