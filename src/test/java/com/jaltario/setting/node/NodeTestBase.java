/*
 * Shared steps for the node setting tests, built on AppTest. startNodeApp prepares the node
 * password and one room, and nodeInfo has a simulated device register a node. start, open and
 * choose then drive the screens in Robolectric.
 */
package com.jaltario.setting.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.jaltario.AppTest;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The node screens' common steps: the app connected with a node password and a room, nodes from their %%NINFO. */
public abstract class NodeTestBase extends AppTest {
    /**
     * Node configuration password: set by startNodeApp, passed to ListNode by passData, and
     * expected inside %%CONFG messages.
     */
    public static final String PASS = "a1b2c3d4";
    public static final String ROOM_ID = "8a0dR1";

    public static void startNodeApp() {
        startConnectedApp();
        MyApplication.passwordController.setNodeConfigPassword(PASS);
        // Inserts the one room these node tests add, so the first row of a room chooser can be
        // checked against ROOM_ID.
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng ngủ", ROOM_ID, 0, 1, 0, "x"));
    }

    /** The device sends its %%NINFO; the app stores the node and answers %%REVNI. */
    public static void nodeInfo(DeviceStandIn device, String type, String fields, String address) throws Exception {
        // The message holds the type, the caller's fields, eight zeros and the address, separated
        // by @. With empty fields and type WL it is "%%NINFO@WL@00000000@" plus the address.
        device.send("%%NINFO@" + type + "@" + fields + "00000000@" + address);
        // Waits up to ten seconds for the node row before expecting the %%REVNI acknowledgement.
        assertTrue(waitFor(() -> MyApplication.daoSession.getVSTNodeDao().load(address) != null, 10000));
        assertEquals("%%REVNI" + address, device.nextMessage("%%REVNI", 10000));
    }

    public static Bundle passData() {
        Bundle bundle = new Bundle();
        bundle.putString("password", PASS);
        return bundle;
    }

    /**
     * Linear search of the adapter by node address: the first match wins, and a missing address
     * fails the test with an AssertionError.
     */
    public static int row(ListView list, String address) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((VSTNode) list.getAdapter().getItem(i)).getAddress().equals(address)) {
                return i;
            }
        }
        throw new AssertionError("no row for " + address);
    }

    /** Taps the node's row in ListNode and starts the screen it opens. */
    public static <T extends Activity> T open(ListNode list, String address, Class<T> screen) {
        ListView listView = list.findViewById(R.id.list_node_listView);
        int row = row(listView, address);
        listView.performItemClick(null, row, row);
        return next(list, screen);
    }

    public static Bundle nodeData(String address, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("nodeAddress", address);
        bundle.putString("nodeType", type);
        return bundle;
    }

    /**
     * Wraps data under the "DATA" extra, leaving it out when null. setup then takes the activity
     * through create, start and resume before it is returned.
     */
    public static <T extends Activity> T start(Class<T> screen, Bundle data) {
        Intent intent = new Intent(MyApplication.context, screen);
        if (data != null) {
            intent.putExtra("DATA", data);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the chooser the screen started for a result, taps its row and hands the result back. */
    public static void choose(Activity from, Class<? extends Activity> chooser, ListViewFinder list, int row) {
        // Takes the next intent the screen started for a result and fails unless it targets the
        // chooser class.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(chooser.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(chooser, started.intent).setup().get();
        ListView listView = list.find(screen);
        listView.performItemClick(null, row, row);
        // The chooser must finish on the tap; its result code and intent are then delivered back
        // to the starting screen.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Lets each caller say, with a lambda, where the chooser's list lives.
     */
    public interface ListViewFinder {
        ListView find(Activity screen);
    }

    public static void later(long seconds) {
        // Advances the paused main looper's clock by the given seconds, running every task that
        // falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
