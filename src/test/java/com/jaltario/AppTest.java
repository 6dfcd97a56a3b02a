package com.jaltario;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jaltario.connection.internet.EConnection;
import com.jaltario.database.DaoMaster;
import com.jaltario.database.DaoSession;
import com.jaltario.database.VSTClient;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.stubs.DeviceStandIn;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the tests: starts MyService when a screen asks for it (Robolectric
 * only records startService), points the app's account at the local XMPP server and waits on the
 * main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String APP_USER = "smarthome";
    static ServiceController<MyService> service;

    static {
        // the XMPP server's self-signed certificate, made by stubs/xmpp/start.sh, is trusted here
        System.setProperty("javax.net.ssl.trustStore", xmppData(0).resolveSibling("smarthome-xmpp-certs")
                .resolve("truststore.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", APP_USER);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public static int xmppPort() {
        return Integer.getInteger("xmpp.port", 15222);
    }

    /** The folder of the XMPP server that stubs/xmpp/start.sh runs on this port. */
    public static Path xmppData(int port) {
        String tmp = System.getenv("TMPDIR");
        return Paths.get(tmp == null ? "/tmp" : tmp, "smarthome-xmpp-" + port);
    }

    /** Runs a command of this machine and waits for it to succeed. */
    public static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(String.join(" ", command), 0, process.waitFor());
    }

    /** Stores the account the way the account screen does, pointed at this machine. */
    public static void storeAccount() {
        MyApplication.clientController.insertClient(
                new VSTClient(null, APP_USER, APP_USER, "127.0.0.1", String.valueOf(xmppPort())));
    }

    /** Starts the services the app asked for. */
    public static void startRequestedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null && intent.getComponent().getClassName().equals(MyService.class.getName())) {
                service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** The app as a user finds it set up: the account stored, MainActivity started, MyService logged in. */
    public static MainActivity startConnectedApp() {
        storeAccount();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        startRequestedServices();
        assertTrue("logged in to the XMPP server", waitFor(AppTest::loggedIn, 20000));
        return activity;
    }

    public static boolean loggedIn() {
        return EConnection.connection != null && EConnection.connection.isAuthenticated();
    }

    /** Runs the main looper until the condition holds or the time is over. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** A device stand-in logged in as the device with this id. */
    public static DeviceStandIn device(String deviceId) throws Exception {
        return new DeviceStandIn("127.0.0.1", xmppPort(), deviceId, APP_USER);
    }

    /** Creates the screen that {@code from} started last, with the intent it passed. */
    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(from, screen).get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity the app started last from its own context, such as the Alert screen. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses a button of the dialog shown last. */
    public static void dialogButton(int which) {
        dialogButton(ShadowDialog.getLatestDialog(), which);
    }

    public static void dialogButton(Dialog dialog, int which) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reads what SQLite holds, past the session's identity scope. */
    public static DaoSession stored() {
        return new DaoMaster(MyApplication.daoSession.getDatabase()).newSession(IdentityScopeType.None);
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
            service = null;
        }
    }
}
