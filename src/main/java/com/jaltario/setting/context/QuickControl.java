/*
 * Lets the user build a named scene from per-room device states and stores it as JSON in the
 * VSTContext table. onCreate loads the rooms and builds one RoomContext per room, holding an
 * ODeviceContext for each device. It then wires a spinner that copies the chosen room's devices
 * into currentListDeviceContext, which the list adapter shows. Tapping a row cycles that device's
 * status and, for some types, opens a detail activity whose result is written back through
 * roomContextPosition and devicePosition. OK checks the name, converts every included device into
 * its stored form, inserts the record and resets the screen.
 */
package com.jaltario.setting.context;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaltario.database.VSTContext;
import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTRoom;
import com.jaltario.setting.context.adapter.AdapterListDeviceContext;
import com.jaltario.setting.context.adapter.AdapterListRoomContext;
import com.jaltario.setting.context.object.ODeviceContext;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class QuickControl extends AppCompatActivity {

    Spinner spinnerChooseRoom;
    AdapterListRoomContext spinnerAdapter;
    ListView lvListDevice;
    AdapterListDeviceContext adapterDevice;
    ArrayList<VSTDevice> listDevice = new ArrayList<>();
    ArrayList<VSTDevice> listDeviceShow = new ArrayList<>();
    /**
     * Set from the name field only when OK is pressed, so saveContext always stores the name that
     * passed the empty and duplicate checks.
     */
    String contextName = "";
    EditText editContextName;
    ImageButton btnVSTContextOk, btnVSTContextReset;
    /**
     * One entry per room, in the order roomController.getAllRoom() returns. It holds the editable
     * ODeviceContext objects that the click handler changes, saveContext reads and onReset
     * rebuilds.
     */
    ArrayList<RoomContext> listRoomContext = new ArrayList<>();
    /**
     * Backing list of the device ListView. It is refilled from the selected room's RoomContext on
     * each selection or reset, always with clear and addAll, so the adapter keeps the same list
     * object.
     */
    ArrayList<ODeviceContext> currentListDeviceContext = new ArrayList<>();
    /**
     * roomContextPosition is the spinner index and is reused as an index into listRoomContext.
     * devicePosition is the last tapped row, and onActivityResult writes the returned content
     * there.
     */
    int roomContextPosition, devicePosition;
    List<VSTRoom> listRoom;
    /**
     * Room last chosen in the spinner. It stays null until the spinner reports a selection, and
     * loadDeviceInFirstRoom needs it to be set.
     */
    VSTRoom currentRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vstcontext);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("" + getString(R.string.context_config));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // initInfo must run first, because every later step uses the views it looks up.
        initInfo();
        getListRoom();
        // Replaces the list that getListRoom just loaded, so the spinner, onReset and saveAlert
        // all use this DAO list. The click handler indexes listRoomContext, which is built from
        // roomController.getAllRoom(), by the spinner position, so both sources must return the
        // rooms in the same order.
        listRoom = MyApplication.daoSession.getVSTRoomDao().queryBuilder().list();
        spinnerAdapter = new AdapterListRoomContext(this, R.layout.layout_adapter_list_room_context, listRoom);
        spinnerChooseRoom.setAdapter(spinnerAdapter);
        // viewDevice must come before initListRoomContext, which calls notifyDataSetChanged on the
        // adapter created here.
        viewDevice();
        initListRoomContext();
        // The listeners are attached after the room contexts exist, because the selection callback
        // reads listRoomContext to fill the device list.
        spinnerChangeRoom();
        listDeviceOnClick();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar up arrow is handled here. It closes the screen without the
        // confirmation that onBackPressed shows.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks up the views and attaches the OK and reset listeners. Those listeners only run on a
     * click, so the rest of onCreate is finished by the time they fire.
     */
    public void initInfo() {
        spinnerChooseRoom = findViewById(R.id.spinnerVSTContextChooseRoom);
        lvListDevice = findViewById(R.id.lvVSTContextListDevice);
        editContextName = findViewById(R.id.txtAlertContextName);
        btnVSTContextOk = findViewById(R.id.btnVSTContextOk);
        btnVSTContextReset = findViewById(R.id.btnVSTContextReset);
        okOnClick();
        resetOnClick();
    }

    public void getListRoom() {
        listRoom = MyApplication.roomController.getAllRoom();
    }

    /**
     * Finds the RoomContext whose id matches, ignoring case, and returns its device list, or null
     * when none matches. Callers pass the result straight to addAll, which throws on null, so the
     * id must belong to a room built by initListRoomContext.
     */
    public ArrayList<ODeviceContext> getCurrentListDeviceContext(String roomId) {
        for (RoomContext roomContext : listRoomContext) {
            if (roomContext.getRoomId().equalsIgnoreCase(roomId)) {
                return roomContext.getListDevice();
            }
        }
        return null;
    }

    /**
     * Builds a fresh RoomContext for every room from the device controller, with each device at
     * status 2, so a new scene starts with nothing included. Callers that rebuild must clear
     * listRoomContext first, because this method only appends and would otherwise add every room
     * twice.
     */
    public void initListRoomContext() {
        for (VSTRoom room : MyApplication.roomController.getAllRoom()) {
            String roomName = room.getName(), roomId = room.getRoomId();
            boolean isAlert = false;
            // Each room starts with alerts off and mode 1. These values go only into the
            // RoomContext.
            int alertMode = 1;
            List<VSTDevice> listDevice = MyApplication.deviceController.getDeviceContextOfRoom(roomId);
            ArrayList<ODeviceContext> listDeviceContext = new ArrayList<>();
            for (VSTDevice device : listDevice) {
                String deviceName = device.getName(), content;
                String deviceId = device.getDeviceId();
                int deviceType = device.getType();
                // The stored flag is an int and only 1 counts as dimmable. For type 0 it decides
                // whether a tap opens DimmingContext and whether saveContext keeps the content.
                boolean isDimming = device.getIsDimming() == 1 ? true : false;

                // default content per device type
                switch (deviceType) {
                    case 0:
                        content = "1@0";
                        break;
                    case 1:
                        content = "2@0";
                        break;
                    case 3:
                        content = "25@1@1@001";
                        break;
                    case 4:
                        content = "0";
                        break;
                    case 5:
                        content = "1@100100000@100@125";
                        break;
                    case 6:
                        content = "0";
                        break;
                    case 7:
                        content = "0";
                        break;
                    case 8:
                        content = "0";
                        break;
                    case 9:
                        content = "1@0";
                        break;
                    default:
                        content = "0";
                        break;
                }

                ODeviceContext oDeviceContext = new ODeviceContext();
                oDeviceContext.setDeviceName(deviceName);
                oDeviceContext.setDeviceType(deviceType);
                oDeviceContext.setDeviceId(deviceId);
                oDeviceContext.setDimming(isDimming);
                // Status 2 means the device is not included, so saveContext skips it until a tap
                // moves it to 1 or 0.
                oDeviceContext.setStatus(2);
                oDeviceContext.setContent(content);

                listDeviceContext.add(oDeviceContext);
            }
            RoomContext roomContext = new RoomContext(roomId, roomName, isAlert, alertMode, listDeviceContext);
            listRoomContext.add(roomContext);
        }
        // Refreshes the visible list. currentListDeviceContext is not refilled here; the selection
        // and reset code do that.
        adapterDevice.notifyDataSetChanged();
    }

    public void okOnClick() {
        btnVSTContextOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextName = editContextName.getText().toString();
                if (contextName.isEmpty()) {
                    Toast.makeText(QuickControl.this, "" + getString(R.string.context_name_is_empty), Toast.LENGTH_SHORT).show();
                } else {
                    // checkContextName returns false for a name that is already in use, so false
                    // is reported as a duplicate.
                    if (!MyApplication.contextController.checkContextName(contextName)) {
                        Toast.makeText(QuickControl.this, "" + getString(R.string.context_name_duplicate), Toast.LENGTH_SHORT).show();
                    } else {
                        // onReset runs whatever saveContext returns. It rebuilds listRoomContext,
                        // which drops the ids and contents that saveContext rewrote in place.
                        saveContext();
                        onReset();
                    }
                }
            }
        });
    }

    /**
     * Reset discards every unsaved choice at once, with no confirmation.
     */
    public void resetOnClick() {
        btnVSTContextReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReset();
            }
        });
    }

    /**
     * Joins the alert state of every room whose alertOnOff is not 2 as roomId@onOff@mode, with "!"
     * between entries. For rooms R1 (1, 0), R2 (2, 1) and R3 (0, 1) the result is "R1@1@0!R3@0@1".
     * When no room qualifies, the result is an empty string.
     */
    public String saveAlert() {
        String alert = "";
        for (VSTRoom room : listRoom) {
            if (room.getAlertOnOff() != 2) {
                if (alert.isEmpty()) {
                    alert += room.getRoomId() + "@" + room.getAlertOnOff() + "@" + room.getAlertMode();
                } else {
                    alert += "!" + room.getRoomId() + "@" + room.getAlertOnOff() + "@" + room.getAlertMode();
                }
            }
        }
        return alert;
    }

    /**
     * Turns every included device into its stored form, serialises the devices with Gson and
     * inserts one VSTContext record named contextName. The ODeviceContext objects are changed in
     * place. An exception in the loop, such as an id shorter than two characters or malformed air
     * conditioner content, is logged and makes the method return false before anything is
     * inserted.
     */
    public boolean saveContext() {
        try {
            ArrayList<ODeviceContext> finalListDevice = new ArrayList<>();
            for (RoomContext room : listRoomContext) {
                ArrayList<ODeviceContext> listDevice = room.getListDevice();
                for (ODeviceContext deviceContext : listDevice) {
                    String address, content, macAddress, channel;
                    int dContent;
                    int type = deviceContext.getDeviceType();
                    address = deviceContext.getDeviceId();
                    int status = deviceContext.getStatus();
                    content = deviceContext.getContent();
                    if (status == 2) {// device not included in the context
                        continue;
                    }
                    switch (type) {
                        case 0: {//dimming
                            // The id ends in a two-character channel that is moved to the front:
                            // "AABBCC01" gives address "AABBCC" and deviceId "01AABBCC". Types 1,
                            // 4, 6, 7, 8 and 10 split the id the same way.
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            if (!deviceContext.isDimming()) {
                                // A plain on/off device stores 9 for on and 0 for off. A dimmable
                                // one keeps the content set by DimmingContext, or its default if
                                // no result came back.
                                dContent = status == 1 ? 9 : 0;
                                deviceContext.setContent(dContent + "");
                            }
                            break;
                        }
                        case 1: {
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            // Type 1 has no dimming check, so its default content is always
                            // replaced by 9 or 0.
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                        case 3: {//air conditioner
                            // Status 0 stores the off code "000". Status 1 builds the code from
                            // the stored content. Status 2 never reaches this point.
                            if (status == 0) {
                                deviceContext.setContent("000");
                            } else {
                                // Content is "temperature@fan@swing@code", as AirConditionerContext
                                // returns it. Part 0 is parsed as the temperature, and parts 1 and
                                // 2 turn fan and swing on only when they equal "1". Fewer than
                                // three parts, or a non-numeric part 0, throws and aborts the
                                // whole save.
                                String[] data = content.split("@");
                                int temp = Integer.parseInt(data[0]);
                                boolean fan = data[1].equalsIgnoreCase("1") ? true : false,
                                        swing = data[2].equalsIgnoreCase("1") ? true : false;
                                // With the default content "25@1@1@001", this asks for temperature
                                // 25 with fan and swing on. The fourth part is not read.
                                String controlCode = MyApplication.airConditionerController.getControlMessage(temp, fan, swing);
                                deviceContext.setContent(controlCode);
                            }
                            break;
                        }
                        case 4: {
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                        case 5: {//rgb

                            break;
                        }
                        case 6: {
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                        case 7: {
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                        case 8: {
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                        case 9: {//blinds
                            // The whole id is the address and the channel is fixed at "00", so
                            // "AABBCC" gives deviceId "00AABBCC". The content returned by
                            // BlindsContext is kept as is.
                            deviceContext.setAddress(address);
                            deviceContext.setDeviceId("00" + address);
                            break;
                        }
                        case 10: {
                            channel = address.substring(address.length() - 2, address.length());
                            macAddress = address.substring(0, address.length() - 2);
                            deviceContext.setAddress(macAddress);
                            deviceContext.setDeviceId(channel + macAddress);
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                        default: {
                            // Types without their own case, such as 2, use the whole id as the
                            // address with channel "00", as blinds do, and store the 9 or 0 on/off
                            // code.
                            deviceContext.setAddress(address);
                            deviceContext.setDeviceId("00" + address);
                            dContent = status == 1 ? 9 : 0;
                            deviceContext.setContent(dContent + "");
                            break;
                        }
                    }
                    finalListDevice.add(deviceContext);
                }
            }
            // Only devices with status 0 or 1 reach this list, so a scene with nothing included is
            // stored as an empty JSON array.
            String resultDeviceContext = new Gson().toJson(finalListDevice);
            Log.i("context", "resultLog " + resultDeviceContext);
            // The JSON goes in the second argument. The third and fourth arguments are fixed here
            // at an empty string and 0.
            VSTContext context = new VSTContext(contextName, resultDeviceContext, "", Long.valueOf(0));
            MyApplication.daoSession.getVSTContextDao().insert(context);
            return true;
        } catch (Exception e) {
            Log.i("context", "error  " + e);
            return false;
        }
    }

    /**
     * Sets every room's alert flag back to 2, which saveAlert skips. It then rebuilds all device
     * states at status 2, clears the name and refreshes the list.
     */
    public void onReset() {
        for (int i = 0; i < listRoom.size(); i++) {
            listRoom.get(i).setAlertOnOff(2);
        }
        listRoomContext.clear();
        initListRoomContext();
        editContextName.setText("");
        // Reloads currentRoom, the room now selected in the spinner, so it needs a selection to
        // have happened already.
        loadDeviceInFirstRoom();
    }

    /**
     * Refills the shown list from the newly built RoomContext of currentRoom. Without this, the
     * adapter would still hold the objects of the contexts that were just discarded.
     */
    public void loadDeviceInFirstRoom() {
        loadAlertofRoom(currentRoom);
        currentListDeviceContext.clear();
        currentListDeviceContext.addAll(getCurrentListDeviceContext(currentRoom.getRoomId()));
        adapterDevice.notifyDataSetChanged();
    }

    public void spinnerChangeRoom() {
        spinnerChooseRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner index doubles as the index into listRoomContext, so the click
                // handler edits devices of the room that is shown.
                roomContextPosition = position;
                VSTRoom room = listRoom.get(position);
                currentListDeviceContext.clear();
                currentListDeviceContext.addAll(getCurrentListDeviceContext(room.getRoomId()));
                adapterDevice.notifyDataSetChanged();
                currentRoom = room;
                loadAlertofRoom(room);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first room when nothing is selected. With no rooms, nothing
                // changes and currentRoom keeps its old value.
                if (listRoom.size() > 0) {
                    VSTRoom room = listRoom.get(0);
                    roomContextPosition = 0;
                    currentRoom = room;
                    loadAlertofRoom(room);
                    currentListDeviceContext.clear();
                    currentListDeviceContext.addAll(getCurrentListDeviceContext(room.getRoomId()));
                    adapterDevice.notifyDataSetChanged();
                    Log.i("rrrr", "room id: " + currentRoom.getRoomId());
                }
            }
        });
    }

    public void loadAlertofRoom(VSTRoom room) {
    }

    /**
     * The adapter wraps currentListDeviceContext itself, so that list must be refilled in place
     * rather than replaced with a new list.
     */
    public void viewDevice() {
        adapterDevice = new AdapterListDeviceContext(this, R.layout.layout_adapter_list_device_context, currentListDeviceContext);
        lvListDevice.setAdapter(adapterDevice);
        adapterDevice.setNotifyOnChange(true);
    }

    // Cycles the status: 1 -> 0, 0 -> 2, anything else -> 1
    public int changeContentStatus(int status) {
        // A device starting at 2 moves through 1 (on), 0 (off), 2 (excluded) and back to 1 on
        // successive taps.
        return status == 1 ? 0 : (status == 0 ? 2 : 1);
    }

    public void listDeviceOnClick() {
        try {
            lvListDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    devicePosition = position;
                    // The row position indexes the selected room's device list directly. This
                    // works because the shown list is copied from that same list in the same
                    // order.
                    ODeviceContext oDeviceContext = listRoomContext.get(roomContextPosition).getListDevice().get(position);
                    String deviceName = oDeviceContext.getDeviceName();
                    int type = oDeviceContext.getDeviceType();
                    String content = oDeviceContext.getContent();
                    boolean isDimming = oDeviceContext.isDimming();
                    int newStatus, status = oDeviceContext.getStatus();
                    switch (type) {
                        case 0: {//dimming
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            // Only a dimmable device that moves to status 1 gets the detail
                            // screen. In every other case its content is replaced by 9 or 0 when
                            // saving.
                            if (isDimming && newStatus == 1) {
                                Intent intent = new Intent(QuickControl.this, DimmingContext.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("content", content);
                                bundle.putString("name", deviceName);
                                intent.putExtra("DATA", bundle);
                                // Every detail screen uses request code 1. onActivityResult
                                // ignores the code and relies on roomContextPosition and
                                // devicePosition still pointing at the tapped device.
                                startActivityForResult(intent, 1);
                            }
                            break;
                        }
                        case 1: {
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            break;
                        }
                        case 3: {//air conditioner
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            // Opens only on the move to on and passes the stored content.
                            // saveContext later parses whatever content comes back.
                            if (newStatus == 1) {
                                Intent intent = new Intent(QuickControl.this, AirConditionerContext.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("content", content);
                                intent.putExtra("DATA", bundle);
                                startActivityForResult(intent, 1);
                            }
                            break;
                        }
                        case 4: {
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            break;
                        }
                        case 5: {//rgb
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            // The returned RGB content is saved exactly as given, because
                            // saveContext leaves type 5 untouched.
                            if (newStatus == 1) {
                                Intent intent = new Intent(QuickControl.this, RgbControlContext.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("content", content);
                                intent.putExtra("DATA", bundle);
                                startActivityForResult(intent, 1);
                            }
                            break;
                        }
                        case 6: {
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            break;
                        }
                        case 7: {
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            break;
                        }
                        case 8: {
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            break;
                        }
                        case 9: {//blinds
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            // saveContext keeps the blinds content unchanged, so this screen is
                            // the only way to replace the default.
                            if (newStatus == 1) {
                                Intent intent = new Intent(QuickControl.this, BlindsContext.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("content", content);
                                bundle.putString("name", deviceName);
                                intent.putExtra("DATA", bundle);
                                startActivityForResult(intent, 1);
                            }
                            break;
                        }
                        default: {
                            newStatus = changeContentStatus(status);
                            listRoomContext.get(roomContextPosition).getListDevice().get(position).setStatus(newStatus);
                            break;
                        }
                    }
                    // Redraws the rows so the new status is shown.
                    adapterDevice.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens report success with result code 1, not RESULT_OK. Any other code,
        // including a cancel, leaves the content as it was while the status stays at its new
        // value.
        if (resultCode == 1) {
            Bundle bundle = data.getBundleExtra("DATA");
            String newContent = bundle.getString("content");
            // A returned content of "xxx", in any case, keeps the current content.
            if (!newContent.equalsIgnoreCase("xxx"))
                listRoomContext.get(roomContextPosition).getListDevice().get(devicePosition).setContent(newContent);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when a name has been typed. With an empty name field the
        // screen closes at once, even if device states were changed.
        String contextName = editContextName.getText().toString();
        if (!contextName.isEmpty()) {
            //Show dialog to confirm exit activity
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("" + QuickControl.this.getString(R.string.exit));
            dialog.setMessage("" + QuickControl.this.getString(R.string.are_you_sure_to_exit));
            dialog.setPositiveButton("" + getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setNegativeButton("" + getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }
}
