/*
 * Edits a stored camera using the add-camera form, filling five fields from the "DATA" bundle. On
 * OK it checks that no field is empty and rebuilds every camera URL from the edited host, port and
 * credentials. It then saves the camera under the original id and room and closes. onCreate calls
 * initInfo, which attaches the OK listener, before reading the bundle. This works because the
 * listener reads cameraId, roomId and roomName only when clicked, after onCreate has finished.
 */
package com.jaltario.setting.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltario.controller.CameraController;
import com.jaltario.database.VSTCamera;
import com.jaltario.smartlockdemo.R;

public class UpdateCamera extends Activity {
    EditText editCameraName;
    EditText editCameraIp;
    EditText editCameraPort;
    EditText editCameraUser;
    EditText editCameraPassword;
    Button btnCameraOk;
    CameraController cameraController;
    long cameraId;
    String name;
    String cameraIp;
    int port ;
    String user ;
    String password ;
    String streamVideo ;
    String moveUp ;
    String moveDown ;
    String moveLeft ;
    String moveRight;
    String stopMove;
    String downdloadImage ;
    String roomId;
    String roomName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the one used for adding a camera; the button handler here replaces a
        // record instead of inserting one.
        setContentView(R.layout.activity_add_camera);
        initInfo();
        cameraController = new CameraController();

        Bundle bundle = this.getIntent().getBundleExtra("DATA");
        // These keys match those written by ListCamera.updateCamera, including roomId and
        // roomName.
        cameraId= bundle.getLong("cameraId");
        name=bundle.getString("name");
        cameraIp = bundle.getString("cameraIp");
        port = bundle.getInt("port");
        user = bundle.getString("user");
        password = bundle.getString("password");
        streamVideo = bundle.getString("streamVideo");
        moveUp = bundle.getString("moveUp");
        moveDown = bundle.getString("moveDown");
        moveLeft = bundle.getString("moveLeft");
        moveRight= bundle.getString("moveRight");
        stopMove= bundle.getString("stopMove");
        downdloadImage = bundle.getString("downdloadImage");
        roomId = bundle.getString("roomId");
        roomName = bundle.getString("roomName");
        // Concatenating with "" turns a null value into the visible text null; the port shows as
        // its number, for example 0 when the key is missing.
        editCameraName.setText("" + name);
        editCameraIp.setText("" + cameraIp);
        editCameraPort.setText("" + port);
        editCameraUser.setText("" + user);
        editCameraPassword.setText("" + password);
    }

    public void initInfo() {
        editCameraName = (EditText)findViewById(R.id.editCameraName);
        editCameraIp = (EditText)findViewById(R.id.editCameraIp);
        editCameraPort= (EditText)findViewById(R.id.editCameraPort);
        editCameraUser= (EditText)findViewById(R.id.editCameraUser);
        editCameraPassword= (EditText)findViewById(R.id.editCameraPassword);
        btnCameraOk= (Button) findViewById(R.id.btnCameraOk);
        addCamera();
    }

    public void addCamera() {
        btnCameraOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cameraName = editCameraName.getText().toString();
                String cameraIp = editCameraIp.getText().toString();
                String cameraPort = editCameraPort.getText().toString();
                String cameraUser = editCameraUser.getText().toString();
                String cameraPassword = editCameraPassword.getText().toString();
                // All five fields are required; if any is empty a toast is shown, nothing is saved
                // and the screen stays open.
                if (cameraName.isEmpty() || cameraIp.isEmpty() || cameraPort.isEmpty() || cameraUser.isEmpty() || cameraPassword.isEmpty()) {
                    Toast.makeText(UpdateCamera.this, "" + getString(R.string.fill_out), Toast.LENGTH_SHORT).show();
                } else {
                    // parseInt throws NumberFormatException for text that is not a decimal
                    // integer, such as "81a".
                    int nPort = Integer.parseInt(cameraPort);
                    String pathVideoStream = "http://" + cameraIp + ":" + cameraPort + "/videostream.cgi?usr="
                            + cameraUser + "&pwd=" + cameraPassword;

                    // The snapshot and movement URLs pass the credentials as user= and password=,
                    // while the stream URL uses usr= and pwd=.
                    String pathDownload = "http://" + cameraIp + ":" + cameraPort + "/snap.jpg?user="
                            + cameraUser + "&password=" + cameraPassword;
                    // The five movement URLs differ only in the dir value: up, down, left, right
                    // or stop.
                    String pathMoveUp = "http://" + cameraIp + ":" + cameraPort + "/moveptz.xml?dir=up&user="
                            + cameraUser + "&password=" + cameraPassword;
                    String pathMoveDown = "http://" + cameraIp + ":" + cameraPort + "/moveptz.xml?dir=down&user="
                            + cameraUser + "&password=" + cameraPassword;
                    String pathMoveLeft = "http://" + cameraIp + ":" + cameraPort + "/moveptz.xml?dir=left&user="
                            + cameraUser + "&password=" + cameraPassword;
                    String pathMoveRight= "http://" + cameraIp + ":" + cameraPort + "/moveptz.xml?dir=right&user="
                            + cameraUser + "&password=" + cameraPassword;
                    String pathMoveStop= "http://" + cameraIp + ":" + cameraPort + "/moveptz.xml?dir=stop&user="
                            + cameraUser + "&password=" + cameraPassword;
                    // The arguments follow the order ShowCamera also uses: id, name, ip, port,
                    // user, password, room id, room name, stream, up, down, left, right, stop,
                    // then the snapshot URL last, even though it is built first.
                    VSTCamera camera = new VSTCamera(cameraId, cameraName, cameraIp, nPort, cameraUser, cameraPassword,roomId,roomName, pathVideoStream
                            , pathMoveUp, pathMoveDown, pathMoveLeft, pathMoveRight, pathMoveStop, pathDownload);
                    // Reusing cameraId from the bundle makes the update replace the existing
                    // record; finish returns to ListCamera, whose onResume reloads the list.
                    cameraController.updateCamera(camera);
                    finish();
                }

            }
        });
    }
}
