/*
 * Lets the user set or change the admin password held by MyApplication.passwordController. The
 * launching intent picks the mode with an int stored under "index" in the "DATA" bundle. Mode 1
 * hides the current-password field and only asks for the new password twice. Mode 2 also requires
 * the current password to match the stored one. On OK the inputs go through a fixed chain of
 * checks, and each failure shows a toast and stops. Only when every check passes is the new
 * password saved and the screen closed.
 */
package com.jaltario.setting.password;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

public class AdminPassword extends AppCompatActivity
{

    int index;
    final int NEW_PASSWORD = 1;
    final int CHANGE_PASSWORD = 2;

    TextView txtTitle;
    EditText editCurrentPassword, editNewPassword, editConfirmPassWord;
    Button adminPasswordbtnOk;
    String fill_out, incorrect_confirm_password, incorrect_current_password;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_password);
        // The intent must carry a "DATA" bundle, or this line throws a NullPointerException. A
        // missing "index" key reads as 0, which matches neither mode.
        index = getIntent().getBundleExtra("DATA").getInt("index");
        initInfo();
    }
    public void initInfo(){
        txtTitle = (TextView)findViewById(R.id.adminTxtPasswordCurrentPassword);
        editCurrentPassword = (EditText)findViewById(R.id.adminPasswordCurrentPassword);
        editNewPassword = (EditText)findViewById(R.id.adminPasswordNewPassword);
        editConfirmPassWord = (EditText)findViewById(R.id.adminPasswordConfirmPassword);
        adminPasswordbtnOk = (Button)findViewById(R.id.adminPasswordbtnOk);
        fill_out = getString(R.string.fill_out);
        incorrect_confirm_password = getString(R.string.incorrect_confirm_password);
        incorrect_current_password = getString(R.string.incorrect_current_password);
        // Only mode 1 hides the current-password row; any other index, including 0, leaves it
        // visible.
        if(index == NEW_PASSWORD){
            txtTitle.setVisibility(View.GONE);
            editCurrentPassword.setVisibility(View.GONE);
        }
        adminPasswordOnClick();
    }
    public void adminPasswordOnClick(){
        adminPasswordbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentPassWord;
                if(index == NEW_PASSWORD) currentPassWord = "x";
                else currentPassWord = editCurrentPassword.getText().toString();
                String newPassWord = editNewPassword.getText().toString();
                String confirmPassWord = editConfirmPassWord.getText().toString();
                if(newPassWord.isEmpty() || confirmPassWord.isEmpty()){
                    Toast.makeText(AdminPassword.this, fill_out, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Order matters for which message appears. Empty new or confirm fields are
                // reported first, then an empty or wrong current password, then a new password
                // that differs from its confirmation.
                if(index == CHANGE_PASSWORD){
                    if(currentPassWord.isEmpty()){
                        Toast.makeText(AdminPassword.this, fill_out, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if(!currentPassWord.equals(MyApplication.passwordController.getAdminPassword())){
                        Toast.makeText(AdminPassword.this, incorrect_current_password, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if(!newPassWord.equals(confirmPassWord)){
                    Toast.makeText(AdminPassword.this, incorrect_confirm_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                MyApplication.passwordController.setAdminPassword(newPassWord);
                AdminPassword.this.finish();
            }
        });
    }
}
