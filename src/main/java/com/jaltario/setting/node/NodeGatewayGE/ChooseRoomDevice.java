/*
 * Lets the user pick one room and hands its id and name back to the activity that started it.
 * onCreate binds the views, then initUI loads the rooms from the shared DAO session into the list
 * adapter and shows either the list or the empty-state frame. A tap packs the chosen room into a
 * result Intent and finishes the activity, which is how GatewayBConfig receives the room.
 */
package com.jaltario.setting.node.NodeGatewayGE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTRoomDao;
import com.jaltario.setting.room.AdapterListRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomDevice extends AppCompatActivity {

    ListView choose_room_listView;
    FrameLayout choose_room_frameLayout;

    AdapterListRoom adapter;
    List<VSTRoom> listRoom = new ArrayList<>();

    /**
     * Sent as the result code; GatewayBConfig checks only its own request code, not this value.
     */
    final int REQUEST_CODE = 10;

    String roomId,roomName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false);

        initInfo();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initUI();

    }
    public void initInfo(){
        choose_room_listView = (ListView)findViewById(R.id.choose_room_listView);
        choose_room_frameLayout = (FrameLayout)findViewById(R.id.choose_room_frameLayout);
    }

    void initUI(){

        List<VSTRoom> lst = new ArrayList<>();
        // Loads every room whose RoomId is not "xx"; the list is filled before viewList runs, so
        // the right view is shown.
        lst.addAll(MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(VSTRoomDao.Properties.RoomId.notEq("xx")).list());
        listRoom.addAll(lst);
        adapter = new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoom);
        choose_room_listView.setAdapter(adapter);
        viewList();

        choose_room_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                  VSTRoom vstRoom = listRoom.get(i);
                  roomName = vstRoom.getName();
                  roomId = vstRoom.getRoomId();

                  // The keys roomId and roomName, wrapped under the extra DATA, are what
                  // GatewayBConfig reads back in onActivityResult.
                  Bundle bundle = new Bundle();
                bundle.putString("roomId",roomId);
                bundle.putString("roomName",roomName);

                Intent intentReturn = new Intent();
                intentReturn.putExtra("DATA",bundle);
                setResult(REQUEST_CODE, intentReturn);
                finish();
            }
        });

    }
    /**
     * With no rooms, the frame is shown in place of the list.
     */
    private void viewList(){
        if(listRoom.size()>0){
            choose_room_frameLayout.setVisibility(View.GONE);
            choose_room_listView.setVisibility(View.VISIBLE);

        } else {
            choose_room_frameLayout.setVisibility(View.VISIBLE);
            choose_room_listView.setVisibility(View.GONE);
        }
    }
}
