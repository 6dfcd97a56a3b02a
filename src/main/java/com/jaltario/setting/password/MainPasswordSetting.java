/*
 * Hub screen for the password settings, with an up arrow in the action bar that closes it like the
 * cancel button does. initInfo looks up the buttons and gives each one its click listener. The
 * admin button opens AdminPassword in change mode, and the lock-screen button opens
 * ChangeSwipeLockScreenPassword with the current lock-screen password. The node button opens
 * NodeSettingPassword with no extras.
 */
package com.jaltario.setting.password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.jaltario.setting.password.swipelockscreen.ChangeSwipeLockScreenPassword;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

public class MainPasswordSetting extends AppCompatActivity
{
    Button mainPassBtnAdmin;
    Button mainPassBtnLockScreen, mainPassBtnEncode, mainPassBtnNodeConfigure;
    Button mainPassBtnCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar. This screen therefore
        // needs a theme with one, or the next line throws.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.setting_password));
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_main_password_setting);
        initInfo();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // android.R.id.home is the up arrow enabled in onCreate. Handling it here finishes the
            // screen and returns true, so the event is marked as consumed.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public void initInfo(){
        mainPassBtnAdmin = (Button)findViewById(R.id.mainPassBtnAdmin);
        mainPassBtnCancel = (Button)findViewById(R.id.mainPassBtnCancel);
        mainPassBtnLockScreen = (Button)findViewById(R.id.mainPassBtnLockScreen);
        mainPassBtnNodeConfigure = (Button)findViewById(R.id.mainPassBtnNodeConfigure);
        mainPassBtnEncode = (Button)findViewById(R.id.mainPassBtnEncode);
        btnAdminPassword();
        btnCancel();
        btnNodeConfigPassword();
        encodeOnClick();
        btnLockScreenPassword();
        mainPassBtnEncode.setVisibility(View.GONE);
    }
    public void encodeOnClick(){

    }
    public void btnAdminPassword(){
        mainPassBtnAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainPasswordSetting.this, AdminPassword.class);
                Bundle b = new Bundle();
                // Index 2 is AdminPassword's CHANGE_PASSWORD mode, so the user must enter the
                // current admin password correctly before setting a new one.
                b.putInt("index", 2);
                intent.putExtra("DATA", b);
                startActivity(intent);
            }
        });
    }
    public void btnCancel(){
        mainPassBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainPasswordSetting.this.finish();
            }
        });
    }
    public void btnLockScreenPassword(){
        mainPassBtnLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainPasswordSetting.this, ChangeSwipeLockScreenPassword.class);
                Bundle b = new Bundle();
                // The password is read from the controller at click time, so a change made after
                // this screen opened is still passed on.
                b.putInt("type", 1);
                b.putString("pass", MyApplication.passwordController.getLockScreenPassword());
                intent.putExtra("DATA", b);
                startActivity(intent);
            }
        });
    }
    public void btnNodeConfigPassword(){
        mainPassBtnNodeConfigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainPasswordSetting.this, NodeSettingPassword.class);
                startActivity(intent);
            }
        });
    }
}
