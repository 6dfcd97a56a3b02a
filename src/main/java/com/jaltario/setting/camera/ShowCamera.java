/*
 * Rebuilds a VSTCamera from the fields in the "DATA" bundle and shows it in a WebView. The page
 * content is the HTML string the controller builds for that camera. The object is used only to
 * build this page and is never stored by this screen.
 */
package com.jaltario.setting.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jaltario.controller.CameraController;
import com.jaltario.database.VSTCamera;
import com.jaltario.smartlockdemo.R;

public class ShowCamera extends Activity {
    WebView showCameraAlertWebView;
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
    VSTCamera camera;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_camera_alert);
        showCameraAlertWebView= (WebView) findViewById(R.id.showCameraAlertWebView);

        Intent i = this.getIntent();
        Bundle bundle = i.getBundleExtra("DATA");
        cameraController = new CameraController();
        cameraId= bundle.getLong("cameraId");
        name=bundle.getString("name");
        cameraIp = bundle.getString("cameraIp");
        // A missing key gives 0 for port and cameraId and null for the string fields.
        port =bundle.getInt("port");
        user = bundle.getString("user");
        password = bundle.getString("password");
        streamVideo = bundle.getString("streamVideo");
        moveUp = bundle.getString("moveUp");
        moveDown = bundle.getString("moveDown");
        moveLeft = bundle.getString("moveLeft");
        moveRight= bundle.getString("moveRight");
        stopMove= bundle.getString("stopMove");
        downdloadImage = bundle.getString("downdloadImage");

        // The room id and name are passed as empty strings because the sending screen does not
        // include them in the bundle.
        camera= new VSTCamera(cameraId,name,cameraIp,port,user,password,"","", streamVideo,moveUp,moveDown,moveLeft,moveRight,stopMove,downdloadImage);
        loadWebViewCamera(camera);
    }
    public void loadWebViewCamera(VSTCamera camera) {
        String data = cameraController.getDataViewCamera(camera);
        // The controller's string is rendered as an HTML page decoded as UTF-8.
        showCameraAlertWebView.loadData(data, "text/html", "UTF-8");
    }


}
