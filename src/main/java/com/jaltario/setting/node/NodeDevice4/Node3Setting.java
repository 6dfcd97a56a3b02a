/*
 * Lets the user set up a three-channel node: a name, a device type and a room for each channel
 * slot, plus deleting a child node attached to a channel. onCreate reads the node address and room
 * from the launching intent's "DATA" bundle. It then fills the three slots from stored VSTDevice
 * rows whose ids are the node address plus "00", "01" or "02". The type and room pickers report
 * back through onActivityResult, and the noResume flag stops the next onResume from reloading over
 * the pick. A child delete is resent every 2000 ms by the startSendMessage loop until the
 * broadcast receiver sees a success reply, which clears that row and reloads the slots; the OK
 * button saves all three slots and the node's room, then finishes.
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

import com.google.gson.Gson;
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

public class Node3Setting extends Activity {

    /**
     * Used both as the request code and as the result code that onActivityResult checks, so the
     * room screen has to return exactly this value through setResult.
     */
    public static int SET_ROOM_NAME = 1;
    /**
     * Request codes and expected result codes for the three type pickers; ChooseDeviceType also
     * receives the value under "result" in its bundle.
     */
    public static int SET_DEVICE_1 = 2;
    public static int SET_DEVICE_2 = 3;
    public static int SET_DEVICE_3 = 4;

    ImageView node3_setting_img_set_room_name;
    ImageView imgDevice1, imgDevice2, imgDevice3;
    Button btnNode3SettingOk;
    // device name
    EditText node4_setting_img_edit_device1;
    EditText node4_setting_img_edit_device2;
    EditText node4_setting_img_edit_device3;
    TextView node4_setting_room_name;
    /**
     * Node configuration password taken from the first stored password row and placed into every
     * delete command.
     */
    String pass;
    String device1Name;
    String device2Name;
    String device3Name;
    /**
     * Slot ids, built by initDeviceId as nodeAddress plus a two-digit channel; checkDevice,
     * checkChangeDeviceName and the receiver build the same strings to find the same rows.
     */
    String device1Id;
    String device2Id;
    String device3Id;
    String roomName;
    String roomId;
    ImageView node3_setting_img_child_1;
    ImageView node3_setting_img_child_2;
    ImageView node3_setting_img_child_3;

    /**
     * Device type of each slot, drawn by viewDeviceIcon; it stays 0 (light) unless a stored row or
     * a picker result sets it.
     */
    int deviceType1;
    int deviceType2;
    int deviceType3;

    /**
     * Set just before a picker starts, so the onResume that follows the result skips the database
     * reload, which would replace a picked type with the stored one; onResume clears it again.
     */
    boolean noResume;
    ProgressDialog myProgress;
    /**
     * Main-thread handler used only for deleteTimeout; the resend loop runs on handler2.
     */
    Handler handler;

    String fill_out;
    /**
     * Delete command built by either confirm dialog and resent by startSendMessage until
     * stopSendMessage runs.
     */
    String sendMessageDelete;

    /**
     * Replaced in onCreate by the address from the launching intent.
     */
    String nodeAddress = "abc123";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node3_setting);

        // initInfo must run first: it looks up the views that the rest of onCreate writes to and
        // attaches every click and long-click handler.
        initInfo();
        noResume = false;
        handler = new Handler();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Receives the node replies that complete a child delete; unregistered in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE));

        Bundle bundle = getIntent().getBundleExtra("DATA");
        // Prefixing with an empty string turns a missing key into the text "null", which the room
        // checks here and in the child-click handlers test for.
        roomName = "" + bundle.getString("roomName");
        roomId = "" + bundle.getString("roomId");
        nodeAddress = "" + bundle.getString("nodeAddress");


        // A password row must already exist; get(0) on an empty list throws and onCreate stops
        // there.
        pass = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list().get(0)
                .getNodeConfigPassword();
        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Configure ...");
        myProgress.setMessage("Please wait...");
        // Not cancelable by the user, so it stays up until a success reply or deleteTimeout
        // cancels it.
        myProgress.setCancelable(false);

        if (!roomName.equals("null")) {
            node4_setting_room_name.setText("" + roomName);
        }
        // Every icon starts as the light icon; initDeviceId then replaces the icon for each slot
        // that has a stored row.
        initImgDeviceView();
        initDeviceId();

    }

    public void initInfo() {
        node3_setting_img_set_room_name = (ImageView) findViewById(R.id.node3_setting_img_set_room_name);
        btnNode3SettingOk = (Button) findViewById(R.id.btnNode3SettingOk);
        // ten phong, ten thiet bi.
        node4_setting_room_name = (TextView) findViewById(R.id.node3_setting_room_name);
        node4_setting_img_edit_device1 = (EditText) findViewById(R.id.node3_setting_img_edit_device1);
        node4_setting_img_edit_device2 = (EditText) findViewById(R.id.node3_setting_img_edit_device2);
        node4_setting_img_edit_device3 = (EditText) findViewById(R.id.node3_setting_img_edit_device3);

        imgDevice1 = (ImageView) findViewById(R.id.node3_setting_img_device1);
        imgDevice2 = (ImageView) findViewById(R.id.node3_setting_img_device2);
        imgDevice3 = (ImageView) findViewById(R.id.node3_setting_img_device3);

        node3_setting_img_child_1 = (ImageView) findViewById(R.id.node3_setting_img_child_1);
        node3_setting_img_child_2 = (ImageView) findViewById(R.id.node3_setting_img_child_2);
        node3_setting_img_child_3 = (ImageView) findViewById(R.id.node3_setting_img_child_3);

        fill_out = getString(R.string.fill_out);

        // Short clicks on the child icons open ChildNodeSetting or the delete question; long
        // clicks, attached below by the deleteRGB methods, ask to delete directly.
        setChildNode1();
        setChildNode2();
        setChildNode3();
        deleteRGB1();
        deleteRGB2();
        deleteRGB3();
        settingOnClick();
        chooseRoomOnClick();
        chooseDevice1OnClick();
        chooseDevice2OnClick();
        chooseDevice3OnClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Ends the resend loop so no delete command is sent after the screen is gone.
        stopSendMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads slots from the database on every return, for example after ChildNodeSetting or a
        // delete, except right after a device type or room pick (see noResume).
        if (!noResume) {
            initDeviceId();
        }
        noResume = false;
    }

    private void initImgDeviceView() {
        imgDevice1.setBackgroundResource(R.drawable.device_light);
        imgDevice2.setBackgroundResource(R.drawable.device_light);
        imgDevice3.setBackgroundResource(R.drawable.device_light);
    }

    private void initDeviceId() {
        // Example: nodeAddress "abc123" gives "abc12300", "abc12301" and "abc12302". A slot with
        // no stored row keeps its current name, type and icon.
        device1Id = nodeAddress + "00";
        device2Id = nodeAddress + "01";
        device3Id = nodeAddress + "02";

        checkDeviceFromId(device1Id);
        checkDeviceFromId(device2Id);
        checkDeviceFromId(device3Id);
    }

    private void checkDeviceFromId(String id) {
        try {
            List<VSTDevice> list = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(id)).list();
            if (list.size() > 0) {
                VSTDevice _device = list.get(0);
                // The last character of the id picks the slot: "abc12302" gives "2", the third
                // slot. Any exception from the lookup or the parse is swallowed and the slot is
                // left unchanged.
                String endId = id.substring(id.length() - 1, id.length());
                int nId = Integer.parseInt(endId);
                loadOldDevice(nId, _device);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Copies a stored row into slot n (0 to 2): name field, type field, icon and edit text; any
     * other n does nothing.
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
            case 1:
                device2Name = name;
                deviceType2 = type;
                viewDeviceIcon(imgDevice2, type);
                node4_setting_img_edit_device2.setText("" + name);
                break;
            case 2:
                device3Name = name;
                deviceType3 = type;
                viewDeviceIcon(imgDevice3, type);
                node4_setting_img_edit_device3.setText("" + name);
                break;

            default:
                break;
        }
    }

    /**
     * Asks before deleting the child node on a channel (0 to 2); the channel is written as "0" +
     * channel, the same two digits that end the slot ids.
     */
    public void showAlertDialog(final int channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cảnh báo");
        builder.setMessage("Node con của kênh này đã được thiết lập. " +
                "Bạn cần xóa thiết lập cũ mới có thể tạo thiết lập mới");
        builder.setPositiveButton("Xóa", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                // Header, password, mother-config header, two-digit channel, fourteen zeros, then
                // the node address; for channel 1 the channel part is "01".
                sendMessageDelete = ValuesConfigure.HEADER_SEND_CONFIG + pass + ValuesConfigure.HEADER_CONFIG_MOTHER + "0" + channel + "00000000000000" + nodeAddress;
                startSendMessage();

                myProgress.show();
                // The timeout set when this dialog opened may have run already
                handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
            }
        });
        builder.setNegativeButton("không", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    // child node click
    public void setChildNode1() {
        node3_setting_img_child_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A room id that is empty or the text "null" blocks the click with a toast, so
                // neither the delete question nor the child setup screen opens.
                if (roomId.equalsIgnoreCase("") || roomId.equalsIgnoreCase("null")) {
                    Toast.makeText(Node3Setting.this, "" + getString(R.string.no_roomid), Toast.LENGTH_SHORT).show();
                } else {
                    // A channel whose row already holds a child string of 12 or more characters
                    // must be deleted first; otherwise the child setup screen opens for channel
                    // "00" of this node and room.
                    if (checkChangeDeviceName(0)) {
                        showAlertDialog(0);
                        // The timeout is armed when the dialog opens and again when Delete is
                        // pressed. It only acts if the progress dialog is still showing.
                        // Otherwise the broadcast reply has already cancelled it, or the user
                        // declined.
                        handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("nodeAddress", nodeAddress);
                        bundle.putString("channel", "00");
                        bundle.putString("roomId", roomId);
                        Intent intent = new Intent(Node3Setting.this,
                                ChildNodeSetting.class);
                        intent.putExtra("DATA", bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Same flow as setChildNode1, for the second channel, "01".
     */
    public void setChildNode2() {
        node3_setting_img_child_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomId.equalsIgnoreCase("") || roomId.equalsIgnoreCase("null")) {
                    Toast.makeText(Node3Setting.this, "" + getString(R.string.no_roomid), Toast.LENGTH_SHORT).show();
                } else {
                    if (checkChangeDeviceName(1)) {
                        showAlertDialog(1);
                        handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("nodeAddress", nodeAddress);
                        bundle.putString("channel", "01");
                        bundle.putString("roomId", roomId);
                        Intent intent = new Intent(Node3Setting.this,
                                ChildNodeSetting.class);
                        intent.putExtra("DATA", bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Same flow as setChildNode1, for the third channel, "02".
     */
    public void setChildNode3() {
        node3_setting_img_child_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomId.equalsIgnoreCase("") || roomId.equalsIgnoreCase("null")) {
                    Toast.makeText(Node3Setting.this, "" + getString(R.string.no_roomid), Toast.LENGTH_SHORT).show();
                } else {
                    if (checkChangeDeviceName(2)) {
                        showAlertDialog(2);
                        handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("nodeAddress", nodeAddress);
                        bundle.putString("channel", "02");
                        bundle.putString("roomId", roomId);
                        Intent intent = new Intent(Node3Setting.this,
                                ChildNodeSetting.class);
                        intent.putExtra("DATA", bundle);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the channel's row exists and its child string has at least 12
     * characters; in that case it also saves the name typed in that slot to the row. A missing row
     * (get(0) on an empty list) or a null child string ends in the catch, and the result is false.
     */
    public boolean checkDevice(int _channel) {
        boolean hasChild = false;
        try {
            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress + "0" + _channel)).list().get(0);
            String daughter = device.getChild();
            if (daughter.length() >= 12) {
                String name = "";
                switch (_channel) {
                    case 0:
                        name = "" + node4_setting_img_edit_device1.getText().toString();
                        device.setName(name);
                        break;
                    case 1:
                        name = "" + node4_setting_img_edit_device2.getText().toString();
                        device.setName(name);
                        break;
                    case 2:
                        name = "" + node4_setting_img_edit_device3.getText().toString();
                        device.setName(name);
                        break;
                    default:
                        break;
                }
                MyApplication.daoSession.getVSTDeviceDao().update(device);
                hasChild = true;
            }
        } catch (Exception e) {

        }
        return hasChild;
    }

    public void settingOnClick() {
        btnNode3SettingOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Channels with a child were already renamed inside checkDevice. Each other
                // channel is rebuilt from the slot's name, type and current room, with an empty
                // child string and zeros elsewhere, and saved by addNewDevice.
                if (!checkDevice(0)) {
                    device1Name = "" + node4_setting_img_edit_device1.getText().toString();
                    VSTDevice vstDevice1 = new VSTDevice(device1Name, device1Id,
                            deviceType1, roomId, 0,
                            0, 0, "" , 0);
                    addNewDevice(vstDevice1);
                }

                if (!checkDevice(1)) {
                    device2Name = "" + node4_setting_img_edit_device2.getText().toString();
                    VSTDevice vstDevice2 = new VSTDevice(device2Name, device2Id,
                            deviceType2, roomId, 0,
                            0, 0, "" , 0);
                    addNewDevice(vstDevice2);
                }

                if (!checkDevice(2)) {
                    device3Name = "" + node4_setting_img_edit_device3.getText().toString();
                    VSTDevice vstDevice3 = new VSTDevice(device3Name, device3Id,
                            deviceType3, roomId, 0,
                            0, 0, "" , 0);
                    addNewDevice(vstDevice3);
                }
                // Saves the room to the node row and closes the screen; onDestroy then stops any
                // resend loop.
                uploadRoomForNode();
                finish();
            }
        });

    }

    /**
     * Updates the first node row whose address matches; with no such row get(0) throws and the
     * room change is skipped without notice.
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
     * Updates when a row with the same device id exists and inserts otherwise; on any exception
     * only a log line is written.
     */
    private void addNewDevice(VSTDevice device) {
        try {
            // The JSON is built only for the log line.
            String log = new Gson().toJson(device);
            Log.i("node3", "node 3 --> " + log);
            if (MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(device.getDeviceId())).count() > 0) {
                MyApplication.daoSession.getVSTDeviceDao().update(device);
                Log.i("node3", "node 3 --> update");
            } else {
                MyApplication.daoSession.getVSTDeviceDao().insert(device);
                Log.i("node3", "node 3 --> insert");
            }
        } catch (Exception e) {
            Log.i("device", "error");
        }
    }

    public void chooseRoomOnClick() {
        node3_setting_img_set_room_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Node3Setting.this,
                        ChooseRoom.class);
                startActivityForResult(i, SET_ROOM_NAME);
                noResume = true;
            }
        });
    }

    /**
     * Same test as checkDevice but writes nothing: true only if the channel's row exists and its
     * child string has at least 12 characters. It blocks type changes and sends child clicks to
     * the delete question.
     */
    public boolean checkChangeDeviceName(int _channel) {
        boolean hasChild = false;
        try {
            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress + "0" + _channel)).list().get(0);
            String daughter = device.getChild();
            if (daughter.length() >= 12) {
                hasChild = true;
            }
        } catch (Exception e) {

        }
        return hasChild;
    }

    /**
     * Returns the channel's row, or null when no row matches or the lookup throws.
     */
    public VSTDevice checkConfigDevice(int _channel) {
        VSTDevice device = null;
        try {
             device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress + "0" + _channel)).list().get(0);

        } catch (Exception e) {

        }
        return device;
    }

    public void chooseDevice1OnClick() {
        imgDevice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The type is locked while a child is attached to this channel; the click then
                // does nothing.
                if (!checkChangeDeviceName(0)) {

                    Intent device1 = new Intent(Node3Setting.this,
                            ChooseDeviceType.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("result", SET_DEVICE_1);
                    device1.putExtra("DATA", bundle);
                    startActivityForResult(device1, SET_DEVICE_1);
                    noResume = true;
                }
            }
        });
    }

    public void chooseDevice2OnClick() {
        imgDevice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same lock as the first slot, for channel 1.
                if (!checkChangeDeviceName(1)) {
                    Intent device2 = new Intent(Node3Setting.this,
                            ChooseDeviceType.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("result", SET_DEVICE_2);
                    device2.putExtra("DATA", bundle);
                    startActivityForResult(device2, SET_DEVICE_2);
                    noResume = true;
                }
            }
        });
    }

    public void chooseDevice3OnClick() {
        imgDevice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same lock as the first slot, for channel 2.
                if (!checkChangeDeviceName(2)) {
                    Intent device3 = new Intent(Node3Setting.this,
                            ChooseDeviceType.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("result", SET_DEVICE_3);
                    device3.putExtra("DATA", bundle);
                    startActivityForResult(device3, SET_DEVICE_3);
                    noResume = true;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("resultCode", "resultCode: " + resultCode);
        // Dispatch is on resultCode, not requestCode, so each picker must return one of the SET_
        // constants. A cancelled pick (RESULT_CANCELED, 0) or RESULT_OK (-1) matches no branch,
        // and data is never read.
        if (resultCode == SET_ROOM_NAME) {
            setRoomName(data);
        } else if (resultCode == SET_DEVICE_1) {
            setDevice1(data);
        } else if (resultCode == SET_DEVICE_2) {
            setDevice2(data);
        } else if (resultCode == SET_DEVICE_3) {
            setDevice3(data);
        }
    }

    /**
     * Replaces both room fields in memory; they reach the database only when OK is pressed, in the
     * device rows and the node row.
     */
    private void setRoomName(Intent data) {
        Bundle bundle = data.getBundleExtra("DATA");
        roomName = bundle.getString("roomName");
        roomId = bundle.getString("roomId");

        node4_setting_room_name.setText("" + roomName);
    }

    /**
     * Only the in-memory type and the icon change here; the row is written when OK is pressed.
     */
    private void setDevice1(Intent data) {
        Bundle bundle = data.getBundleExtra("DATA");
        deviceType1 = bundle.getInt("type");
        viewDeviceIcon(imgDevice1, deviceType1);
    }

    private void setDevice2(Intent data) {
        Bundle bundle = data.getBundleExtra("DATA");
        deviceType2 = bundle.getInt("type");
        viewDeviceIcon(imgDevice2, deviceType2);
    }

    private void setDevice3(Intent data) {
        Bundle bundle = data.getBundleExtra("DATA");
        deviceType3 = bundle.getInt("type");
        viewDeviceIcon(imgDevice3, deviceType3);
    }


    /**
     * Types 8, 10 and any value outside 0 to 10 all show the outlet icon.
     */
    private void viewDeviceIcon(ImageView img, int type) {
        switch (type) {
            case 0:// light
                img.setBackgroundResource(R.drawable.device_light);
                break;
            case 1:// fan
                img.setBackgroundResource(R.drawable.device_fan);
                break;
            case 2:// tivi
                img.setBackgroundResource(R.drawable.device_tivi);
                break;
            case 3:// air
                img.setBackgroundResource(R.drawable.device_air);
                break;
            case 4:// lamp
                img.setBackgroundResource(R.drawable.device_lamp);
                break;
            case 5:// rgb
                img.setBackgroundResource(R.drawable.device_color_light);
                break;
            case 6:// light_gradent
                img.setBackgroundResource(R.drawable.device_light_gradent);
                break;
            case 7:// pump
                img.setBackgroundResource(R.drawable.device_pump);
                break;
            case 8:// power
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
            case 9:// blinds
                img.setBackgroundResource(R.drawable.device_blinds);
                break;
            case 10:// other
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
            default:
                img.setBackgroundResource(R.drawable.device_outlet);
                break;
        }
    }

    public void deleteRGB1() {
        node3_setting_img_child_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    showAlertDialogDeleteRGB(0);
                } catch (Exception e) {
                }
                // Returning true consumes the long press, so the short-click handler from
                // setChildNode1 does not also run.
                return true;
            }
        });
    }

    public void deleteRGB2() {
        node3_setting_img_child_2.setOnLongClickListener(new View.OnLongClickListener() {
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

    public void deleteRGB3() {
        node3_setting_img_child_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    showAlertDialogDeleteRGB(2);
                } catch (Exception e) {
                }
                return true;
            }
        });
    }

    // ham hien thong bao xac nhan
    public void showAlertDialogDeleteRGB(final int _channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getString(R.string.notice));
        builder.setMessage("" + getString(R.string.delete_node_rgb));
        builder.setPositiveButton("" + getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                sendMessageDelete = ValuesConfigure.HEADER_SEND_CONFIG + pass + ValuesConfigure.HEADER_CONFIG_MOTHER + "0" + _channel + "00000000000000" + nodeAddress;
                startSendMessage();

            }
        });
        builder.setNegativeButton("" + getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                // Expected shape: header, channel, mother node address and result joined by "@",
                // for example "<header>@01@abc123@1", which gives the row id "abc12301".
                String message = bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE_HEADER);
                if (message.startsWith(ValuesConfigure.HEADER_CONFIG_DELETE)) {
                    String[] data = message.split("@");
                    // A message that does not split into exactly four parts is ignored.
                    if (data.length == 4) {
                        String channel = data[1];
                        String motherNodeAddress = data[2];
                        String kq = data[3];
                        String id = motherNodeAddress + channel;
                        // Only result "1" acts; any other result leaves the resend loop and the
                        // progress dialog running.
                        if (kq.equalsIgnoreCase("1")) {
                            // The row id comes from the reply, not from nodeAddress. If no row
                            // matches, get(0) throws, the catch swallows it, and the loop keeps
                            // running.
                            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(id)).list().get(0);
                            device.setChild("");
                            device.setName("");
                            device.setType(0);
                            MyApplication.daoSession.getVSTDeviceDao().update(device);
                            // The reload shows the cleared slot: an empty name and the light icon
                            // for type 0.
                            initDeviceId();
                            stopSendMessage();
                            myProgress.cancel();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Gate for the resend loop: runnable sends again only while this is true.
     */
    private boolean started = false;

    /**
     * Drives only the resend loop, so removing its callbacks never touches deleteTimeout on
     * handler.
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

    /**
     * Each run calls startSendMessage, which sends again and reposts this runnable, so one send
     * goes out every 2000 ms until stopSendMessage.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (started) {
                startSendMessage();
            }
        }
    };

    /**
     * Clears the gate and removes every pending post of runnable, so no further send is made.
     */
    public void stopSendMessage() {
        started = false;
        handler2.removeCallbacks(runnable);
    }

    /**
     * Each call starts its own chain of posts. A call while a loop is running adds a second chain,
     * and stopSendMessage removes both.
     */
    public void startSendMessage() {
        started = true;
        // Sends now, then again from the run 2000 ms later.
        MyService.sendMessage(sendMessageDelete, nodeAddress);
        this.handler2.postDelayed(runnable, 2000);
    }
}
