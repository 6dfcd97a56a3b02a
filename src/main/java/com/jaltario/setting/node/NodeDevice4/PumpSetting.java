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
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

/**
 * Setup screen for a node with a single device, id suffix "00". The device is always saved as type
 * 7, the pump icon in viewDeviceIcon.
 */
public class PumpSetting extends Activity {

	public static int SET_ROOM_NAME=1;
	/**
	 * Both values double as result codes checked in onActivityResult.
	 */
	public static int SET_DEVICE_1=2;
 
	Button btnNode1SettingOk;
	EditText node2_setting_img_edit_device1;

	TextView node1_setting_room_name;
	ImageView node1_setting_img_set_room_name;
	ImageView imgDevice1;

 
	String nodeAddress="abc123";
	String fill_out;
	String roomName,roomId;
	String device1Name;
	String device1Id;
	int deviceType1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_node1_setting);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		initInfo();
		
		//init bundle add node information
		Bundle b=getIntent().getBundleExtra("DATA");
		// "" + turns a missing extra into "null", which is why the check below compares against
		// "null".
		roomName=""+b.getString("roomName");//get room name
		roomId=""+b.getString("roomId");//get room id
		nodeAddress=""+b.getString("nodeAddress");
		if(!roomName.equals("null")){//if chose room name
			node1_setting_room_name.setText(""+roomName);
		}
		
		
		//init device at first , default is pump
		initImgDeviceView();
		
		initDeviceId();
		
	}
	
	public void initInfo(){
	
		//find layout for action
		node1_setting_room_name = (TextView)findViewById(R.id.node1_setting_room_name);
		node2_setting_img_edit_device1= (EditText)findViewById(R.id.node1_setting_img_edit_device1);
		imgDevice1=(ImageView)findViewById(R.id.node1_setting_img_device1);
		btnNode1SettingOk = (Button)findViewById(R.id.btnNode1SettingOk);
		node1_setting_img_set_room_name = (ImageView)findViewById(R.id.node1_setting_img_set_room_name);
		
 
		
		fill_out = getString(R.string.fill_out);
		settingOnClick();//click ok button

		//handle set room
		chooseRoomOnClick();

	}
	
	
	/**
	 * automatic create one device for node
	 */
	private void initImgDeviceView() {
		imgDevice1.setImageResource(R.drawable.device_pump);
		
	}
	
	
	/**
	 * automatic create one id for node
	 */
	private void initDeviceId() {
		
		// Only slot "00" exists, and loadOldDevice only handles n == 0.
		device1Id = nodeAddress+"00";
		
		
		checkDeviceFromId(device1Id);
 
	}
	
	
	/**
	 * Errors are swallowed; the slot then keeps its defaults. Only the first matching row is used.
	 */
	private void checkDeviceFromId(String deviceId) {
		try {
			List<VSTDevice> list = MyApplication.daoSession
					.getVSTDeviceDao()
					.queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId.eq(deviceId))
					.list();
			if (list.size() > 0) {
				VSTDevice _model = list.get(0);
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
		// The stored type is copied into deviceType1, but the OK handler saves type 7 regardless.
		String name = model.getName();// Name device
 
		int type = model.getType();// Type device
 
		switch (n) {
		case 0:

			device1Name = name;
			deviceType1=type;
			node2_setting_img_edit_device1.setText("" + name);
			break;
 
		}
	}
	
	
	// handle ok button
	public void settingOnClick() {
		btnNode1SettingOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				device1Name = ""
						+ node2_setting_img_edit_device1.getText().toString();

		
				// Type is fixed at 7 here, not taken from deviceType1.
				VSTDevice device1 = new VSTDevice(device1Name, device1Id,
						7, roomId, 0, 0, 0, "", 0);
	
			
				addNewDevice(device1); 
				uploadRoomForNode();//update room name
				finish();//finish this activity
			}
		});

	}
	
	/**
	 * If no node has this address, get(0) throws and the room is silently not stored.
	 */
	private void uploadRoomForNode(){
				try{
					VSTNode node=MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(nodeAddress))
							.list().get(0);
		 			node.setRoomId(roomId);
		 			node.setRoomName(roomName);
		 			MyApplication.daoSession.getVSTNodeDao().update(node);
				}catch(Exception e){}
	}

	/**
	 * Update if a row with this DeviceId exists, otherwise insert. Errors are only logged.
	 */
	private void addNewDevice(VSTDevice _device) {
		try {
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
		node1_setting_img_set_room_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// open room list
				Intent i = new Intent(PumpSetting.this,
						ChooseRoom.class);
				startActivityForResult(i, SET_ROOM_NAME);
			}
		});
	}


	// result for handle action: operation with intent result !
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Matched on resultCode, so RESULT_CANCELED (0) and RESULT_OK (-1) fall through untouched.
		if (resultCode == SET_ROOM_NAME) {// if result return room name
			setRoomName(data);
		}  else if (resultCode == SET_DEVICE_1) {// Device 1
			setDevice1(data);
		} 
	}

	private void setRoomName(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		roomName = bundle.getString("roomName");
		roomId=bundle.getString("roomId");//get room info
		node1_setting_room_name.setText("" + roomName);
	}

 
	private void setDevice1(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		deviceType1 = bundle.getInt("type");
		viewDeviceIcon(imgDevice1, deviceType1);
	}
	
	/**
	 * 
	 * @param img , imageview for set icon for device !
	 * @param type, the type of device
	 */
	private void viewDeviceIcon(ImageView img, int type) {
		// Types 8 and 10 and any unknown type share the outlet icon.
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
