/*
 * Edits a four-channel node: it binds four name fields and icons, reads the room and node address
 * passed under "DATA", derives four channel ids from the address and fills each slot from any
 * device already stored under that id. Tapping an icon opens ChooseDeviceType, tapping the room
 * icon opens ChooseRoom, and onActivityResult writes the returned type or room into the shared
 * per-slot fields. The OK button reads the names, upserts four VSTDevice rows with the current
 * types and room, moves the node to that room and closes.
 */
package com.jaltario.setting.node.NodeDevice4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.setting.node.ChooseDeviceType;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class NodeDimmingDevice4Setting extends Activity {

	/**
	 * Each constant serves as the request code when a chooser is launched and as the result code
	 * that onActivityResult matches against. The device-type launchers also pass it under "result"
	 * in the bundle.
	 */
	public static int SET_ROOM_NAME = 1;
	public static int SET_DEVICE_1 = 2;// dimming light
	public static int SET_DEVICE_2 = 3;// dimming light
	public static int SET_DEVICE_3 = 4;// dimming light
	public static int SET_DEVICE_4 = 5;// dimming light
	
	Button btnNode4SettingOk;
	EditText node4_setting_img_edit_device1;
	EditText node4_setting_img_edit_device2;
	EditText node4_setting_img_edit_device3;
	EditText node4_setting_img_edit_device4;
	TextView node4_setting_room_name;
	ImageView node4_setting_img_set_room_name;
	ImageView imgDevice1;
	ImageView imgDevice2;
	ImageView imgDevice3;
	ImageView imgDevice4;
	/**
	 * Holds a placeholder until onCreate replaces it with the launching bundle's value; all four
	 * channel ids are built from it.
	 */
	String nodeAddress = "abc123";
	String fill_out;
	String roomName;
	String roomId;
	/**
	 * Per-slot state shared by loadOldDevice, the result handlers and the OK click. The names are
	 * overwritten from the edit fields on OK, so only the ids and types carry through from
	 * loading.
	 */
	String device1Name, device2Name, device3Name, device4Name;
	String device1Id, device2Id, device3Id, device4Id;
	/**
	 * These start at 0, which viewDeviceIcon draws as the plain-light icon, unless a stored device
	 * or a chooser result replaces them.
	 */
	int deviceType1, deviceType2, deviceType3, deviceType4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_node4_setting);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		// This must run before the bundle is read, because the room label that is set just below
		// is bound here.
		initInfo();
		
		// init bundle add node information
		Bundle b = getIntent().getBundleExtra("DATA");
		// String concatenation turns a missing key into the text "null", which is why the check
		// below compares against that string instead of testing for null.
		roomName = "" + b.getString("roomName");// get room name
		roomId = "" + b.getString("roomId");// get room id
		nodeAddress = "" + b.getString("nodeAddress");
		if (!roomName.equals("null")) {// if chose room name
			node4_setting_room_name.setText("" + roomName);
		}
		
		//init device at first , default is light
		initImgDeviceView();
		
		//update device for node
		initDeviceId();
		
	}
	
	/**
	 * Binds every view field and registers all click listeners. The listeners only read fields
	 * when they fire, so they can be attached before the bundle has been read.
	 */
	public void initInfo(){

		// find layout for action
		node4_setting_room_name = (TextView) findViewById(R.id.node4_setting_room_name);
		node4_setting_img_edit_device1 = (EditText) findViewById(R.id.node4_setting_img_edit_device1);
		node4_setting_img_edit_device2 = (EditText) findViewById(R.id.node4_setting_img_edit_device2);
		node4_setting_img_edit_device3 = (EditText) findViewById(R.id.node4_setting_img_edit_device3);
		node4_setting_img_edit_device4 = (EditText) findViewById(R.id.node4_setting_img_edit_device4);
		imgDevice1 = (ImageView) findViewById(R.id.node4_setting_img_device1);
		imgDevice2 = (ImageView) findViewById(R.id.node4_setting_img_device2);
		imgDevice3 = (ImageView) findViewById(R.id.node4_setting_img_device3);
		imgDevice4 = (ImageView) findViewById(R.id.node4_setting_img_device4);
		node4_setting_img_set_room_name = (ImageView) findViewById(R.id.node4_setting_img_set_room_name);
		btnNode4SettingOk = (Button) findViewById(R.id.btnNode4SettingOk);

		fill_out = getString(R.string.fill_out);
		settingOnClick();// click ok button

		
		//choose room
		chooseRoomOnClick();
		
		//choose device1 , dimming light
		chooseDevice1OnClick();
				
		//choose device2 , dimming light
		chooseDevice2OnClick();
		
		//choose device3 , dimming light
		chooseDevice3OnClick();
		
		
		//choose device4 , dimming light
		chooseDevice4OnClick();

		
		
	}

	/**
	 * automatic create four device for node
	 */
	private void initImgDeviceView() {
		// Sets the default icon for all four slots. checkDeviceFromId runs afterwards and replaces
		// it for any slot that has a stored device.
		imgDevice1.setBackgroundResource(R.drawable.device_light);
		imgDevice2.setBackgroundResource(R.drawable.device_light);
		imgDevice3.setBackgroundResource(R.drawable.device_light);
		imgDevice4.setBackgroundResource(R.drawable.device_light);
		
	}
	
	
	/**
	 * automatic create four id for node
	 */
	private void initDeviceId() {
		// Each channel id is the node address plus a two-digit suffix; for example, "A1" gives
		// "A100" through "A103". nodeAddress must already hold the bundle value, which is why this
		// runs last in onCreate.
		device1Id = nodeAddress + "00";
		device2Id = nodeAddress + "01";
		device3Id = nodeAddress + "02";
		device4Id = nodeAddress + "03";
		
		checkDeviceFromId(device1Id);
		checkDeviceFromId(device2Id);
		checkDeviceFromId(device3Id);
		checkDeviceFromId(device4Id);
	}
	

	private void checkDeviceFromId(String deviceId) {
		// With no matching row nothing changes and the slot keeps its defaults. Any exception
		// thrown by the query or the parse is swallowed, with the same result.
		try {
			List<VSTDevice> list = MyApplication.daoSession
					.getVSTDeviceDao()
					.queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId.eq(deviceId))
					.list();
			if (list.size() > 0) {
				VSTDevice _model = list.get(0);
				// Only the last character selects the slot: "A102" yields "2", which parses to 2,
				// and loadOldDevice maps that to the third set of fields.
				String endId = deviceId.substring(deviceId.length() - 1,
						deviceId.length());
				int n = Integer.parseInt(endId);
				loadOldDevice(n, _model);// load old data for this device

			}
		} catch (Exception e) {
		}

	}
	
	
	/**
	 * If the device is only update, we need to load old information !
	 * 
	 * @param n
	 * @param model
	 */
	protected void loadOldDevice(int n, VSTDevice model) {
		String name = model.getName();// Name device

		int type = model.getType();// Type device
		// Copies the name and type into slot n's fields and refreshes that slot's icon and edit
		// text. An n outside 0 to 3 matches no case and is ignored.
		switch (n) {
		case 0:

			device1Name = name;
			deviceType1 = type;
			viewDeviceIcon(imgDevice1, type);
			// Prefixing "" shows a null stored name as the text "null".
			node4_setting_img_edit_device1.setText("" + name);
			break;

		case 1:
			device2Name = name;
			deviceType2 = type;
			viewDeviceIcon(imgDevice2, type);
			node4_setting_img_edit_device2.setText("" + name);
			break;

		case 2:
			device3Name = name;
			deviceType3 = type;
			viewDeviceIcon(imgDevice3, type);
			node4_setting_img_edit_device3.setText("" + name);
			break;

		case 3:
			device4Name = name;
			deviceType4 = type;
			viewDeviceIcon(imgDevice4, type);
			node4_setting_img_edit_device4.setText("" + name);
			break;
		}
	}

	// handle ok button
	public void settingOnClick() {
		// On OK all four slots are saved, whether or not their names were filled in. The fields
		// are read at click time, so any edits made after loading are what get stored.
		btnNode4SettingOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				device1Name = ""
						+ node4_setting_img_edit_device1.getText().toString();

				device2Name = ""
						+ node4_setting_img_edit_device2.getText().toString();

				device3Name = ""
						+ node4_setting_img_edit_device3.getText().toString();

				device4Name = ""
						+ node4_setting_img_edit_device4.getText().toString();

				// Every channel is a dimming light: 1 in the sixth argument.
				VSTDevice device1 = new VSTDevice(device1Name, device1Id,
						deviceType1, roomId, 0, 1, 0, "", 0);
				VSTDevice device2 = new VSTDevice(device2Name, device2Id,
						deviceType2, roomId, 0, 1, 0, "", 0);
				VSTDevice device3 = new VSTDevice(device3Name, device3Id,
						deviceType3, roomId, 0, 1, 0, "", 0);
				VSTDevice device4 = new VSTDevice(device4Name, device4Id,
						deviceType4, roomId, 0, 1, 0, "", 0);

				// Each call decides on its own between update and insert, so a node with some
				// channels already stored and some new ones is handled slot by slot.
				addNewDevice(device1);
				addNewDevice(device2);
				addNewDevice(device3);
				addNewDevice(device4);// insert into database
				// The node row is written after the devices. roomId and roomName are whatever the
				// bundle or the last ChooseRoom result left; this is the text "null" if the bundle
				// lacked them and no room was picked.
				uploadRoomForNode();// update room name
				finish();// finish this activity
			}
		});

	}

	private void uploadRoomForNode() {
		try {
			// get(0) throws when no node has this address, and the catch then leaves the database
			// untouched. If several nodes match, only the first is updated.
			VSTNode vstNode = MyApplication.daoSession
					.getVSTNodeDao()
					.queryBuilder()
					.where(VSTNodeDao.Properties.Address.eq(nodeAddress))
					.list().get(0);

			vstNode.setRoomId(roomId);
			vstNode.setRoomName(roomName);
			MyApplication.daoSession.getVSTNodeDao()
					.update(vstNode);
		} catch (Exception e) {
		}
	}

	private void addNewDevice(VSTDevice _device) {
		try {
			// Update or insert is chosen by counting rows with this device id. A failure in either
			// branch is only logged, and the calls for the remaining devices still run.
			if (MyApplication.daoSession
					.getVSTDeviceDao().queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId.eq(_device.getDeviceId()))
					.count() > 0) {
				MyApplication.daoSession.getVSTDeviceDao()
						.update(_device);
			} else {
				MyApplication.daoSession.getVSTDeviceDao()
						.insert(_device);
			}
		} catch (Exception e) {
			Log.i("device", "error");
		}
	}

	public void chooseRoomOnClick(){
		// handle set room
		node4_setting_img_set_room_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// open room list
				Intent i = new Intent(NodeDimmingDevice4Setting.this,
						ChooseRoom.class);
				// The reply is routed by the result code that ChooseRoom sets, not by this request
				// code; see onActivityResult.
				startActivityForResult(i, SET_ROOM_NAME);
			}
		});
	}
	
	
	//choose device type
	public void chooseDevice1OnClick(){
		imgDevice1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent device1 = new Intent(NodeDimmingDevice4Setting.this,
						ChooseDeviceType.class);
				Bundle bun = new Bundle();
				// The slot constant goes both into the bundle and into the request code. The
				// handlers for the other three icons differ only in this value and in the icon
				// they are bound to.
				bun.putInt("result", SET_DEVICE_1);// result for device 1
				device1.putExtra("DATA", bun);
				startActivityForResult(device1, SET_DEVICE_1);
			}
		});
		
	}
	

	//choose device type
	public void chooseDevice2OnClick(){
		imgDevice2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent device2 = new Intent(NodeDimmingDevice4Setting.this,
						ChooseDeviceType.class);
				Bundle bun = new Bundle();
				bun.putInt("result", SET_DEVICE_2);// result for device 2
				device2.putExtra("DATA", bun);
				startActivityForResult(device2, SET_DEVICE_2);
			}
		});
		
	}
	

	//choose device type
	public void chooseDevice3OnClick(){
		imgDevice3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent device3 = new Intent(NodeDimmingDevice4Setting.this,
						ChooseDeviceType.class);
				Bundle bun = new Bundle();
				bun.putInt("result", SET_DEVICE_3);// result for device 3
				device3.putExtra("DATA", bun);
				startActivityForResult(device3, SET_DEVICE_3);
			}
		});
		
	}
	

	//choose device type
	public void chooseDevice4OnClick(){
		imgDevice4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent device4 = new Intent(NodeDimmingDevice4Setting.this,
						ChooseDeviceType.class);
				Bundle bun = new Bundle();
				bun.putInt("result", SET_DEVICE_4);// result for device 4
				device4.putExtra("DATA", bun);
				startActivityForResult(device4, SET_DEVICE_4);
			}
		});
		
	}


	// result for handle action: operation with intent result !
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Routing uses resultCode only and ignores requestCode, so the chooser has to finish with
		// the constant for the slot it was opened for. Any other code, including RESULT_CANCELED
		// (0) or RESULT_OK (-1), falls through and changes nothing.
		if (resultCode == SET_ROOM_NAME) {// if result return room name
			setRoomName(data);
		} else if (resultCode == SET_DEVICE_1) {// Device 1
			setDevice1(data);
		} else if (resultCode == SET_DEVICE_2) {// Device 2
			setDevice2(data);
		} else if (resultCode == SET_DEVICE_3) {// Device 3
			setDevice3(data);
		} else if (resultCode == SET_DEVICE_4) {// Device 4
			setDevice4(data);
		} 
		

	}

	private void setRoomName(Intent data) {
		// Assumes the reply carries a "DATA" bundle with roomName and roomId. The new values
		// replace the ones from onCreate and are saved only when OK is pressed.
		Bundle bundle = data.getBundleExtra("DATA");
		roomName = bundle.getString("roomName");
		roomId = bundle.getString("roomId");// get room info
		node4_setting_room_name.setText("" + roomName);
	}

	private void setDevice1(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		// The type is stored for the OK click and the icon is refreshed at once. A missing "type"
		// key reads as 0, the plain-light type.
		deviceType1 = bundle.getInt("type");
		viewDeviceIcon(imgDevice1, deviceType1);
	}

	private void setDevice2(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		deviceType2 = bundle.getInt("type");
		viewDeviceIcon(imgDevice2, deviceType2);
	}

	private void setDevice3(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		deviceType3 = bundle.getInt("type");
		viewDeviceIcon(imgDevice3, deviceType3);
	}

	private void setDevice4(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		deviceType4 = bundle.getInt("type");
		viewDeviceIcon(imgDevice4, deviceType4);
	}

	/**
	 * 
	 * @param img , imageview for set icon for device !
	 * @param type, the type of device
	 */
	private void viewDeviceIcon(ImageView img, int type) {
		// Maps a stored type code to a background drawable. Codes 8 and 10, and any code not
		// listed, all show the outlet icon.
		switch (type) {
		case 0://light normal
				img.setBackgroundResource(R.drawable.device_light);
			break;

		case 1://fan
			img.setBackgroundResource(R.drawable.device_fan);
			break;

		case 2://smartv
			img.setBackgroundResource(R.drawable.device_tivi);
			break;
			
		case 3://air condidtioner
			img.setBackgroundResource(R.drawable.device_air);
			break;

			
		case 4://light dimming
			img.setBackgroundResource(R.drawable.device_lamp);
			break;

		case 5://light RGB
			img.setBackgroundResource(R.drawable.device_color_light);
			break;

		case 6://Garden
			img.setBackgroundResource(R.drawable.device_light_gradent);
			break;

		case 7://pump
			img.setBackgroundResource(R.drawable.device_pump);
			break;
			
		case 8://outlet
			img.setBackgroundResource(R.drawable.device_outlet);
			break;

		case 9://blind
			img.setBackgroundResource(R.drawable.device_blinds);
			break;

		case 10://cuttian
			img.setBackgroundResource(R.drawable.device_outlet);
			break;
		default:
			img.setBackgroundResource(R.drawable.device_outlet);
			break;
		}

	}

}
