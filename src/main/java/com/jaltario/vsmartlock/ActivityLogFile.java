/*
 * Shows the log entries of one lock, identified by the address passed in the "DATA" bundle. The
 * list view is bound directly to the shared buffer's list, so entries the buffer appends become
 * visible when a log broadcast arrives and the receiver refreshes the adapter. Creation clears the
 * buffer for this address and asks the controller for block 0. Destruction unregisters the
 * receiver and clears the application's request flag.
 */
package com.jaltario.vsmartlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

public class ActivityLogFile extends AppCompatActivity {

    ListView lvLogFile;
    AdapterLockFile adapter;
    /**
     * Block number sent with the request; it stays 0 here.
     */
    int index = 0;
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_file);

        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_LOCK_LOG_FILE));
        MyApplication.requestLockLog = true;

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("DATA");
        address = bundle.getString("address");

        lvLogFile = (ListView) findViewById(R.id.lvLogFile);
        adapter = new AdapterLockFile(ActivityLogFile.this, R.layout.adapter_lock_log_file, MyApplication.lockLogFileBuffer.getListLog());
        adapter.setNotifyOnChange(true);
        lvLogFile.setAdapter(adapter);

        MyApplication.lockLogFileBuffer.setAddress(address);
        // Clears the same list object the adapter holds, so the view empties without rebinding.
        MyApplication.lockLogFileBuffer.resetLog();
        // -1 differs from every block index, so the first reply, block 0, is not dropped as a
        // repeat.
        MyApplication.lockLogFileBuffer.setLockBlock(-1);

        MyApplication.vsmartLockController.sendRequestLogFile(address, index);

    }
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                Bundle bundle = intent.getExtras();
                bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_LOCK_LOG_FILE_HEADER);
                adapter.notifyDataSetChanged();
            } catch (Exception c) {

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(broadcastReceiver);
        MyApplication.requestLockLog = false;

    }
}
