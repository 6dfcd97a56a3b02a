/*
 * Assigns an existing camera to a room. The launching intent carries every camera field in a
 * "DATA" bundle. The screen lists all rooms from the VSTRoom DAO. A tap rebuilds a VSTCamera with
 * the same id and fields plus the chosen room, writes it with updateCamera and finishes. When
 * there are no rooms, the frame layout is shown in place of the list.
 */
package com.jaltario.setting.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.controller.CameraController;
import com.jaltario.database.VSTCamera;
import com.jaltario.database.VSTRoom;
import com.jaltario.setting.room.AdapterListRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomCamera extends Activity {

    ListView choose_room_listView;
    FrameLayout choose_room_frameLayout;
    AdapterListRoom adapter;
    List<VSTRoom> listRoom = new ArrayList<VSTRoom>();
    String roomName;
    String roomId;
    String name;
    /**
     * Read with getLong, so it becomes 0 if the bundle has no "cameraId".
     */
    long cameraId;
    String cameraIp;
    int port;
    String user;
    String password;
    String streamVideo;
    String moveUp;
    String moveDown;
    String moveLeft;
    String moveRight;
    String stopMove;
    String downdloadImage;
    CameraController cameraController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        cameraController = new CameraController();
        // Views must be found before initUI uses them, and the bundle must be read before any tap
        // rebuilds the camera.
        initInfo();
        // The caller must supply the "DATA" bundle; without it bundle is null and the next line
        // throws.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        name = bundle.getString("name");
        cameraId = bundle.getLong("cameraId");
        cameraIp = bundle.getString("cameraIp");
        port = bundle.getInt("port");
        user = bundle.getString("user");
        password = bundle.getString("password");
        streamVideo = bundle.getString("streamVideo");
        moveUp = bundle.getString("moveUp");
        moveDown = bundle.getString("moveDown");
        moveLeft = bundle.getString("moveLeft");
        moveRight = bundle.getString("moveRight");
        stopMove = bundle.getString("stopMove");
        downdloadImage = bundle.getString("downdloadImage");
        initUI();
    }


    public void initInfo(){
        choose_room_listView = (ListView) findViewById(R.id.choose_room_listView);
        choose_room_frameLayout = (FrameLayout) findViewById(R.id.choose_room_frameLayout);
    }

    void initUI(){
        // The adapter is given this same list, so the position in onItemClick indexes listRoom
        // directly.
        listRoom.addAll(MyApplication.daoSession.getVSTRoomDao().queryBuilder().list());
        adapter = new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoom);
        choose_room_listView.setAdapter(adapter);
        viewList();
        choose_room_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VSTRoom room = listRoom.get(position);
                roomName = room.getName();
                roomId = room.getRoomId();
                // Every field passes through unchanged except roomId and roomName, so updateCamera
                // stores the record with the chosen room filled in.
                VSTCamera camera = new VSTCamera(cameraId, name, cameraIp, port, user, password, roomId, roomName
                ,streamVideo, moveUp, moveDown, moveLeft, moveRight, stopMove, downdloadImage);
                cameraController.updateCamera(camera);
                finish();
            }
        });
    }

    private void viewList(){
        // Example: zero rooms shows the frame layout and hides the list; one or more rooms shows
        // the list.
        if(listRoom.size() > 0){
            choose_room_frameLayout.setVisibility(View.GONE);
            choose_room_listView.setVisibility(View.VISIBLE);
        }else {
            choose_room_frameLayout.setVisibility(View.VISIBLE);
            choose_room_listView.setVisibility(View.GONE);
        }
    }

}
