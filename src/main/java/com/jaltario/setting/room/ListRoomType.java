/*
 * Offers a fixed, locally built set of room types as VSTRoom items in a list, with the screen kept
 * on while it is shown. A tap returns the picked item's name and type to the calling activity and
 * closes this one. Nothing is read from or written to storage.
 */
package com.jaltario.setting.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltario.database.VSTRoom;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ListRoomType extends Activity{

    AdapterListRoom adapter;
    List<VSTRoom> listRoomType = new ArrayList<>();

    ListView list_room_type_listView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag keeps the display awake only while this window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_list_room_type);

        initInfo();
        initUI();
    }

    public void initInfo(){

        list_room_type_listView = (ListView)this.findViewById(R.id.list_room_type_listView);

    }

    private void initUI(){

        // add to list
        initListRoomType();
        adapter =new AdapterListRoom(this, R.layout.layout_adapter_list_room_type, listRoomType);
        list_room_type_listView.setAdapter(adapter);

        list_room_type_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                VSTRoom roomObject = listRoomType.get(position);
                String name = roomObject.getName();
                int typeId = roomObject.getType();

                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putString("roomTypeName", name);
                bundle.putInt("roomTypeId", typeId);
                intent.putExtra("DATA_ROOM_TYPE", bundle);
                // The result code is 1, not RESULT_OK, so the caller has to test for 1. The data
                // sits under "roomTypeName" and "roomTypeId" inside the bundle extra
                // "DATA_ROOM_TYPE". Leaving with back sends no data.
                ListRoomType.this.setResult(1, intent);

                ListRoomType.this.finish();

            }
        });
    }


    private void initListRoomType(){

        // Only the name and the value of getType are read back from these items, so the other
        // constructor arguments are the same fixed values for each. The order of the adds sets the
        // display order.
        VSTRoom vstRoom1 = new VSTRoom("" + getString(R.string.living_room), "aa", VSTDefineValue.ROOM_TYPE_LIVING_ROOM, 1, 1, "x");
        VSTRoom vstRoom2 = new VSTRoom("" + getString(R.string.bed_room), "aa", VSTDefineValue.ROOM_TYPE_BED_ROOM, 1, 1, "x");
        VSTRoom vstRoom3 = new VSTRoom("" + getString(R.string.kitchen), "aa", VSTDefineValue.ROOM_TYPE_KITCHEN, 1, 1, "x");
        VSTRoom vstRoom5 = new VSTRoom("" + getString(R.string.outside), "aa", VSTDefineValue.ROOM_TYPE_OUTSIDE, 1, 1, "x");
        VSTRoom vstRoom6 = new VSTRoom("" + getString(R.string.bath_room), "aa", VSTDefineValue.ROOM_TYPE_BATH_ROOM, 1, 1, "x");
        VSTRoom vstRoom7 = new VSTRoom("" + getString(R.string.dressing_room), "aa", VSTDefineValue.ROOM_TYPE_DRESSING_ROOM, 1, 1, "x");
        VSTRoom vstRoom8 = new VSTRoom("" + getString(R.string.garage), "aa", VSTDefineValue.ROOM_TYPE_GARAGE, 1, 1, "x");


        listRoomType.add(vstRoom1);
        listRoomType.add(vstRoom2);
        listRoomType.add(vstRoom3);
        listRoomType.add(vstRoom5);
        listRoomType.add(vstRoom6);
        listRoomType.add(vstRoom7);
        listRoomType.add(vstRoom8);
    }

    
}
