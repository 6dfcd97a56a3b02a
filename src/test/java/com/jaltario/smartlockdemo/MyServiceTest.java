/*
 * Tests the connection service's status text against the XMPP server. With nothing listening on
 * the stored port, the app stays open and reports no connection. With a server of its own, the
 * text follows that server being stopped and started again. stopServer ends a server using the
 * process id in its pid file.
 */
package com.jaltario.smartlockdemo;

import android.widget.TextView;

import com.jaltario.AppTest;
import com.jaltario.database.VSTClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyServiceTest extends AppTest {

    @Test
    public void serverMissingLeavesTheAppRunningOffline() {
        // nothing listens on port 1
        MyApplication.clientController.insertClient(new VSTClient(null, APP_USER, APP_USER, "127.0.0.1", "1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        startRequestedServices();
        TextView connection = activity.findViewById(R.id.txtConnection);
        // The text is cleared first, so the next wait only sees a status written after this point.
        connection.setText("");
        // the service tells the screen its status at once, then keeps trying
        waitFor(() -> connection.getText().length() > 0, 5000);
        // A condition that can never hold turns this into a fixed wait, which gives the retries
        // time to run before the final status is read.
        waitFor(() -> false, 3000);
        assertEquals("Không có kết nối", connection.getText().toString());
        // The app is still offline and the main screen is not finishing, so a failed connection
        // does not close the app.
        assertFalse(loggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void textFollowsTheServerGoingAwayAndComingBack() throws Exception {
        // a server of its own, so the one of the other tests stays up
        String port = String.valueOf(xmppPort() + 1);
        // Starts a separate server on the port one above the shared one, using the script.
        run("bash", "stubs/xmpp/start.sh", port);
        try {
            MyApplication.clientController.insertClient(new VSTClient(null, APP_USER, APP_USER, "127.0.0.1", port));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            startRequestedServices();
            TextView connection = activity.findViewById(R.id.txtConnection);
            assertTrue(waitFor(() -> connection.getText().toString().equals("Đã kết nối"), 20000));
            stopServer(port);
            // Stopping the server must change the text to no connection within 10000 ms.
            assertTrue(waitFor(() -> connection.getText().toString().equals("Không có kết nối"), 10000));
            // Restarts the server on the same port; the service must reconnect without any help
            // from the test.
            run("bash", "stubs/xmpp/start.sh", port);
            assertTrue(waitFor(() -> connection.getText().toString().equals("Đã kết nối"), 20000));
        } finally {
            // Runs even when an assertion fails, so this server never outlives the test.
            stopServer(port);
        }
    }

    /**
     * Does nothing when there is no pid file. Otherwise it reads the pid, trimmed of surrounding
     * whitespace. If that process is still alive, it destroys it and blocks until it has exited,
     * so a restart on the same port does not overlap the old process.
     */
    static void stopServer(String port) throws Exception {
        Path pid = xmppData(Integer.parseInt(port)).resolve("prosody.pid");
        if (Files.exists(pid)) {
            ProcessHandle.of(Long.parseLong(Files.readString(pid).trim())).ifPresent(server -> {
                server.destroy();
                server.onExit().join();
            });
        }
    }
}
