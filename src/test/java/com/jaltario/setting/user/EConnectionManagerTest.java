/*
 * Checks the account screen against an XMPP server listening on the loopback port given by
 * xmppPort(). The first login is entered through the account dialog shown at startup. A second
 * account entered while logged in replaces the stored one, and the app reconnects as the new user.
 */
package com.jaltario.setting.user;

import android.content.DialogInterface;
import android.widget.TextView;

import com.jaltario.connection.internet.EConnection;
import com.jaltario.database.VSTClient;
import com.jaltario.setting.ScreenTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EConnectionManagerTest extends ScreenTest {

    /**
     * Fills in the user, password and loopback host and port, then saves; the screen must close,
     * which shows the input passed its checks.
     */
    private static void fill(EConnectionManager screen, String user, String password) {
        type(screen, R.id.editUserName, user);
        type(screen, R.id.editServerPassword, password);
        type(screen, R.id.editServerHost, "127.0.0.1");
        type(screen, R.id.editServerPort, String.valueOf(xmppPort()));
        screen.findViewById(R.id.btnServerOk).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storedAccountIsUsedToConnectAndAChangedOneWhileLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        startRequestedServices();
        // The third dialog shown is the account prompt, after the lock-screen and config-password
        // prompts checked in MainActivityTest; its positive button opens the account screen.
        dialogButton(ShadowDialog.getShownDialogs().get(2), DialogInterface.BUTTON_POSITIVE);
        EConnectionManager account = next(main, EConnectionManager.class);
        // Before any account is stored, the form shows a default host and port.
        assertEquals("xmpp-host.example", text(account, R.id.editServerHost));
        assertEquals("5222", text(account, R.id.editServerPort));
        fill(account, APP_USER, APP_USER);

        TextView connection = main.findViewById(R.id.txtConnection);
        assertTrue(waitFor(() -> connection.getText().toString().equals("Đã kết nối"), 20000));

        EConnectionManager again = drawer(main, R.id.nav_setting_account, EConnectionManager.class).get();
        assertEquals(APP_USER, text(again, R.id.editUserName));
        // Registers a second user on the running server through its control tool, so the switch
        // below has an account to log in with.
        run("prosodyctl", "--config", xmppData(xmppPort()).resolve("prosody.cfg.lua").toString(),
                "register", "smarthome2", "xmpp-host.example", "other");
        fill(again, "smarthome2", "other");
        List<VSTClient> clients = stored().getVSTClientDao().queryBuilder().list();
        // Only one client row stays stored, because the change overwrites the account instead of
        // adding a new one.
        assertEquals(1, clients.size());
        assertTrue(waitFor(() -> loggedIn() && EConnection.connection.getUser().startsWith("smarthome2@"), 10000));
        // The stored row holds the new password, port and host once the reconnect as smarthome2
        // has happened.
        assertEquals("other", clients.get(0).getPassword());
        assertEquals(String.valueOf(xmppPort()), clients.get(0).getPort());
        assertEquals("127.0.0.1", clients.get(0).getHost());
    }
}
