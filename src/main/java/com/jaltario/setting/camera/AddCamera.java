/*
 * Form screen that creates a camera record from the name, IP, port, user and password the user
 * enters. On OK it checks that all five fields are non-empty, builds the camera's HTTP stream,
 * snapshot and move URLs from them, inserts a VSTCamera through CameraController and closes. The
 * toolbar's up arrow closes the screen without saving. No room is chosen here: both room fields
 * are stored as the text "null", and ChooseRoomCamera later writes room values through
 * updateCamera.
 */
package com.jaltario.setting.camera;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltario.controller.CameraController;
import com.jaltario.database.VSTCamera;
import com.jaltario.smartlockdemo.R;

public class AddCamera extends AppCompatActivity {

    Toolbar toolbar;
    EditText editCameraName;
    EditText editCameraIp;
    EditText editCameraPort;
    EditText editCameraUser;
    EditText editCameraPassword;
    Button btnCameraOk;
    CameraController cameraController;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera);
        toolbar = (Toolbar) findViewById(R.id.toolbarAddCamera);
        setSupportActionBar(toolbar);
        ActionBar actionBar;
        actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so setTitle has a bar to act on.
        actionBar.setTitle(""+getString(R.string.camera_setting));
        actionBar.setDisplayHomeAsUpEnabled(true);
        cameraController = new CameraController();
        initInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home.
            case android.R.id.home: {
                finish();
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }
        return result;
    }

    public void initInfo(){
        btnCameraOk = (Button) findViewById(R.id.btnCameraOk);
        editCameraName = (EditText) findViewById(R.id.editCameraName);
        editCameraIp = (EditText) findViewById(R.id.editCameraIp);
        editCameraPort = (EditText) findViewById(R.id.editCameraPort);
        editCameraUser = (EditText) findViewById(R.id.editCameraUser);
        editCameraPassword = (EditText) findViewById(R.id.editCameraPassword);
        // This must run after the views are found, because it attaches the listener to
        // btnCameraOk.
        addCamera();
    }

    public void addCamera(){
        btnCameraOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cameraName = editCameraName.getText().toString();
                String cameraIp = editCameraIp.getText().toString();
                String cameraPort = editCameraPort.getText().toString();
                String cameraUser = editCameraUser.getText().toString();
                String cameraPassword = editCameraPassword.getText().toString();
                // Only emptiness is checked, so text made only of spaces counts as filled.
                if(cameraName.isEmpty() || cameraIp.isEmpty() || cameraPort.isEmpty() || cameraUser.isEmpty() || cameraPassword.isEmpty()){
                    Toast.makeText(AddCamera.this, ""+getString(R.string.fill_out), Toast.LENGTH_SHORT).show();
                }else {
                    // The port is stored as an int, while the URLs below use the typed text as
                    // entered.
                    int port = Integer.parseInt(cameraPort);
                    String streamVideo = "http://"+cameraIp+":"+cameraPort+"/videostream.cgi?usr="+cameraUser+"&pwd="+cameraPassword;
                    String downdloadImage = "http://"+cameraIp+":"+cameraPort+"/snap.jpg?user="+cameraUser+"&password="+cameraPassword;
                    // The five move URLs differ only in the dir value: up, down, left, right and
                    // stop.
                    String moveUp = "http://"+cameraIp+":"+cameraPort+"/moveptz.xml?dir=up&user="+cameraUser+"&password="+cameraPassword;
                    String moveDown = "http://"+cameraIp+":"+cameraPort+"/moveptz.xml?dir=down&user="+cameraUser+"&password="+cameraPassword;
                    String moveLeft = "http://"+cameraIp+":"+cameraPort+"/moveptz.xml?dir=left&user="+cameraUser+"&password="+cameraPassword;
                    String moveRight = "http://"+cameraIp+":"+cameraPort+"/moveptz.xml?dir=right&user="+cameraUser+"&password="+cameraPassword;
                    String stopMove = "http://"+cameraIp+":"+cameraPort+"/moveptz.xml?dir=stop&user="+cameraUser+"&password="+cameraPassword;
                    // Argument order: id, name, IP, int port, user, password, roomId, roomName,
                    // stream, up, down, left, right, stop, snapshot; the id is passed as null.
                    VSTCamera camera = new VSTCamera(null, cameraName, cameraIp, port, cameraUser, cameraPassword
                    , "null", "null", streamVideo, moveUp, moveDown, moveLeft, moveRight, stopMove, downdloadImage);
                    cameraController.insertCamera(camera);
                    finish();
                }
            }
        });
    }

}
