/*
 * Shows every stored room and, when one is tapped, assigns the node passed in through the "DATA"
 * extra to that room by writing the database directly, then finishes without returning a result.
 * The node row itself is updated, and the node type picks which related rows are also written: one
 * door row, three sensor rows, the lock record, one gas sensor row or one motion row. Each helper
 * looks up a row by id, keeps some stored fields such as the gateway, and updates or inserts.
 * Exceptions inside the helpers are caught and dropped, so the screen still closes.
 */
package com.jaltario.setting.node.chooseroom;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTDoor;
import com.jaltario.database.VSTDoorDao;
import com.jaltario.database.VSTMotion;
import com.jaltario.database.VSTMotionDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTSensor;
import com.jaltario.database.VSTSensorDao;
import com.jaltario.database.VsmartLock;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.room.AdapterListRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoom2 extends Activity {

    ListView choose_room_listView;
    FrameLayout choose_room_frameLayout;
    List<VSTRoom> listRoom = new ArrayList<>();
    AdapterListRoom adapter;
    /**
     * Node address and type come from the caller; room id and name start from the caller's values
     * and are overwritten by the tapped room.
     */
    String roomId, nodeAddress, roomName, nodeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        initInfo();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle b = getIntent().getBundleExtra("DATA");
        // Concatenating with "" turns a missing key into the string "null" instead of null;
        // nodeType is kept as given, so it is null when the caller omits it.
        roomId = "" + b.getString("roomId");
        nodeAddress = "" + b.getString("nodeAddress");
        roomName = "" + b.getString("roomName");
        nodeType = b.getString("nodeType");
        initUI();
    }

    public void initInfo() {
        choose_room_listView = (ListView) findViewById(R.id.choose_room_listView);
        choose_room_frameLayout = (FrameLayout) findViewById(R.id.choose_room_frameLayout);
    }

    void initUI() {
        listRoom.addAll(MyApplication.daoSession.getVSTRoomDao().queryBuilder().list());
        adapter = new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoom);
        choose_room_listView.setAdapter(adapter);
        viewList();
        choose_room_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VSTRoom room = listRoom.get(position);
                roomName = room.getName();
                roomId = room.getRoomId();
                // updateNode only updates, so this writes the chosen room onto an existing node
                // row and inserts none.
                VSTNode node = new VSTNode(nodeAddress, nodeType, roomId, roomName, "b");
                updateNode(node);
                // Only one branch of this chain can run; a door's id is the node address, so one
                // node maps to one door row.
                if (nodeType.equals(VSTDefineValue.NODE_TYPE_DOOR)) {
                    VSTDoor door = new VSTDoor(nodeAddress, roomId, 0, "x", 1, "door");
                    updateNodeDoor(door);
                } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_SENSOR)) {
                    // Each sensor id is the node address plus a per-kind suffix, so one sensor
                    // node yields three distinct rows (temperature, humidity and light), each
                    // updated or inserted on its own.
                    VSTSensor sensorTemp = new VSTSensor(ValuesConfigure.TEMPERATURE, 1, nodeAddress + ValuesConfigure.SENSOR_TEMPERATURE_TYPE, roomId, 0, "x");
                    updateNodeSensor(sensorTemp);

                    VSTSensor sensorHumidity = new VSTSensor(ValuesConfigure.HUMIDITY, 1, nodeAddress + ValuesConfigure.SENSOR_HUMIDITY_TYPE, roomId, 0, "x");
                    updateNodeSensor(sensorHumidity);

                    VSTSensor sensorLight = new VSTSensor(ValuesConfigure.LIGHT, 1, nodeAddress + ValuesConfigure.SENSOR_LIGHT_TYPE, roomId, 0, "x");
                    updateNodeSensor(sensorLight);
                } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_LOCK)) {
                    // A lock keeps its existing record; only its room id changes before it is
                    // written back through the lock controller.
                    VsmartLock vsmartLock = MyApplication.vsmartLockController.getLockByAddress(nodeAddress);
                    vsmartLock.setRoomId(roomId);
                    MyApplication.vsmartLockController.updateLock(vsmartLock);
                } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GAS)) {
                    // The gas sensor's id is the bare node address with no suffix.
                    VSTSensor sensorGas = new VSTSensor(ValuesConfigure.GAS, 1, nodeAddress, roomId, 0, "x");
                    updateNodeGas(sensorGas);
                }

                // Motion is tested in its own if after the chain; for a motion node it writes one
                // motion row keyed by the node address, logging it as JSON first.
                if (nodeType.equals(VSTDefineValue.NODE_TYPE_MOTION)) {  //node chuyen dong
                    VSTMotion motion = new VSTMotion(nodeAddress, roomId, 0, "x", 1, "CB c\u1eeda");
                    String log = new Gson().toJson(motion);
                    Log.i("zzz", "motion temp log: " + log);
                    updateNodeMotion(motion);
                }

                // No result is set, so the caller sees the change only by reading the database
                // again.
                finish();
            }
        });
    }

    /**
     * If a door with this id exists, the new object takes the stored gateway and name before the
     * update, so those two fields survive while the room and the rest are overwritten; otherwise
     * the object is inserted as built.
     */
    private void updateNodeDoor(VSTDoor door) {
        try {
            List<VSTDoor> listDoor = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.DoorId.eq(door.getDoorId())).list();
            int n = listDoor.size();
            if (n > 0) {
                VSTDoor vstDoor = listDoor.get(0);
                VSTDoor vstDoor1 = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.DoorId.eq(door.getDoorId())).list().get(0);
                String gateway = vstDoor1.getGateway();
                door.setGateway(gateway);
                door.setName(vstDoor.getName());
                MyApplication.daoSession.getVSTDoorDao().update(door);
            } else {
                MyApplication.daoSession.getVSTDoorDao().insert(door);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works like updateNodeDoor for motion rows: an existing row's gateway and name are carried
     * over, and everything else comes from the new object.
     */
    private void updateNodeMotion(VSTMotion motion) {
        try {
            List<VSTMotion> listmotion = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.MotionId.eq(motion.getMotionId())).list();
            int n = listmotion.size();
            String json = new Gson().toJson(motion);
            if (n > 0) {
                VSTMotion vstMotion = listmotion.get(0);
                VSTMotion vstMotion1 = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.MotionId.eq(motion.getMotionId())).list().get(0);
                String gateway = vstMotion1.getGateway();
                motion.setGateway(gateway);
                motion.setName(vstMotion.getName());
                MyApplication.daoSession.getVSTMotionDao().update(motion);
            } else {
                MyApplication.daoSession.getVSTMotionDao().insert(motion);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses count to test existence, then carries only the stored gateway into the update; the name
     * comes from the new object.
     */
    private void updateNodeSensor(VSTSensor sensor) {
        try {
            long countSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.SensorId.eq(sensor.getSensorId())).count();
            if (countSensor > 0) {
                VSTSensor vstSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.SensorId.eq(sensor.getSensorId())).list().get(0);
                String gateway = vstSensor.getGateway();
                sensor.setGateway(gateway);
                MyApplication.daoSession.getVSTSensorDao().update(sensor);
            } else {
                MyApplication.daoSession.getVSTSensorDao().insert(sensor);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Writes the row, inserting it when it does not exist yet.
     */
    private void updateNodeGas(VSTSensor sensor) {
        try {
            // If insertOrReplace throws, a plain insert is tried once, and any exception from that
            // is not caught here.
            MyApplication.daoSession.getVSTSensorDao().insertOrReplace(sensor);
        } catch (Exception e) {
            MyApplication.daoSession.getVSTSensorDao().insert(sensor);
        }
    }

    /**
     * Updates the device row and returns early when one with the same device id exists; otherwise
     * inserts it.
     */
    public void createColorDevice(VSTDevice vstDevice) {
        try {
            long data = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(vstDevice.getDeviceId())).list().size();
            if (data > 0) {
                MyApplication.daoSession.getVSTDeviceDao().update(vstDevice);
                return;
            }
            MyApplication.daoSession.getVSTDeviceDao().insert(vstDevice);

        } catch (Exception e) {
        }
    }

    /**
     * A failed update is dropped, so the related rows are still written afterwards.
     */
    private void updateNode(VSTNode node) {
        try {
            MyApplication.daoSession.getVSTNodeDao().update(node);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the frame layout as the empty state when no room is stored, and the list otherwise.
     */
    private void viewList() {
        if (listRoom.size() > 0) {
            choose_room_frameLayout.setVisibility(View.GONE);
            choose_room_listView.setVisibility(View.VISIBLE);
        } else {
            choose_room_frameLayout.setVisibility(View.VISIBLE);
            choose_room_listView.setVisibility(View.GONE);
        }

    }
}
