/*
 * Drives the gateway setting screen against a simulated device over the app's message protocol.
 * The gateway announces itself with %%NINFO and is opened from ListNode. Each test then exchanges
 * scan, save or clear messages with it and checks both the messages and the stored rows.
 * openGateway and scanned are the shared steps; scanned only answers a scan, so the scan must
 * already have been started.
 */
package com.jaltario.setting.node.NodeGateway;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.NodeGatewayGE.ChooseRoomDevice;
import com.jaltario.setting.node.NodeGatewayGE.GatewayBConfig;
import com.jaltario.setting.node.NodeTestBase;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GatewayConfigTest extends NodeTestBase {
    /**
     * Filler for a tag slot with no tag, the same thirteen characters long as the tag addresses
     * used below, so every slot keeps a fixed width.
     */
    static final String EMPTY = "0000000000000";
    /**
     * Field string for a gateway reporting no tags: a count of 0 then five empty slots, each
     * followed by @, giving "0@E@E@E@E@E@" with E for EMPTY.
     */
    static final String NO_TAGS = "0@" + EMPTY + "@" + EMPTY + "@" + EMPTY + "@" + EMPTY + "@" + EMPTY + "@";

    /**
     * The gateway reports itself with no tags and the app stores and acknowledges it; then
     * ListNode is opened with the node password and the gateway's row is tapped.
     */
    static GatewayConfig openGateway(DeviceStandIn gateway, String type, String address) throws Exception {
        nodeInfo(gateway, type, NO_TAGS, address);
        return open(start(ListNode.class, passData()), address, GatewayConfig.class);
    }

    /**
     * Answers the running scan with a %%SCNRP reply holding the tag count, five slots and the
     * gateway address, then waits for one list row per tag and clicks every row. With tags env,
     * door, pir the reply is "%%SCNRP@3@env@door@pir@E@E@" plus the address.
     */
    static ListView scanned(GatewayConfig config, DeviceStandIn gateway, String address, String... tags) throws Exception {
        String reply = "%%SCNRP@" + tags.length;
        for (int i = 0; i < 5; i++) {
            reply += "@" + (i < tags.length ? tags[i] : EMPTY);
        }
        gateway.send(reply + "@" + address);
        ListView listView = config.findViewById(R.id.gateway_setting_listSensorTag);
        assertTrue(waitFor(() -> listView.getAdapter().getCount() == tags.length, 10000));
        // The app acknowledges the scan reply with %%RVSCN plus the gateway address.
        assertEquals("%%RVSCN" + address, gateway.nextMessage("%%RVSCN", 10000));
        for (int i = 0; i < tags.length; i++) {
            listView.performItemClick(null, i, i);
        }
        return listView;
    }

    @Test
    public void scanSelectSaveAndClearTheGatewaysTags() throws Exception {
        startNodeApp();
        String gw = "8a0d0e000021", door = "18a0d0e0000d1", pir = "28a0d0e0000d2", env = "38a0d0e0000d3";
        try (DeviceStandIn gateway = device(gw)) {
            GatewayConfig config = openGateway(gateway, "G0", gw);
            // Search asks for confirmation; once it is given, %%SCNST is only expected after the
            // main looper has advanced a second.
            config.findViewById(R.id.gateway_setting_search).performClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            later(1);
            assertEquals("%%SCNST" + gw, gateway.nextMessage("%%SCNST", 10000));
            ListView listView = scanned(config, gateway, gw, env, door, pir);

            config.findViewById(R.id.gateway_setting_ok).performClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            // The save carries the node password, PDL, five tag slots and the gateway address. The
            // tags come out as door, pir, env rather than in the scan order env, door, pir, and
            // the two unused slots are EMPTY.
            assertEquals("%%CONFG" + PASS + "PDL" + door + pir + env + EMPTY + EMPTY + gw,
                    gateway.nextMessage("%%CONFG", 10000));

            // Delete, once confirmed, sends all five slots as EMPTY and empties the on-screen
            // list.
            config.findViewById(R.id.gateway_setting_delete).performClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("%%CONFG" + PASS + "PDL" + EMPTY + EMPTY + EMPTY + EMPTY + EMPTY + gw,
                    gateway.nextMessage("%%CONFG", 10000));
            assertEquals(0, listView.getAdapter().getCount());
        }
    }

    @Test
    public void closingTheScreenEndsTheScanAndItsDialog() throws Exception {
        startNodeApp();
        String gw = "8a0d0e000024";
        try (DeviceStandIn gateway = device(gw)) {
            nodeInfo(gateway, "G0", NO_TAGS, gw);
            ListNode list = start(ListNode.class, passData());
            ListView nodes = list.findViewById(R.id.list_node_listView);
            int row = row(nodes, gw);
            nodes.performItemClick(null, row, row);
            // The controller is kept instead of the activity so the screen can be paused, stopped
            // and destroyed while a scan runs.
            ActivityController<GatewayConfig> config = start(list, GatewayConfig.class);
            config.get().findViewById(R.id.gateway_setting_search).performClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            Dialog progress = ShadowDialog.getLatestDialog();
            later(1);
            assertEquals("%%SCNST" + gw, gateway.nextMessage("%%SCNST", 10000));
            config.pause().stop().destroy();
            assertFalse(progress.isShowing());
            // Once the screen is destroyed, the scan's dialog must be closed, and five more
            // seconds of looper time must bring no further %%SCNST.
            later(5);
            assertNull(gateway.nextMessage("%%SCNST", 1000));
        }
    }

    @Test
    public void saveIsRefusedWithMoreThanTwoDoorOrMotionTagsAmongMoreThanThree() throws Exception {
        startNodeApp();
        String gw = "8a0d0e000022";
        try (DeviceStandIn gateway = device(gw)) {
            GatewayConfig config = openGateway(gateway, "G0", gw);
            // Four tags: two starting with 1, one with 2 and one with 3. Saving them gives an
            // "Error!" toast, and no %%CONFG reaches the device.
            scanned(config, gateway, gw, "18a0d0e0000d4", "18a0d0e0000d5", "28a0d0e0000d6", "38a0d0e0000d7");
            config.findViewById(R.id.gateway_setting_ok).performClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Error!", ShadowToast.getTextOfLatestToast());
            assertNull(gateway.nextMessage("%%CONFG", 2000));
        }
    }

    @Test
    public void gatewayBSirenAndFenceGoIntoRooms() throws Exception {
        startNodeApp();
        String gb = "8a0d0e000023";
        try (DeviceStandIn gateway = device(gb)) {
            // A gateway reported as GB opens GatewayBConfig from its setting button, which lists
            // two devices.
            GatewayConfig config = openGateway(gateway, "GB", gb);
            config.findViewById(R.id.gateway_setting_setting).performClick();
            GatewayBConfig devices = next(config, GatewayBConfig.class);
            ListView listView = devices.findViewById(R.id.listDevice);
            assertEquals(2, listView.getAdapter().getCount());
            for (int i = 0; i < 2; i++) {
                listView.performItemClick(null, i, i);
                // Each device row starts ChooseRoomDevice for a result; row 0 of that chooser is
                // expected to give ROOM_ID.
                choose(devices, ChooseRoomDevice.class, s -> s.findViewById(R.id.choose_room_listView), 0);
            }
            // The two device rows are keyed by the gateway address with and without a "00" suffix,
            // and the sensor alarm row by the address alone; all three get the chosen room.
            assertEquals(ROOM_ID, MyApplication.daoSession.getVSTDeviceDao().load(gb + "00").getRoomId());
            assertEquals(ROOM_ID, MyApplication.daoSession.getVSTDeviceDao().load(gb).getRoomId());
            assertEquals(ROOM_ID, MyApplication.daoSession.getVSTSensorAlarmDao().load(gb).getRoomId());
        }
    }
}
