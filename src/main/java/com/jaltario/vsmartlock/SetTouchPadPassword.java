/*
 * Lets the user change a lock's touch-pad password, following the same flow as the lock-password
 * screen. The lock is found by the "address" string in the "DATA" bundle extra, and the
 * current-password field is shown only if the lock has a stored lock password. OK sends the
 * address, node config password and new code through the shared lock controller. A receiver
 * registered in onCreate and removed in onDestroy finishes the screen when an unlock broadcast
 * names the same address.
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

public class SetTouchPadPassword extends AppCompatActivity {
    EditText editNewPassword, editTouchPadOldPassword, editConfigNodePassword;
    EditText editConfirmPassword;
    TextView txtOldPass;
    Button btnOk;
    ProgressBar progressBarSetTouchPadPass;

    String configPassword;

    /**
     * Set in onCreate; when true the click handler requires and verifies the current touch-pad
     * password before anything else.
     */
    boolean checkOldPassword;

    VsmartLock vsmartLock = new VsmartLock();

    /**
     * Missing extras or a missing address header throw inside the try and are dropped, so only an
     * exact address match finishes the screen.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle;
            try {
                bundle = intent.getExtras();
                String _address = bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_UNLOCK_HEADER);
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
        setContentView(R.layout.activity_set_touch_pas_password);
        txtOldPass = (TextView) findViewById(R.id.txtOldPass);
        editNewPassword = (EditText) findViewById(R.id.editTouchPadPassword);
        editConfigNodePassword = (EditText) findViewById(R.id.editConfigNodePassword);
        editTouchPadOldPassword = (EditText) findViewById(R.id.editTouchPadOldPassword);
        editConfirmPassword = (EditText) findViewById(R.id.editTouchPadPasswordConfirm);
        btnOk = (Button) findViewById(R.id.btnTouchPadPasswordOk);
        progressBarSetTouchPadPass = (ProgressBar) findViewById(R.id.progressBarSetTouchPadPass);
        progressBarSetTouchPadPass.setVisibility(View.GONE);

        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_UNLOCK));

        // Needs at least one VSTPassword row; with an empty table get(0) throws during onCreate.
        List<VSTPassword> passwords = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
        VSTPassword vstPassword = passwords.get(0);
        configPassword = vstPassword.getNodeConfigPassword();

        Intent intent = getIntent();
        // The launching intent must supply a "DATA" bundle holding an "address" string, used for
        // the lookup and every controller call.
        Bundle bundle = intent.getBundleExtra("DATA");
        address = bundle.getString("address");
        vsmartLock = MyApplication.vsmartLockController.getVsmartLockByAddress(address);
        // Decided from getLockPassword: an empty value hides the current-password row and turns
        // the check off.
        if (vsmartLock.getLockPassword().isEmpty()) {
            txtOldPass.setVisibility(View.GONE);
            editTouchPadOldPassword.setVisibility(View.GONE);
            checkOldPassword = false;
        } else {
            checkOldPassword = true;
            txtOldPass.setVisibility(View.VISIBLE);
            editTouchPadOldPassword.setVisibility(View.VISIBLE);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPass = editNewPassword.getText().toString();
                String confirmPass = editConfirmPassword.getText().toString();
                String configNodePassword = editConfigNodePassword.getText().toString();

                // Here the current password is verified first, so a wrong current password is
                // reported even when the new fields are still empty.
                if (checkOldPassword) {
                    String oldPassword = editTouchPadOldPassword.getText().toString();
                    if (oldPassword.isEmpty()) {
                        Toast.makeText(SetTouchPadPassword.this, "" + getString(R.string.text_field_can_not_be_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Verification goes through the controller by address; a false result stops
                    // before any new-password checks run.
                    if (!MyApplication.vsmartLockController.checkOldTouchPadPassword(address, oldPassword)) {
                        Toast.makeText(SetTouchPadPassword.this, "" + getString(R.string.incorrect_current_password), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // After the current password passes, the remaining checks stop at the first
                // failure with one toast each.
                if (newPass.isEmpty() || confirmPass.isEmpty() || configNodePassword.isEmpty()) {
                    Toast.makeText(SetTouchPadPassword.this, "" + getString(R.string.text_field_can_not_be_empty), Toast.LENGTH_SHORT).show();
                } else if (newPass.length() != 6) {
                    Toast.makeText(SetTouchPadPassword.this, "" + getString(R.string.touch_pad_password_notice), Toast.LENGTH_SHORT).show();
                } else if (!newPass.equals(confirmPass)) {
                    Toast.makeText(SetTouchPadPassword.this, "" + getString(R.string.incorrect_confirm_password), Toast.LENGTH_SHORT).show();
                } else {
                    MyApplication.vsmartLockController.sendConfigTouchPadPassword(address, configNodePassword, newPass);
                    // The spinner is not hidden again here; it stays visible until the unlock
                    // broadcast for this address closes the screen.
                    progressBarSetTouchPadPass.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver is released with the activity.
        unregisterReceiver(broadcastReceiver);
    }
}
