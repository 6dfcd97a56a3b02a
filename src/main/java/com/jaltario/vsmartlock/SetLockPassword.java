/*
 * Lets the user change a lock's password. The lock is found by the "address" string inside the
 * "DATA" bundle extra, and the current-password field is shown only if that lock already has a
 * password. On OK the inputs are validated, then the address, node config password and new
 * password go to the shared lock controller. A receiver registered in onCreate and removed in
 * onDestroy closes the screen when an unlock broadcast carries the same address, and the spinner
 * shown after sending stays up until then.
 */
package com.jaltario.vsmartlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.database.VSTPassword;
import com.jaltario.database.VsmartLock;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class SetLockPassword extends AppCompatActivity {
    EditText editOldPassword, editNewPassword, editConfigNodePassword;
    EditText editConfirmPassword;
    TextView txtOldPassword;
    Button btnOk;
    ProgressBar progressBarSetLockPass;

    /**
     * Filled from the first stored VSTPassword row in onCreate; the click handler reads the node
     * config password from its own input field.
     */
    String configPassword;
    /**
     * True when the lock already has a password, so the click handler must verify the current one
     * before sending.
     */
    boolean checkOldPassword;

    VsmartLock vsmartLock = new VsmartLock();

    /**
     * Any failure while reading the extras, such as a broadcast with no extras or no address
     * header, is caught and ignored, so only an exact address match ends the activity.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            try {
                bundle = intent.getExtras();
                String _address = bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_UNLOCK_HEADER);
                // Compared with the address set in onCreate; broadcasts for other locks leave this
                // screen open.
                if (_address.equals(address)) {
                    finish();
                }
            } catch (Exception e) {
            }
        }
    };

    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock_password);
        editOldPassword = (EditText) findViewById(R.id.editLockOldPassword);
        editNewPassword = (EditText) findViewById(R.id.editLockPassword);
        editConfigNodePassword = (EditText) findViewById(R.id.editConfigNodePassword);
        editConfirmPassword = (EditText) findViewById(R.id.editLockPasswordConfirm);
        btnOk = (Button) findViewById(R.id.btnLockPasswordOk);
        progressBarSetLockPass = (ProgressBar) findViewById(R.id.progressBarSetLockPass);
        txtOldPassword = (TextView) findViewById(R.id.txtOldPassword);
        progressBarSetLockPass.setVisibility(View.GONE);

        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_UNLOCK));

        // Needs at least one VSTPassword row; with an empty table get(0) throws and the screen
        // cannot open.
        List<VSTPassword> passwords = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
        VSTPassword vstPassword = passwords.get(0);
        configPassword = vstPassword.getNodeConfigPassword();

        Intent intent = getIntent();
        // The launching intent must carry a "DATA" bundle with an "address" string, which keys
        // every controller call below.
        Bundle bundle = intent.getBundleExtra("DATA");
        address = bundle.getString("address");
        vsmartLock = MyApplication.vsmartLockController.getVsmartLockByAddress(address);
        // An empty stored password means the lock has none yet, so the current-password row is
        // hidden and its check is skipped.
        if (vsmartLock.getLockPassword().isEmpty()) {
            txtOldPassword.setVisibility(View.GONE);
            editOldPassword.setVisibility(View.GONE);
            checkOldPassword = false;
        } else {
            checkOldPassword = true;
            txtOldPassword.setVisibility(View.VISIBLE);
            editOldPassword.setVisibility(View.VISIBLE);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPass = editNewPassword.getText().toString();
                String confirmPass = editConfirmPassword.getText().toString();
                String configNodePassword = editConfigNodePassword.getText().toString();

                // Checks run in order and stop at the first failure, each showing a single toast.
                if (newPass.isEmpty() || confirmPass.isEmpty() || configNodePassword.isEmpty()) {
                    Toast.makeText(SetLockPassword.this, "" + getString(R.string.text_field_can_not_be_empty), Toast.LENGTH_SHORT).show();
                } else if (newPass.length() < 8 || newPass.length() > 16) {
                    Toast.makeText(SetLockPassword.this, "" + getString(R.string.lock_password_notice), Toast.LENGTH_SHORT).show();
                } else if (!newPass.equals(confirmPass)) {
                    Toast.makeText(SetLockPassword.this, "" + getString(R.string.incorrect_confirm_password), Toast.LENGTH_SHORT).show();
                } else {
                    // The current password is checked only after the new one passes, through the
                    // controller by address; an empty or wrong value returns without sending.
                    if (checkOldPassword) {
                        String oldPassword = editOldPassword.getText().toString();
                        if (oldPassword.isEmpty()) {
                            Toast.makeText(SetLockPassword.this, "" + getString(R.string.text_field_can_not_be_empty), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!MyApplication.vsmartLockController.checkOldPassword(address, oldPassword)) {
                            Toast.makeText(SetLockPassword.this, "" + getString(R.string.incorrect_current_password), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    MyApplication.vsmartLockController.sendConfigLockPassword(address, configNodePassword, newPass);
                    // Nothing here hides the spinner again; the screen stays busy until the
                    // matching broadcast finishes it.
                    progressBarSetLockPass.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
    }
}
