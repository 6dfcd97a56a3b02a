/*
 * Settings menu for the lock at the address from the "DATA" bundle. The bundle's type picks the
 * controls. Type 1 shows the touchpad-password, lock-password and auto-lock buttons; any other
 * type shows the enter-password radio group. The log-file button is hidden in both cases. The
 * radio group stores the enter-password choice on the lock record, which ActivityUnLock reads to
 * choose between a password form and a confirmation dialog. The password and auto-lock buttons
 * close this menu after acting.
 */
package com.jaltario.vsmartlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaltario.database.VsmartLock;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

public class LockOptionMenu extends AppCompatActivity {

    Button btnTouchPadPassword,btnLockPassword,lockMenuLogFile,btnAutoLock;

    RadioButton lockMenuEnableEnterPassword,lockMenuDisableEnterPassword;
    RadioGroup lockMenuRadioGroup;
    String address;
    /**
     * Auto-lock state read once in onCreate; both the button label and the command the button
     * sends depend on it.
     */
    int autoLock;
    VsmartLock vsmartLock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_option_menu);


        btnTouchPadPassword = (Button) findViewById(R.id.lockMenuTouchPadPassword);
        btnLockPassword = (Button) findViewById(R.id.lockMenuLockPassword);
        btnAutoLock = (Button) findViewById(R.id.lockMenuSetAuto);
        lockMenuLogFile = (Button) findViewById(R.id.lockMenuLogFile);
        lockMenuEnableEnterPassword = (RadioButton) findViewById(R.id.lockMenuEnableEnterPassword);
        lockMenuDisableEnterPassword = (RadioButton) findViewById(R.id.lockMenuDisableEnterPassword);
        lockMenuRadioGroup = (RadioGroup) findViewById(R.id.lockMenuRadioGroup);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("DATA");

        address = bundle.getString("address");
        int type = bundle.getInt("type");
        if (type == 1)
        {
            btnTouchPadPassword.setVisibility(View.VISIBLE);
            btnLockPassword.setVisibility(View.VISIBLE);
            btnAutoLock.setVisibility(View.VISIBLE);
            lockMenuEnableEnterPassword.setVisibility(View.GONE);
            lockMenuDisableEnterPassword.setVisibility(View.GONE);
            lockMenuRadioGroup.setVisibility(View.GONE);
            lockMenuLogFile.setVisibility(View.GONE);
        }else {
            btnTouchPadPassword.setVisibility(View.GONE);
            btnLockPassword.setVisibility(View.GONE);
            btnAutoLock.setVisibility(View.GONE);
            lockMenuEnableEnterPassword.setVisibility(View.VISIBLE);
            lockMenuDisableEnterPassword.setVisibility(View.VISIBLE);
            lockMenuRadioGroup.setVisibility(View.VISIBLE);
            lockMenuLogFile.setVisibility(View.GONE);

        }
        // If no lock is returned for this address, the getter calls below throw.
        vsmartLock = MyApplication.vsmartLockController.getVsmartLockByAddress(address);

        autoLock = vsmartLock.getAutoLock();
        // The label names the opposite action: with auto lock on, the button offers to turn it
        // off.
        if(autoLock == ValuesConfigure.AUTO_LOCK_ON)
        {
            btnAutoLock.setText(getString(R.string.turn_off_auto_lock));
        }
        else {
            btnAutoLock.setText(getString(R.string.turn_on_auto_lock));
        }
        int enterPassword = vsmartLock.getEnterPass();
        if(enterPassword == ValuesConfigure.ENTER_PASSWORD_ENABLE)
        {
            // The initial check is set before the listener is attached, so it does not trigger a
            // database update.
            lockMenuEnableEnterPassword.setChecked(true);
        }else {
            lockMenuDisableEnterPassword.setChecked(true);
        }

        lockMenuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Reads the enable button rather than checkedId; any change that leaves it
                // unchecked stores disabled.
                if(lockMenuEnableEnterPassword.isChecked())
                {
                    vsmartLock.setEnterPass(ValuesConfigure.ENTER_PASSWORD_ENABLE);
                }else {
                    vsmartLock.setEnterPass(ValuesConfigure.ENTER_PASSWORD_DISABLE);
                }
                // Writes the updated record through the DAO, after setEnterPass has already
                // changed the in-memory lock object.
                MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);
            }
        });

        btnTouchPadPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target screens receive the address in a "DATA" bundle, the same shape this
                // screen reads.
                Bundle bundle = new Bundle();
                bundle.putString("address",address);
                Intent intent = new Intent(LockOptionMenu.this, SetTouchPadPassword.class);
                intent.putExtra("DATA",bundle);
                startActivity(intent);
                // The menu closes after starting the next screen, so going back does not return
                // here.
                finish();
            }
        });
        btnLockPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("address",address);
                Intent intent = new Intent(LockOptionMenu.this, SetLockPassword.class);
                intent.putExtra("DATA",bundle);
                startActivity(intent);
                finish();

            }
        });
        btnAutoLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the state read at creation and closes without relabelling;
                // reopening the menu reads the lock's state again.
                if(autoLock == ValuesConfigure.AUTO_LOCK_ON)
                {
                    MyApplication.vsmartLockController.setAutoLockOff(address);
                }else {
                    MyApplication.vsmartLockController.setAutoLockOn(address);
                }
                finish();
            }
        });
        // Opens the log screen and, unlike the other buttons, leaves this menu open.
        lockMenuLogFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LockOptionMenu.this, ActivityLogFile.class);
                Bundle bundle = new Bundle();
                bundle.putString("address",address);
                intent.putExtra("DATA",bundle);
                startActivity(intent);
            }
        });
    }
}
