/*
 * Lets the user name the color-LED channel of a node, assign the node to a room, and save both
 * through the shared MyApplication.daoSession. onCreate reads roomName, roomId and nodeAddress
 * from the launching Intent's DATA bundle. It then builds the channel's device id from the address
 * and, if a device with that id is stored, preloads its name and type. Tapping the room icon opens
 * ChooseRoom, and its result replaces roomName and roomId. The OK button inserts or updates the
 * device record, writes the room onto the matching node record, then closes the screen.
 */
package com.jaltario.setting.node.NodeDevice4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class NodeColorLed extends AppCompatActivity {
    /**
     * Codes used as the request code and compared against the returned result code, so a picker
     * screen must finish with 1 for a room or 2 for a device type.
     */
    static public int SET_ROOM_NAME = 1, SET_DEVICE_1 = 2;
    int deviceType1 = 5;//Default is led color
    ImageView node1_setting_img_set_room_name, imgDevice1;
    TextView node1_setting_room_name;
    /**
     * nodeAddress's initial value is replaced in onCreate before any id is built from it.
     */
    String roomName, device1Name, fill_out, roomId, nodeAddress = "abc123", device1Id;
    EditText node1_setting_img_edit_device1;
    Button btnNode1SettingOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node1_setting);
        // Set flag device wake up
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before the bundle is read, because it binds the text view the room name is
        // written into and registers both click listeners.
        initInfo();
        Bundle bn = getIntent().getBundleExtra("DATA");
        // get room name
        roomName = "" + bn.getString("roomName");
        roomId = bn.getString("roomId");
        nodeAddress = "" + bn.getString("nodeAddress");
        if (!roomName.equals("null")) {
            node1_setting_room_name.setText("" + roomName);
        }
        // init icons for node
        imgDevice1.setImageResource(R.drawable.device_color_light);
        // Runs last because the device id is derived from the nodeAddress read above.
        initDeviceId();
    }

    public void initInfo() {
        node1_setting_img_set_room_name = (ImageView) findViewById(R.id.node1_setting_img_set_room_name);
        node1_setting_room_name = (TextView) findViewById(R.id.node1_setting_room_name);
        node1_setting_img_edit_device1 = (EditText) findViewById(R.id.node1_setting_img_edit_device1);
        imgDevice1 = (ImageView) findViewById(R.id.node1_setting_img_device1);
        fill_out = getString(R.string.fill_out);
        btnNode1SettingOk = (Button) findViewById(R.id.btnNode1SettingOk);
        // on clicks
        settingOnClick();
        chooseRoomOnClick();
    }

    private void initDeviceId() {
        device1Id = nodeAddress;
        // Only a 12-character address gets the channel suffix, e.g. 12 characters become 14 ending
        // in "00"; an address of any other length is used unchanged as the id.
        if (device1Id.length() == 12) {
            device1Id = device1Id + "00";
        }
        checkDeviceFromId(device1Id);
    }

    private void checkDeviceFromId(String id) {
        try {
            List<VSTDevice> list = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(id)).list();
            if (list.size() > 0) {
                VSTDevice _device = list.get(0);
                // The id's last character selects the channel; an id ending in "00" parses to 0,
                // the case loadOldDevice handles. A non-digit last character or an empty id
                // throws, and the empty catch leaves the fields at their defaults.
                String endId = id.substring(id.length() - 1, id.length());
                int nId = Integer.parseInt(endId);
                loadOldDevice(nId, _device);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only channel 0 is handled; any other n leaves the screen unchanged.
     */
    protected void loadOldDevice(int n, VSTDevice device) {
        String name = device.getName();
        int type = device.getType();
        switch (n) {
            case 0:
                device1Name = name;
                deviceType1 = type;
                viewDeviceIcon(imgDevice1);
                node1_setting_img_edit_device1.setText("" + name);
                break;
        }
    }

    public void settingOnClick() {
        btnNode1SettingOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device1Name = "" + node1_setting_img_edit_device1.getText().toString();
                // The type is always saved as 5, whatever deviceType1 holds.
                VSTDevice vstDevice1 = new VSTDevice(device1Name, device1Id, 5, roomId, 0, 0, 0, "", 0);
                // The device is saved before the node, and finish runs after both whether or not
                // either write failed.
                addNewDevice(vstDevice1);
                uploadRoomForNode();
                finish();
            }
        });
    }

    private void uploadRoomForNode() {
        try {
            // get(0) throws when no node has this address; the empty catch then skips the room
            // update silently.
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder()
                    .where(VSTNodeDao.Properties.Address.eq(nodeAddress)).list().get(0);
            node.setRoomId(roomId);
            node.setRoomName(roomName);
            MyApplication.daoSession.getVSTNodeDao().update(node);
        } catch (Exception e) {
        }
    }

    private void addNewDevice(VSTDevice device) {
        try {
            // Updates when any row already has this deviceId, otherwise inserts; an exception from
            // either path is only logged.
            if (MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(device.getDeviceId())).count() > 0) {
                MyApplication.daoSession.getVSTDeviceDao().update(device);
            } else
                MyApplication.daoSession.getVSTDeviceDao().insert(device);
        } catch (Exception e) {
            Log.i("device", "error");
        }
    }

    public void chooseRoomOnClick() {
        node1_setting_img_set_room_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NodeColorLed.this, ChooseRoom.class);
                startActivityForResult(i, SET_ROOM_NAME);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode; a cancelled result (0) matches neither code and is ignored.
        if (resultCode == SET_ROOM_NAME)
            setRoomName(data);
        else if (resultCode == SET_DEVICE_1)
            setDevice1(data);
    }

    /**
     * Expects data to carry a DATA bundle; a null Intent or bundle throws here.
     */
    private void setRoomName(Intent data) {
        Bundle bn = data.getBundleExtra("DATA");
        roomName = bn.getString("roomName");
        roomId = bn.getString("roomId");
        node1_setting_room_name.setText("" + roomName);
    }

    private void setDevice1(Intent data) {
        // Stores the returned type, but the icon shown is the color-light image whatever the type.
        deviceType1 = data.getBundleExtra("DATA").getInt("type");
        viewDeviceIcon(imgDevice1);
    }

    private void viewDeviceIcon(ImageView img) {
        img.setImageResource(R.drawable.device_color_light);
    }

}
