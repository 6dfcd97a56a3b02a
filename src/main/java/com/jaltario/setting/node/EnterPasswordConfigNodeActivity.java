/*
 * Gates access to ListNode behind a password the user types. On an OK tap it reads the typed text
 * and the stored node-config password from PasswordController. It shows a fill-out toast when the
 * text is empty and a wrong-password toast when the two differ. Otherwise it starts ListNode with
 * the typed password in a "DATA" bundle and finishes, so back navigation skips this screen.
 */
package com.jaltario.setting.node;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltario.controller.PasswordController;
import com.jaltario.smartlockdemo.R;

public class EnterPasswordConfigNodeActivity extends AppCompatActivity {

    EditText editPassword;
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password_config_node);
        editPassword = (EditText) findViewById(R.id.enterPassConfigNodeEdit);
        btnOk = (Button) findViewById(R.id.enterPassConfigNodeBtn);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String password = editPassword.getText().toString();
                PasswordController ctl = new PasswordController();
                // A new controller is made on each tap, so the stored password is read again every
                // time. It must be non-null, because equals is called on it.
                final String pass = ctl.getNodeConfigPassword();
                if (password.isEmpty())
                    Toast.makeText(EnterPasswordConfigNodeActivity.this, "" + getString(R.string.fill_out), Toast.LENGTH_SHORT).show();
                else if (!pass.equals(password)) {
                    Toast.makeText(EnterPasswordConfigNodeActivity.this,
                            "" + getString(R.string.pass_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(EnterPasswordConfigNodeActivity.this, ListNode.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("password", password);
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }
}
