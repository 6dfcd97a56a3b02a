/*
 * Lets the user pick a room and returns its name and id to the caller. A "HOME" entry with id
 * "home" is placed ahead of every stored room. Picking a row sets result code 1 with the name and
 * id in a "DATA" bundle, then closes.
 */
package com.jaltario.setting.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.database.VSTRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeRoom extends AppCompatActivity
{
    AdapterListRoom adapter;
    ListView choose_room_listView;
    FrameLayout choose_room_frameLayout;
    /**
     * Shared with the adapter, which reads rows from this same list. So an index from a click can
     * be used with it directly.
     */
    List<VSTRoom> listRoom = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_choose_room);
        initInfo();
        initUI();
    }

    public void initInfo()
    {
        choose_room_listView = (ListView) findViewById(R.id.choose_room_listView);
        choose_room_frameLayout = (FrameLayout) findViewById(R.id.choose_room_frameLayout);
    }

    void initUI()
    {
        // Built-in entry, not read from the database: name "HOME", id "home", type 0, alert mode
        // 1, alert off and image "x".
        VSTRoom home = new VSTRoom("HOME", "home", 0 , 1, 0, "x");
        listRoom.add(home);
        // Stored rooms follow HOME in the order the query returns them, so position 0 is always
        // HOME.
        listRoom.addAll(MyApplication.daoSession.getVSTRoomDao().queryBuilder().list());
        adapter = new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoom);
        choose_room_listView.setAdapter(adapter);
        viewList();
        choose_room_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                VSTRoom room = listRoom.get(position);
                String roomName = room.getName();
                String roomId = room.getRoomId();
                Bundle bundle = new Bundle();
                bundle.putString("roomName", roomName);
                bundle.putString("roomId", roomId);
                Intent intent = new Intent();
                intent.putExtra("DATA", bundle);
                // Result code 1 is a custom value, not RESULT_OK. The caller must check for 1 and
                // read the "DATA" bundle.
                setResult(1, intent);
                finish();
            }
        });
    }

    private void viewList()
    {
        // Shows the list when it has entries, and the frame layout otherwise. Only one of the two
        // is visible at a time.
        if (listRoom.size() > 0)
        {
            choose_room_frameLayout.setVisibility(View.GONE);
            choose_room_listView.setVisibility(View.VISIBLE);
        }
        else
        {
            choose_room_frameLayout.setVisibility(View.VISIBLE);
            choose_room_listView.setVisibility(View.GONE);
        }
    }
}
