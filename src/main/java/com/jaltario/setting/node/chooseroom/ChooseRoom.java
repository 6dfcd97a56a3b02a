/*
 * Lists every stored room and lets the user pick one; the pick is returned to the caller as a
 * result rather than saved here. Rooms are read once from the database into listRoom, which the
 * adapter shares, so a tapped position indexes the same list. The chosen name and id travel in a
 * Bundle under the extra key "DATA" with the result code Node4Setting.SET_ROOM_NAME, and the
 * activity then finishes.
 */
package com.jaltario.setting.node.chooseroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.database.VSTRoom;
import com.jaltario.setting.node.NodeDevice4.Node4Setting;
import com.jaltario.setting.room.AdapterListRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoom extends Activity {

    ListView choose_room_listView;
    FrameLayout choose_room_frameLayout;
    List<VSTRoom> listRoom = new ArrayList<>();
    AdapterListRoom adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initInfo binds the views that initUI uses, so it has to run first.
        initInfo();
        initUI();
    }

    public void initInfo() {
        choose_room_listView = (ListView) findViewById(R.id.choose_room_listView);
        choose_room_frameLayout = (FrameLayout) findViewById(R.id.choose_room_frameLayout);
    }

    void initUI() {
        listRoom.addAll(MyApplication.daoSession.getVSTRoomDao().queryBuilder().list());
        adapter = new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoom);
        choose_room_listView.setAdapter(adapter);
        viewList();
        choose_room_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VSTRoom room = listRoom.get(position);
                String roomName = room.getName();
                String roomId = room.getRoomId();

                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("roomName", roomName);
                b.putString("roomId", roomId);
                intent.putExtra("DATA", b);
                // The result code itself carries SET_ROOM_NAME, so the caller must match on that
                // value rather than on RESULT_OK.
                setResult(Node4Setting.SET_ROOM_NAME, intent);
                finish();
            }
        });
    }

    /**
     * With no rooms stored, the frame layout is shown in place of the list; otherwise the list is
     * shown and the frame hidden.
     */
    private void viewList() {
        if (listRoom.size() > 0) {
            choose_room_frameLayout.setVisibility(View.GONE);
            choose_room_listView.setVisibility(View.VISIBLE);
        } else {
            choose_room_frameLayout.setVisibility(View.VISIBLE);
            choose_room_listView.setVisibility(View.GONE);
        }

    }
}
