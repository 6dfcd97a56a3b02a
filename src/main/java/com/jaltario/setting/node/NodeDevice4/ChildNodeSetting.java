/*
 * Lets the user pick a child node from every stored node and attach it to one channel of a mother
 * node. The mother address, channel and room arrive in the "DATA" bundle. On resume, all nodes are
 * loaded from the database into the list. Tapping a node may check its encoding checksum, then
 * builds a config message from the stored password, channel, child type and addresses. It sends
 * that message through the mother node, upserts a device row for the channel and closes the
 * activity.
 */
package com.jaltario.setting.node.NodeDevice4;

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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.database.VSTPassword;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.AdapterListNode;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChildNodeSetting extends AppCompatActivity {

    ListView listView;


    /**
     * Shared by reference with the adapter built in initUi, so clearing and refilling it in
     * getListNode updates the visible list without a new adapter.
     */
    List<VSTNode> listNode = new ArrayList<>();

    Handler handler;
    ProgressDialog myProgress;

    AdapterListNode adapter;

    String channel;
    String motherNodeAddress;

    String roomId;

    String daughterNodeAddress;
    String daughterNodeType;
    String pass;

    String sendMessage = "hello";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_child_node_setting);


        listView = (ListView) findViewById(R.id.childNodeSettingListView);
        handler = new Handler();

        Bundle bundle = this.getIntent().getBundleExtra("DATA");

        motherNodeAddress = bundle.getString("nodeAddress");
        channel = bundle.getString("channel");

        roomId = bundle.getString("roomId");

        myProgress = new ProgressDialog(this);
        myProgress.setTitle("Configure ...");
        myProgress.setMessage("Please wait...");
        myProgress.setCancelable(false);

        // Uses the first password row; an empty password table makes get(0) throw and onCreate
        // fails.
        VSTPassword password = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list().get(0);
        pass = password.getNodeConfigPassword();

        IntentFilter intentFilter = new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE);

        // Paired with unregisterReceiver in onDestroy; both must stay to avoid a leaked receiver.
        this.registerReceiver(broadcastReceiver, intentFilter);

        initUi();

        // Runs after initUi, and a ListView keeps only one item-click listener, so this one
        // handles taps.
        listViewOnClick();

    }

    public void listViewOnClick() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                final VSTNode node = listNode.get(i);

                daughterNodeAddress = node.getAddress();
                daughterNodeType = node.getType();

                // Only when local encoding is enabled does the checksum gate apply, and sensor,
                // motion and door nodes skip it. For example, a non-sensor node whose checksum
                // differs from MyApplication.endCodeChecksum only gets the dialog and is never set
                // up.
                if (VSTDefineValue.ENCODE_LOCAL == VSTDefineValue.OK) {
                    if (!daughterNodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_SENSOR)
                            && !daughterNodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_MOTION)
                            && !daughterNodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_DOOR)) {

                        String checksum = node.getCheckSum();

                        // Warn when the node does not carry the expected encoding checksum
                        if (!checksum.equalsIgnoreCase(MyApplication.endCodeChecksum)) {

                            AlertDialog.Builder dialog = new AlertDialog.Builder(ChildNodeSetting.this);
                            dialog.setMessage("" + getString(R.string.not_encode_device));
                            dialog.setPositiveButton("" + getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });
                            dialog.setNegativeButton("" + getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    });
                            // Neither button does anything beyond the dialog's own dismissal, so
                            // the activity stays open for another choice.
                            dialog.show();

                        } else {
                            setupChildNode(node);
                        }

                    } else {
                        setupChildNode(node);
                    }
                } else {
                    setupChildNode(node);
                }
            }
        });

    }

    public void setupChildNode(VSTNode vstNode) {
        // The delete message of Node2Setting with the child's type and address in place of the zeros
        sendMessage = ValuesConfigure.HEADER_SEND_CONFIG + pass + ValuesConfigure.HEADER_CONFIG_MOTHER + channel + daughterNodeType + daughterNodeAddress + motherNodeAddress;
        MyService.sendMessage(sendMessage, motherNodeAddress);
        // The device row is written right after sending, without waiting for any reply; finish()
        // then returns to the caller.
        saveDaughterNode();
        finish();
    }
    public void saveDaughterNode(){
        // The channel's device carries the child, as NodeController.createChileDevice stores it
        int type = daughterNodeType.equals(VSTDefineValue.NODE_TYPE_COLOR_LED) ? 5 : 0;
        // The device id is the mother address with the channel appended, so mother "A1" and
        // channel "2" give "A12". Choosing the same channel again therefore updates that row
        // rather than adding one. The sixth argument is 0 for a color LED and 1 otherwise.
        addNewDevice(new VSTDevice(getString(R.string.color_light), motherNodeAddress + channel, type, roomId, 0, type == 5 ? 0 : 1, 0, daughterNodeAddress, 0));
    }


    /**
     * Returns true when no listed node matches the address, ignoring case, so an empty list gives
     * true. Any exception, such as a node with a null address, reports the address as not new.
     */
    public boolean checkNewNode(String nodeAddress) {

        boolean newNode = true;
        try {
            for (VSTNode node : listNode) {
                String address = node.getAddress();
                if (address.equalsIgnoreCase(nodeAddress)) {
                    newNode = false;
                    break;
                }
            }
        } catch (Exception e) {
            newNode = false;
        }

        return newNode;

    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up nodes changed while another screen was in front.
        listNode.clear();
        scanNodeInfo();

    }

    public void deleteNode(String address) {

        try {

            Log.i("bbbb", "address: " + address);

            // Removes only the first node with this address. If none matches, get(0) throws and
            // the error is logged instead of propagating.
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(address)).list().get(0);
            MyApplication.daoSession.getVSTNodeDao().delete(node);
        } catch (Exception e) {
            Log.i("bbbb", "delete error: " + e);
        }

    }


    private void initUi() {

        // The adapter reads listNode directly, so listNode must be filled only through methods
        // that end with notifyDataSetChanged.
        adapter = new AdapterListNode(this, R.layout.adapter_list_node, listNode);

        listView.setAdapter(adapter);
        adapter.setNotifyOnChange(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                final VSTNode node = listNode.get(i);

                String nodeType = node.getType();
                String nodeAddress = node.getAddress();
                String roomId = node.getRoomId();
                String roomName = node.getRoomName();

                Bundle bundle = new Bundle();
                bundle.putString("roomName", roomName);
                bundle.putString("nodeAddress", nodeAddress);
                bundle.putString("roomId", roomId);
                bundle.putString("nodeType", nodeType);

                if (nodeType.equals(VSTDefineValue.NODE_TYPE_COLOR_LED)) {

                }
            }
        });


    }

    public void scanNodeInfo() {
        getListNode();
    }

    public void getListNode() {

        listNode.clear();

        // Loads every node in the database, unfiltered by room, so the user can pick any node as
        // the child.
        List<VSTNode> list = MyApplication.daoSession.getVSTNodeDao().queryBuilder().list();

        listNode.addAll(list);
        adapter.notifyDataSetChanged();

    }

    private void addNewDevice(VSTDevice vstDevice) {

        try {
            // Upsert keyed on DeviceId: a count above zero means update, otherwise insert.
            // Database errors are logged and swallowed, so a failed save does not stop finish() in
            // setupChildNode.
            long countDevice = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(vstDevice.getDeviceId())).count();

            if (countDevice > 0) {

                MyApplication.daoSession.getVSTDeviceDao().update(vstDevice);
            } else {
                MyApplication.daoSession.getVSTDeviceDao().insert(vstDevice);
            }


        } catch (Exception e) {
            Log.i("device", "error: " + e);
        }

    }

    private boolean started = false;
    private Handler handler2 = new Handler();

    /**
     * Scheduled once per startSendMessage call, with no repeat built in.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);

        // Cancels any pending runnable so it cannot run after the activity is destroyed.
        stopSendMessage();

    }

    public void stopSendMessage() {
        started = false;
        // removeCallbacks drops every pending post of this runnable, including several queued by
        // repeated startSendMessage calls.
        handler2.removeCallbacks(runnable);
    }

    public void startSendMessage() {
        started = true;
        // Runs the runnable once, 2000 ms later, on the handler's thread.
        handler2.postDelayed(runnable, 2000);
    }


}
