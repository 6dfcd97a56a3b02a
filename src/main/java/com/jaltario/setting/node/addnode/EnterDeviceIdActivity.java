/*
 * Reads a device id typed by the user, turns it into an address through the application's security
 * helper, and sends that address a node-information request built from a fixed header plus the
 * shared pass in ListNode. After sending, it shows a non-cancelable progress dialog. A delayed
 * task on the same Handler then closes the dialog and finishes the activity after REQUEST_DELAY,
 * whether or not any reply arrives.
 */
package com.jaltario.setting.node.addnode;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ListNode;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class EnterDeviceIdActivity extends AppCompatActivity {

    Button btnOk;
    EditText editNodeId;
    ProgressDialog myProgress;
    Handler handler;
    /**
     * Milliseconds, as postDelayed expects, so the screen stays up for three seconds after a send.
     */
    final int REQUEST_DELAY = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_device_id);
        // Keeps a touch outside the window from closing the activity while it is shown as a
        // dialog.
        setFinishOnTouchOutside(false);
        btnOk = (Button) findViewById(R.id.enter_device_id_btnOk);
        editNodeId = (EditText) findViewById(R.id.enter_device_id_editId);
        myProgress = new ProgressDialog(this);
        myProgress.setTitle("" + getString(R.string.connect));
        myProgress.setMessage("" + getString(R.string.connecting_device));
        myProgress.setCancelable(false);
        handler = new Handler();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String produceId = editNodeId.getText().toString();
                // An empty id shows a prompt and sends nothing, so no dialog or timer is started.
                if (produceId.isEmpty()) {
                    Toast.makeText(EnterDeviceIdActivity.this, "" + getString(R.string.fill_out), Toast.LENGTH_SHORT).show();
                } else {
                    String pass = ListNode.pass;
                    String scanNodeInfo = ValuesConfigure.HEADER_SEND_REQUEST_NODE_INFORMATION + pass;
                    String address = MyApplication.mySecurity.getdeviceAddress(produceId);
                    MyService.eConnection.sendMessage(scanNodeInfo, address);
                    myProgress.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked first because the dialog may already be gone by the time the
                            // three seconds pass.
                            if (myProgress.isShowing()) {
                                myProgress.cancel();
                            }
                            finish();
                        }
                    }, REQUEST_DELAY);
                }
            }
        });
    }
}
