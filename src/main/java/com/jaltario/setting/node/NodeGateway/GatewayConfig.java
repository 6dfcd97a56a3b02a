/*
 * Lets the user review and change which tags are bound to one gateway node. On creation it reads
 * the gateway address and type from the "DATA" bundle, lists tags already stored at addresses
 * gateway+1 to gateway+5, and registers a receiver whose scan replies replace that list. Buttons
 * clear the stored tags and send an all-empty configuration, start a scan, send the active tags as
 * a configuration message, or open a settings screen chosen by node type. listSensorTag backs the
 * list adapter, and the scan and save messages are repeated by one handler-driven runnable that
 * shares sendMessage, max and countSend.
 */
package com.jaltario.setting.node.NodeGateway;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.database.VSTDoor;
import com.jaltario.database.VSTDoorDao;
import com.jaltario.database.VSTMotion;
import com.jaltario.database.VSTMotionDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.database.VSTSensor;
import com.jaltario.database.VSTSensorDao;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.NodeDevice4.Node1Setting;
import com.jaltario.setting.node.NodeDevice4.Node2Setting;
import com.jaltario.setting.node.NodeDevice4.Node3Setting;
import com.jaltario.setting.node.NodeGatewayGE.GatewayBConfig;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class GatewayConfig extends AppCompatActivity {

    /**
     * Adapter over listSensorTag; every change to that list is followed by notifyDataSetChanged so
     * the ListView stays in step.
     */
    AdapterListSensorTagConfig adapterListSensorTagConfig;
    TextView txtGatewayName;
    ImageButton gateway_setting_delete, gateway_setting_ok, gateway_setting_search, gateway_setting_setting;
    /**
     * Values taken from the launching bundle in onCreate; nodeAdd is also the destination and
     * trailing field of every message sent here.
     */
    String nodeAdd, roomName, roomId, nodeType;
    Handler handler;
    ProgressDialog mDialog;

    ListView listView;

    /**
     * Payload repeated by the resend runnable; the scan and save handlers set it just before
     * calling startSendMessage.
     */
    String sendMessage;

    final String TYPE_DOOR = VSTDefineValue.NODE_TYPE_DOOR, TYPE_PIR = VSTDefineValue.NODE_TYPE_MOTION, TYPE_ENV = VSTDefineValue.NODE_TYPE_SENSOR;

    /**
     * Rows shown in the list: stored tags are added active, freshly scanned tags inactive until
     * the user taps them.
     */
    ArrayList<SensorTagConfig> listSensorTag = new ArrayList<SensorTagConfig>();

    /**
     * Each scan reply replaces the list: it is cleared first, then refilled by
     * createNodeSensorTag; any exception is swallowed, so a malformed reply just leaves the list
     * empty.
     */
    public BroadcastReceiver broadcastReceiverScanSensorTag = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                String message = bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_HEADER_GATEWAY_CONFIG);
                listSensorTag.clear();
                adapterListSensorTagConfig.notifyDataSetChanged();
                createNodeSensorTag(message);
            } catch (Exception ex) {
            }
        }
    };
    String gatewayDelete, gatewaySave, gatewayScan, delete, save, yes, no;

    /**
     * Cleared by stopSendMessage so a pending run does not post itself again.
     */
    private boolean started = false;
    private Handler handler2 = new Handler();
    /**
     * countSend counts runs since the last stop; max is set to 5 for a scan and 3 for a save
     * before sending starts.
     */
    int countSend = 0, max = 5;

    // Resends sendMessage every second until it has been sent max times
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace with max = 5: runs 1 to 5 each send and repost one second later, run 6 finds 6
            // > 5 and stops, which also resets countSend to 0 for the next cycle.
            countSend++;
            if (countSend <= max) {
                MyService.sendMessage(sendMessage, nodeAdd);
                if (started) startSendMessage();
            } else {
                stopSendMessage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_config);
        // Views and click listeners are bound here, before the adapter exists, so no listener may
        // run until onCreate finishes.
        initInfo();
        registerReceiver(broadcastReceiverScanSensorTag, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_GATEWAY_CONFIG));
        Bundle bundle = getIntent().getBundleExtra("DATA");
        nodeAdd = bundle.getString("nodeAddress");
        // Concatenating with "" turns a missing extra into the string "null", so the
        // equalsIgnoreCase checks on nodeType later cannot throw on null.
        roomName = "" + bundle.getString("roomName");
        roomId = "" + bundle.getString("roomId");
        nodeAdd = "" + bundle.getString("nodeAddress");
        nodeType = "" + bundle.getString("nodeType");
        txtGatewayName.setText(nodeAdd);
        adapterListSensorTagConfig = new AdapterListSensorTagConfig(this, R.layout.layout_adapter_sensortag_cfg, listSensorTag);
        adapterListSensorTagConfig.setNotifyOnChange(true);
        listView.setAdapter(adapterListSensorTagConfig);
        handler = new Handler();
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Scanning, please wait ...");
        mDialog.setTitle("Scan");
        mDialog.setCancelable(false);
        // Fills the list from the database before selection taps are enabled.
        showListNodeTag(nodeAdd);
        selectSensor();
    }

    public void initInfo() {
        listView = (ListView) findViewById(R.id.gateway_setting_listSensorTag);
        txtGatewayName = (TextView) findViewById(R.id.gateway_setting_address);
        gateway_setting_delete = (ImageButton) findViewById(R.id.gateway_setting_delete);
        gateway_setting_ok = (ImageButton) findViewById(R.id.gateway_setting_ok);
        gateway_setting_search = (ImageButton) findViewById(R.id.gateway_setting_search);
        gateway_setting_setting = (ImageButton) findViewById(R.id.gateway_setting_setting);
        gatewayDelete = getString(R.string.gateway_delete);
        gatewaySave = getString(R.string.gateway_save);
        delete = getString(R.string.delete);
        save = getString(R.string.save);
        yes = getString(R.string.yes);
        no = getString(R.string.no);
        gatewayScan = getString(R.string.gateway_scan);
        deleteSensorTag();
        saveSensorTag();
        searchSensorTag();
        settingOnclick();
    }

    public void selectSensor() {
        // A tap toggles a row's active flag; only active rows are counted by the checks and sent
        // by saveAllSensorTag.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean active = listSensorTag.get(position).isActive();
                listSensorTag.get(position).setActive(!active);
                adapterListSensorTagConfig.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, cancels pending resends and dialog timeouts, then dismisses
        // the dialog so no callback touches the finished activity.
        unregisterReceiver(broadcastReceiverScanSensorTag);
        stopSendMessage();
        handler.removeCallbacksAndMessages(null);
        mDialog.dismiss();
    }

    /**
     * Looks up the nodes at addresses gateway+"1" through gateway+"5" and shows each one whose
     * address does not start with ten zeros as an active row labelled "SensorTag".
     */
    public void showListNodeTag(String gateway) {
        try {
            listSensorTag.clear();
            for (int ii = 0; ii < 5; ii++) {
                List<VSTNode> list = getListNode(gateway, ii + 1);
                for (VSTNode vstNode : list) {
                    if (!vstNode.getAddress().startsWith("0000000000")) {
                        SensorTagConfig sensorTagConfig = new SensorTagConfig(vstNode, true, "SensorTag");
                        listSensorTag.add(sensorTagConfig);
                        adapterListSensorTagConfig.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the nodes whose address equals g followed by stt, for example "GW" and 3 give "GW3";
     * if the query throws, null is returned, and showListNodeTag's catch absorbs the failure when
     * it iterates.
     */
    public List<VSTNode> getListNode(String g, int stt) {
        List<VSTNode> list = null;
        try {
            list = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(g + stt)).list();
        } catch (Exception ex) {

        }
        return list;
    }

    public void deleteSensorTag() {
        gateway_setting_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(GatewayConfig.this);
                alert.setTitle(delete);
                alert.setMessage(gatewayDelete);
                alert.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Local records are removed before the message goes out, so the list is
                        // already empty when the dialog appears.
                        deleteNodeSensorTag(nodeAdd);
                        String pass = MyApplication.passwordController.getNodeConfigPassword();
                        String temp = "";
                        // Five blocks of 13 zeros, the same width as one scanned tag value, fill
                        // every tag slot of the configuration as empty.
                        for (int i = 0; i < 5; i++) {
                            temp = temp + "0000000000000";
                        }
                        String message = ValuesConfigure.HEADER_SEND_CONFIG + pass + "PDL";
                        message = message + temp + nodeAdd;
                        MyService.sendMessage(message, nodeAdd);
                        mDialog.show();
                        // The progress dialog cannot be cancelled by the user, so this timer
                        // closes it after 10 seconds whether or not a reply arrives.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.cancel();
                            }
                        }, 10000);
                        showListNodeTag(nodeAdd);
                    }
                });
                alert.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.show();
            }
        });
    }

    public void saveSensorTag() {
        gateway_setting_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(GatewayConfig.this);
                alert.setTitle(save);
                alert.setMessage(gatewaySave);
                alert.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        saveAllSensorTag();
                    }
                });
                alert.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.show();
            }
        });
    }

    public void searchSensorTag() {
        gateway_setting_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(GatewayConfig.this);
                alert.setTitle(save);
                alert.setMessage(gatewayScan);
                alert.setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Stored tags are cleared first so that the list afterwards shows only
                        // what the scan reply reports.
                        deleteNodeSensorTag(nodeAdd);
                        sendMessage = ValuesConfigure.HEADER_SEND_SCAN_SENSORTAG + nodeAdd;
                        max = 5;
                        // With max = 5 the scan request is sent five times, one second apart,
                        // starting one second from now.
                        startSendMessage();
                        mDialog.show();
                        // Closes the blocking dialog after 15 seconds; replies arriving through
                        // the receiver still refill the list afterwards.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.cancel();
                            }
                        }, 15000);
                    }
                });
                alert.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.show();
            }
        });
    }

    public void settingOnclick() {
        gateway_setting_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the settings screen by node type, passing room and node data on; the
                // type-B screen gets only the address, and any other type does nothing.
                if (nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_GATEWAY_1)) {
                    Intent intent = new Intent(GatewayConfig.this, Node1Setting.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomName", roomName);
                    bundle.putString("nodeAddress", nodeAdd);
                    bundle.putString("roomId", roomId);
                    bundle.putString("nodeType", nodeType);
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                } else if (nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_GATEWAY_2)) {
                    Intent intent = new Intent(GatewayConfig.this, Node2Setting.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomName", roomName);
                    bundle.putString("nodeAddress", nodeAdd);
                    bundle.putString("roomId", roomId);
                    bundle.putString("nodeType", nodeType);
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                } else if (nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_GATEWAY_3)) {
                    Intent intent = new Intent(GatewayConfig.this, Node3Setting.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomName", roomName);
                    bundle.putString("nodeAddress", nodeAdd);
                    bundle.putString("roomId", roomId);
                    bundle.putString("nodeType", nodeType);
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                } else if (nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
                    Intent intent = new Intent(GatewayConfig.this, GatewayBConfig.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("nodeAddress", nodeAdd);
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Parses a scan reply split on "@" and handled only when it has exactly eight fields: field 1
     * is the tag count, fields 2 onward hold the tags, and the last field is the gateway address.
     * A count of 2 reads fields 2 and 3; any exception, such as a non-numeric count, is swallowed
     * and stops the parse.
     */
    public void createNodeSensorTag(String m) {
        try {
            String[] data = m.split("@");
            int length = data.length;
            if (length == 8) {
                String gatewayAddress = "" + data[length - 1];
                // Answers the scan reply at once, naming the gateway address it reported.
                MyService.sendMessage(ValuesConfigure.HEADER_SCAN_SENSORTAG_FB + gatewayAddress, nodeAdd);
                int numStk = Integer.parseInt(data[1]);
                for (int i = 0; i < numStk; i++) {
                    String tagValue = data[i + 2];
                    // Only 13-character values are kept; the first character selects the type, "1"
                    // door, "2" motion, "3" sensor, and anything else stays "0", which the type
                    // filters in saveAllSensorTag never match.
                    if (tagValue.length() == 13) {
                        String typeStk = tagValue.substring(0, 1);
                        String id = gatewayAddress;
                        String type = "0", en = "a";
                        if (typeStk.equals("1")) {
                            type = VSTDefineValue.NODE_TYPE_DOOR;
                        } else if (typeStk.equals("2")) {
                            type = VSTDefineValue.NODE_TYPE_MOTION;
                        } else if (typeStk.equals("3")) {
                            type = VSTDefineValue.NODE_TYPE_SENSOR;
                        }
                        // Every scanned row gets the reporting gateway's address as its id; the
                        // full 13-character value is kept as tagValue for the save message.
                        VSTNode node = new VSTNode(id, type, null, null, en);
                        SensorTagConfig sensorTagConfig = new SensorTagConfig(node, false, tagValue);
                        listSensorTag.add(sensorTagConfig);
                        adapterListSensorTagConfig.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public void saveAllSensorTag() {
        // Saving is refused only when more than three rows are active and doors plus motion tags
        // exceed two; for example 2 doors, 1 motion and 1 sensor give 4 > 3 and 3 > 2, so the
        // toast is shown.
        if (countSensorTagActive() > 3 && isError()) {
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        } else {
            List<SensorTagConfig> finalListST = new ArrayList<SensorTagConfig>();
            List<SensorTagConfig> listDoor = new ArrayList<SensorTagConfig>();
            List<SensorTagConfig> listPIR = new ArrayList<SensorTagConfig>();
            List<SensorTagConfig> listENV = new ArrayList<SensorTagConfig>();
            listDoor.addAll(getListSensorTagByType(VSTDefineValue.NODE_TYPE_DOOR));
            listPIR.addAll(getListSensorTagByType(VSTDefineValue.NODE_TYPE_MOTION));
            listENV.addAll(getListSensorTagByType(VSTDefineValue.NODE_TYPE_SENSOR));
            // Slots are filled in a fixed order, doors first, then motion, then sensors, whatever
            // order the rows have in the list.
            if (listDoor.size() > 0) {
                finalListST.addAll(listDoor);
            }
            if (listPIR.size() > 0) {
                finalListST.addAll(listPIR);
            }
            if (listENV.size() > 0) {
                finalListST.addAll(listENV);
            }
            String temp = "";
            // Pads the message to five 13-character slots: 3 active tags give 2 zero blocks, and
            // with 5 or more tags the loop runs zero times.
            for (int i = 0; i < (5 - finalListST.size()); i++) {
                temp = temp + "0000000000000";
            }
            String pass = MyApplication.passwordController.getNodeConfigPassword();
            String message = ValuesConfigure.HEADER_SEND_CONFIG + pass + "PDL";
            for (SensorTagConfig sensorTagConfig : finalListST) {
                message = message + sensorTagConfig.getTagValue();
            }
            // Layout is header, password, "PDL", the tag values, the padding, then the gateway
            // address, the same layout as the delete message.
            message = message + temp + nodeAdd;
            sendMessage = message;
            max = 3;
            // The message is sent once right away, and the runnable resends it three more times at
            // one-second intervals because max is 3.
            startSendMessage();
            MyService.sendMessage(message, nodeAdd);
        }
    }

    /**
     * Keeps only active rows whose node type equals type, ignoring case, in list order.
     */
    public List<SensorTagConfig> getListSensorTagByType(String type) {
        List<SensorTagConfig> list = new ArrayList<SensorTagConfig>();
        for (SensorTagConfig sensorTagConfig : listSensorTag) {
            if (sensorTagConfig.isActive() && sensorTagConfig.getVstNode().getType().equalsIgnoreCase(type)) {
                list.add(sensorTagConfig);
            }
        }
        return list;

    }

    public int countSensorTagActive() {
        int count = 0;
        for (SensorTagConfig sensorTagConfig : listSensorTag) {
            if (sensorTagConfig.isActive()) {
                count++;
            }
        }
        return count;
    }

    public int countDoorSensor() {
        int count = 0;
        for (SensorTagConfig sensorTagConfig : listSensorTag) {
            if (sensorTagConfig.isActive() && sensorTagConfig.getVstNode().getType().equalsIgnoreCase(TYPE_DOOR)) {
                count++;
            }
        }
        return count;
    }

    public int countPIRSensor() {
        int count = 0;
        for (SensorTagConfig sensorTagConfig : listSensorTag) {
            if (sensorTagConfig.isActive() && sensorTagConfig.getVstNode().getType().equalsIgnoreCase(TYPE_PIR)) {
                count++;
            }
        }
        return count;
    }

    /**
     * True when active door and motion tags together exceed two; saveAllSensorTag checks this only
     * when more than three rows are active.
     */
    public boolean isError() {
        if (countDoorSensor() + countPIRSensor() > 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes the nodes at gateway+1 through gateway+5 and every door, motion and sensor record
     * whose Gateway field is gateway, then leaves the on-screen list empty.
     */
    public void deleteNodeSensorTag(String gateway) {
        for (int i = 0; i < 5; i++) {
            List<VSTNode> list = getListNode(gateway, i + 1);
            if (list.size() > 0) {
                for (VSTNode vstNode : list) {
                    MyApplication.nodeController.deleteNode(vstNode);
                }
            }
        }
        deleteAllDoorOfGateway(gateway);
        deleteAllMotionOfGateway(gateway);
        deleteAllSensorOfGateway(gateway);
        showListNodeTag(nodeAdd);
        listSensorTag.clear();
        adapterListSensorTagConfig.notifyDataSetChanged();
    }

    /**
     * The three gateway cleanup methods share one shape: query by the Gateway field, delete each
     * match through its controller, and swallow any exception.
     */
    public void deleteAllSensorOfGateway(String g) {
        try {
            List<VSTSensor> list = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.Gateway.eq(g)).list();
            if (list.size() > 0) {
                for (VSTSensor vstSensor : list) {
                    MyApplication.sensorController.deleteSensor(vstSensor);
                }
            }
        } catch (Exception ex) {
        }
    }

    public void deleteAllDoorOfGateway(String g) {
        try {
            List<VSTDoor> list = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.Gateway.eq(g)).list();
            if (list.size() > 0) {
                for (VSTDoor vstDoor : list) {
                    MyApplication.doorController.deleteDoor(vstDoor);
                }
            }
        } catch (Exception ex) {
        }
    }

    public void deleteAllMotionOfGateway(String g) {
        try {
            List<VSTMotion> list = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.Gateway.eq(g)).list();
            if (list.size() > 0) {
                for (VSTMotion vstMotion : list) {
                    MyApplication.motionController.deleteMotion(vstMotion);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Resets countSend so the next start gets its full max sends, and removes any pending run.
     */
    public void stopSendMessage() {
        countSend = 0;
        started = false;
        handler2.removeCallbacks(runnable);
    }

    public void startSendMessage() {
        started = true;
        // The first run happens after one second; calling this while a cycle is pending posts a
        // second copy of the runnable.
        handler2.postDelayed(runnable, 1000);
    }

}
