/*
 * Lists every room stored in the VSTRoom table and returns the tapped room's name and id to the
 * caller. initInfo looks up the views that initUI then fills. initUI loads the rooms, attaches an
 * AdapterListRoom, switches between the list and an empty-state frame, and registers a click
 * handler. That handler sends the room back in a "DATA" bundle under result code SET_ROOM_NAME
 * before finishing.
 */
package com.jaltario.setting.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaltario.database.VSTRoom;
import com.jaltario.setting.room.AdapterListRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomSetingIR extends Activity {

	ListView choose_room_listView;
	FrameLayout choose_room_frameLayout;
	AdapterListRoom adapter;
	public static int SET_ROOM_NAME = 2;
	
	
	List<VSTRoom> listRoom = new ArrayList<VSTRoom>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_room);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initInfo();
		initUI();
	}

	public void initInfo() {
		choose_room_listView = (ListView) findViewById(R.id.choose_room_listView);
		choose_room_frameLayout = (FrameLayout) findViewById(R.id.choose_room_frameLayout);

	}

	void initUI() {
		// Rooms are read only here, once per creation of the activity, so the list reflects the
		// table at that moment.
		listRoom.addAll(MyApplication.daoSession.getVSTRoomDao().queryBuilder()
				.list());
		adapter = new AdapterListRoom(this,
				R.layout.layout_adapter_list_room_type, this.listRoom);
		choose_room_listView.setAdapter(adapter);
		viewList();

		choose_room_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {
						final VSTRoom room = listRoom.get(position);
						String roomName = room.getName();
						
						String roomId = room.getRoomId();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("roomName", roomName);
						bundle.putString("roomId", roomId);
						intent.putExtra("DATA", bundle);
						setResult(SET_ROOM_NAME,intent);
						finish();
					}
				});
	}
	
	
	
	/**
	 * With zero rooms the frame layout is shown in place of the list. With one or more rooms the
	 * list is shown and the frame is hidden.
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
