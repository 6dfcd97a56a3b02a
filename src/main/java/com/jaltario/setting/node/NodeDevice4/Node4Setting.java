/*
 * Configures a node with four output channels: it shows the node's room and, for each channel, a
 * device-type icon and an editable name loaded from the local database. onCreate reads the node
 * address, room and config password, and initDeviceId loads the four channel rows. A tap on a free
 * channel's image opens ChildNodeSetting. A tap on a channel that has a child node, or a
 * long-press on any channel, builds a delete command that is resent every 2 s until
 * broadcastReceiver gets a success reply, deleteTimeout fires or the activity is destroyed. The OK
 * button stores the names, types and room, then closes the screen.
 */
package com.jaltario.setting.node.NodeDevice4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ChooseDeviceType;
import com.jaltario.setting.node.chooseroom.ChooseRoom;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class Node4Setting extends Activity {
	/**
	 * Each of these codes goes to startActivityForResult and is matched in onActivityResult
	 * against the returned result code. The values 1 to 5 are distinct, so each one selects a
	 * single handler.
	 */
	public static int SET_ROOM_NAME = 1;
	public static int SET_DEVICE_1 = 2;
	public static int SET_DEVICE_2 = 3;
	public static int SET_DEVICE_3 = 4;
	public static int SET_DEVICE_4 = 5;
	TextView node4_setting_room_name;
	ImageView node4_setting_img_child_1, node4_setting_img_child_2,
			node4_setting_img_child_3, node4_setting_img_child_4;
	EditText node4_setting_img_edit_device1, node4_setting_img_edit_device2,
			node4_setting_img_edit_device3, node4_setting_img_edit_device4;
	ImageView node4_setting_img_set_room_name, imgDevice1, imgDevice2,
			imgDevice3, imgDevice4;
	Button btnNode4SettingOk;
	/**
	 * Channel device ids are nodeAddress plus a two-digit channel suffix. onCreate overwrites the
	 * initial nodeAddress from the launch extras.
	 */
	String device1Id, device2Id, device3Id, device4Id, device1Name, device2Name,
			device3Name, device4Name, roomName, roomId, nodeAddress = "abc123",
			fill_out;
	/**
	 * Until a type is picked or loaded these stay 0, which shows the light icon, and 0 is what the
	 * OK button stores for a new device.
	 */
	int deviceType1, deviceType2, deviceType3, deviceType4;
	boolean noResume;
	Handler handler;
	/**
	 * This dialog is shown only after a delete is confirmed from showAlertDialog. deleteTimeout
	 * reads isShowing as the sign that no reply has arrived yet.
	 */
	ProgressDialog myProgress;
	/**
	 * pass is the node config password put into every command. sendMessageDelete holds the last
	 * command built, and each resend reads it again.
	 */
	String pass, sendMessageDelete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_node4_setting);
		// Keeps the display awake while the node is being configured.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initInfo();
		noResume = false;
		handler = new Handler();
		// Registered here and unregistered in onDestroy, so delete replies are handled only while
		// this screen exists.
		registerReceiver(broadcastReceiver,
				new IntentFilter(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE));
		Bundle bundle = getIntent().getBundleExtra("DATA");
		// Prefixing "" turns a missing extra into the text "null", which is why roomName and
		// roomId are compared against "null" later. For example, with no roomId extra, roomId is
		// "null" and a tap on a channel shows the no_roomid toast.
		roomName = "" + bundle.getString("roomName");
		roomId = "" + bundle.getString("roomId");
		nodeAddress = "" + bundle.getString("nodeAddress");
		// Needs at least one stored password row. On an empty list get(0) throws here, outside any
		// try.
		pass = MyApplication.daoSession.getVSTPasswordDao().queryBuilder()
				.list().get(0).getNodeConfigPassword();

		myProgress = new ProgressDialog(Node4Setting.this);
		myProgress.setTitle("Configure ...");
		myProgress.setMessage("Please wait...");
		myProgress.setCancelable(false);

		// A missing room name leaves the layout's own text in place.
		if (!roomName.equals("null")) {
			node4_setting_room_name.setText("" + roomName);
		}
		// Resets every icon to the light icon, then initDeviceId replaces the icons of channels
		// that have stored rows. onResume runs initDeviceId again right after this on the first
		// start.
		initImgDeviceView();
		initDeviceId();
	}

	public void initInfo() {

		node4_setting_room_name = (TextView) findViewById(R.id.node4_setting_room_name);
		node4_setting_img_edit_device1 = (EditText) findViewById(R.id.node4_setting_img_edit_device1);
		node4_setting_img_edit_device2 = (EditText) findViewById(R.id.node4_setting_img_edit_device2);
		node4_setting_img_edit_device3 = (EditText) findViewById(R.id.node4_setting_img_edit_device3);
		node4_setting_img_edit_device4 = (EditText) findViewById(R.id.node4_setting_img_edit_device4);

		imgDevice1 = (ImageView) findViewById(R.id.node4_setting_img_device1);
		imgDevice2 = (ImageView) findViewById(R.id.node4_setting_img_device2);
		imgDevice3 = (ImageView) findViewById(R.id.node4_setting_img_device3);
		imgDevice4 = (ImageView) findViewById(R.id.node4_setting_img_device4);

		node4_setting_img_child_1 = (ImageView) findViewById(R.id.node4_setting_img_child_1);
		node4_setting_img_child_2 = (ImageView) findViewById(R.id.node4_setting_img_child_2);
		node4_setting_img_child_3 = (ImageView) findViewById(R.id.node4_setting_img_child_3);
		node4_setting_img_child_4 = (ImageView) findViewById(R.id.node4_setting_img_child_4);

		node4_setting_img_set_room_name = (ImageView) findViewById(R.id.node4_setting_img_set_room_name);
		btnNode4SettingOk = (Button) findViewById(R.id.btnNode4SettingOk);
		fill_out = getString(R.string.fill_out);

		// Long-press listeners offer a delete without checking for a child node. The short-tap
		// listeners set below check first.
		deleteRGB1();
		deleteRGB2();
		deleteRGB3();
		deleteRGB4();

		chooseRoomOnClick();
		setChildNode1();
		setChildNode2();
		setChildNode3();
		setChildNode4();
		settingOnClick();
		chooseDevice1OnClick();
		chooseDevice2OnClick();
		chooseDevice3OnClick();
		chooseDevice4OnClick();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
		// Stops the resend loop so handler2 posts nothing after the screen is gone.
		stopSendMessage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A device-type or room pick sets noResume. The resume that follows onActivityResult then
		// skips initDeviceId, which would reload the stored type and name and overwrite the ones
		// just chosen or typed. The flag is cleared after that one resume.
		if (!noResume)
			initDeviceId();
		noResume = false;
	}

	private void initImgDeviceView() {
		imgDevice1.setBackgroundResource(R.drawable.device_light);
		imgDevice2.setBackgroundResource(R.drawable.device_light);
		imgDevice3.setBackgroundResource(R.drawable.device_light);
		imgDevice4.setBackgroundResource(R.drawable.device_light);
	}

	private void initDeviceId() {
		// For example, a nodeAddress of N gives the ids N00, N01, N02 and N03, which match the
		// nodeAddress + "0" + channel form used in the other queries.
		device1Id = nodeAddress + "00";
		device2Id = nodeAddress + "01";
		device3Id = nodeAddress + "02";
		device4Id = nodeAddress + "03";
		checkDeviceFromId(device1Id);
		checkDeviceFromId(device2Id);
		checkDeviceFromId(device3Id);
		checkDeviceFromId(device4Id);
	}

	private void checkDeviceFromId(String id) {
		try {
			// With no row for the id nothing changes, so the channel keeps its earlier type, name
			// and icon.
			List<VSTDevice> list = MyApplication.daoSession.getVSTDeviceDao()
					.queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId.eq("" + id)).list();
			if (list.size() > 0) {
				VSTDevice _device = list.get(0);
				// The last character of the id is the channel index: "N03" gives "3", which gives
				// 3. This works only because the suffixes are 00 to 03. The catch discards any
				// failure, including a parse error.
				String end = id.substring(id.length() - 1, id.length());
				int nId = Integer.parseInt(end);
				loadOldDevice(nId, _device);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies a stored row's name and type into the fields, the icon and the edit box. An n outside
	 * 0 to 3 changes nothing.
	 */
	protected void loadOldDevice(int n, VSTDevice device) {
		String name = device.getName();
		int type = device.getType();
		switch (n) {
		case 0:
			device1Name = name;
			deviceType1 = type;
			viewDeviceIcon(imgDevice1, type);
			// A null stored name shows as the text "null", because of the "" prefix.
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

	public void deleteRGB1() {
		node4_setting_img_child_1
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						try {
							// Channel index 0 matches the "00" id suffix, and likewise 1 to 3
							// below.
							showAlertDialogDeleteRGB(0);
						} catch (Exception e) {
						}

						// Returning true consumes the long-press, so the tap listener on the same
						// image does not also fire.
						return true;
					}
				});
	}

	public void deleteRGB2() {
		node4_setting_img_child_2
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						try {
							showAlertDialogDeleteRGB(1);
						} catch (Exception e) {
						}

						return true;
					}
				});
	}

	public void deleteRGB3() {
		node4_setting_img_child_3
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						try {
							showAlertDialogDeleteRGB(2);
						} catch (Exception e) {
						}

						return true;
					}
				});
	}

	public void deleteRGB4() {
		node4_setting_img_child_4
				.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						try {
							showAlertDialogDeleteRGB(3);
						} catch (Exception e) {
						}

						return true;
					}
				});
	}

	public void showAlertDialogDeleteRGB(final int _channel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("" + getString(R.string.notice));
		builder.setMessage("" + getString(R.string.delete_node_rgb));

		builder.setPositiveButton("" + getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The command is HEADER_SEND_CONFIG, the password, HEADER_CONFIG_MOTHER,
						// the two-digit channel, a fixed run of zeros and the node address. This
						// path shows no progress dialog and posts no timeout, so the resend loop
						// ends only on a success reply or in onDestroy.
						sendMessageDelete = ValuesConfigure.HEADER_SEND_CONFIG
								+ pass
								+ ValuesConfigure.HEADER_CONFIG_MOTHER + "0"
								+ _channel + "00000000000000" + nodeAddress;
						// Sends the command once now and schedules resends every 2 s.
						startSendMessage();
					}
				});

		builder.setNegativeButton("" + getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}

				});

		builder.show();
	}

	public void showAlertDialog(final int channel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("" + getString(R.string.notice));
		// Used only for channels where checkChangeDeviceName found a child node. It asks whether
		// to delete that child.
		builder.setMessage("" + getString(R.string.node_has_been_established));

		builder.setPositiveButton("" + getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Same command layout as the long-press delete.
						sendMessageDelete = ValuesConfigure.HEADER_SEND_CONFIG
								+ pass
								+ ValuesConfigure.HEADER_CONFIG_MOTHER + "0"
								+ channel + "00000000000000" + nodeAddress;
						startSendMessage();
						// The dialog can't be cancelled by the user. broadcastReceiver closes it
						// on a success reply, and deleteTimeout closes it when the wait runs out.
						myProgress.show();
						// The timeout set when the question was shown may have run already
						handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);
					}
				});

		builder.setNegativeButton("" + getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}

				});

		builder.show();
	}

	public void setChildNode1() {
		node4_setting_img_child_1
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A room must be chosen before a child node can be set up. Both "" and the
						// "null" that a missing extra produces block the tap.
						if (roomId.equalsIgnoreCase("")
								|| roomId.equalsIgnoreCase("null")) {
							Toast.makeText(
									Node4Setting.this,
									"" + Node4Setting.this
											.getString(R.string.no_roomid),
									Toast.LENGTH_SHORT).show();
						} else {
							// A channel that already has a child offers a delete. A free channel
							// opens the child setup screen for that channel.
							if (checkChangeDeviceName(0)) {
								showAlertDialog(0);
								// The timeout starts when the question is shown and again when the
								// user confirms. If the progress dialog is still up when it fires, no
								// delete reply arrived, so the resend loop is stopped and the
								// dialog closed.
								handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);

							} else {
								Bundle bundle = new Bundle();
								bundle.putString("nodeAddress", nodeAddress);
								// The channel is passed as the same two-digit string used as the
								// device id suffix.
								bundle.putString("channel", "00");
								bundle.putString("roomId", roomId);
								Intent intent = new Intent(Node4Setting.this,
										ChildNodeSetting.class);
								intent.putExtra("DATA", bundle);
								startActivity(intent);
							}
						}
					}
				});
	}

	public void setChildNode2() {
		node4_setting_img_child_2
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (roomId.equalsIgnoreCase("")
								|| roomId.equalsIgnoreCase("null")) {
							Toast.makeText(
									Node4Setting.this,
									"" + Node4Setting.this
											.getString(R.string.no_roomid),
									Toast.LENGTH_SHORT).show();
						} else {
							// Same flow as the first channel, for index 1 and suffix 01.
							if (checkChangeDeviceName(1)) {
								showAlertDialog(1);
								handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);

							} else {
								Bundle bundle = new Bundle();
								bundle.putString("nodeAddress", nodeAddress);
								bundle.putString("channel", "01");
								bundle.putString("roomId", roomId);
								Intent intent = new Intent(Node4Setting.this,
										ChildNodeSetting.class);
								intent.putExtra("DATA", bundle);
								startActivity(intent);
							}
						}
					}
				});
	}

	public void setChildNode3() {
		node4_setting_img_child_3
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (roomId.equalsIgnoreCase("")
								|| roomId.equalsIgnoreCase("null")) {
							Toast.makeText(
									Node4Setting.this,
									"" + Node4Setting.this
											.getString(R.string.no_roomid),
									Toast.LENGTH_SHORT).show();
						} else {
							// Same flow for index 2 and suffix 02.
							if (checkChangeDeviceName(2)) {
								showAlertDialog(2);
								handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);

							} else {
								Bundle bundle = new Bundle();
								bundle.putString("nodeAddress", nodeAddress);
								bundle.putString("channel", "02");
								bundle.putString("roomId", roomId);
								Intent intent = new Intent(Node4Setting.this,
										ChildNodeSetting.class);
								intent.putExtra("DATA", bundle);
								startActivity(intent);
							}
						}
					}
				});
	}

	public void setChildNode4() {
		node4_setting_img_child_4
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (roomId.equalsIgnoreCase("")
								|| roomId.equalsIgnoreCase("null")) {
							Toast.makeText(
									Node4Setting.this,
									"" + Node4Setting.this
											.getString(R.string.no_roomid),
									Toast.LENGTH_SHORT).show();
						} else {
							// Same flow for index 3 and suffix 03.
							if (checkChangeDeviceName(3)) {
								showAlertDialog(3);
								handler.postDelayed(deleteTimeout, ValuesConfigure.WAITING_FOR_NODE_CONFIG);

							} else {
								Bundle bundle = new Bundle();
								bundle.putString("nodeAddress", nodeAddress);
								bundle.putString("channel", "03");
								bundle.putString("roomId", roomId);
								Intent intent = new Intent(Node4Setting.this,
										ChildNodeSetting.class);
								intent.putExtra("DATA", bundle);
								startActivity(intent);
							}
						}
					}
				});
	}

	/**
	 * Used by the OK button. For a channel with a child node it writes the edited name to the
	 * existing row and returns true, so no new device is added. It returns false when there is no
	 * child, no row, or any exception. The local name variables hide the fields of the same name,
	 * so the fields stay unchanged.
	 */
	public boolean checkDevice(int _channel) {
		boolean hasChild = false;
		try {
			VSTDevice device = MyApplication.daoSession.getVSTDeviceDao()
					.queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId
							.eq(nodeAddress + "0" + _channel)).list().get(0);
			String daughter = device.getChild();
			// A null child throws here and is caught, so the channel counts as having no child.
			if (daughter.length() >= 12) {
				switch (_channel) {
				case 0:
					String device1Name = "" + node4_setting_img_edit_device1
							.getText().toString();
					device.setName(device1Name);
					break;
				case 1:
					String device2Name = "" + node4_setting_img_edit_device2
							.getText().toString();
					device.setName(device2Name);
					break;
				case 2:
					String device3Name = "" + node4_setting_img_edit_device3
							.getText().toString();
					device.setName(device3Name);
					break;
				case 3:
					String device4Name = "" + node4_setting_img_edit_device4
							.getText().toString();
					device.setName(device4Name);
					break;
				}
				MyApplication.daoSession.getVSTDeviceDao().update(device);
				hasChild = true;
			}
		} catch (Exception e) {
		}
		return hasChild;
	}

	public void settingOnClick() {
		btnNode4SettingOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each channel without a child gets a new row built from its typed name, its id,
				// its picked or loaded type and the current room. The remaining constructor
				// arguments are fixed zeros and an empty string.
				if (!checkDevice(0)) {
					device1Name = ""
							+ node4_setting_img_edit_device1.getText()
									.toString();
					VSTDevice vstDevice1 = new VSTDevice(device1Name,
							device1Id, deviceType1, roomId, 0, 0, 0, "", 0);
					MyApplication.deviceController.addNewDevice(vstDevice1);
				}

				if (!checkDevice(1)) {
					device2Name = ""
							+ node4_setting_img_edit_device2.getText()
									.toString();

					VSTDevice vstDevice2 = new VSTDevice(device2Name,
							device2Id, deviceType2, roomId, 0, 0, 0, "", 0);
					MyApplication.deviceController.addNewDevice(vstDevice2);

				}
				if (!checkDevice(2)) {
					device3Name = ""
							+ node4_setting_img_edit_device3.getText()
									.toString();

					VSTDevice vstDevice3 = new VSTDevice(device3Name,
							device3Id, deviceType3, roomId, 0, 0, 0, "", 0);
					MyApplication.deviceController.addNewDevice(vstDevice3);

				}
				if (!checkDevice(3)) {
					device4Name = ""
							+ node4_setting_img_edit_device4.getText()
									.toString();

					VSTDevice vstDevice4 = new VSTDevice(device4Name,
							device4Id, deviceType4, roomId, 0, 0, 0, "", 0);
					MyApplication.deviceController.addNewDevice(vstDevice4);

				}
				// The node's room is written after all four channels and just before the screen
				// closes.
				uploadRoomForNode();
				finish();
			}
		});
	}

	private void uploadRoomForNode() {
		try {
			// Updates the first node row with this address. If there is none, get(0) throws, the
			// exception is discarded and the room is not stored on the node.
			VSTNode node = MyApplication.daoSession.getVSTNodeDao()
					.queryBuilder().where(VSTNodeDao.Properties.Address.eq(nodeAddress))
					.list().get(0);
			node.setRoomId(roomId);
			node.setRoomName(roomName);
			MyApplication.daoSession.getVSTNodeDao().update(node);
		} catch (Exception e) {
		}
	}

	public void chooseRoomOnClick() {
		node4_setting_img_set_room_name
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(Node4Setting.this,
								ChooseRoom.class);
						// The picked room comes back through onActivityResult when the result code
						// equals SET_ROOM_NAME.
						startActivityForResult(i, SET_ROOM_NAME);
						// Read by the next onResume, which then skips the reload that would
						// overwrite the newly picked values.
						noResume = true;
					}
				});
	}

	// A channel whose stored child address has at least 12 characters already has a child node
	public boolean checkChangeDeviceName(int _channel) {
		boolean hasChild = false;
		try {
			VSTDevice device = MyApplication.daoSession.getVSTDeviceDao()
					.queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId
							.eq(nodeAddress + "0" + _channel)).list().get(0);
			String daughter = device.getChild();
			// A channel with no row, or with a null or shorter child value, counts as free.
			if (daughter.length() >= 12) {
				hasChild = true;
			}
		} catch (Exception e) {
		}
		return hasChild;
	}

	public void chooseDevice1OnClick() {
		imgDevice1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Channels with a child node keep their type, so a tap on the icon does nothing.
				if (!checkChangeDeviceName(0)) {
					Intent device1 = new Intent(Node4Setting.this,
							ChooseDeviceType.class);
					Bundle bundle = new Bundle();
					// The code is sent both as the "result" extra and as the request code.
					bundle.putInt("result", SET_DEVICE_1);
					device1.putExtra("DATA", bundle);
					startActivityForResult(device1, SET_DEVICE_1);
					noResume = true;
				}
			}
		});
	}

	public void chooseDevice2OnClick() {
		imgDevice2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkChangeDeviceName(1)) {
					Intent device2 = new Intent(Node4Setting.this,
							ChooseDeviceType.class);
					Bundle bundle = new Bundle();
					bundle.putInt("result", SET_DEVICE_2);
					device2.putExtra("DATA", bundle);
					startActivityForResult(device2, SET_DEVICE_2);
					noResume = true;
				}
			}
		});
	}

	public void chooseDevice3OnClick() {
		imgDevice3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkChangeDeviceName(2)) {
					Intent device3 = new Intent(Node4Setting.this,
							ChooseDeviceType.class);
					Bundle bundle = new Bundle();
					bundle.putInt("result", SET_DEVICE_3);
					device3.putExtra("DATA", bundle);
					startActivityForResult(device3, SET_DEVICE_3);
					noResume = true;
				}
			}
		});
	}

	void chooseDevice4OnClick() {
		imgDevice4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!checkChangeDeviceName(3)) {
					Intent device4 = new Intent(Node4Setting.this,
							ChooseDeviceType.class);
					Bundle bundle = new Bundle();
					bundle.putInt("result", SET_DEVICE_4);
					device4.putExtra("DATA", bundle);
					startActivityForResult(device4, SET_DEVICE_4);
					noResume = true;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("icon", "update icon resultCode: " + resultCode);
		// The dispatch uses resultCode, not requestCode. RESULT_OK (-1) and RESULT_CANCELED (0)
		// match none of 1 to 5, so a result with either code changes nothing.
		if (resultCode == SET_ROOM_NAME) {
			setRoomName(data);
		} else if (resultCode == SET_DEVICE_1) {
			setDevice1(data);
		} else if (resultCode == SET_DEVICE_2) {
			setDevice2(data);
		} else if (resultCode == SET_DEVICE_3) {
			setDevice3(data);
		} else if (resultCode == SET_DEVICE_4) {
			setDevice4(data);
		}
	}

	/**
	 * Changes only the fields and the label. The room reaches the database when OK is pressed,
	 * through the new device rows and uploadRoomForNode.
	 */
	private void setRoomName(Intent data) {
		Bundle bundle = data.getBundleExtra("DATA");
		roomName = bundle.getString("roomName");
		roomId = bundle.getString("roomId");
		node4_setting_room_name.setText("" + roomName);
	}

	private void setDevice1(Intent data) {
		// Only the type and icon change. The name stays in the edit box, and nothing is stored
		// until OK is pressed.
		deviceType1 = data.getBundleExtra("DATA").getInt("type");
		Log.i("icon", "imgDevice1: " + deviceType1);
		viewDeviceIcon(imgDevice1, deviceType1);
	}

	private void setDevice2(Intent data) {
		deviceType2 = data.getBundleExtra("DATA").getInt("type");
		viewDeviceIcon(imgDevice2, deviceType2);
	}

	private void setDevice3(Intent data) {
		deviceType3 = data.getBundleExtra("DATA").getInt("type");
		viewDeviceIcon(imgDevice3, deviceType3);
	}

	private void setDevice4(Intent data) {
		deviceType4 = data.getBundleExtra("DATA").getInt("type");
		viewDeviceIcon(imgDevice4, deviceType4);
	}

	/**
	 * Maps a type code to its icon. Types 8 and 10, and any code outside 0 to 10, share the outlet
	 * icon.
	 */
	private void viewDeviceIcon(ImageView img, int type) {
		switch (type) {
		case 0:
			img.setBackgroundResource(R.drawable.device_light);
			break;
		case 1:
			img.setBackgroundResource(R.drawable.device_fan);
			break;
		case 2:
			img.setBackgroundResource(R.drawable.device_tivi);
			break;
		case 3:
			img.setBackgroundResource(R.drawable.device_air);
			break;
		case 4:
			img.setBackgroundResource(R.drawable.device_lamp);
			break;
		case 5:
			img.setBackgroundResource(R.drawable.device_color_light);
			break;
		case 6:
			img.setBackgroundResource(R.drawable.device_light_gradent);
			break;
		case 7:
			img.setBackgroundResource(R.drawable.device_pump);
			break;
		case 8:
			img.setBackgroundResource(R.drawable.device_outlet);
			break;
		case 9:
			img.setBackgroundResource(R.drawable.device_blinds);
			break;
		case 10:
			img.setBackgroundResource(R.drawable.device_outlet);
			break;
		default:
			img.setBackgroundResource(R.drawable.device_outlet);
			break;

		}
	}

	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Bundle bundle = intent.getExtras();
				String message = bundle
						.getString(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE_HEADER);
				if (message.startsWith(ValuesConfigure.HEADER_CONFIG_DELETE)) {
					String[] data = message.split("@");

					if (data.length == 4) {
						String channel = data[1];
						String motherNodeAddress = data[2];
						String kq = data[3];
						String id = motherNodeAddress + channel;
						if (kq.equalsIgnoreCase("1")) {
							VSTDevice device = MyApplication.daoSession
									.getVSTDeviceDao().queryBuilder()
									.where(VSTDeviceDao.Properties.DeviceId.eq(id))
									.list().get(0);
							// An empty child makes checkChangeDeviceName treat the channel as free
							// again. Type 0 returns the icon to the light icon when initDeviceId
							// reloads the row.
							device.setChild("");
							device.setName("");
							device.setType(0);
							MyApplication.daoSession.getVSTDeviceDao().update(device);
							initDeviceId();
							// The reply has arrived, so the resend loop stops and the wait dialog
							// closes.
							stopSendMessage();
							myProgress.cancel();
						}
					}
				}
			} catch (Exception e) {
			}

		}
	};

	/**
	 * The resend runnable checks this flag, so after stopSendMessage a queued run does not send
	 * again.
	 */
	private boolean started = false;
	/**
	 * A separate handler, so removeCallbacks(runnable) affects only the resend loop and never the
	 * deleteTimeout posts on handler.
	 */
	private Handler handler2 = new Handler();
	// Ends a child delete that got no reply: posted when the question is shown and again on Delete
	private Runnable deleteTimeout = new Runnable() {
		@Override
		public void run() {
			// The timeout acts only while the wait dialog is still up. If the receiver already
			// closed it, the run does nothing.
			if (myProgress.isShowing()) {
				stopSendMessage();
				myProgress.cancel();
			}
		}
	};

	/**
	 * Each run calls startSendMessage, which sends the command and posts this runnable again, so
	 * the command repeats every 2 s until started is cleared.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (started) {
				startSendMessage();
			}
		}
	};

	public void stopSendMessage() {
		started = false;
		// Clears the flag and removes the pending run, so neither a queued nor a future run sends
		// again.
		handler2.removeCallbacks(runnable);
	}

	public void startSendMessage() {
		started = true;
		// Sends the current command to this node through MyService, then schedules the next resend
		// 2000 ms later.
		MyService.sendMessage(sendMessageDelete, nodeAddress);
		handler2.postDelayed(runnable, 2000);
	}

}
