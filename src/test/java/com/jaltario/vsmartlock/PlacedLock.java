package com.jaltario.vsmartlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.jaltario.AppTest;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VsmartLock;
import com.jaltario.setting.node.chooseroom.ChooseRoom2;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lock set up the way the app does it: a room, the node-config password, the lock's %%NINFO,
 * ChooseRoom2 as ListNode starts it for WL, then the room tapped on the main screen.
 */
public abstract class PlacedLock extends AppTest {
    public static final String CONFIG_PASSWORD = "cfg2468";
    public static final String ROOM = "Cửa chính";
    protected MainActivity main;

    protected void placeLock(DeviceStandIn lock, String address) throws Exception {
        // Both list clicks below pick position 0, and the room-id check afterwards expects "00".
        MyApplication.roomController.insertRoom(new VSTRoom(ROOM, "00", 0, 1, 0, "x"));
        MyApplication.passwordController.setNodeConfigPassword(CONFIG_PASSWORD);
        main = startConnectedApp();
        lock.send("%%NINFO@WL@00000000@" + address);
        // Polls for up to 10 s until checkLock turns false for the address, which the test takes
        // to mean the %%NINFO report has produced a lock row.
        assertTrue("lock created", waitFor(() -> !MyApplication.vsmartLockController.checkLock(address), 10000));

        // The node row is loaded by its address, and its fields go into the bundle that
        // ChooseRoom2 reads under "DATA".
        VSTNode node = MyApplication.daoSession.getVSTNodeDao().load(address);
        Bundle b = new Bundle();
        b.putString("roomName", node.getRoomName());
        b.putString("nodeAddress", node.getAddress());
        b.putString("roomId", node.getRoomId());
        b.putString("nodeType", node.getType());
        // setup() runs the activity lifecycle so the list is filled before its first item is
        // clicked.
        ChooseRoom2 choose = Robolectric.buildActivity(ChooseRoom2.class,
                new Intent(main, ChooseRoom2.class).putExtra("DATA", b)).setup().get();
        ((ListView) choose.findViewById(R.id.choose_room_listView)).performItemClick(null, 0, 0);
        assertEquals("00", lock(address).getRoomId());

        RecyclerView rooms = main.findViewById(R.id.recyclerLock);
        // The main screen's list fills asynchronously, so the test waits for a holder at position
        // 0; clicking before that would dereference null.
        assertTrue(waitFor(() -> rooms.findViewHolderForAdapterPosition(0) != null, 5000));
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    protected static VsmartLock lock(String address) {
        return MyApplication.vsmartLockController.getVsmartLockByAddress(address);
    }

    /** The next message with this header that the lock got, the main looper run meanwhile. */
    protected static String sent(DeviceStandIn lock, String header) {
        // A one-element array lets the lambda hand its result out.
        String[] got = new String[1];
        waitFor(() -> {
            try {
                // Short 20 ms polls return control to waitFor between tries. nextMessage discards
                // messages with other headers, so they are lost to later calls.
                return (got[0] = lock.nextMessage(header, 20)) != null;
            } catch (InterruptedException e) {
                // On interruption the wait ends, and got[0] may still be null.
                return true;
            }
        }, 10000);
        // This is null if no matching message came within 10 s.
        return got[0];
    }

    /** Taps the view and starts the screen it opens, with the intent the app made. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // Robolectric records the intent the tap started rather than launching it. The test checks
        // its target and builds that activity with the same intent, so the extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
