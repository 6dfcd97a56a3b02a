/*
 * Drives the logged-in app with DeviceStandIn connections over the local XMPP server and checks
 * what device reports leave in the greenDAO tables, the controller buffers and the Alert screens.
 * Each test has devices send %% messages and polls with waitFor until a row or screen appears,
 * since a report is handled some time after it is sent. The helpers place nodes in rooms by
 * tapping through ListNode, ChooseRoom2 and the gateway B screens as a user does, clearing the
 * started-activity queue first so that the next intent read is the one the tap produced.
 */
package com.jaltario.connection.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltario.AppTest;
import com.jaltario.database.DaoSession;
import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTSensorAlarm;
import com.jaltario.database.VSTTimer;
import com.jaltario.database.VSTTimerDao;
import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.NodeDevice4.Node1Setting;
import com.jaltario.setting.node.NodeGatewayGE.GatewayBConfig;
import com.jaltario.setting.node.NodeGatewayGE.ChooseRoomDevice;
import com.jaltario.setting.node.chooseroom.ChooseRoom2;
import com.jaltario.smartlockdemo.Alert;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceReportsTest extends AppTest {
    /**
     * Gateway tags are addressed as GATEWAY plus a digit: the sensor test loads 1 as a door, 2 as
     * a motion tag, and 3's readings as GATEWAY plus 300, 301 and 302.
     */
    static final String ROOM = "9b1e01", NODE = "9b1e00000d01", GATEWAY = "9b1e00000g01",
            GAS = "9b1e00000s01", SMOKE = "9b1e00000s02";
    /**
     * Appended to both gateway NINFO reports, so the G0 and GB gateways announce the same tag
     * section.
     */
    static final String TAGS = "@1AAAAAAAAAAAAA@2AAAAAAAAAAAAA@3AAAAAAAAAAAAA@0@1a2b3c4d@";

    /**
     * The app's live session with its identity scope, so loads may return cached entities;
     * stored() reads SQLite past that cache.
     */
    static DaoSession db() {
        return MyApplication.daoSession;
    }

    static void report(DeviceStandIn device, String ninfo, String address) throws Exception {
        // Waits until the reported node's row can be loaded, so that later steps which list or tap
        // the node find it; the test fails after 10 seconds.
        device.send(ninfo);
        assertTrue(waitFor(() -> db().getVSTNodeDao().load(address) != null, 10000));
    }

    /** Opens ListNode and taps the node, as the user does; returns the screen and what it started. */
    static ActivityController<ListNode> tapNode(String address) {
        Bundle b = new Bundle();
        b.putString("password", "abcd1234");
        ActivityController<ListNode> list = Robolectric.buildActivity(ListNode.class, new Intent().putExtra("DATA", b)).setup();
        ListView listView = list.get().findViewById(R.id.list_node_listView);
        // Empties the application's queue so that nextStarted() after the tap returns the screen
        // this tap opened, not one left over from setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Every row is checked and each match is clicked; the rows are VSTNode items, compared by
        // address.
        for (int i = 0; i < listView.getCount(); i++) {
            if (((VSTNode) listView.getItemAtPosition(i)).getAddress().equals(address)) {
                listView.performItemClick(null, i, i);
            }
        }
        return list;
    }

    /** ListNode → ChooseRoom2 → the first (only) room. */
    static void placeNode(String address) {
        tapNode(address);
        // Only the first row is tapped, so the wanted room must be the first one listed.
        Activity choose = start(ChooseRoom2.class, nextStarted());
        ((ListView) choose.findViewById(R.id.choose_room_listView)).performItemClick(null, 0, 0);
    }

    /** A gateway B with a door and a motion tag, its fence placed through GatewayBConfig. */
    static DeviceStandIn placedGatewayB() throws Exception {
        // Inserted before any chooser opens; as the only room, it is row 0 in ChooseRoom2 and
        // ChooseRoomDevice.
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", ROOM, 0, 0, 0, "x"));
        DeviceStandIn gateway = device(GATEWAY);
        report(gateway, "%%NINFO@GB@4" + TAGS + GATEWAY, GATEWAY);
        tapNode(GATEWAY);
        Bundle b = new Bundle();
        b.putString("nodeAddress", GATEWAY);
        GatewayBConfig config = start(GatewayBConfig.class, new Intent().putExtra("DATA", b));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) config.findViewById(R.id.listDevice)).performItemClick(null, 1, 1);
        // Row 1 of the device list asks for ChooseRoomDevice; the same intent is kept so the
        // result can be routed back.
        Intent asked = nextStarted();
        Activity choose = start(ChooseRoomDevice.class, asked);
        ((ListView) choose.findViewById(R.id.choose_room_listView)).performItemClick(null, 0, 0);
        // Each screen is built on its own, so the chooser's result code and intent are delivered
        // to GatewayBConfig by hand; this is the step that places the fence in the room.
        shadowOf(config).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        return gateway;
    }

    /** What the next Alert screen the app starts shows. */
    static String nextAlert() {
        Intent[] alert = new Intent[1];
        // Each poll consumes one started intent, so intents for other screens are dropped until an
        // Alert intent arrives, within 10 seconds.
        assertTrue(waitFor(() -> (alert[0] = nextStarted()) != null
                && alert[0].getComponent().getClassName().equals(Alert.class.getName()), 10000));
        return ((TextView) start(Alert.class, alert[0]).findViewById(R.id.txtAlertMessage)).getText().toString();
    }

    @Test
    public void deviceStatusStoredInRowsAndDeviceList() throws Exception {
        startConnectedApp();
        // The node's first device id is the node address plus 00, the id that the DVSFB and PEDFB
        // reports end with.
        String id = NODE + "00";
        try (DeviceStandIn node = device(NODE)) {
            report(node, "%%NINFO@D1@0@1a2b3c4d@" + NODE, NODE);
            ActivityController<ListNode> list = tapNode(NODE);
            // Tapping a D1 node opens Node1Setting; saving there gives device 00 the name that the
            // final check reads.
            Node1Setting setting = start(Node1Setting.class, nextStarted());
            ((EditText) setting.findViewById(R.id.node1_setting_img_edit_device1)).setText("Đèn trần");
            setting.findViewById(R.id.btnNode1SettingOk).performClick();
            list.pause().stop().destroy();

            node.send("%%DVSFB@1@" + id);
            // The controller's buffer is polled first, then the stored row is checked directly.
            assertTrue(waitFor(() -> MyApplication.deviceController.getDeviceBufferFromId(id).getDeviceOnOff() == 1, 10000));
            assertEquals(1, (int) db().getVSTDeviceDao().load(id).getDeviceOnOff());
            node.send("%%LCKFB@1@1@" + NODE);
            assertTrue(waitFor(() -> db().getVSTDeviceDao().load(id).getIsLock() == 1, 10000));
            node.send("%%PEDFB@1@!0@127@7@5@22@30@1@0@" + id);
            // counted in the table: the session's cache holds even an entity never stored
            assertTrue(waitFor(() -> db().getVSTTimerDao().queryBuilder().where(VSTTimerDao.Properties.DeviceId.eq(id)).count() == 1, 10000));
        }
        // Read after the node disconnects: the name comes from Node1Setting, on/off is expected as
        // 0 though it read 1 after DVSFB, and the timer fields must be 0705, 2230, 10127 and
        // active 1.
        VSTDevice device = db().getVSTDeviceDao().load(id);
        VSTTimer timer = db().getVSTTimerDao().load(id);
        assertEquals("Đèn trần 0 0705 2230 10127 1", device.getName() + " " + device.getDeviceOnOff() + " "
                + timer.getTimerOn() + " " + timer.getTimerOff() + " " + timer.getTimerRepeat() + " " + timer.getActive());
    }

    @Test
    public void sensorTagsAndSensorsStored() throws Exception {
        startConnectedApp();
        try (DeviceStandIn gateway = device(GATEWAY)) {
            report(gateway, "%%NINFO@G0@4" + TAGS + GATEWAY, GATEWAY);
            report(gateway, "%%NINFO@S0@1a2b3c4d@" + GAS, GAS);
            gateway.send("%%STDOO@1@" + GATEWAY + "1");
            gateway.send("%%STPIR@1@" + GATEWAY + "2");
            gateway.send("%%STENV@27@65@300@" + GATEWAY + "3");
            gateway.send("%%AQCON@350@" + GAS);
            // Only this last report, the battery value 3000 on the door tag, is waited for; the
            // checks below assume the earlier reports were handled by then.
            gateway.send("%%STBAT@3000@" + GATEWAY + "1");
            assertTrue(waitFor(() -> db().getVSTPinSensorTagDao().load(GATEWAY + "1").getValue() == 3000, 10000));
        }
        // the alert mode of a motion tag, then of a door tag
        MyApplication.alertController.updateAlert("0", GATEWAY + "2");
        MyApplication.alertController.updateAlert("0", GATEWAY + "1");
        assertEquals("0 0", db().getVSTMotionDao().load(GATEWAY + "2").getActiveMode() + " "
                + db().getVSTDoorDao().load(GATEWAY + "1").getActiveMode());
        // STENV's three values 27, 65 and 300 land on sensors GATEWAY 300, 301 and 302, and
        // AQCON's 350 lands on the gas sensor's row.
        assertEquals("1 1 27 65 300 350", db().getVSTDoorDao().load(GATEWAY + "1").getDoorOnOff() + " "
                + db().getVSTMotionDao().load(GATEWAY + "2").getMotionValue() + " "
                + db().getVSTSensorDao().load(GATEWAY + "300").getSensorValue() + " "
                + db().getVSTSensorDao().load(GATEWAY + "301").getSensorValue() + " "
                + db().getVSTSensorDao().load(GATEWAY + "302").getSensorValue() + " "
                + db().getVSTSensorDao().load(GAS).getSensorValue());
    }

    @Test
    public void alarmModesStored() throws Exception {
        startConnectedApp();
        try (DeviceStandIn gateway = placedGatewayB()) {
            gateway.send("%%ALTRI@5@" + GATEWAY);
            gateway.send("%%FENCE@1@" + GATEWAY);
            gateway.send("%%ALMOD@1@" + GATEWAY);
            assertTrue(waitFor(() -> MyApplication.roomController.getRoomById(ROOM).getAlertMode() == 1, 10000));
        }
        assertEquals(1, (int) MyApplication.roomController.getRoomById(ROOM).getAlertOnOff());
        VSTSensorAlarm fence = db().getVSTSensorAlarmDao().load(GATEWAY);
        // The fence row sits under the gateway's own address; the door tag (1) is expected with
        // isAlert 0 and the motion tag (2) with 1.
        assertEquals("status 1 fence 1 door 0 motion 1", "status " + fence.getStatus() + " fence " + fence.getIsAlert()
                + " door " + db().getVSTSensorAlarmDao().load(GATEWAY + "1").getIsAlert()
                + " motion " + db().getVSTSensorAlarmDao().load(GATEWAY + "2").getIsAlert());
    }

    @Test
    public void alarmsAcknowledgedAndShownWithTheRoom() throws Exception {
        startConnectedApp();
        try (DeviceStandIn gateway = placedGatewayB(); DeviceStandIn gas = device(GAS)) {
            report(gas, "%%NINFO@S0@1a2b3c4d@" + GAS, GAS);
            report(gas, "%%NINFO@S1@1a2b3c4d@" + SMOKE, SMOKE);
            // The gas sensor and the motion tag are placed in the room so that their alerts name
            // it; SMOKE is left unplaced.
            placeNode(GAS);
            placeNode(GATEWAY + "2");
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

            gateway.send("%%FEDEC@" + GATEWAY);
            assertEquals("Phát hiện có đối tượng tại hàng rào thông minh Phòng khách", nextAlert());
            // Each alarm is acknowledged back to the device that sent it: the fence with REVFD,
            // the motion tag with REVBA plus the tag digit, and gas with REAAL.
            assertEquals("%%REVFD" + GATEWAY, gateway.nextMessage("%%REVFD", 10000));
            gateway.send("%%BUGAL@" + GATEWAY + "2");
            assertEquals("Phát hiện chuyển động tại Phòng khách", nextAlert());
            assertEquals("%%REVBA2" + GATEWAY, gateway.nextMessage("%%REVBA", 10000));
            gas.send("%%GAALM@" + GAS);
            assertEquals("Phát hiện khí độc tại Phòng khách", nextAlert());
            assertEquals("%%REAAL" + GAS, gas.nextMessage("%%REAAL", 10000));
            // a node not placed in a room is named as such
            gas.send("%%SMALM@" + SMOKE);
            assertEquals("Phát hiện khí độc tại Không xác định", nextAlert());
        }
    }
}
