/*
 * Edits a single client record (user, password, host, port) stored through
 * MyApplication.clientController. On create, the first stored client, if any, fills the fields,
 * and the screen remembers its id and that it is updating. Otherwise the fields start empty except
 * for a default host and port. The OK button builds a VSTClient from the field texts, then updates
 * or inserts it depending on that flag, and closes the screen.
 */
package com.jaltario.setting.user;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaltario.database.VSTClient;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class EConnectionManager extends AppCompatActivity {

    Toolbar toolbar;
    EditText editServerPassword, editServerHost, editServerPort, editUserName;
    Button btnServerOk;
    /**
     * Id of the loaded client. It stays 0 when none exists and is still passed to the new
     * VSTClient on insert.
     */
    long id;
    boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_manager);

        toolbar = (Toolbar) findViewById(R.id.toolbarUser);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("" + getString(R.string.client_manager));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The fields must be looked up before they are filled below.
        iniInfo();
        List<VSTClient> list = MyApplication.clientController.getListClient();
        // Only the first stored client is shown and saved back; any other entries are left as they
        // are.
        if (list.size() > 0) {
            isUpdate = true;

            VSTClient client = list.get(0);
            // The "" + concatenation turns each value into text; a null value would appear as the
            // text "null".
            editUserName.setText("" + client.getUser());
            editServerPassword.setText("" + client.getPassword());
            editServerHost.setText("" + client.getHost());
            editServerPort.setText("" + client.getPort());
            id = client.getId();
        }
        else {
            editUserName.setText("");
            editServerPassword.setText("");
            editServerHost.setText("xmpp-host.example");
            editServerPort.setText("5222");
            isUpdate = false;
        }
    }

    // set action for toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    public void iniInfo() {
        editServerPassword = (EditText) findViewById(R.id.editServerPassword);
        editServerHost = (EditText) findViewById(R.id.editServerHost);
        editServerPort = (EditText) findViewById(R.id.editServerPort);
        editUserName = (EditText) findViewById(R.id.editUserName);

        btnServerOk = (Button) findViewById(R.id.btnServerOk);
        btnServerOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are saved exactly as typed, with no checks. The port stays a string,
                // and empty fields are stored as empty strings.
                String user = editUserName.getText().toString();
                String password = editServerPassword.getText().toString();
                String host = editServerHost.getText().toString();
                String port = editServerPort.getText().toString();

                VSTClient client = new VSTClient(id, user, password, host, port);

                // isUpdate, set once in onCreate, decides update or insert. So pressing OK always
                // updates when a client existed on opening and always inserts when none did.
                if (isUpdate)
                    MyApplication.clientController.updateClient(client);
                else
                    MyApplication.clientController.insertClient(client);
                // The screen closes right after saving, without any message to the user.
                finish();
            }
        });
    }
}
