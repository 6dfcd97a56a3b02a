/*
 * Tests the per-node setting screens, which give each channel of a node a name, a device type and
 * a room, and which link or unlink a child device by messages to the node. Rooms and types are
 * picked through chooser screens by the choose helper; the results are read back from the device
 * and node DAOs. Deleting a child sends a %%CONFG command that is resent until the node answers
 * %%DDONE, until the wait set by WAITING_FOR_NODE_CONFIG ends, or until the screen is destroyed.
 * The tests check each of these ends.
 */
package com.jaltario.setting.node.NodeDevice4;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTNode;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ChooseDeviceType;
import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.NodeTestBase;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NodeSettingTest extends NodeTestBase {
    /**
     * Fourteen zeros take the place of the child type and id in a delete command.
     */
    static final String ZEROS = "00000000000000";

    /**
     * Row 0 of the room chooser is expected to be ROOM_ID, which assertDevice and assertNodeRoom
     * check.
     */
    static void chooseRoom(Activity screen, int icon) {
        screen.findViewById(icon).performClick();
        choose(screen, ChooseRoom.class, s -> s.findViewById(R.id.choose_room_listView), 0);
    }

    /**
     * The chooser row is not the stored type: row 1 stores type 1, but row 2 stores type 4.
     */
    static void chooseType(Activity screen, int icon, int row) {
        screen.findViewById(icon).performClick();
        choose(screen, ChooseDeviceType.class, s -> s.findViewById(R.id.choose_device_listView), row);
    }

    /**
     * The cast makes a view that is not an EditText fail with ClassCastException.
     */
    static void type(Activity screen, int edit, String text) {
        ((EditText) screen.findViewById(edit)).setText(text);
    }

    /**
     * A negative dimming skips the dimming check.
     */
    static void assertDevice(String id, String name, int type, int dimming) {
        VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().load(id);
        assertEquals(name, device.getName());
        assertEquals(type, (int) device.getType());
        assertEquals(ROOM_ID, device.getRoomId());
        if (dimming >= 0) {
            assertEquals(dimming, (int) device.getIsDimming());
        }
    }

    static void assertNodeRoom(String address) {
        assertEquals(ROOM_ID, MyApplication.daoSession.getVSTNodeDao().load(address).getRoomId());
    }

    @Test
    public void switchNodeChannelsGetTheirNameTypeAndRoom() throws Exception {
        startNodeApp();
        String d1 = "8a0d0e000011", d2 = "8a0d0e000012";
        try (DeviceStandIn one = device(d1); DeviceStandIn two = device(d2)) {
            nodeInfo(one, "D1", "", d1);
            nodeInfo(two, "D2", "", d2);
        }
        ListNode list = start(ListNode.class, passData());
        Node2Setting node2 = open(list, d2, Node2Setting.class);
        node2.findViewById(R.id.node2_setting_img_child_1).performClick();
        // Opening a child link before a room is chosen is refused with no_roomid.
        assertEquals(node2.getString(R.string.no_roomid), ShadowToast.getTextOfLatestToast());
        chooseRoom(node2, R.id.node2_setting_img_set_room_name);
        chooseType(node2, R.id.node2_setting_img_device2, 1);
        type(node2, R.id.node2_setting_img_edit_device1, "Đèn trần");
        type(node2, R.id.node2_setting_img_edit_device2, "Quạt trần");
        node2.findViewById(R.id.btnNode2SettingOk).performClick();
        // Channel 0 keeps the default type 0, and channel 1 takes type 1 from row 1.
        assertDevice(d2 + "00", "Đèn trần", 0, 0);
        assertDevice(d2 + "01", "Quạt trần", 1, 0);
        assertNodeRoom(d2);

        Node1Setting node1 = open(list, d1, Node1Setting.class);
        chooseRoom(node1, R.id.node1_setting_img_set_room_name);
        chooseType(node1, R.id.node1_setting_img_device1, 2);
        type(node1, R.id.node1_setting_img_edit_device1, "Đèn bàn");
        node1.findViewById(R.id.btnNode1SettingOk).performClick();
        assertTrue(node1.isFinishing());
        assertDevice(d1 + "00", "Đèn bàn", 4, 0);
        assertNodeRoom(d1);
    }

    @Test
    public void aChildLinkedToAChannelIsDeletedThroughTheNodeUntilItAnswersDDone() throws Exception {
        startNodeApp();
        String mother = "8a0d0e000013", child = "8a0d0e000014";
        try (DeviceStandIn node = device(mother); DeviceStandIn led = device(child)) {
            nodeInfo(node, "D2", "", mother);
            nodeInfo(led, "L0", "", child);
            Bundle data = nodeData(mother, "D2");
            data.putString("roomId", ROOM_ID);
            Node2Setting node2 = start(Node2Setting.class, data);
            node2.findViewById(R.id.node2_setting_img_child_1).performClick();
            ChildNodeSetting children = next(node2, ChildNodeSetting.class);
            ListView listView = children.findViewById(R.id.childNodeSettingListView);
            // The child list shows two entries, one of which is the L0 device.
            assertEquals(2, listView.getAdapter().getCount());
            int row = row(listView, child);
            listView.performItemClick(null, row, row);
            // Linking sends %%CONFG, the password, MOT with channel 00, the child's type and id,
            // then the mother address, and stores the child on channel 00.
            assertEquals("%%CONFG" + PASS + "MOT00L0" + child + mother, node.nextMessage("%%CONFG", 10000));
            assertEquals(child, MyApplication.daoSession.getVSTDeviceDao().load(mother + "00").getChild());
            assertTrue(children.isFinishing());

            // Clicking the linked channel again asks to delete the child.
            node2.findViewById(R.id.node2_setting_img_child_1).performClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            Dialog progress = ShadowDialog.getLatestDialog();
            String delete = "%%CONFG" + PASS + "MOT00" + ZEROS + mother;
            assertEquals(delete, node.nextMessage("%%CONFG", 10000));
            // Without an answer the same delete command is sent again after the wait.
            later(2);
            assertEquals(delete, node.nextMessage("%%CONFG", 10000));
            // The %%DDONE answer for channel 00 closes the progress dialog and clears the child.
            node.send("%%DDONE@00@" + mother + "@1");
            assertTrue(waitFor(() -> !progress.isShowing(), 10000));
            // greenDAO caches loaded entities, so detachAll forces load to read the cleared child
            // from the database.
            MyApplication.daoSession.getVSTDeviceDao().detachAll();
            assertEquals("", MyApplication.daoSession.getVSTDeviceDao().load(mother + "00").getChild());
            later(4);
            // No further resend arrives once %%DDONE was received.
            assertNull(node.nextMessage("%%CONFG", 1000));
        }
    }

    @Test
    public void node4StopsResendingTheChildDeleteOnDDone() throws Exception {
        startNodeApp();
        String mother = "8a0d0e000015";
        try (DeviceStandIn node = device(mother)) {
            nodeInfo(node, "D4", "", mother);
            MyApplication.deviceController.addNewDevice(new VSTDevice("Đèn màu", mother + "01", 5, ROOM_ID, 0, 0, 0, "8a0d0e0000c2", 0));
            Bundle data = nodeData(mother, "D4");
            data.putString("roomId", ROOM_ID);
            Node4Setting node4 = start(Node4Setting.class, data);
            // A long click on the second child icon targets channel 01.
            node4.findViewById(R.id.node4_setting_img_child_2).performLongClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("%%CONFG" + PASS + "MOT01" + ZEROS + mother, node.nextMessage("%%CONFG", 10000));
            node.send("%%DDONE@01@" + mother + "@1");
            assertTrue(waitFor(() -> stored().getVSTDeviceDao().load(mother + "01").getChild().isEmpty(), 10000));
            later(4);
            assertNull(node.nextMessage("%%CONFG", 1000));
        }
    }

    @Test
    public void dimmerColourLedPumpAndFourDimmerNodesStoreTheirDevices() throws Exception {
        startNodeApp();
        String a1 = "8a0d0e000016", l0 = "8a0d0e000017", pu = "8a0d0e000018", dim4 = "8a0d0e000019";
        try (DeviceStandIn dimmer = device(a1); DeviceStandIn led = device(l0); DeviceStandIn pump = device(pu);
             DeviceStandIn four = device(dim4)) {
            nodeInfo(dimmer, "A1", "", a1);
            nodeInfo(led, "L0", "", l0);
            nodeInfo(pump, "PU", "", pu);
            nodeInfo(four, "Z1", "", dim4);
        }
        ListNode list = start(ListNode.class, passData());
        // A1 stores type 0 with dimming 1 through the single-channel screen.
        configureSingle(open(list, a1, NodeDimmingDevice1Setting.class), "Đèn mờ");
        assertDevice(a1 + "00", "Đèn mờ", 0, 1);
        // a node placed before keeps its room when the LED screen is saved without a pick
        VSTNode ledNode = MyApplication.daoSession.getVSTNodeDao().load(l0);
        ledNode.setRoomId(ROOM_ID);
        MyApplication.daoSession.getVSTNodeDao().update(ledNode);
        NodeColorLed ledScreen = open(list, l0, NodeColorLed.class);
        type(ledScreen, R.id.node1_setting_img_edit_device1, "Đèn LED");
        // The LED screen is saved without a room pick, and its node keeps the room set above.
        ledScreen.findViewById(R.id.btnNode1SettingOk).performClick();
        assertDevice(l0 + "00", "Đèn LED", 5, 0);
        configureSingle(open(list, pu, PumpSetting.class), "Bơm");
        assertDevice(pu + "00", "Bơm", 7, 0);
        for (String address : new String[]{a1, l0, pu}) {
            assertNodeRoom(address);
        }

        NodeDimmingDevice4Setting four = open(list, dim4, NodeDimmingDevice4Setting.class);
        chooseRoom(four, R.id.node4_setting_img_set_room_name);
        int[] edits = {R.id.node4_setting_img_edit_device1, R.id.node4_setting_img_edit_device2,
                R.id.node4_setting_img_edit_device3, R.id.node4_setting_img_edit_device4};
        for (int i = 0; i < 4; i++) {
            type(four, edits[i], "Đèn " + i);
        }
        chooseType(four, R.id.node4_setting_img_device2, 1);
        ImageView fan = four.findViewById(R.id.node4_setting_img_device2);
        // After picking the fan type the icon has no foreground drawable; the fan image is set as
        // its background.
        assertNull(fan.getDrawable());
        assertEquals(R.drawable.device_fan, shadowOf(fan.getBackground()).getCreatedFromResId());
        four.findViewById(R.id.btnNode4SettingOk).performClick();
        for (int i = 0; i < 4; i++) {
            // Ids run from dim4 plus 00 to dim4 plus 03; only channel 1 is a fan, and all four are
            // dimmable.
            assertDevice(dim4 + "0" + i, "Đèn " + i, i == 1 ? 1 : 0, 1);
        }
        assertNodeRoom(dim4);
    }

    @Test
    public void aDeleteConfirmedAfterTheWaitStillEndsAtTheTimeout() throws Exception {
        startNodeApp();
        Object[][] screens = {{Node2Setting.class, R.id.node2_setting_img_child_1, "D2"},
                {Node3Setting.class, R.id.node3_setting_img_child_1, "D3"},
                {Node4Setting.class, R.id.node4_setting_img_child_1, "D4"}};
        // One second beyond the configured wait; integer division means 3500 ms would give 4.
        long wait = ValuesConfigure.WAITING_FOR_NODE_CONFIG / 1000 + 1;
        for (int i = 0; i < screens.length; i++) {
            // No DeviceStandIn exists for these addresses, so no node ever answers.
            String mother = "8a0d0e00002" + i;
            MyApplication.deviceController.addNewDevice(new VSTDevice("Đèn", mother + "00", 0, ROOM_ID, 0, 0, 0, "8a0d0e0000c2", 0));
            Bundle data = nodeData(mother, (String) screens[i][2]);
            data.putString("roomId", ROOM_ID);
            Activity screen = start((Class<? extends Activity>) screens[i][0], data);
            screen.findViewById((int) screens[i][1]).performClick();
            // The question is kept so that its button can be pressed after later moves the newer
            // progress dialog into view.
            Dialog question = ShadowDialog.getLatestDialog();
            // Waiting past the timeout before confirming must not shorten the wait that follows,
            // so the progress dialog is still open and closes only after a second full wait.
            later(wait);
            dialogButton(question, DialogInterface.BUTTON_POSITIVE);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            later(wait);
            assertFalse(screens[i][0] + " progress closed", progress.isShowing());
        }
    }

    @Test
    public void node4KeepsWhatIsTypedAcrossARoomPickAndStopsResendingWhenClosed() throws Exception {
        startNodeApp();
        String mother = "8a0d0e000025";
        try (DeviceStandIn node = device(mother)) {
            nodeInfo(node, "D4", "", mother);
            MyApplication.deviceController.addNewDevice(new VSTDevice("Đèn cũ", mother + "00", 0, ROOM_ID, 0, 0, 0, "", 0));
            MyApplication.deviceController.addNewDevice(new VSTDevice("Đèn màu", mother + "01", 5, ROOM_ID, 0, 0, 0, "8a0d0e0000c2", 0));
            ActivityController<Node4Setting> controller = Robolectric.buildActivity(Node4Setting.class,
                    new Intent(MyApplication.context, Node4Setting.class).putExtra("DATA", nodeData(mother, "D4"))).setup();
            Node4Setting node4 = controller.get();
            type(node4, R.id.node4_setting_img_edit_device1, "Đèn mới");
            // Pausing around the room pick mirrors leaving the screen; the typed name must survive
            // the resume.
            controller.pause();
            chooseRoom(node4, R.id.node4_setting_img_set_room_name);
            controller.resume();
            assertEquals("Đèn mới", ((EditText) node4.findViewById(R.id.node4_setting_img_edit_device1)).getText().toString());

            node4.findViewById(R.id.node4_setting_img_child_2).performLongClick();
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("%%CONFG" + PASS + "MOT01" + ZEROS + mother, node.nextMessage("%%CONFG", 10000));
            // Destroying the screen stops the resends even though no %%DDONE arrived.
            controller.pause().stop().destroy();
            later(4);
            assertNull(node.nextMessage("%%CONFG", 1000));
        }
    }

    /**
     * Single-channel screens share the node1 view ids, and saving closes the screen.
     */
    static void configureSingle(Activity screen, String name) {
        chooseRoom(screen, R.id.node1_setting_img_set_room_name);
        type(screen, R.id.node1_setting_img_edit_device1, name);
        screen.findViewById(R.id.btnNode1SettingOk).performClick();
        assertTrue(screen.isFinishing());
    }
}
