/*
 * Turns '@'-separated gateway messages into rows stored through the shared
 * MyApplication.daoSession: nodes, child light devices, sensor-tag pins, door and motion records,
 * sensors and anti-theft alarm entries. The nodeDeviceNProcessing methods check the field count
 * and pass each child field with the gateway address to createChileDevice, which decodes it and
 * upserts a device through addNewDevice. createNodeSensorTag walks the tag fields of a gateway
 * message and calls createNode, createSensorTagPin and the save helpers for each tag. Most methods
 * catch and drop every exception, so a failed parse or insert leaves earlier writes in place and
 * the caller is not told.
 */
package com.jaltario.controller;

import android.content.Context;
import android.util.Log;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTDoor;
import com.jaltario.database.VSTMotion;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.database.VSTPinSensorTag;
import com.jaltario.database.VSTSensor;
import com.jaltario.database.VSTSensorAlarm;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

/**
 * điều khiển node
 */
public class NodeController {

	/**
	 * Used only to read string resources for default device and record names.
	 */
	Context context;

	public NodeController(Context c)

	{
		this.context = c;
	}

	/**
	 * tạo node mới
	 * @param nodeAddress
	 * @param type
	 * @param message
	 */
	public void createNode(String nodeAddress, String type, String message) {
		// If the insert or the type check throws, the exception is swallowed and saveGas is not
		// reached, so no gas sensor is created.
		try {
			VSTNode node;
			node = new VSTNode(nodeAddress, type, null, null, "q");
			MyApplication.daoSession.getVSTNodeDao().insert(node);
			// Gas nodes also get one gas sensor row built from the node address.
			if (type.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_GAS)) {
				saveGas(nodeAddress, "", "xxx");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * xử lý dữ liệu trả về từ node
	 * @param message
	 */
	public void nodeDevice1Processing(String message) {
		// c@kind@type@type0@nodegateway
		try {
			String[] data = message.split("@");
			int length = data.length;
			// Only exactly five fields are handled; field 2 is the child descriptor and the last
			// field is the gateway address, e.g. "c@k@A12301@x@GW7" gives child "A12301" on "GW7".
			// Other lengths are ignored without notice.
			if (length == 5) {
				String address = data[length - 1];
				String childNode = data[2];

				createChileDevice(childNode, address);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * xử lý dữ liệu trả về từ node
	 * @param message
	 */
	public void nodeDevice2Processing(String message) {
		// c@kind@type@type1@type0@nodegateway
		try {
			String[] data = message.split("@");
			int length = data.length;
			// Six fields carry two child descriptors in fields 2 and 3, both attached to the same
			// gateway address in the last field.
			if (length == 6) {
				String address = data[length - 1];
				String childNode1 = data[2];
				String childNode2 = data[3];

				createChileDevice(childNode1, address);
				createChileDevice(childNode2, address);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * xử lý dữ liệu trả về từ node
	 * @param message
	 */
	public void nodeDevice3Processing(String message) {
		// c@kind@type@type2@type1@type0@nodegateway
		try {
			String[] data = message.split("@");
			int length = data.length;
			// Seven fields carry three child descriptors in fields 2 to 4.
			if (length == 7) {
				String address = data[length - 1];
				String childNode1 = data[2];
				String childNode2 = data[3];
				String childNode3 = data[4];

				createChileDevice(childNode1, address);
				createChileDevice(childNode2, address);
				createChileDevice(childNode3, address);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * xử lý dữ liệu trả về từ node
	 * @param message
	 */
	public void nodeDevice4Processing(String message) {
		// c@kind@type@type3@type2@type1@type0@nodegateway
		try {
			String[] data = message.split("@");
			int length = data.length;
			// Eight fields carry four child descriptors in fields 2 to 5.
			if (length == 8) {
				String address = data[length - 1];
				String childNode1 = data[2];
				String childNode2 = data[3];
				String childNode3 = data[4];
				String childNode4 = data[5];

				createChileDevice(childNode1, address);
				createChileDevice(childNode2, address);
				createChileDevice(childNode3, address);
				createChileDevice(childNode4, address);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * tạo 1 device 
	 * @param chileNodeContent
	 * @param motherAddress
	 */
	public void createChileDevice(String chileNodeContent, String motherAddress) {
		try {
			String address = motherAddress;
			String childNode = chileNodeContent;
			// Descriptors starting with CHILE_NODE_NULL are skipped. Otherwise the first char is
			// the type, the last two are the channel and the middle is the child address: "A12301"
			// gives type "A", channel "01", address "123". A descriptor under three chars makes a
			// substring throw, and the catch drops it.
			if (!childNode.startsWith(ValuesConfigure.CHILE_NODE_NULL)) {
				int chileAddressLength = childNode.length();

				String chanel = childNode.substring(chileAddressLength - 2,
						chileAddressLength);
				String chileNodeType = childNode.substring(0, 1);
				String chileNodeAddress = childNode.substring(1,
						chileAddressLength - 2);

				int daughterType;
				int dimming;
				// The color-light type gets dimming 0; any other type letter becomes a plain light
				// with dimming 1.
				if (chileNodeType.equals(ValuesConfigure.CHILE_NODE_TYPE_COLOR_LIGHT)) {
					daughterType = VSTDefineValue.DEVICE_LIGHT_COLOR;
					dimming = 0;
				} else {
					daughterType = VSTDefineValue.DEVICE_LIGHT;
					dimming = 1;
				}

				// The device id is the gateway address plus the channel, e.g. "GW7" + "01" =
				// "GW701", so the same channel on the same gateway always maps to the same id.
				// Both light kinds get the color_light name.
				VSTDevice device = new VSTDevice(context
						.getString(R.string.color_light)
						+ "", address + chanel, daughterType, "", 0, dimming,
						0, chileNodeAddress, 0);
				addNewDevice(device);

			}

		} catch (Exception e) {
			
		}
	}

	// Thêm thiết bị vào cơ sở dữ liệu
	private void addNewDevice(VSTDevice device) {
		try {
			// Upsert by DeviceId: it counts rows with that id and updates when there is one,
			// otherwise it inserts; errors are only logged.
			if (MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
					.where(VSTDeviceDao.Properties.DeviceId
							.eq(device.getDeviceId())).count() > 0) {
				MyApplication.daoSession.getVSTDeviceDao().update(device);
			} else {
				MyApplication.daoSession.getVSTDeviceDao().insert(device);
			}

		} catch (Exception e) {
			Log.i("device", "error: " + e);
		}
	}

	/**
	 * tạo node sensor tag từ bản tin nhận được
	 * @param message
	 */
	public void createNodeSensorTag(String message) {
		try {
			// m@kind@numStk@stk1@stk2@...@gatewayAddress
			String[] data = message.split("@");
			int length = data.length;
			// Field 1 is the node kind; only the listed gateway kinds are processed, and any other
			// kind is ignored.
			String nodeType = data[1];
			if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_0)
					|| nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1)
					|| nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_2)
					|| nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_3)
					|| nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_S)
					|| nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)
					|| nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_E)) {

				// Messages with eight or fewer fields are ignored, whatever numStk says.
				if (length > 8) {

					String gatewayAddress = data[length - 1];
					// Tag i is read from field i + 3. If numStk counts more tags than the message
					// holds, the read past the end throws. The catch then stops the loop with
					// earlier tags already written, and the gateway node below is never created.
					int numStk = Integer.parseInt(data[2]);

					// B gateways get a fence alarm entry of type 0, keyed by the gateway address
					// itself.
					if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
						createSensorGatewatAlarm(0, gatewayAddress, context.getString(R.string.fence) + "", gatewayAddress);
					}
					// E gateways get an extra sensor node with id gateway + "0", plus its three
					// sensors.
					if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_E)) {
						createNode(gatewayAddress + "0",VSTDefineValue.NODE_TYPE_SENSOR,"");
						saveSensorB(gatewayAddress+"0",  gatewayAddress);			
					}
					for (int i = 0; i < numStk; i++) {
						String tagValue = data[i + 3];
						// Tags of 13 chars or fewer are skipped; only the first char is read here,
						// as the type digit.
						if (tagValue.length() > 13) {
							String typeStk = tagValue.substring(0, 1);
							// The tag id is the gateway address plus the tag's 1-based position,
							// e.g. the third tag of "GW7" is "GW73". The pin row is written before
							// the type is parsed, so a non-digit type leaves a pin and then aborts
							// the whole message.
							String id = gatewayAddress + (i + 1);
							createSensorTagPin(id);
							int type = Integer.parseInt(typeStk);
							// Type 1 is a door, 2 a motion and 3 a sensor; B gateways also get
							// alarm entries for doors and motions only. Any other digit gets only
							// the pin row.
							if (type == 1) {
								createNode(id, VSTDefineValue.NODE_TYPE_DOOR,
										"x");
								saveDoorB(id, gatewayAddress);
								if (nodeType
										.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
									createSensorGatewatAlarm(type, id, context.getString(R.string.door)+"", gatewayAddress);
								}
							} else if (type == 2) {
								createNode(id, VSTDefineValue.NODE_TYPE_MOTION,
										"x");
								saveMotionB(id, gatewayAddress);
								if (nodeType
										.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
									createSensorGatewatAlarm(type, id, context.getString(R.string.motion)+"", gatewayAddress);
								}
							} else if (type == 3) {
								createNode(id,
										VSTDefineValue.NODE_TYPE_SENSOR, "x");
								saveSensorB(id, gatewayAddress);
							}
						}
					}
					// The gateway node is created last, so it is missing whenever an earlier step
					// threw.
					createNode(gatewayAddress, nodeType, "x");
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * tạo device cho thiết bị chống trộm
	 * @param type
	 * @param address
	 * @param name
	 * @param gatewayAddress
	 */
	public void createSensorGatewatAlarm(int type, String address, String name, String gatewayAddress) {
		// The setters run outside the try; only the insert is guarded. New entries start with
		// isAlert 0 and room "x".
		VSTSensorAlarm sensorAlarm = new VSTSensorAlarm();
		sensorAlarm.setDeviceId(address);
		sensorAlarm.setDeviceType(type);
		sensorAlarm.setDeviceName(name);
		sensorAlarm.setGatewayAddress(gatewayAddress);
		sensorAlarm.setIsAlert(0);
		sensorAlarm.setRoomId("x");
		try {
			MyApplication.daoSession.getVSTSensorAlarmDao().insert(sensorAlarm);
		} catch (Exception e) {
		}	
	}


	/**
	 * tạo chân dữ liệu cho node sensor tag
	 * @param address
	 */
	public void createSensorTagPin(String address) {
		try {
			// Each pin row starts with the value 0x0FFF; PinController.updatePin later replaces
			// the row by address.
			VSTPinSensorTag pin = new VSTPinSensorTag(address, 0x0FFF);
			MyApplication.daoSession.getVSTPinSensorTagDao().insert(pin);
		} catch (Exception e) {

		}
	}

	/**
	 * tạo cảm biến khi thêm mới 1 node
	 * @param nodeAddress
	 * @param roomId
	 * @param gateway
	 */
	public void saveGas(String nodeAddress, String roomId, String gateway) {
		try {
			// Passes the node address unchanged, unlike saveSensorB, which appends a type suffix
			// to it.
			VSTSensor sensorTemp = new VSTSensor(ValuesConfigure.GAS,
					1, nodeAddress, roomId,
					0, gateway);
			saveSensor(sensorTemp);
			
		} catch (Exception e) {
		}
	}

	/**
	 * thêm mới sensor tag motion
	 * @param nodeAddress
	 * @param gateway
	 */
	public void saveMotionB(String nodeAddress, String gateway) {
		try {
			VSTMotion motion = new VSTMotion(nodeAddress,
					"", 0,
					gateway, 1, context.getString(R.string.node_motion)+"");
			MyApplication.daoSession.getVSTMotionDao().insert(motion);
		} catch (Exception e) {
		}
	}

	/**
	 * thêm mới sensor tag door
	 * @param nodeAddress
	 * @param gateway
	 */
	public void saveDoorB(String nodeAddress, String gateway) {
		try {
			VSTDoor door = new VSTDoor(nodeAddress,
					"", 0,
					gateway, 1, context.getString(R.string.node_door)+"");
			MyApplication.daoSession.getVSTDoorDao().insert(door);
		} catch (Exception e) {
		}
	}

	/**
	 * xóa 1 node
	 * @param node
	 */
	public void deleteNode(VSTNode node) {
		try {
			MyApplication.daoSession.getVSTNodeDao().delete(node);
		} catch (Exception e) {

		}

	}


	/**
	 * thêm mới sensor tag sensor
	 * @param nodeAddress
	 * @param gateway
	 */
	public void saveSensorB(String nodeAddress, String gateway) {
		// Three sensors are made per node, with the address suffixed by the temperature, humidity
		// and light type. saveSensor swallows its own errors, so one failed insert does not stop
		// the others.
		try {
			// temperature
			VSTSensor sensorTemp = new VSTSensor(ValuesConfigure.TEMPERATURE,
					1, nodeAddress
					+ ValuesConfigure.SENSOR_TEMPERATURE_TYPE, "",
					0, gateway);
			saveSensor(sensorTemp);

			// humidity
			VSTSensor sensorHumidity = new VSTSensor(ValuesConfigure.HUMIDITY,
					1, nodeAddress
					+ ValuesConfigure.SENSOR_HUMIDITY_TYPE, "",
					0, gateway);
			saveSensor(sensorHumidity);

			// light
			VSTSensor sensorLight = new VSTSensor(ValuesConfigure.LIGHT,
					1, nodeAddress
					+ ValuesConfigure.SENSOR_LIGHT_TYPE, "",
					0, gateway);

			saveSensor(sensorLight);

		} catch (Exception e) {

		}
	}

	/**
	 * cập nhật crc32
	 * @param nodeAddress
	 * @param crc32
	 */
	public void updateCrc32CheckSum(String nodeAddress, String crc32) {
		try {
			// Takes the first node with that address; when none exists, get(0) throws and the
			// update is silently skipped.
			VSTNode node = MyApplication.daoSession.getVSTNodeDao()
					.queryBuilder().where(VSTNodeDao.Properties.Address.eq(nodeAddress)).list()
					.get(0);
			node.setCheckSum(crc32);
			MyApplication.daoSession.getVSTNodeDao().update(node);

		} catch (Exception e) {

		}

	}

	//Trả về danh sách node
	public List<VSTNode> getAllListNode() {
		// Not guarded, so a query error reaches the caller.
		return MyApplication.daoSession.getVSTNodeDao()
				.queryBuilder().list();

	}

	//thêm mới node
	public void insertNode(VSTNode node) {
		// Not guarded: an insert error reaches the caller and no gas sensor is made. A null room
		// id becomes the text "null" through the + "" concatenation.
		MyApplication.daoSession.getVSTNodeDao().insert(node);
		String type = node.getType();

		if (type.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_GAS)) {
			saveGas(node.getAddress(), node.getRoomId() + "", "xxx");

		}

	}

	//Trả về ID phòng bằng nodeID
	public String getRoomIdByNodeId(String nodeId){
		// Returns "x" when no node matches or the lookup throws; a matching node with a null room
		// id yields null.
		String roomId = "x";
		try {
			VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder()
					.where(VSTNodeDao.Properties.Address.eq(nodeId)).list().get(0);
			roomId = node.getRoomId();
		} catch (Exception e) {
		}

		return roomId;

	}

	//Khởi tạo các device đặc biệt
	public void initDeviceGB(String address) {
		try {
			// The alarm device id is address + "00" and the fence device id is the address itself.
			// initNewDevice swallows its own errors, so a failure on the first does not stop the
			// second.
			this.initNewDevice(address + "00", VSTDefineValue.DEVICE_ALARM, "Loa báo động");
			this.initNewDevice(address, VSTDefineValue.DEVICE_FENCE, "Hàng rào chống trộm");

		} catch (Exception e) {
		}
	}


	//Khởi tạo 1 device
	public void initNewDevice(String id, int type, String name) {
		try {
			// Uses a plain insert rather than the addNewDevice upsert; any insert error is
			// swallowed.
			VSTDevice device = new VSTDevice(name, id, type, "", 0, 0, 0,
					"", 0);
			device.setType(type);

			MyApplication.daoSession.getVSTDeviceDao().insert(device);

		} catch (Exception e) {

		}
	}

	//Xóa node ở thẻ chống trộm
	public void delecteNodeFence(String address) {
		try {
			// Both calls share one try, so if removing the fence and alarm devices throws, the
			// alarm entry is not deleted.
			MyApplication.vstSensorAlarmController.deleteFenceAndAlarmDevice(address);
			MyApplication.vstSensorAlarmController.deleteSensorAlarm(address);
		} catch (Exception e) {
		}
	}

	/**
	 * Shared by saveGas and saveSensorB; insert errors are swallowed here.
	 */
	public static void saveSensor(VSTSensor sensor) {
		try {
			MyApplication.daoSession.getVSTSensorDao().insert(sensor);
		} catch (Exception e) {
		}
	}
}
