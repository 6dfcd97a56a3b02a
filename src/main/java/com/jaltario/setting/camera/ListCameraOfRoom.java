/*
 * Lists the cameras of one room, or all cameras when the room id passed in is "HOME", and opens a
 * tapped camera's view. onCreate reads roomId from the "DATA" bundle, binds an adapter to a list
 * it owns and fills that list. onResume fills it again through viewList and switches to the empty
 * placeholder when nothing is found. A tap packs the camera's fields into a bundle and starts
 * ShowCamera. Queries go through a CameraController created here, not the one held by
 * MyApplication.
 */
package com.jaltario.setting.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.controller.CameraController;
import com.jaltario.database.VSTCamera;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ListCameraOfRoom extends Activity {
    ListView list_camera_listView;
    FrameLayout list_camera_frameLayout;
    AdapterListCamera adapter;
    /**
     * Created once with the object and afterwards only cleared and refilled, so the adapter built
     * in onCreate keeps pointing at current data.
     */
    List<VSTCamera> listCamera = new ArrayList<VSTCamera>();
    CameraController cameraController;
    String allCamera;
    String roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_camera);
        initInfo();
        // The controller must exist before initUi, which queries it.
        cameraController = new CameraController();
        Bundle bundle = this.getIntent().getBundleExtra("DATA");
        // roomId must not be null, because initUi calls equals on it.
        roomId = bundle.getString("roomId");


        adapter = new AdapterListCamera(this, R.layout.layout_adapter_list_camera, listCamera);
        list_camera_listView.setAdapter(adapter);
        adapter.setNotifyOnChange(true);
        // This first fill is repeated by onResume, which also sets which view is visible.
        initUi();
        showCamera();
    }

    public void initInfo() {
        list_camera_listView = (ListView) findViewById(R.id.list_camera_listView);
        list_camera_frameLayout = (FrameLayout) findViewById(R.id.list_camera_frameLayout);
        allCamera = getString(R.string.all_camera);
    }

    private void showCamera() {
        list_camera_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes listCamera, the list the adapter displays.
                VSTCamera camera = listCamera.get(position);

                String name = camera.getName();
                String cameraIp = camera.getCameraIp();
                int port = camera.getPort();
                String user = camera.getUser();
                String password = camera.getPassword();
                String streamVideo = camera.getStreamVideo();
                String moveUp = camera.getMoveUp();
                String moveDown = camera.getMoveDown();
                String moveLeft = camera.getMoveLeft();
                String moveRight = camera.getMoveRight();
                String stopMove = camera.getStopMove();
                String downdloadImage = camera.getDowndloadImage();
                long cameraId = camera.getId();

                // These are the keys ShowCamera reads; no room fields are sent because ShowCamera
                // does not read them.
                Bundle bundle = new Bundle();
                bundle.putLong("cameraId", cameraId);
                bundle.putString("name", name);
                bundle.putString("cameraIp", cameraIp);
                bundle.putInt("port", port);
                bundle.putString("user", user);
                bundle.putString("password", password);
                bundle.putString("streamVideo", streamVideo);
                bundle.putString("moveUp", moveUp);
                bundle.putString("moveDown", moveDown);
                bundle.putString("moveLeft", moveLeft);
                bundle.putString("moveRight", moveRight);
                bundle.putString("stopMove", stopMove);
                bundle.putString("downdloadImage", downdloadImage);

                // ShowCamera rebuilds the camera from the bundle and loads its view.
                Intent intent = new Intent(ListCameraOfRoom.this, ShowCamera.class);
                intent.putExtra("DATA", bundle);
                startActivity(intent);
            }
        });
    }



    private void initUi() {
        listCamera.clear();
        // "HOME" marks the all-cameras view; any other value is treated as a room id.
        if (roomId.equals("HOME")) {
            List<VSTCamera> list = cameraController.getListCamera();
            // The size check only skips the call, because adding an empty list changes nothing.
            if (list.size() > 0)
                listCamera.addAll(list);
            adapter.setNotifyOnChange(true);
            adapter.notifyDataSetChanged();
        } else {
            List<VSTCamera> list = cameraController.getListCameraOfRoom(roomId);
            listCamera.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewList();
    }

    private void viewList() {
        // Reloading before the size check makes the visibility switch match the latest query.
        initUi();
        if (listCamera.size() > 0) {
            list_camera_frameLayout.setVisibility(View.GONE);
            list_camera_listView.setVisibility(View.VISIBLE);
        } else {
            list_camera_frameLayout.setVisibility(View.VISIBLE);
            list_camera_listView.setVisibility(View.GONE);
        }
    }
}
