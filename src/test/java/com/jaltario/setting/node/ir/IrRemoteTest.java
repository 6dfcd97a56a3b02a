/*
 * Tests IR nodes with simulated devices. The node reports itself with %%NINFO, is tapped in
 * ListNode and is declared through a dialog. Configuration screens then teach keys with %%LEARN
 * and remote screens send them with %%IROUT; each message is followed by a three-digit key code
 * and the node address. tapIrNode resets recorded dialogs and started activities, so what it
 * returns belongs to that tap alone. This class extends AppTest directly and inserts its own room.
 */
package com.jaltario.setting.node.ir;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.jaltario.AppTest;
import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTRoom;
import com.jaltario.setting.node.ChooseRoomSetingIR;
import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IrRemoteTest extends AppTest {
    static final String TV = "9b1e0000ir01", AC = "9b1e0000ir02";

    /**
     * Builds the intent a remote screen starts with: the device id under "deviceId", inside the
     * "DATA" bundle.
     */
    static Intent withDeviceId(Class<?> screen, String id) {
        Bundle b = new Bundle();
        b.putString("deviceId", id);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DATA", b);
    }

    /** The IR node reports itself, then the user taps it in ListNode; answer is the dialog button. */
    static Intent tapIrNode(DeviceStandIn node, String address, int answer) throws Exception {
        // Only the stored node row is awaited here; no %%REVNI is read.
        node.send("%%NINFO@I0@1a2b3c4d@" + address);
        assertTrue(waitFor(() -> MyApplication.daoSession.getVSTNodeDao().load(address) != null, 10000));
        Bundle b = new Bundle();
        b.putString("password", "abcd1234");
        ListNode list = start(ListNode.class, new Intent().putExtra("DATA", b));
        ListView listView = list.findViewById(R.id.list_node_listView);
        // Clearing first makes the later dialogButton and nextStarted see only what this tap
        // brings up. The second tap on an already declared node relies on this.
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int i = 0; i < listView.getCount(); i++) {
            if (((VSTNode) listView.getItemAtPosition(i)).getAddress().equals(address)) {
                listView.performItemClick(null, i, i);
            }
        }
        // 0 means no dialog answer, for a node that opens its screen without asking.
        if (answer != 0) {
            dialogButton(answer);
        }
        return nextStarted();
    }

    /** Picks the only room in the chooser the screen started, and hands its result back. */
    static void pickRoom(Activity screen, Class<? extends Activity> chooser) {
        // The chooser is started with the very intent the screen asked for; its row 0 result is
        // handed back as the screen's activity result.
        Intent asked = nextStarted();
        assertEquals(chooser.getName(), asked.getComponent().getClassName());
        Activity choose = start(chooser, asked);
        ((ListView) choose.findViewById(R.id.choose_room_listView)).performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void irNodeDeclaredAsTvOrAirConditionerAndPlacedInARoom() throws Exception {
        startConnectedApp();
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "9b1e01", 0, 0, 0, "x"));
        try (DeviceStandIn tv = device(TV); DeviceStandIn ac = device(AC)) {
            // Positive declares a TV: TiviConfigure opens and the device row gets type 2. Negative
            // gives AirconditionerConfigure2 and type 3.
            Intent opened = tapIrNode(tv, TV, DialogInterface.BUTTON_POSITIVE);
            assertEquals(TiviConfigure.class.getName(), opened.getComponent().getClassName());
            assertEquals(2, (int) MyApplication.daoSession.getVSTDeviceDao().load(TV).getType());
            TiviConfigure tivi = start(TiviConfigure.class, opened);
            tivi.findViewById(R.id.tiviConfig_img_set_room_name).performClick();
            pickRoom(tivi, ChooseRoom.class);

            opened = tapIrNode(ac, AC, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(AirconditionerConfigure2.class.getName(), opened.getComponent().getClassName());
            assertEquals(3, (int) MyApplication.daoSession.getVSTDeviceDao().load(AC).getType());
            AirconditionerConfigure2 air = start(AirconditionerConfigure2.class, opened);
            air.findViewById(R.id.airConfig_img_set_room_name).performClick();
            // TV rooms come from ChooseRoom and air conditioner rooms from ChooseRoomSetingIR.
            pickRoom(air, ChooseRoomSetingIR.class);
            // a node already declared opens its screen at once
            assertEquals(TiviConfigure.class.getName(), tapIrNode(tv, TV, 0).getComponent().getClassName());
            // Since tapIrNode reset the dialogs, a null latest dialog shows none was raised for
            // this tap.
            assertNull(ShadowDialog.getLatestDialog());
        }
        for (String id : new String[]{TV, AC}) {
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().load(id);
            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().load(id);
            // Both the node row and the device row must carry the room, joined as name|node room
            // id|device room id.
            assertEquals("Phòng khách|9b1e01|9b1e01", node.getRoomName() + "|" + node.getRoomId() + "|" + device.getRoomId());
        }
    }

    @Test
    public void keysTaughtToTheIrNode() throws Exception {
        startConnectedApp();
        try (DeviceStandIn tv = device(TV); DeviceStandIn ac = device(AC)) {
            TiviConfigure tivi = start(TiviConfigure.class, tapIrNode(tv, TV, DialogInterface.BUTTON_POSITIVE));
            // Each key button in learning mode sends %%LEARN with its key code: power 000, ok 019,
            // yellow 051.
            tivi.findViewById(R.id.tv_power_c).performClick();
            assertEquals("%%LEARN000" + TV, tv.nextMessage("%%LEARN", 10000));
            tivi.findViewById(R.id.tv_ok_c).performClick();
            assertEquals("%%LEARN019" + TV, tv.nextMessage("%%LEARN", 10000));
            tivi.findViewById(R.id.tv_yellow_c).performClick();
            assertEquals("%%LEARN051" + TV, tv.nextMessage("%%LEARN", 10000));

            AirconditionerConfigure2 air = start(AirconditionerConfigure2.class, tapIrNode(ac, AC, DialogInterface.BUTTON_NEGATIVE));
            ((RadioButton) air.findViewById(R.id.radio_fan_mode_auto_cf)).setChecked(true);
            ((RadioButton) air.findViewById(R.id.radio_swing_mode_auto_cf)).setChecked(true);
            ((NumberPicker) air.findViewById(R.id.tempNumberPicker_cf)).setValue(25);
            // With auto fan, auto swing and 25 set first, On is expected to send 053 and Off 000.
            air.findViewById(R.id.btnAirControlOn_cf).performClick();
            assertEquals("%%LEARN053" + AC, ac.nextMessage("%%LEARN", 10000));
            air.findViewById(R.id.btnAirControlOff_cf).performClick();
            assertEquals("%%LEARN000" + AC, ac.nextMessage("%%LEARN", 10000));
        }
    }

    @Test
    public void remotesSendTheirKeysToTheIrNode() throws Exception {
        startConnectedApp();
        try (DeviceStandIn tv = device(TV); DeviceStandIn ac = device(AC)) {
            // TVMini starts straight from a device id, with no ListNode step; volume up sends
            // %%IROUT047.
            TVMini mini = start(TVMini.class, withDeviceId(TVMini.class, TV));
            mini.findViewById(R.id.tvminiBtnVolUp).performClick();
            assertEquals("%%IROUT047" + TV, tv.nextMessage("%%IROUT", 10000));
            mini.findViewById(R.id.tvminiBtnFull).performClick();
            // The full-screen button starts TiviControl2, which is built from the intent it
            // recorded.
            TiviControl2 full = start(TiviControl2.class, nextStarted());
            full.findViewById(R.id.tv_ch_up).performClick();
            assertEquals("%%IROUT028" + TV, tv.nextMessage("%%IROUT", 10000));
            full.findViewById(R.id.tv_yellow).performClick();
            assertEquals("%%IROUT051" + TV, tv.nextMessage("%%IROUT", 10000));

            AirConditionerControl2 air = start(AirConditionerControl2.class, withDeviceId(AirConditionerControl2.class, AC));
            ((RadioButton) air.findViewById(R.id.radio_fan_mode_strong)).setChecked(true);
            ((RadioButton) air.findViewById(R.id.radio_swing_mode_fan)).setChecked(true);
            ((NumberPicker) air.findViewById(R.id.tempNumberPicker)).setValue(18);
            // With strong fan, fan swing and 18 set, On is expected to send 001 and Off 000.
            air.findViewById(R.id.btnAirControlOn).performClick();
            assertEquals("%%IROUT001" + AC, ac.nextMessage("%%IROUT", 10000));
            air.findViewById(R.id.btnAirControlOff).performClick();
            assertEquals("%%IROUT000" + AC, ac.nextMessage("%%IROUT", 10000));
        }
    }
}
