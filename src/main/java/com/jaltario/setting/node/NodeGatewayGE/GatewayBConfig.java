/*
 * Lists the devices whose id starts with one node's address and lets the user move a device to a
 * room. onCreate reads the address from the DATA bundle, attaches AdapterDeviceOfGatewayB to
 * listDevice and fills it. A tap records the row in index and opens ChooseRoomDevice for a result.
 * onActivityResult writes the chosen room into that device, saves it and reloads the list; for the
 * row at position 1 it also updates the fence room through VSTSensorAlarmController.
 */
package com.jaltario.setting.node.NodeGatewayGE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltario.controller.VSTSensorAlarmController;
import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class GatewayBConfig extends AppCompatActivity {
    ListView listView;
    AdapterDeviceOfGatewayB adapter;
    ArrayList<VSTDevice> listDevice = new ArrayList<>();

    final int REQUEST_CODE = 10;
    String nodeAddress = "";
    /**
     * Position of the last tapped row. It must still point at the same device when the chooser
     * returns, because onActivityResult reads listDevice at this index.
     */
    int index  = 0;

    VSTSensorAlarmController vstSensorAlarmController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_bconfig);
        // The starting Intent must carry a DATA bundle, since b is used without a null check.
        Bundle b = getIntent().getBundleExtra("DATA");
        vstSensorAlarmController = new VSTSensorAlarmController();
        // Appending "" turns a missing address into the text "null".
        nodeAddress = b.getString("nodeAddress")+"";
        listView = (ListView) findViewById(R.id.listDevice);
        adapter = new AdapterDeviceOfGatewayB(this,R.layout.layout_adapter_list_device_of_gateway_b,listDevice);
        listView.setAdapter(adapter);
        adapter.setNotifyOnChange(true);
        getDeviceList(nodeAddress);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                index = i;
                Intent intent = new Intent(GatewayBConfig.this,ChooseRoomDevice.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the room chooser is closed without a selection
        if(requestCode == REQUEST_CODE && data != null){
            Bundle b = data.getBundleExtra("DATA");
            String roomId = b.getString("roomId");

            // Uses the position tapped before the chooser opened.
            VSTDevice vstDevice = listDevice.get(index);
            vstDevice.setRoomId(roomId);
            MyApplication.daoSession.getVSTDeviceDao().update(vstDevice);
            // Reloads the list so the row shows its new room name, which the adapter looks up for
            // each row.
            getDeviceList(nodeAddress);

            if(index ==1){
                String fenceId = vstDevice.getDeviceId();
                vstSensorAlarmController.updateFenceRoom(fenceId,roomId);
            }
        }
    }
    /**
     * Prefix match: LIKE with a trailing % selects ids that begin with nodeAddress, e.g. "A1"
     * matches "A1" and "A1B". The shown list is replaced only when at least one device matches; an
     * empty result or a failing query leaves the current rows as they are.
     */
    public void getDeviceList(String nodeAddress) {
        List<VSTDevice> listDeviceTemp;
        try {
            listDeviceTemp = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.like("" + nodeAddress + "%")).list();
            if (listDeviceTemp.size() > 0) {
                listDevice.clear();
                listDevice.addAll(listDeviceTemp);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

}
