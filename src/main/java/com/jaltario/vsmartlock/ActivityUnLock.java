/*
 * Asks for confirmation or a password before sending a lock or unlock command to the lock at the
 * address passed in the "DATA" bundle. Creation requests a password check and a random token from
 * the controller, and hides the form behind a loading view. The receiver keeps the token from the
 * reply. With password entry enabled it reveals the form; otherwise it shows a yes/no dialog that
 * uses the stored lock password. Both paths call sendMessageToLock, and a matching motor-status
 * broadcast closes the screen.
 */
package com.jaltario.vsmartlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.database.VsmartLock;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.security.MyCheckSum;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

public class ActivityUnLock extends AppCompatActivity {

    LinearLayout linearLayoutContent,linearLayoutLoading;
    TextView enterPasswordTitle;

    EditText editPassword;
    Button btnOk;

    String address;
    VsmartLock vsmartLock;
    int motorPosition;
    /**
     * Copy of the lock's enter-password setting chosen in LockOptionMenu; it decides whether the
     * receiver shows the form or a dialog.
     */
    int enterPassword;
    /**
     * Empty until the receiver stores data[1] of a token reply; sendMessageToLock needs it to
     * split into at least eight pieces, otherwise indexing throws.
     */
    String token ="";
    String configNodePassword = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_lock);

        enterPasswordTitle = (TextView) findViewById(R.id.enterPasswordTitle);
        linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutEnterPassword);
        linearLayoutLoading = (LinearLayout) findViewById(R.id.linearLayoutEnterPasswordLoading);
        editPassword = (EditText) findViewById(R.id.editEnterPasswordUnlock);
        btnOk = (Button) findViewById(R.id.btnOkEnterPassword);

        registerReceiver(broadcastReceiver, new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_UNLOCK));

        // The form stays hidden until a token reply for this address arrives, so in password mode
        // the OK button cannot be pressed before a token is stored.
        linearLayoutContent.setVisibility(View.INVISIBLE);
        linearLayoutLoading.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("DATA");
        address = bundle.getString("address");

        vsmartLock = MyApplication.vsmartLockController.getVsmartLockByAddress(address);

        enterPassword = vsmartLock.getEnterPass();

        // Takes the node-config password from the first stored password row; an empty table makes
        // get(0) throw.
        configNodePassword = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list().get(0).getNodeConfigPassword();
        MyApplication.vsmartLockController.sendRequestPassword(address,configNodePassword);
        MyApplication.vsmartLockController.sendRequestRandomToken(address);

        motorPosition = vsmartLock.getMotorPosition();
        // The title follows the motor state read once here: a locked motor means this screen
        // unlocks.
        if(motorPosition == ValuesConfigure.MOTOR_LOCK)
        {
            enterPasswordTitle.setText(""+getString(R.string.enter_password_unlock));
        }else {
            enterPasswordTitle.setText(""+getString(R.string.enter_password_lock));

        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, then length outside 8 to 16, then mismatch with the
                // stored lock password. Only a password passing all three is sent.
                String password = editPassword.getText().toString();
                if(password.isEmpty())
                {
                    Toast.makeText(ActivityUnLock.this,""+getString(R.string.text_field_can_not_be_empty),Toast.LENGTH_SHORT).show();
                }else if(password.length()<8||password.length()>16)
                {
                    Toast.makeText(ActivityUnLock.this,""+getString(R.string.lock_password_notice),Toast.LENGTH_SHORT).show();
                }else {
                    if(!password.equals(vsmartLock.getLockPassword()))
                    {
                        Toast.makeText(ActivityUnLock.this,""+getString(R.string.wrong_password),Toast.LENGTH_SHORT).show();
                    }else {
                        sendMessageToLock(password);
                    }
                }
            }
        });
    }
    /**
     * Interleaves the first eight pieces of password and token from split(""). Where each piece is
     * one character, password "abcdefgh" and token "12345678" give "a1i7z9g9m8a1f3s3". That string
     * is checksummed, the checksum is prefixed to the password and checksummed again, and only
     * this second value goes to the controller: unlock when the motor is locked, lock otherwise.
     */
    public void sendMessageToLock(String password)
    {
        String arrayPassword[] = password.split("");
        String arrayToken[] = token.split("");
        String temp = "";
        for(int i=0;i<8;i++)
        {
            temp = temp + arrayPassword[i]+arrayToken[i];
        }
        MyCheckSum myCheckSum = new MyCheckSum();
        String tempCrc32=  myCheckSum.getStringChecksum(temp);

        temp = tempCrc32 + password;

        String crc32=  myCheckSum.getStringChecksum(temp);

        if (motorPosition == ValuesConfigure.MOTOR_LOCK) {
            MyApplication.vsmartLockController.sendUnLock(address,crc32);
        }else {
            MyApplication.vsmartLockController.sendLock(address,crc32);
        }
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, such as a missing extra or a malformed reply, is caught and ignored,
            // so that broadcast changes nothing.
            try {
                Bundle bundle = intent.getExtras();
                String txt = bundle.getString(ValuesConfigure.BROADCAST_RECEIVER_UNLOCK_HEADER);
                // Motor-status replies are "@"-separated with six fields, the last being the
                // address; only a match for this lock closes the screen.
                if(txt.startsWith(ValuesConfigure.HEADER_RECEIVER_MOTOR_STATUS))
                {
                    String data[] = txt.split("@");
                    int length = data.length;
                    if(length == 6)
                    {
                        String _address = data[length-1];
                        if(address.equals(_address))
                        {
                            finish();
                        }
                    }

                }else if(enterPassword == ValuesConfigure.ENTER_PASSWORD_ENABLE)
                {
                    // Token replies have three fields, with the token at index 1 and the address
                    // at index 2, so "X@tok@addr" gives the token "tok". Only a matching address
                    // reveals the form.
                    String data[] = txt.split("@");
                    if(data.length == 3)
                    {
                        token = data[1];
                        String _address = data[2];
                        if(_address.equals(address))
                        {
                            linearLayoutContent.setVisibility(View.VISIBLE);
                            linearLayoutLoading.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                else {
                    // Same reply format; without password entry, the stored lock password is used
                    // once the user confirms.
                    String data[] = txt.split("@");
                    if(data.length == 3 && data[2].equals(address))
                    {
                        token = data[1];
                        // Final so the dialog's click listener can read it.
                        final String lockPassword = vsmartLock.getLockPassword();

                        String title ="" ,question="";
                        if(motorPosition == ValuesConfigure.MOTOR_LOCK)
                        {
                            title = getString(R.string.unlock);
                            question = getString(R.string.unlock_question);
                        }else {
                            title = getString(R.string.lock);
                            question = getString(R.string.lock_question);

                        }

                        AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityUnLock.this);
                        dialog.setTitle(title);
                        dialog.setMessage(question
                        );
                        dialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes sends the command and closes the screen; No only dismisses
                                // the dialog, leaving the loading view shown.
                                sendMessageToLock(lockPassword);
                                finish();
                            }
                        });
                        dialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        dialog.show();

                    }
                }

            }
            catch (Exception c){

            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
    }
}
