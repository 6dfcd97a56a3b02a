/*
 * Shows one alert text taken from the starting Intent and closes when OK is tapped.
 */
package com.jaltario.smartlockdemo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows an alert that AlertController.showAlert sends with DATA{message, type, roomId}. OK
 * closes it.
 */
public class Alert extends Activity {
    TextView txtAlertMessage;
    Button btnAlertOk;
    /**
     * type and roomId are only logged; only message is shown.
     */
    String message, type, roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        txtAlertMessage = (TextView) findViewById(R.id.txtAlertMessage);
        btnAlertOk = (Button) findViewById(R.id.btnAlertOk);
        // The starting Intent must carry the "DATA" bundle, because showMessage reads it without a
        // null check.
        showMessage(getIntent().getBundleExtra("DATA"));
        btnAlertOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMessage(Bundle bundle) {
        message = bundle.getString("message");
        type = bundle.getString("type");
        roomId = bundle.getString("roomId");
        Log.i("alert", "type: " + type + " roomId: " + roomId + " message: " + message);
        // A missing "message" key gives null, and the TextView then shows no text.
        txtAlertMessage.setText(message);
    }
}
