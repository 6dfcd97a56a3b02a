/*
 * Tests the node list, which is reached through a password gate and talks to simulated devices by
 * text messages. The base class starts the node app and supplies the DeviceStandIn devices,
 * helpers that make a device report its node info, and PASS; each DeviceStandIn is closed by
 * try-with-resources. The tests check the queries the list sends and the rows it shows. They also
 * check the nodes, devices, door and motion records written when a gateway reports its tags,
 * deletion of a node along with its devices, and the order of runtime permission requests.
 */
package com.jaltario.setting.node;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltario.database.VSTDevice;
import com.jaltario.setting.node.addnode.EnterDeviceIdActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListNodeTest extends NodeTestBase {

    /**
     * Builds a tag field from its type and id plus a trailing 0, e.g. tag("1", "8a0d0e0000a1")
     * gives "18a0d0e0000a10".
     */
    static String tag(String type, String id) {
        return type + id + "0";
    }

    @Test
    public void passwordOpensTheListWhichAsksEveryNodeAndAddsAGatewayWithItsTags() throws Exception {
        startNodeApp();
        String d2 = "8a0d0e000001", gw = "8a0d0e000002";
        try (DeviceStandIn node = device(d2); DeviceStandIn gateway = device(gw)) {
            nodeInfo(node, "D2", "", d2);
            EnterPasswordConfigNodeActivity gate = start(EnterPasswordConfigNodeActivity.class, (Bundle) null);
            EditText edit = gate.findViewById(R.id.enterPassConfigNodeEdit);
            Button ok = gate.findViewById(R.id.enterPassConfigNodeBtn);
            // An empty password gives fill_out, and a wrong one gives pass_wrong and starts no
            // screen.
            ok.performClick();
            assertEquals(gate.getString(R.string.fill_out), ShadowToast.getTextOfLatestToast());
            edit.setText("a1b2c3d5");
            ok.performClick();
            assertEquals(gate.getString(R.string.pass_wrong), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(gate).getNextStartedActivity());

            edit.setText(PASS);
            ok.performClick();
            ListNode list = next(gate, ListNode.class);
            assertTrue(gate.isFinishing());
            // Opening the list queries nodes with %%RQTIF followed by the password; nextMessage
            // waits up to 10000 ms for a message with that prefix.
            assertEquals("%%RQTIF" + PASS, node.nextMessage("%%RQTIF", 10000));
            ListView listView = list.findViewById(R.id.list_node_listView);
            // Only the D2 node has reported so far, so there is one row.
            assertEquals(1, listView.getAdapter().getCount());

            // The gateway announces itself as G0 with two tags, a type-1 tag and a type-2 tag; the
            // list grows to four rows: the D2 node, the gateway and both tags.
            gateway.send("%%NINFO@G0@5@" + tag("1", "8a0d0e0000a1") + "@" + tag("2", "8a0d0e0000a2")
                    + "@0000000000000@0000000000000@0000000000000@00000000@" + gw);
            assertTrue(waitFor(() -> listView.getAdapter().getCount() == 4, 10000));
            // The app acknowledges the gateway's report with %%REVNI and the gateway address.
            assertEquals("%%REVNI" + gw, gateway.nextMessage("%%REVNI", 10000));
            assertEquals("G0", MyApplication.daoSession.getVSTNodeDao().load(gw).getType());
            // Each tag is stored as a node whose id is the gateway address plus 1 or 2; the type-1
            // tag becomes S4 with a door record and the type-2 tag becomes S2 with a motion
            // record, and both records point back to the gateway.
            assertEquals("S4", MyApplication.daoSession.getVSTNodeDao().load(gw + "1").getType());
            assertEquals("S2", MyApplication.daoSession.getVSTNodeDao().load(gw + "2").getType());
            assertEquals(gw, MyApplication.daoSession.getVSTDoorDao().load(gw + "1").getGateway());
            assertEquals(gw, MyApplication.daoSession.getVSTMotionDao().load(gw + "2").getGateway());
        }
    }

    @Test
    public void addANodeByItsId() throws Exception {
        startNodeApp();
        String id = "8a0d0e000003";
        try (DeviceStandIn node = device(id)) {
            ListNode list = start(ListNode.class, passData());
            // The menu item opens the screen where a node id is typed by hand.
            shadowOf(list).clickMenuItem(R.id.q_enter_device_id);
            EnterDeviceIdActivity enter = next(list, EnterDeviceIdActivity.class);
            Button ok = enter.findViewById(R.id.enter_device_id_btnOk);
            ok.performClick();
            assertEquals(enter.getString(R.string.fill_out), ShadowToast.getTextOfLatestToast());

            ((EditText) enter.findViewById(R.id.enter_device_id_editId)).setText(id);
            ok.performClick();
            // Submitting the id sends the same %%RQTIF query, and the row appears only after the
            // node answers with its D1 info.
            assertEquals("%%RQTIF" + PASS, node.nextMessage("%%RQTIF", 10000));
            nodeInfo(node, "D1", "", id);
            ListView listView = list.findViewById(R.id.list_node_listView);
            assertTrue(waitFor(() -> listView.getAdapter().getCount() == 1, 5000));
            // The id screen is finishing only after the wait that later(3) provides.
            later(3);
            assertTrue(enter.isFinishing());
        }
    }

    @Test
    public void deleteANodeWithItsDevicesAndTagsButNotWhileAChannelHasAChild() throws Exception {
        startNodeApp();
        String d2 = "8a0d0e000004", gw = "8a0d0e000005";
        try (DeviceStandIn node = device(d2); DeviceStandIn gateway = device(gw)) {
            // Both nodes report and their DeviceStandIn devices are then closed, so the deletes
            // below work only from stored records.
            nodeInfo(node, "D2", "", d2);
            nodeInfo(gateway, "G1", "1@" + tag("1", "8a0d0e0000a3")
                    + "@0000000000000@0000000000000@0000000000000@0000000000000@", gw);
        }
        // The first channel carries a child id, which blocks deleting its node.
        VSTDevice channel = new VSTDevice("Đèn", d2 + "00", 0, ROOM_ID, 0, 0, 0, "8a0d0e0000c1", 0);
        MyApplication.deviceController.addNewDevice(channel);
        MyApplication.deviceController.addNewDevice(new VSTDevice("Quạt", d2 + "01", 1, ROOM_ID, 0, 0, 0, "", 0));
        MyApplication.deviceController.addNewDevice(new VSTDevice("Loa", gw + "00", 0, ROOM_ID, 0, 0, 0, "", 0));
        ListNode list = start(ListNode.class, passData());
        ListView listView = list.findViewById(R.id.list_node_listView);

        longPressDelete(listView, row(listView, d2));
        // The refusal shows can_not_delete_node in a dialog, and the node and its other channel
        // stay stored.
        assertEquals(list.getString(R.string.can_not_delete_node),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNotNull(MyApplication.daoSession.getVSTNodeDao().load(d2));
        assertNotNull(MyApplication.daoSession.getVSTDeviceDao().load(d2 + "01"));

        // Clearing the child and saving the device again lifts the block.
        channel.setChild("");
        MyApplication.deviceController.addNewDevice(channel);
        longPressDelete(listView, row(listView, d2));
        longPressDelete(listView, row(listView, gw));
        // Deleting D2 removes the node and both its channels; deleting the gateway removes it, its
        // tag node, the tag's door record and its own channel, leaving the list empty.
        assertNull(MyApplication.daoSession.getVSTNodeDao().load(d2));
        assertNull(MyApplication.daoSession.getVSTDeviceDao().load(d2 + "00"));
        assertNull(MyApplication.daoSession.getVSTDeviceDao().load(d2 + "01"));
        assertNull(MyApplication.daoSession.getVSTNodeDao().load(gw));
        assertNull(MyApplication.daoSession.getVSTNodeDao().load(gw + "1"));
        assertNull(MyApplication.daoSession.getVSTDoorDao().load(gw + "1"));
        assertNull(MyApplication.daoSession.getVSTDeviceDao().load(gw + "00"));
        assertEquals(0, listView.getAdapter().getCount());
    }

    /**
     * Calls the long-click listener directly with a null view and the row used as its id, requires
     * it to report the event as handled, then confirms with the positive button.
     */
    static void longPressDelete(ListView listView, int position) {
        assertTrue(listView.getOnItemLongClickListener().onItemLongClick(listView, null, position, position));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void listNodeAsksOnePermissionAtATime() {
        ListNode list = start(ListNode.class, passData());
        ShadowActivity screen = shadowOf(list);
        // writing to storage is granted to the app here, so it is not asked
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Each request must name exactly one permission, and granting it prompts the next, in the
        // order listed.
        for (String permission : asked) {
            ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
            assertArrayEquals(new String[]{permission}, request.requestedPermissions);
            list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The toast appears after the last grant.
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
    }
}
