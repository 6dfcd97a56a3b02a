/*
 * Lists the app's stored nodes, opens a settings screen chosen by node type when one is tapped,
 * and deletes a node together with its related database rows after a long press. listNode is the
 * single backing list for the adapter: viewList and the no-argument getListNode clear it, refill
 * it from MyApplication.nodeController and notify the adapter. Setup order in onCreate matters:
 * views and labels are loaded before the adapter and listeners are attached, and the receiver
 * registered there is unregistered in onDestroy. onResume asks the service for fresh node
 * information and redraws, and the receiver redraws again whenever a list broadcast arrives. On
 * creation the screen also asks for storage and camera permissions in a chain.
 */
package com.jaltario.setting.node;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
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
import com.jaltario.setting.QBarcodeScanner.BarcodeScannerActivity;
import com.jaltario.setting.node.NodeDevice4.Node1Setting;
import com.jaltario.setting.node.NodeDevice4.Node2Setting;
import com.jaltario.setting.node.NodeDevice4.Node3Setting;
import com.jaltario.setting.node.NodeDevice4.Node4Setting;
import com.jaltario.setting.node.NodeDevice4.NodeColorLed;
import com.jaltario.setting.node.NodeDevice4.NodeDimmingDevice1Setting;
import com.jaltario.setting.node.NodeDevice4.NodeDimmingDevice4Setting;
import com.jaltario.setting.node.NodeDevice4.PumpSetting;
import com.jaltario.setting.node.NodeGateway.GatewayConfig;
import com.jaltario.setting.node.addnode.EnterDeviceIdActivity;
import com.jaltario.setting.node.chooseroom.ChooseRoom2;
import com.jaltario.setting.node.ir.AirconditionerConfigure2;
import com.jaltario.setting.node.ir.TiviConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ListNode extends AppCompatActivity {

    /**
     * Created in initUi and null before it, so viewList and getListNode cannot run before initUi.
     */
    AdapterListNode adapter;
    /**
     * Shared with the adapter and refilled in place on every refresh, so the adapter keeps showing
     * this same list instance.
     */
    List<VSTNode> listNode = new ArrayList<>();

    /**
     * Placeholder shown instead of the ListView when listNode is empty; viewList switches between
     * the two.
     */
    FrameLayout list_node_frameLayout;
    ListView list_node_listView;

    /**
     * Read from the launching intent in onCreate and appended to the node-information request in
     * scanNodeInfo. Because it is static, it outlives this activity and each new instance
     * overwrites it.
     */
    public static String pass;

    /**
     * Dialog labels resolved once in initInfo; they stay null until initInfo has run.
     */
    String ir_config, ir_question, air_conditioner, tivi, delete_node, what_would_you_like_to_do, delete_node_message, looking_for_node,yes,no;


    /**
     * Request codes that let onRequestPermissionsResult tell the three answers apart, so they must
     * stay distinct.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    final int MY_PERMISSIONS_REQUEST_READ = 2;
    final int MY_PERMISSIONS_REQUEST_WRITE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initInfo calls findViewById.
        setContentView(R.layout.activity_list_node);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.list_node));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry a "DATA" bundle with a "password" string; getBundleExtra
        // returns null when the extra is absent.
        pass = getIntent().getBundleExtra("DATA").getString("password");

        // Must run before initUi and delectNodeOnClick, which both use list_node_listView.
        initInfo();

        // Stays registered until onDestroy, so broadcasts redraw the list even while the screen is
        // in the background.
        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE));

        initUi();

        delectNodeOnClick();

        // One request at a time: the platform refuses a request while another is pending, so
        // each one asks for the next when it is answered or not needed
        requestPermissionRead();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items in this menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.list_node, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the three known item ids; any other id is left to the superclass, which
        // decides the return value.
        boolean handled = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.q_enter_device_id:
                startActivity(new Intent(this, EnterDeviceIdActivity.class));
                break;
            // The up arrow enabled in onCreate closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                break;
            case R.id.q_barcode:
                startActivity(new Intent(this, BarcodeScannerActivity.class));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public void initInfo() {
        // Cached once because the click listeners, viewList and the dialogs all use them later.
        list_node_listView = (ListView) findViewById(R.id.list_node_listView);
        list_node_frameLayout = (FrameLayout) findViewById(R.id.list_node_frameLayout);

        ir_config = getString(R.string.ir_config);
        ir_question = getString(R.string.ir_question);
        air_conditioner = getString(R.string.air_conditioner);
        tivi = getString(R.string.tivi);
        delete_node = getString(R.string.delete_node);
        delete_node_message = getString(R.string.delete_node_message);
        what_would_you_like_to_do = getString(R.string.what_would_you_like_to_do);
        looking_for_node = getString(R.string.looking_for_node);
        yes = getString(R.string.yes);
        no=getString(R.string.no);

    }

    private void initUi() {
        // The adapter wraps listNode directly, so changing the list and then calling
        // notifyDataSetChanged is enough to redraw the rows.
        adapter = new AdapterListNode(this, R.layout.adapter_list_node, listNode);
        list_node_listView.setAdapter(adapter);
        adapter.setNotifyOnChange(true);

        // Fills the list once during creation; onResume fills it again right afterwards.
        viewList();

        list_node_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listNode, the same list the adapter draws, so it always matches
                // the tapped row.
                VSTNode vstNode = listNode.get(position);
                String type=vstNode.getType();
                // When ENCODE_LOCAL equals OK, every node type except sensor, motion and door must
                // have a checksum that matches MyApplication.endCodeChecksum before its settings
                // open. Otherwise every node goes straight to configNode.
                if(VSTDefineValue.ENCODE_LOCAL==VSTDefineValue.OK){
                    // These three types are compared without regard to case and skip the checksum
                    // test.
                    if(type.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_SENSOR)||type.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_MOTION)||type.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_DOOR)) configNode(vstNode);
                    else{
                        String endCode=vstNode.getCheckSum();
                        // On a mismatch only the not_encode_device dialog is shown; both of its
                        // buttons just close it, and the node is not opened.
                        if(!endCode.equalsIgnoreCase(MyApplication.endCodeChecksum)){
                            AlertDialog.Builder builder=new AlertDialog.Builder(ListNode.this);
                            builder.setMessage(""+getString(R.string.not_encode_device));
                            builder.setPositiveButton(""+getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.setNegativeButton(""+getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                        }else {
                            configNode(vstNode);
                        }
                    }
                }else configNode(vstNode);

            }
        });
    }

    public void configNode(VSTNode vstNode){
        // These four values travel to every settings screen under the keys roomName, nodeAddress,
        // roomId and nodeType inside the "DATA" extra.
        String nodeType = vstNode.getType();
        String nodeAddress = vstNode.getAddress();
        String roomId = vstNode.getRoomId();
        String roomName = vstNode.getRoomName();


        Bundle bundle = new Bundle();
        bundle.putString("roomName", roomName);
        bundle.putString("nodeAddress", nodeAddress);
        bundle.putString("roomId", roomId);
        bundle.putString("nodeType", nodeType);


        // Types are compared with case-sensitive equals. A type with no branch here, such as
        // NODE_TYPE_DEVICE_8 or NODE_TYPE_MEDIA, opens nothing when tapped.
        if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_1)) {
            Intent intent = new Intent(ListNode.this, Node1Setting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_2)) {
            Intent intent = new Intent(ListNode.this, Node2Setting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_3)) {
            Intent intent = new Intent(ListNode.this, Node3Setting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_4)) {
            Intent intent = new Intent(ListNode.this, Node4Setting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);

        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_MOTION)) {
            // Motion, sensor, gas, door, power and lock nodes all open ChooseRoom2 with the same
            // bundle.
            Intent intent = new Intent(ListNode.this, ChooseRoom2.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_SENSOR)) {
            Intent intent = new Intent(ListNode.this, ChooseRoom2.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GAS)) {
            Intent intent = new Intent(ListNode.this, ChooseRoom2.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DOOR)) {
            Intent intent = new Intent(ListNode.this, ChooseRoom2.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_0) || nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1) || nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_2)
                || nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_3) || nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_S) || nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_E)) {
            // The six gateway variants tested above all share GatewayConfig.
            Intent intent = new Intent(ListNode.this, GatewayConfig.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
            // Gateway B differs from the other gateways only by first calling initDeviceGB on the
            // controller with its address.
            MyApplication.nodeController.initDeviceGB(nodeAddress);
            Intent intent = new Intent(ListNode.this, GatewayConfig.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_A1)) {
            Intent intent = new Intent(ListNode.this, NodeDimmingDevice1Setting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_Z1)) {
            Intent intent = new Intent(ListNode.this, NodeDimmingDevice4Setting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_IR)) {
            // IR nodes get no bundle here; nodeIrConfigure picks the screen from the stored device
            // type.
            nodeIrConfigure(nodeAddress);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_COLOR_LED)) {
            Intent intent = new Intent(ListNode.this, NodeColorLed.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_POWER)) {
            Intent intent = new Intent(ListNode.this, ChooseRoom2.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_PUMP)) {
            Intent intent = new Intent(ListNode.this, PumpSetting.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        }else if(nodeType.equals(VSTDefineValue.NODE_TYPE_LOCK)){
            Intent intent = new Intent(ListNode.this, ChooseRoom2.class);
            intent.putExtra("DATA", bundle);
            startActivity(intent);
        }
    }

    public void nodeIrConfigure(String nodeAddress) {
        try {
            // Returns 3, 2 or -1; see checkNodeAirConditionerOrTV.
            int checkIR = checkNodeAirConditionerOrTV(nodeAddress);

            // These local values match what checkNodeAirConditionerOrTV returns and what
            // setNodeIrControlDevice stores through initNewDevice.
            int AC = 3;
            int TV = 2;
            if (checkIR == AC) {
                Intent intent = new Intent(ListNode.this, AirconditionerConfigure2.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", nodeAddress);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else if (checkIR == TV) {
                Intent intent = new Intent(ListNode.this, TiviConfigure.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", nodeAddress);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            } else {
                // -1 covers three cases: no stored record, a record of another type, or a failed
                // lookup. In each case the user is asked to choose.
                setNodeIrControlDevice(nodeAddress);
            }
        } catch (Exception e) {
            // A failure is only logged under the tag "ccc"; the user sees nothing.
            Log.i("ccc", "ir ---> " + e);
        }
    }

    /**
     * Looks up devices whose DeviceId equals the node address and reads the first one's type. Type
     * 3 or 2 is returned as is. Any other type deletes that record and returns -1, and so does an
     * empty result or any exception.
     */
    public int checkNodeAirConditionerOrTV(String nodeAddress) {
        int type = -1;

        try {
            List<VSTDevice> vstDevices = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress)).list();
            if (vstDevices.size() > 0) {
                VSTDevice vstDevice = vstDevices.get(0);
                int check = vstDevice.getType();
                if (check == 3) {
                    type = 3;
                } else if (check == 2) {
                    type = 2;
                } else {
                    // Removing the record lets the choice dialog store a fresh record with a known
                    // type.
                    MyApplication.daoSession.getVSTDeviceDao().delete(vstDevice);
                    type = -1;
                }
            } else {
                type = -1;
            }
        } catch (Exception e) {

        }
        return type;
    }

    public void setNodeIrControlDevice(final String nodeAddress) {
        // Negative button means air conditioner (type 3), positive means TV (type 2); dismissing
        // the dialog stores nothing, so the next tap asks again.
        AlertDialog.Builder builder = new AlertDialog.Builder(ListNode.this);
        builder.setTitle(ir_config);
        builder.setMessage(ir_question);

        builder.setNegativeButton(air_conditioner, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The record is inserted before the screen opens, so the next tap on this node
                // goes straight to the matching screen through checkNodeAirConditionerOrTV.
                initNewDevice(nodeAddress, 3, air_conditioner);
                Intent intent = new Intent(ListNode.this, AirconditionerConfigure2.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", nodeAddress);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        });

        builder.setPositiveButton(tivi, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initNewDevice(nodeAddress, 2, tivi);
                Intent intent = new Intent(ListNode.this, TiviConfigure.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", nodeAddress);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        });

        builder.show();
    }

    public void initNewDevice(String nodeAddress, int type, String typeInfo) {

        try {
            // The record must carry nodeAddress as its DeviceId, because
            // checkNodeAirConditionerOrTV and deleteDevice query by that field. An insert failure
            // is swallowed, and the caller opens the configure screen anyway.
            VSTDevice vstDevice = new VSTDevice(typeInfo, nodeAddress, type, "", 0, 0, 0, "", 0);
            vstDevice.setType(type);
            MyApplication.daoSession.getVSTDeviceDao().insert(vstDevice);
        } catch (Exception e) {

        }
    }

    public void delectNodeOnClick() {
        list_node_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Type and address are copied into finals so the dialog listener can use them
                // after this method returns.
                VSTNode vstNode = listNode.get(position);
                final String type = vstNode.getType();
                final String nodeAddress = vstNode.getAddress();

                AlertDialog.Builder alert = new AlertDialog.Builder(ListNode.this);
                alert.setTitle("");
                alert.setMessage(what_would_you_like_to_do);

                alert.setPositiveButton(delete_node, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Plain device nodes go through deleteNodeAndDevice, which may refuse when
                        // a channel still has a child.
                        if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_1))
                            deleteNodeAndDevice(VSTDefineValue.NODE_TYPE_DEVICE_1, nodeAddress);
                        else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_2))
                            deleteNodeAndDevice(VSTDefineValue.NODE_TYPE_DEVICE_2, nodeAddress);
                        else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_3))
                            deleteNodeAndDevice(VSTDefineValue.NODE_TYPE_DEVICE_3, nodeAddress);
                        else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_4))
                            deleteNodeAndDevice(VSTDefineValue.NODE_TYPE_DEVICE_4, nodeAddress);
                        else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_8))
                            deleteNodeAndDevice(VSTDefineValue.NODE_TYPE_DEVICE_8, nodeAddress);
                        else if (type.equals(VSTDefineValue.NODE_TYPE_MOTION)) {
                            // Motion, sensor and door nodes remove their own detail record before
                            // the node row.
                            deleteMotion(nodeAddress);
                            deleteNode(nodeAddress);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_SENSOR)) {
                            deleteSensor(nodeAddress);
                            deleteNode(nodeAddress);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_DOOR)) {
                            deleteDoor(nodeAddress);
                            deleteNode(nodeAddress);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_GATEWAY_0)) {
                            // Gateways remove the node row first, then the tag nodes and sensor
                            // records attached to that gateway.
                            deleteNode(nodeAddress);
                            deleteNodeSensorTag(nodeAddress);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1)) {
                            deleteNode(nodeAddress);
                            deleteNodeSensorTag(nodeAddress);
                            // Gateway 1 has one channel, with device id address + "00".
                            deleteDevice(nodeAddress + "00");
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_GATEWAY_3)) {
                            deleteNode(nodeAddress);
                            deleteNodeSensorTag(nodeAddress);
                            // Example with address "N1": removes devices "N100", "N101" and
                            // "N102". Gateway 2 below does the same for two channels.
                            for (int i = 0; i < 3; i++) deleteDevice(nodeAddress + "0" + i);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_GATEWAY_2)) {
                            deleteNode(nodeAddress);
                            deleteNodeSensorTag(nodeAddress);
                            for (int i = 0; i < 2; i++) deleteDevice(nodeAddress + "0" + i);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
                            deleteNode(nodeAddress);
                            // Gateway B also asks the controller to drop its fence data, between
                            // the node deletion and the tag deletion.
                            MyApplication.nodeController.delecteNodeFence(nodeAddress);
                            deleteNodeSensorTag(nodeAddress);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_GATEWAY_E)) {
                            deleteNode(nodeAddress);
                            deleteNodeSensorTag(nodeAddress);
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_A1)) {
                            deleteNode(nodeAddress);
                            deleteDevice(nodeAddress + "00");
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_Z1)) {
                            deleteNode(nodeAddress);
                            deleteDevice(nodeAddress + "00");
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_MEDIA)) {

                        } else if (type.equals(VSTDefineValue.NODE_TYPE_POWER)) {

                        } else if (type.equals(VSTDefineValue.NODE_TYPE_COLOR_LED)) {
                            deleteNode(nodeAddress);
                            deleteDevice(nodeAddress + "00");
                        } else if (type.equals(VSTDefineValue.NODE_TYPE_IR)) {
                            deleteNode(nodeAddress);
                            // The IR device record uses the bare node address as its id, as
                            // initNewDevice stores it, not the "00" suffix.
                            deleteDevice(nodeAddress);
                        }
                        // Runs after every branch, including a refused deletion whose dialog is
                        // still showing. Unlike viewList, it does not switch the empty
                        // placeholder.
                        getListNode();
                    }
                });

                // Closes the dialog without any other action.
                alert.setNegativeButton(looking_for_node, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


                alert.show();

                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Finds every device whose id starts with nodeNetworkCode; for example, "N1" matches "N100"
     * and "N101". Returns false as soon as one has a child string of 12 or more characters, and
     * true otherwise, including when nothing matches.
     */
    public boolean checkChildNodeOfDevice(String nodeNetworkCode) {
        boolean delete = true;
        List<VSTDevice> vstDevices = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.like(nodeNetworkCode + "%")).list();
        for (VSTDevice vstDevice : vstDevices) {
            String child = vstDevice.getChild();
            if (child.length() < 12) {

            } else {
                delete = false;
                break;
            }
        }
        return delete;
    }

    public void deleteNodeAndDevice(String type, String nodeAddress) {
        // Deletes the node and its channel devices only when no channel has a child; otherwise it
        // only shows the can_not_delete_node dialog.
        if (checkChildNodeOfDevice(nodeAddress)) {
            deleteNode(nodeAddress);
            if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_1)) {
                // The number of channels follows the type: 1, 2, 3, 4 or 8, with ids address +
                // "00" up to address + "07". Single-digit i keeps every suffix at two characters.
                deleteDevice(nodeAddress + "00");
            } else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_2)) {
                for (int i = 0; i < 2; i++) deleteDevice(nodeAddress + "0" + i);
            } else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_3)) {
                for (int i = 0; i < 3; i++) deleteDevice(nodeAddress + "0" + i);
            } else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_4)) {
                for (int i = 0; i < 4; i++) deleteDevice(nodeAddress + "0" + i);
            } else if (type.equals(VSTDefineValue.NODE_TYPE_DEVICE_8)) {
                for (int i = 0; i < 8; i++) deleteDevice(nodeAddress + "0" + i);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ListNode.this);
            builder.setTitle(getString(R.string.delete_node));
            builder.setMessage(getString(R.string.can_not_delete_node) + "");
            builder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    /**
     * Removes node rows whose address is the gateway address followed by a digit from 1 to 5 (for
     * example "G1" to "G5"). It then removes every door, motion and sensor record whose Gateway
     * field equals the address.
     */
    public void deleteNodeSensorTag(String gatewayAddress) {
        for (int i = 0; i < 5; i++) {
            List<VSTNode> nodes = getListNode(gatewayAddress, i + 1);
            if (nodes.size() > 0) {
                for (VSTNode vstNode : nodes) {
                    MyApplication.daoSession.getVSTNodeDao().delete(vstNode);
                }
            }
        }

        deleteAllDoorOfGateway(gatewayAddress);
        deleteAllMotionOfGateway(gatewayAddress);
        deleteAllSensorOfGateway(gatewayAddress);
    }

    /**
     * Overload of the no-argument getListNode, which refreshes the screen. This one returns the
     * rows whose Address equals gatewayAddress + position, or null if the query throws.
     */
    public List<VSTNode> getListNode(String gatewayAddress, int position) {
        List<VSTNode> vstNodes = null;
        try {
            vstNodes = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(gatewayAddress + position)).list();
        } catch (Exception e) {

        }
        return vstNodes;
    }

    /**
     * An exception ends the loop silently, so rows after the failing one stay stored; the door and
     * motion variants below behave the same way.
     */
    public void deleteAllSensorOfGateway(String gatewayAddress) {
        try {
            List<VSTSensor> sensors = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.Gateway.eq(gatewayAddress)).list();
            if (sensors.size() > 0) {
                for (VSTSensor vstSensor : sensors) {
                    MyApplication.daoSession.getVSTSensorDao().delete(vstSensor);
                }
            }
        } catch (Exception e) {

        }
    }

    public void deleteAllDoorOfGateway(String gatewayAddress) {
        try {
            List<VSTDoor> doors = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.Gateway.eq(gatewayAddress)).list();
            if (doors.size() > 0) {
                for (VSTDoor vstDoor : doors) {
                    MyApplication.daoSession.getVSTDoorDao().delete(vstDoor);
                }
            }
        } catch (Exception e) {

        }
    }

    public void deleteAllMotionOfGateway(String gatewayAddress) {
        try {
            List<VSTMotion> motions = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.Gateway.eq(gatewayAddress)).list();
            if (motions.size() > 0) {
                for (VSTMotion vstMotion : motions) {
                    MyApplication.daoSession.getVSTMotionDao().delete(vstMotion);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes only the first row with this address, so duplicates remain. With no match, get(0)
     * throws, the exception is caught and nothing changes.
     */
    public void deleteNode(String nodeAddress) {

        try {
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(nodeAddress)).list().get(0);
            MyApplication.daoSession.getVSTNodeDao().delete(node);
        } catch (Exception e) {

        }
    }

    /**
     * Same rule as deleteNode, applied to a device matched by DeviceId.
     */
    public void deleteDevice(String nodeAddress) {
        try {
            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress)).list().get(0);
            MyApplication.daoSession.getVSTDeviceDao().delete(device);

        } catch (Exception e) {

        }
    }

    //xóa cảm biến bên ngoài
    public void deleteSensor(String nodeAddress) {
        // Same rule as deleteNode, applied to a sensor matched by SensorId.
        try {

            VSTSensor sensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.SensorId.eq(nodeAddress)).list().get(0);
            MyApplication.daoSession.getVSTSensorDao().delete(sensor);
        } catch (Exception e) {

        }

    }

    /**
     * Same rule as deleteNode, applied to a motion record matched by MotionId.
     */
    public void deleteMotion(String nodeAddress) {
        try {
            VSTMotion motion = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.MotionId.eq(nodeAddress)).list().get(0);
            MyApplication.daoSession.getVSTMotionDao().delete(motion);
        } catch (Exception e) {

        }

    }

    /**
     * Same rule as deleteNode, applied to a door record matched by DoorId.
     */
    public void deleteDoor(String nodeAddress) {
        try {
            VSTDoor door = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.DoorId.eq(nodeAddress)).list().get(0);
            MyApplication.daoSession.getVSTDoorDao().delete(door);

        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the service for node information each time the screen becomes visible, then shows
        // what is stored now; the receiver redraws when a list broadcast arrives.
        scanNodeInfo();
        viewList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        // Lets the application rebuild its device list after the additions and deletions made
        // here.
        MyApplication.updateListDevice();
    }

    public void scanNodeInfo() {
        try {
            // The request is the node-information header followed by pass; any exception is
            // ignored.
            MyService.checkNodeInfo(ValuesConfigure.HEADER_SEND_REQUEST_NODE_INFORMATION + pass);
        } catch (Exception e) {

        }
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Any exception while redrawing is ignored, so a bad broadcast leaves the old rows
                // on screen.
                viewList();
            } catch (Exception e) {
            }
        }
    };

    public void getListNode() {
        // Same refill as viewList, used after a deletion.
        listNode.clear();
        listNode.addAll(MyApplication.nodeController.getAllListNode());
        adapter.notifyDataSetChanged();
    }

    private void viewList() {
        listNode.clear();
        listNode.addAll(MyApplication.nodeController.getAllListNode());
        adapter.notifyDataSetChanged();

        // Shows the list when it has rows and the placeholder when it is empty.
        if (listNode.size() > 0) {
            list_node_frameLayout.setVisibility(View.GONE);
            list_node_listView.setVisibility(View.VISIBLE);
        } else {
            list_node_frameLayout.setVisibility(View.VISIBLE);
            list_node_listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The chain continues whether or not read or write was granted: the read answer triggers
        // the write request, and the write answer triggers the camera request. Only the camera
        // answer produces a toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ:
                requestPermissionWrite();
                break;
            case MY_PERMISSIONS_REQUEST_WRITE:
                requestPermissionCamera();
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Camera is required", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    public void requestPermissionRead() {
        // Both rationale branches make the same request, so the outcome does not depend on
        // shouldShowRequestPermissionRationale.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ);
            }
        } else {
            // Already granted, so no answer will come; the method moves directly to the next
            // permission.
            requestPermissionWrite();
        }
    }

    public void requestPermissionWrite() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE);
            }
        } else {
            // Already granted, so the method moves directly to the camera request.
            requestPermissionCamera();
        }
    }

    public void requestPermissionCamera() {
        // Checked with the application context, which gives the same result because permissions
        // are held per app. If the camera is already granted, the chain ends without a toast.
        if (ContextCompat.checkSelfPermission(MyApplication.context,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }
}
