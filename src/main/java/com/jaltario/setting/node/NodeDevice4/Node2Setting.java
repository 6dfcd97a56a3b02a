/*
 * An Android screen that sets up a two-channel node. It shows the node's room and, for each
 * channel, a device type icon and an editable name loaded from the local device table, and on OK
 * writes both channels and the node's room back. Device ids are the node address plus "00" or
 * "01". A stored channel whose child value has 12 or more characters counts as having a child
 * node, and saving only renames it. Deleting a child setup resends a config message through
 * MyService every 2 seconds until a matching broadcast reply arrives, then clears that record and
 * saves the screen.
 */
package com.jaltario.setting.node.NodeDevice4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ChooseDeviceType;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class Node2Setting extends Activity {
    /**
     * Codes for the three picker screens. onActivityResult compares them with the result code, not
     * the request code, so a picker must return one of these as its result code.
     */
    public static int SET_ROOM_NAME = 1;
    public static int SET_DEVICE_1 = 2;
    public static int SET_DEVICE_2 = 3;
    TextView node2_setting_room_name;
    ImageView node2_setting_img_set_room_name, imgDevice1, imgDevice2, node2_setting_img_child_1, node2_setting_img_child_2;
    String roomName, roomId, fill_out, nodeAddress = "abc123";
    Button btnNode4SettingOk;
    int deviceType1, deviceType2;
    /**
     * Set to true just after a picker is launched, and cleared by the next onResume.
     */
    boolean noResume;
    String device1Id, device1Name, device2Id, device2Name;
    EditText node2_setting_img_edit_device1, node2_setting_img_edit_device2;
    Handler handler;

    ProgressDialog myProgress;
    /**
     * The message that startSendMessage sends and the resend runnable repeats. Both delete dialogs
     * set it before the first send.
     */
    String sendMessageDelete;
    /**
     * Node config password taken from the first stored password row and placed inside every delete
     * message.
     */
    String pass;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node2_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come first: it finds the views and attaches every listener that later code relies
        // on.
        initInfo();
        handler = new Handler();
        noResume = false;
        // The "DATA" bundle is required; without it getString is called on null and onCreate
        // throws. Prefixing with "" turns a missing key into the text "null", which is why "null"
        // is checked later.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        roomName = "" + bundle.getString("roomName");
        roomId = "" + bundle.getString("roomId");
        nodeAddress = "" + bundle.getString("nodeAddress");
        // Listens for delete replies from the node. It is unregistered in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE));
        // Throws if the password table is empty, ending onCreate before the views are filled.
        pass=MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list().get(0).getNodeConfigPassword();
        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Configure ...");
        myProgress.setMessage("Please wait...");
        myProgress.setCancelable(false);
        if(!roomName.equals("null")){
            node2_setting_room_name.setText(""+ roomName);
        }
        // Placeholder icons are set first; initDeviceId then replaces them for any channel that
        // has a stored record.
        initImgDeviceView();
        initDeviceId();

    }

    /**
     * Does the same save as the OK button but leaves the screen open. It is called from the
     * receiver once a delete is confirmed.
     */
    public void saveAfterDeleted() {
        if (!checkDevice(0)) {
            device1Name = "" + node2_setting_img_edit_device1.getText().toString();
            VSTDevice vstDevice1 = new VSTDevice(device1Name, device1Id, deviceType1, roomId, 0, 0, 0, "", 0);
            addNewDevice(vstDevice1);
        }
        if (!checkDevice(1)) {
            device2Name = "" + node2_setting_img_edit_device2.getText().toString();
            VSTDevice vstDevice2 = new VSTDevice(device2Name, device2Id, deviceType2, roomId, 0, 0, 0, "", 0);
            addNewDevice(vstDevice2);
        }
        uploadRoomForNode();
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                String message = bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE_HEADER);
                // A reply is four "@"-separated fields: header, channel, mother node address,
                // result. Address plus channel rebuilds the device id; for example channel "01"
                // and address "A1" give "A101", the same form as device2Id.
                if (message.startsWith(ValuesConfigure.HEADER_CONFIG_DELETE)) {
                    String[] data = message.split("@");
                    if(data.length == 4){
                        String channel = data[1];
                        String motherNodeAddress = data[2];
                        String kq = data[3];
                        String id = motherNodeAddress + channel;
                        // Only result "1" is handled. Any other reply leaves resending and the
                        // progress dialog running until deleteTimeout runs.
                        if (kq.equalsIgnoreCase("1")) {
                            // If there is no record, get(0) throws and the catch below drops the
                            // whole message.
                            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(id)).list().get(0);
                            device.setChild("");
                            device.setName("");
                            device.setType(0);
                            MyApplication.daoSession.getVSTDeviceDao().update(device);
                            // The reload shows the cleared channel with an empty name and type 0,
                            // and saveAfterDeleted then reads those values back from the screen.
                            initDeviceId();
                            // Resending stops before saving, so the delete is not sent again after
                            // the node confirmed it.
                            stopSendMessage();
                            saveAfterDeleted();
                            myProgress.cancel();
                        }
                    }


                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Removes any pending resend so no message is sent after the screen is gone.
        stopSendMessage();
    }

    public void initInfo() {
        node2_setting_img_child_1 = (ImageView) findViewById(R.id.node2_setting_img_child_1);
        node2_setting_img_child_2 = (ImageView) findViewById(R.id.node2_setting_img_child_2);
        node2_setting_room_name = (TextView) findViewById(R.id.node2_setting_room_name);
        node2_setting_img_edit_device1 = (EditText) findViewById(R.id.node2_setting_img_edit_device1);
        node2_setting_img_edit_device2 = (EditText) findViewById(R.id.node2_setting_img_edit_device2);
        imgDevice1 = (ImageView) findViewById(R.id.node2_setting_img_device1);
        imgDevice2 = (ImageView) findViewById(R.id.node2_setting_img_device2);
        node2_setting_img_set_room_name = (ImageView) findViewById(R.id.node2_setting_img_set_room_name);
        btnNode4SettingOk = (Button) findViewById(R.id.btnNode2SettingOk);
        fill_out = getString(R.string.fill_out);
        settingOnClick();
        chooseRoomOnClick();
        chooseDevice1OnClick();
        chooseDevice2OnClick();
        setChildNode1();
        setChildNode2();
        deleteRGB1();
        deleteRGB2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload once after returning from ChooseDeviceType or ChooseRoom. onActivityResult
        // runs before onResume, so reloading here would overwrite the type just picked, and the
        // names typed, with the stored ones.
        if (!noResume) {
            initDeviceId();
        }
        noResume = false;
    }

    /**
     * Runs the same query and 12-character child test as checkDevice but writes nothing. It
     * returns false when there is no record or the child is null, because the exception is caught.
     */
    public boolean checkChangeDeviceName(int _channel) {
        boolean hasChild = false;
        try {
            VSTDevice device = MyApplication.daoSession.
                    getVSTDeviceDao().queryBuilder().
                    where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress + "0" + _channel)).list().get(0);
            String daughter = device.getChild();
            if (daughter.length() >= 12) {
                hasChild = true;
            }
        } catch (Exception e) {

        }
        return hasChild;
    }

    /**
     * The channel is 0 or 1, so "0" + channel gives "00" or "01", the same suffix used in device
     * ids.
     */
    public void showAlertDialog(final int channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cảnh báo");
        builder.setMessage("Node con của kênh này đã được thiết lập. Bạn cần xóa thiết lập cũ mới có thể tạo thiết lập mới");

        builder.setPositiveButton("Xóa", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The message is built from send header, password, mother header, two-digit
                // channel, a fixed run of zeros, then the node address.
                sendMessageDelete = ValuesConfigure.HEADER_SEND_CONFIG + pass + ValuesConfigure.HEADER_CONFIG_MOTHER + "0" + channel + "00000000000000" + nodeAddress;
                // The progress dialog is not cancelable, so only the broadcast receiver or the
                // timeout can close it; the caller's timeout may have run while this dialog was
                // open, so it is set again from here.
                startSendMessage();
                myProgress.show();
                handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
            }

        });
        builder.setNegativeButton("không", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing but close the dialog
            }
        });
        builder.show();
    }

    public void setChildNode1() {
        node2_setting_img_child_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // roomId is "null" text when the start bundle had no roomId, so a child node can
                // only be set up once a room is known.
                if (roomId.equalsIgnoreCase("") || roomId.equalsIgnoreCase("null")) {
                    Toast.makeText(Node2Setting.this, "" + getString(R.string.no_roomid), Toast.LENGTH_SHORT).show();
                } else {
                    // If the channel already has a child, the user is asked to delete it first.
                    // Otherwise ChildNodeSetting opens for channel "00" of this node.
                    if (checkChangeDeviceName(0)) {
                        showAlertDialog(0);
                        // The timeout starts when the warning dialog appears; Delete sets it
                        // again. After WAITING_FOR_NODE_CONFIG, a still-showing progress dialog
                        // is closed and resending stops.
                        handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("nodeAddress", nodeAddress);
                        bundle.putString("channel", "00");
                        bundle.putString("roomId", roomId);
                        Intent intent = new Intent(Node2Setting.this, ChildNodeSetting.class);
                        intent.putExtra("DATA", bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    public void setChildNode2() {
        node2_setting_img_child_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomId.equalsIgnoreCase("") || roomId.equalsIgnoreCase("null")) {
                    Toast.makeText(Node2Setting.this, "" + getString(R.string.no_roomid), Toast.LENGTH_SHORT).show();
                } else {
                    // Same as setChildNode1 but for channel 1, sent as "01".
                    if (checkChangeDeviceName(1)) {
                        showAlertDialog(1);
                        handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("nodeAddress", nodeAddress);
                        bundle.putString("channel", "01");
                        bundle.putString("roomId", roomId);
                        Intent intent = new Intent(Node2Setting.this, ChildNodeSetting.class);
                        intent.putExtra("DATA", bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initImgDeviceView() {
        imgDevice1.setBackgroundResource(R.drawable.device_light);
        imgDevice2.setBackgroundResource(R.drawable.device_light);
    }

    /**
     * For example, nodeAddress "N1" gives ids "N100" and "N101". This runs from onCreate, from
     * onResume unless a picker just returned, and after a confirmed delete.
     */
    private void initDeviceId() {
        device1Id = nodeAddress + "00";
        device2Id = nodeAddress + "01";

        checkDeviceFromId(device1Id);
        checkDeviceFromId(device2Id);
    }

    /**
     * The channel is parsed from the last character of the id: "...00" gives 0 and "...01" gives
     * 1. Any exception, including database errors, leaves the screen fields unchanged.
     */
    private void checkDeviceFromId(String id) {
        try {
            List<VSTDevice> list = MyApplication.daoSession.
                    getVSTDeviceDao().queryBuilder().
                    where(VSTDeviceDao.Properties.DeviceId.eq(id)).list();
            if (list.size() > 0) {
                VSTDevice _device = list.get(0);
                // Only the last digit is used, so this relies on channels staying 0 or 1.
                String endId = id.substring(id.length() - 1, id.length());
                int nId = Integer.parseInt(endId);
                loadOldDevice(nId, _device);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Copies a stored record into the field, icon and edit box of channel n. Other values of n are
     * ignored, and a null name shows as the text "null".
     */
    protected void loadOldDevice(int n, VSTDevice device) {
        String name = device.getName();
        int type = device.getType();
        switch (n) {
            case 0:
                device1Name = name;
                deviceType1 = type;
                viewDeviceIcon(imgDevice1, type);
                node2_setting_img_edit_device1.setText("" + name);
                break;
            case 1:
                device2Name = name;
                deviceType2 = type;
                viewDeviceIcon(imgDevice2, type);
                node2_setting_img_edit_device2.setText("" + name);
                break;
        }
    }

    /**
     * Has a side effect. When the channel's child has 12 or more characters, it stores the typed
     * name on the existing record and returns true. It returns false when there is no record
     * (get(0) throws and is caught), the child is shorter, or the child is null.
     */
    public boolean checkDevice(int _channel) {
        boolean hasChild = false;
        try {
            VSTDevice device = MyApplication.daoSession.
                    getVSTDeviceDao().queryBuilder().
                    where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress + "0" + _channel)).list().get(0);
            String daughter = device.getChild();
            if (daughter.length() >= 12) {
                switch (_channel) {
                    case 0:
                        // This local variable hides the field of the same name, so only the
                        // database record gets the new name.
                        String device1Name = "" + node2_setting_img_edit_device1.getText().toString();
                        device.setName(device1Name);
                        break;
                    case 1:
                        String device2Name = "" + node2_setting_img_edit_device2.getText().toString();
                        device.setName(device2Name);
                        break;
                }
                MyApplication.daoSession.getVSTDeviceDao().update(device);
                hasChild = true;
            }
        } catch (Exception e) {

        }
        return hasChild;
    }

    /**
     * Channels without a child are rebuilt from the screen: typed name, chosen type, current room,
     * zero or empty for the other values. Each is then inserted or updated. The node's room is
     * stored last, and the screen closes.
     */
    public void settingOnClick() {
        btnNode4SettingOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkDevice(0)) {
                    device1Name = "" + node2_setting_img_edit_device1.getText().toString();
                    VSTDevice vstDevice1 = new VSTDevice(device1Name, device1Id, deviceType1, roomId, 0, 0, 0, "", 0);
                    addNewDevice(vstDevice1);
                }
                if (!checkDevice(1)) {
                    device2Name = "" + node2_setting_img_edit_device2.getText().toString();
                    VSTDevice vstDevice2 = new VSTDevice(device2Name, device2Id, deviceType2, roomId, 0, 0, 0, "", 0);
                    addNewDevice(vstDevice2);
                }
                uploadRoomForNode();
                finish();
            }
        });

    }

    /**
     * Updates the first node whose address matches. If there is none, get(0) throws and nothing is
     * changed.
     */
    private void uploadRoomForNode() {
        try {
            VSTNode node = MyApplication.daoSession.
                    getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(nodeAddress)).list().get(0);
            node.setRoomId(roomId);
            node.setRoomName(roomName);
            MyApplication.daoSession.getVSTNodeDao().update(node);
        } catch (Exception e) {

        }
    }

    /**
     * A count above zero for this device id chooses update; otherwise the record is inserted.
     * Failures are only logged.
     */
    private void addNewDevice(VSTDevice device) {
        try {
            if (MyApplication.daoSession.
                    getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(device.getDeviceId())).count() > 0) {
                MyApplication.daoSession.getVSTDeviceDao().update(device);
            } else {
                MyApplication.daoSession.getVSTDeviceDao().insert(device);
            }
        } catch (Exception e) {
            Log.i("device", "error");
        }
    }

    public void chooseRoomOnClick() {
        node2_setting_img_set_room_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Node2Setting.this, ChooseRoom.class);
                startActivityForResult(i, SET_ROOM_NAME);
                // Set so the onResume that follows the picker's return does not reload stored
                // values over the room just chosen.
                noResume = true;
            }
        });
    }

    public void chooseDevice1OnClick() {
        imgDevice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent device1 = new Intent(Node2Setting.this, ChooseDeviceType.class);
                Bundle bundle = new Bundle();
                bundle.putInt("result", SET_DEVICE_1);
                device1.putExtra("DATA", bundle);
                startActivityForResult(device1, SET_DEVICE_1);
                noResume = true;
            }
        });
    }

    public void chooseDevice2OnClick() {
        imgDevice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent device2 = new Intent(Node2Setting.this, ChooseDeviceType.class);
                Bundle bundle = new Bundle();
                bundle.putInt("result", SET_DEVICE_2);
                device2.putExtra("DATA", bundle);
                startActivityForResult(device2, SET_DEVICE_2);
                noResume = true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED, which is 0, matches none of the codes, and
        // leaves the values unchanged.
        if (resultCode == SET_ROOM_NAME) {
            setRoomName(data);
        } else if (resultCode == SET_DEVICE_1) {
            setDevice1(data);
        } else if (resultCode == SET_DEVICE_2) {
            setDevice2(data);
        }
    }

    private void setRoomName(Intent data) {
        Bundle bundle = data.getBundleExtra("DATA");
        // Stored as returned, without the "" prefix used in onCreate.
        roomName = bundle.getString("roomName");
        roomId = bundle.getString("roomId");
        node2_setting_room_name.setText("" + roomName);
    }

    private void setDevice1(Intent data) {
        // Bundle.getInt returns 0 when "type" is missing, which shows the light icon.
        deviceType1 = data.getBundleExtra("DATA").getInt("type");
        viewDeviceIcon(imgDevice1, deviceType1);
    }

    private void setDevice2(Intent data) {
        deviceType2 = data.getBundleExtra("DATA").getInt("type");
        viewDeviceIcon(imgDevice2, deviceType2);
    }

    /**
     * Maps a type number to its icon. Types 8, 10 and any unknown value share the outlet icon.
     */
    private void viewDeviceIcon(ImageView img, int type) {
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

    public void deleteRGB1() {
        // Returning true consumes the long press, so the click listener for the same icon does not
        // also run.
        node2_setting_img_child_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    showAlertDialogDeleteRGB(0);
                } catch (Exception e) {

                }
                return true;
            }
        });
    }

    public void deleteRGB2() {
        node2_setting_img_child_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    showAlertDialogDeleteRGB(1);
                } catch (Exception e) {

                }
                return true;
            }
        });
    }

    /**
     * Unlike showAlertDialog, this shows no progress dialog and posts no timeout. Resending goes
     * on until a reply with result "1" arrives or the screen is destroyed.
     */
    public void showAlertDialogDeleteRGB(final int _channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getString(R.string.notice));
        builder.setMessage("" + getString(R.string.delete_node_rgb));

        builder.setPositiveButton("" + getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendMessageDelete = ValuesConfigure.HEADER_SEND_CONFIG + pass + ValuesConfigure.HEADER_CONFIG_MOTHER + "0" + _channel + "00000000000000" + nodeAddress;
                startSendMessage();
            }

        });
        builder.setNegativeButton("" + getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing but close the dialog
            }
        });
        builder.show();
    }

    /**
     * Guards the resend runnable: once stopSendMessage clears it, a run that was already dequeued
     * sends nothing.
     */
    private boolean started = false;
    /**
     * A separate handler from the one used for deleteTimeout. Only the resend loop is removed from
     * it.
     */
    private Handler handler2 = new Handler();
    // Ends a child delete that got no reply: posted when the question is shown and again on Delete
    private Runnable deleteTimeout = new Runnable() {
        @Override
        public void run() {
            if (myProgress.isShowing()) {
                stopSendMessage();
                myProgress.cancel();
            }
        }
    };

    // Sends the delete again every 2 seconds until stopSendMessage is called
    private Runnable runnable = new Runnable() {
        public void run() {
            if (started) {
                startSendMessage();
            }
        }
    };

    public void stopSendMessage() {
        started = false;
        handler2.removeCallbacks(runnable);
    }

    /**
     * Sends once and schedules the runnable, which calls this method again after 2000 ms. That
     * forms the resend loop.
     */
    public void startSendMessage() {
        started = true;
        MyService.sendMessage(sendMessageDelete, nodeAddress);
        handler2.postDelayed(runnable, 2000);
    }
}
