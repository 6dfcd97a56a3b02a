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
import com.jaltario.setting.node.ChooseDeviceType;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

/**
 * Configures the one channel "00" of a node (D1, or a G1 gateway): device name, type and room.
 * The device id is the node address plus "00". It only writes to the database.
 */
public class Node1Setting extends AppCompatActivity {
    /**
     * Request codes, and also the result codes ChooseRoom and ChooseDeviceType return.
     */
    public static int SET_ROOM_NAME = 1;
    public static int SET_DEVICE_1 = 2;
    TextView node1_setting_room_name;
    ImageView node1_setting_img_set_room_name, imgDevice1;
    EditText node1_setting_img_edit_device1;
    Button btnNode1SettingOk;
    String roomName, roomId, nodeAddress = "abc123", device1Id, device1Name;
    int deviceType1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node1_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initInfo();
        // DATA{roomName, nodeAddress, roomId, nodeType}; a missing key becomes the text "null".
        Bundle bundle = getIntent().getBundleExtra("DATA");
        roomName = "" + bundle.getString("roomName");
        roomId = "" + bundle.getString("roomId");
        nodeAddress = "" + bundle.getString("nodeAddress");
        if (!roomName.equals("null")) {
            node1_setting_room_name.setText("" + roomName);
        }
        imgDevice1.setBackgroundResource(R.drawable.device_light);
        device1Id = nodeAddress + "00";
        checkDeviceFromId(device1Id);
    }

    public void initInfo() {
        node1_setting_room_name = (TextView) findViewById(R.id.node1_setting_room_name);
        node1_setting_img_edit_device1 = (EditText) findViewById(R.id.node1_setting_img_edit_device1);
        imgDevice1 = (ImageView) findViewById(R.id.node1_setting_img_device1);
        btnNode1SettingOk = (Button) findViewById(R.id.btnNode1SettingOk);
        node1_setting_img_set_room_name = (ImageView) findViewById(R.id.node1_setting_img_set_room_name);
        settingOnClick();
        chooseRoomOnClick();
        chooseDevice1OnClick();
    }

    /**
     * Fills the form from the stored device, if any.
     */
    private void checkDeviceFromId(String id) {
        try {
            List<VSTDevice> list = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(id)).list();
            if (list.size() > 0) {
                VSTDevice device = list.get(0);
                device1Name = device.getName();
                deviceType1 = device.getType();
                viewDeviceIcon(imgDevice1, deviceType1);
                node1_setting_img_edit_device1.setText("" + device1Name);
            }
        } catch (Exception e) {
        }
    }

    public void settingOnClick() {
        btnNode1SettingOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device1Name = "" + node1_setting_img_edit_device1.getText().toString();
                VSTDevice vstDevice1 = new VSTDevice(device1Name, device1Id, deviceType1, roomId, 0, 0, 0, "", 0);
                addNewDevice(vstDevice1);
                uploadRoomForNode();
                finish();
            }
        });
    }

    /**
     * Does nothing when no node with this address is stored.
     */
    private void uploadRoomForNode() {
        try {
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder()
                    .where(VSTNodeDao.Properties.Address.eq(nodeAddress)).list().get(0);
            node.setRoomId(roomId);
            node.setRoomName(roomName);
            MyApplication.daoSession.getVSTNodeDao().update(node);
        } catch (Exception e) {
        }
    }

    /**
     * Updates when a row with this device id exists, otherwise inserts.
     */
    private void addNewDevice(VSTDevice device) {
        try {
            if (MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(device.getDeviceId())).count() > 0) {
                MyApplication.daoSession.getVSTDeviceDao().update(device);
            } else {
                MyApplication.daoSession.getVSTDeviceDao().insert(device);
            }
        } catch (Exception e) {
            Log.i("device", "error");
        }
    }

    public void chooseRoomOnClick() {
        node1_setting_img_set_room_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Node1Setting.this, ChooseRoom.class);
                startActivityForResult(i, SET_ROOM_NAME);
            }
        });
    }

    public void chooseDevice1OnClick() {
        imgDevice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent device1 = new Intent(Node1Setting.this, ChooseDeviceType.class);
                Bundle bundle = new Bundle();
                bundle.putInt("result", SET_DEVICE_1);
                device1.putExtra("DATA", bundle);
                startActivityForResult(device1, SET_DEVICE_1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chosen by result code, as the choosers return SET_ROOM_NAME or SET_DEVICE_1.
        if (resultCode == SET_ROOM_NAME) {
            setRoomName(data);
        } else if (resultCode == SET_DEVICE_1) {
            setDevice1(data);
        }
    }

    private void setRoomName(Intent data) {
        Bundle bundle = data.getBundleExtra("DATA");
        roomName = bundle.getString("roomName");
        roomId = bundle.getString("roomId");
        node1_setting_room_name.setText("" + roomName);
    }

    private void setDevice1(Intent data) {
        deviceType1 = data.getBundleExtra("DATA").getInt("type");
        viewDeviceIcon(imgDevice1, deviceType1);
    }

    private void viewDeviceIcon(ImageView img, int type) {
        Log.i("icon", "update icon: " + type);
        switch (type) {
            case 0:
                img.setBackgroundResource(R.drawable.device_light);
                break;
            case 1:
                img.setBackgroundResource(R.drawable.device_fan);
                break;
            case 2:
                img.setBackgroundResource(R.drawable.device_tivi);
                break;
            case 3:
                img.setBackgroundResource(R.drawable.device_air);
                break;
            case 4:
                img.setBackgroundResource(R.drawable.device_lamp);
                break;
            case 5:
                img.setBackgroundResource(R.drawable.device_color_light);
                break;
            case 6:
                img.setBackgroundResource(R.drawable.device_light_gradent);
                break;
            case 7:
                img.setBackgroundResource(R.drawable.device_pump);
                break;
            case 9:
                img.setBackgroundResource(R.drawable.device_blinds);
                break;
            default:
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
        }
    }
}
