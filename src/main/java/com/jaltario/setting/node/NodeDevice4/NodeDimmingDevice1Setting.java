/*
 * Lets the user name the first channel of a node as a dimmable device, pick its device type and
 * room, and save them through the shared MyApplication.daoSession. onCreate reads room and node
 * address from the launching Intent's DATA bundle and shows a default light icon. It builds the
 * channel id as the address plus "00" and preloads any stored device with that id. The room icon
 * opens ChooseRoom and the device icon opens ChooseDeviceType; their results update roomName and
 * roomId, or deviceType1 and its icon. The OK button inserts or updates the device with isDimming,
 * writes the room onto the node record and closes the screen.
 */
package com.jaltario.setting.node.NodeDevice4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class NodeDimmingDevice1Setting extends Activity {
    /**
     * Used both as request codes and as the result codes onActivityResult compares against, so
     * each picker must finish with the matching value.
     */
    static public int SET_ROOM_NAME = 1, SET_DEVICE_1 = 2;
    // Node1Setting saves the same channel as a plain switch
    int isDimming = 1;
    ImageView node1_setting_img_set_room_name, imgDevice1;
    TextView node4_setting_room_name;
    String roomName, device1Name, fill_out, roomId, nodeAddress = "abc123", device1Id;
    EditText node4_setting_img_edit_device1;
    Button btnNode1SettingOk;
    /**
     * Starts at 0 when neither a stored device nor a picked type sets it, so a new device is saved
     * as type 0 and shown with the light icon.
     */
    int deviceType1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node1_setting);
        // Set flag device wake up
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initInfo();
        Bundle bn = getIntent().getBundleExtra("DATA");
        roomName = "" + bn.getString("roomName");
        // get roomId
        roomId = "" + bn.getString("roomId");
        nodeAddress = "" + bn.getString("nodeAddress");
        if (!roomName.equals("null")) {
            node4_setting_room_name.setText("" + roomName);
        }
        // Sets the default icon before initDeviceId, so a stored device's type can replace it.
        initImgDeviceView();
        initDeviceId();
    }

    public void initInfo() {
        node4_setting_room_name = (TextView) findViewById(R.id.node1_setting_room_name);
        node4_setting_img_edit_device1 = (EditText) findViewById(R.id.node1_setting_img_edit_device1);
        imgDevice1 = (ImageView) findViewById(R.id.node1_setting_img_device1);
        btnNode1SettingOk = (Button) findViewById(R.id.btnNode1SettingOk);
        node1_setting_img_set_room_name = (ImageView) findViewById(R.id.node1_setting_img_set_room_name);
        fill_out = getString(R.string.fill_out);
        // on clicks
        settingOnClick();
        chooseRoomOnClick();
        chooseDevice1OnClick();
    }

    private void initImgDeviceView() {
        imgDevice1.setBackgroundResource(R.drawable.device_light);
    }

    private void initDeviceId() {
        // Always appends "00" whatever the address length, e.g. a 12-character address gives a
        // 14-character id; its final 0 later selects channel 0.
        device1Id = nodeAddress + "00";
        checkDeviceFromId(device1Id);
    }

    private void checkDeviceFromId(String id) {
        try {
            List<VSTDevice> list = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(id)).list();
            if (list.size() > 0) {
                VSTDevice _device = list.get(0);
                // The last character of the id picks the channel; a non-digit or an empty id
                // throws and the empty catch leaves the defaults in place.
                String endId = id.substring(id.length() - 1, id.length());
                int nId = Integer.parseInt(endId);
                loadOldDevice(nId, _device);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only channel 0 is handled, so any other n loads nothing.
     */
    protected void loadOldDevice(int n, VSTDevice device) {
        String name = device.getName();
        int type = device.getType();
        switch (n) {
            case 0:
                device1Name = name;
                deviceType1 = type;
                viewDeviceIcon(imgDevice1, type);
                node4_setting_img_edit_device1.setText("" + name);
                break;
        }
    }

    public void settingOnClick() {
        btnNode1SettingOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device1Name = "" + node4_setting_img_edit_device1.getText().toString();
                // Saves the current deviceType1 and passes isDimming (1) as the sixth argument;
                // the other numbers and the empty string are fixed values.
                VSTDevice vstDevice1 = new VSTDevice(device1Name, device1Id, deviceType1, roomId, 0, isDimming, 0, "", 0);
                addNewDevice(vstDevice1);
                // Runs after the device write, and finish runs even if both writes failed.
                uploadRoomForNode();
                finish();
            }
        });
    }

    private void uploadRoomForNode() {
        try {
            // get(0) throws when no node has this address, and the empty catch skips the room
            // update without notice.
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
                Intent i = new Intent(NodeDimmingDevice1Setting.this, ChooseRoom.class);
                startActivityForResult(i, SET_ROOM_NAME);
            }
        });
    }

    public void chooseDevice1OnClick() {
        imgDevice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent device1 = new Intent(NodeDimmingDevice1Setting.this, ChooseDeviceType.class);
                Bundle bn = new Bundle();
                // Passes the slot code inside the bundle as well as using it as the request code.
                bn.putInt("result", SET_DEVICE_1);
                device1.putExtra("DATA", bn);
                startActivityForResult(device1, SET_DEVICE_1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, so ChooseDeviceType must finish with result code 2 for
        // setDevice1 to run; a cancelled result (0) is ignored.
        if (resultCode == SET_ROOM_NAME)
            setRoomName(data);
        else if (resultCode == SET_DEVICE_1)
            setDevice1(data);
    }

    private void setRoomName(Intent data) {
        // Expects data to carry a DATA bundle; a null Intent or bundle throws here.
        Bundle bn = data.getBundleExtra("DATA");
        roomName = bn.getString("roomName");
        // get roomId
        roomId = bn.getString("roomId");
        node4_setting_room_name.setText("" + roomName);
    }

    private void setDevice1(Intent data) {
        // getInt gives 0 when "type" is absent, so the icon then falls back to the light image.
        deviceType1 = data.getBundleExtra("DATA").getInt("type");
        viewDeviceIcon(imgDevice1, deviceType1);
    }

    /**
     * The icon is set as the background, as initImgDeviceView sets the first one.
     */
    private void viewDeviceIcon(ImageView img, int type) {
        Log.i("icon", "update icon: " + type + " img " + img.toString());
        // Maps each type to a background image, e.g. type 5 gives the color light; types 8 and 10
        // and any unlisted value show the outlet image.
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
            case 8:
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
            case 9:
                img.setBackgroundResource(R.drawable.device_blinds);
                break;
            case 10:
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
            default:
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
        }
    }


}
