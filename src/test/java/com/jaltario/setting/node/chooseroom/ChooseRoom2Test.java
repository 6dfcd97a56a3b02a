/*
 * Registers four nodes of different types from simulated devices, then places each in the room
 * from startNodeApp through ChooseRoom2, opened from ListNode. Each node row and the table for its
 * type are then checked. The devices are closed before the screens open, so the room step works on
 * stored rows alone.
 */
package com.jaltario.setting.node.chooseroom;

import android.widget.ListView;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ListNode;
import com.jaltario.setting.node.NodeTestBase;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseRoom2Test extends NodeTestBase {

    @Test
    public void lockDoorSensorAndGasNodesGoIntoARoom() throws Exception {
        startNodeApp();
        String lock = "8a0d0e000031", door = "8a0d0e000032", sensor = "8a0d0e000033", gas = "8a0d0e000034";
        try (DeviceStandIn l = device(lock); DeviceStandIn d = device(door); DeviceStandIn s = device(sensor);
             DeviceStandIn g = device(gas)) {
            nodeInfo(l, "WL", "", lock);
            nodeInfo(d, "S4", "", door);
            nodeInfo(s, "S3", "", sensor);
            nodeInfo(g, "S0", "", gas);
        }
        ListNode list = start(ListNode.class, passData());
        for (String address : new String[]{lock, door, sensor, gas}) {
            ChooseRoom2 rooms = open(list, address, ChooseRoom2.class);
            ((ListView) rooms.findViewById(R.id.choose_room_listView)).performItemClick(null, 0, 0);
            assertTrue(rooms.isFinishing());
            // Tapping row 0 must finish the chooser and set the node's room to ROOM_ID.
            assertEquals(ROOM_ID, MyApplication.daoSession.getVSTNodeDao().load(address).getRoomId());
        }
        assertEquals(ROOM_ID, MyApplication.vsmartLockController.getLockByAddress(lock).getRoomId());
        assertEquals(ROOM_ID, MyApplication.daoSession.getVSTDoorDao().load(door).getRoomId());
        // The sensor row is keyed by address plus SENSOR_HUMIDITY_TYPE, the gas row by address
        // alone.
        assertEquals(ROOM_ID, MyApplication.daoSession.getVSTSensorDao()
                .load(sensor + ValuesConfigure.SENSOR_HUMIDITY_TYPE).getRoomId());
        assertEquals(ROOM_ID, MyApplication.daoSession.getVSTSensorDao().load(gas).getRoomId());
    }
}
