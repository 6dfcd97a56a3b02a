/*
 * Turns sensor events into on-screen alerts and pushes alert on/off settings from the local
 * database to gateways. The three alert-processing methods resolve a node address to its room
 * through getRoomNameByNodeId and hand a localized message, an alert type and a room id to
 * showAlert, which starts the alert activity. The update methods write an active mode onto a
 * motion sensor or, failing that, a door sensor. The send methods build text messages from a
 * ValuesConfigure header plus flags and addresses and pass them to MyService. Many methods catch
 * and drop exceptions, so failures there end silently.
 */
package com.jaltario.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTDoor;
import com.jaltario.database.VSTDoorDao;
import com.jaltario.database.VSTMotion;
import com.jaltario.database.VSTMotionDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTSensorAlarm;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class AlertController {
    /**
     * Used for string resources and to start the alert activity.
     */
    Context context;

    /**
     * Prefix used in place of a trailing index character for node ids of 12 characters or fewer in
     * sendAlertConfigToDevice.
     */
    final String STK_INDEX_TEAM = "1";

    public AlertController(Context context) {
        this.context = context;
    }

    /**
     * Raises a toxic-gas alert for the node at this address, naming its room in the message.
     */
    public void gasAlertProcessing(String address) {
        VSTNode _node = getRoomNameByNodeId(address);
        String roomName;
        String roomId;
        // A node with no room name (none set yet, or no such node) falls back to the not_determine
        // text and room id "xx".
        if (!TextUtils.isEmpty(_node.getRoomName())) {
            roomName = _node.getRoomName();
            roomId = _node.getRoomId();
        } else {
            roomName = context.getString(R.string.not_determine);
            roomId = "xx";
        }

        String message = context.getString(R.string.toxic_gases);
        message = message + roomName;

        String type = ValuesConfigure.ALERT_TOXIC_GAS;
        showAlert(type, message, roomId);
    }

    /**
     * Same room lookup and fallback as gasAlertProcessing; only the alert type differs,
     * ALERT_SMOKE.
     */
    public void smokeAlertProcessing(String address) {
        VSTNode _node = getRoomNameByNodeId(address);
        String roomName;
        String roomId;
        if (!TextUtils.isEmpty(_node.getRoomName())) {
            roomName = _node.getRoomName();
            roomId = _node.getRoomId();
        } else {
            roomName = context.getString(R.string.not_determine);
            roomId = "xx";
        }

        String message = context.getString(R.string.toxic_gases);
        message = message + roomName;

        String type = ValuesConfigure.ALERT_SMOKE;
        showAlert(type, message, roomId);
    }

    /**
     * Same room lookup, with the detect_motion text and type ALERT_MOTION_YES.
     */
    public void motionAlertProcessing(String address) {
        VSTNode _node = getRoomNameByNodeId(address);
        String roomName;
        String roomId;
        if (!TextUtils.isEmpty(_node.getRoomName())) {
            roomName = _node.getRoomName();
            roomId = _node.getRoomId();
        } else {
            roomName = context.getString(R.string.not_determine);
            roomId = "xx";
        }

        String message = context.getString(R.string.detect_motion);
        String type = ValuesConfigure.ALERT_MOTION_YES;
        message = message + roomName;
        showAlert(type, message, roomId);
    }


    /**
     * Returns the first node whose Address equals the argument. When none matches, get(0) throws,
     * the exception is dropped and the new VSTNode is returned, so callers never receive null.
     */
    public VSTNode getRoomNameByNodeId(String address) {
        VSTNode _node = new VSTNode();
        try {
            _node = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(address)).list().get(0);
        } catch (Exception ignored) {
        }
        return _node;
    }

    /**
     * Starts the Alert activity by explicit component name and passes message, type and roomId
     * inside one Bundle under the "DATA" extra. FLAG_ACTIVITY_NEW_TASK lets startActivity run from
     * a non-activity context; CLEAR_TOP brings an existing Alert instance forward and drops
     * activities above it.
     */
    public void showAlert(String type, String message, String roomId) {
        Intent intent = new Intent();
        intent.setClassName("com.jaltario.smarthomeretail", "com.jaltario.smartlockdemo.Alert");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle _b = new Bundle();
        _b.putString("message", message);
        _b.putString("type", type);
        _b.putString("roomId", roomId);

        intent.putExtra("DATA", _b);
        context.startActivity(intent);
    }

    public void updateAlert(String mode, String address) {
        try {
            updateAlertModeMotion(address, mode);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the active mode on the motion sensor with this id. A motion with a null id, or any
     * exception in this block, hands the same arguments to updateAlertModeDoor, so an id is tried
     * first as a motion and then as a door.
     */
    public void updateAlertModeMotion(String id, String mode) {
        try {
            VSTMotion motion = MyApplication.motionController.getMotionById(id);
            if (motion.getMotionId() != null) {
                int nMode = Integer.parseInt(mode);
                motion.setActiveMode(nMode);
                MyApplication.motionController.updateMotion(motion);
            } else {
                updateAlertModeDoor(id, mode);
            }
        } catch (Exception e) {
            updateAlertModeDoor(id, mode);
        }
    }

    /**
     * Last step of the motion-then-door chain; if no door has this id or the mode is not a number,
     * nothing changes and no error surfaces.
     */
    public void updateAlertModeDoor(String id, String mode) {
        try {
            VSTDoor door = MyApplication.doorController.getDoorById(id);
            if (door.getDoorId() != null) {
                int nMode = Integer.parseInt(mode);
                door.setActiveMode(nMode);
                MyApplication.doorController.updateDoor(door);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Pushes the room's alert setting to every door sensor and then every motion sensor in the
     * room, one message each: header + flag + target. The flag is "1" only when the room's
     * alertOnOff is non-zero and the sensor's active mode is 1, else "0". An exception, such as a
     * null id, stops the remaining sends.
     */
    public void sendAlertConfigToDevice(VSTRoom mRoom) {
        try {
            int alertOnOff = mRoom.getAlertOnOff();
            Log.i("alertOnOff", "alertOnOff " + alertOnOff);

            ArrayList<VSTDoor> listDoor = MyApplication.doorController.getDoorByRoomId(mRoom.getRoomId());
            ArrayList<VSTMotion> listMotion = MyApplication.motionController.getListMotionByRoomId(mRoom.getRoomId());
            for (VSTDoor doorItem : listDoor) {
                String gatewayAddress = doorItem.getGateway();
                String nodeIdTemp = doorItem.getDoorId();
                int nodeIdTempLength = nodeIdTemp.length();
                String message2;
                // Ids longer than 12 characters end in an index character: the target is that
                // character plus the stored gateway, sent to the gateway, e.g. id "ABCDEFGHIJKL3"
                // with gateway G gives "3G". Shorter ids get STK_INDEX_TEAM and are sent to the id
                // itself; the motion loop below does the same.
                if (nodeIdTempLength > 12) {
                    String _stk = nodeIdTemp.substring(nodeIdTempLength - 1, nodeIdTempLength);
                    message2 = _stk + gatewayAddress;
                } else {
                    message2 = STK_INDEX_TEAM + nodeIdTemp;
                    gatewayAddress = nodeIdTemp;
                }
                String message = ValuesConfigure.HEADER_SEND_ALERT_CONFIG;

                if (alertOnOff == 0) {
                    message += "0";
                } else if (doorItem.getActiveMode() == 1) {
                    message += "1";
                } else {
                    message += "0";
                }

                message = message + message2;
                MyService.sendMessage(message, gatewayAddress);
            }

            for (VSTMotion motionItem : listMotion) {
                String gatewayAddress = motionItem.getGateway();
                String nodeIdTemp = motionItem.getMotionId();
                int nodeIdTempLength = nodeIdTemp.length();
                String message2;

                if (nodeIdTempLength > 12) {
                    String _stk = nodeIdTemp.substring(nodeIdTempLength - 1, nodeIdTempLength);
                    message2 = _stk + gatewayAddress;
                } else {
                    message2 = STK_INDEX_TEAM + nodeIdTemp;
                    gatewayAddress = nodeIdTemp;
                }

                String message = ValuesConfigure.HEADER_SEND_ALERT_CONFIG;
                if (alertOnOff == 0) {
                    message += "0";
                } else if (motionItem.getActiveMode() == 1) {
                    message += "1";
                } else {
                    message += "0";
                }

                message = message + message2;
                MyService.sendMessage(message, gatewayAddress);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns 1 if any motion or door sensor in the room has active mode 1, checking motions first
     * and returning at the first hit. It returns 0 if none does, if the room has no sensors, or on
     * any error.
     */
    public int checkAlertOfRoomIsOn(String roomId) {
        int status;
        try {
            status = 0;
            List<VSTMotion> list = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.RoomId.eq(roomId)).list();
            if (list.size() > 0) {
                for (VSTMotion motionItem : list) {
                    int alertMode = motionItem.getActiveMode();
                    if (alertMode == 1) {
                        return 1;
                    }
                }
            }
            List<VSTDoor> listDoorItem = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.RoomId.eq(roomId)).list();
            if (listDoorItem.size() > 0) {
                for (VSTDoor doorItem : listDoorItem) {
                    int alertOnOff = doorItem.getActiveMode();
                    if (alertOnOff == 1) {
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
            status = 0;
        }
        return status;
    }

    /**
     * Sends header + status + target for the room's alarm devices; nothing is sent if the room has
     * none. The target joins the first 12 characters of each device id in list order, so two
     * devices make a 24-character string, and that same string is the address passed to
     * sendMessage. Errors are logged under the tag sendx, not rethrown.
     */
    public void sendAlertStatusToGatewayB(String roomId, int status) {
        try {
            ArrayList<VSTDevice> list = MyApplication.deviceController.getDeviceOfRoom(roomId, VSTDefineValue.DEVICE_ALARM);
            if (list.size() > 0) {
                String message = ValuesConfigure.HEADER_GATEWAY_ALERT_ON_OFF + status;
                String address = "";
                for (VSTDevice device : list) {
                    String _deviceId = device.getDeviceId();
                    if (_deviceId.length() > 12) {
                        _deviceId = _deviceId.substring(0, 12);
                    }
                    address += _deviceId;
                }
                message += address;
                MyService.sendMessage(message, address);
            }

        } catch (Exception ex) {
            Log.i("sendx", "message -> " + ex);
        }
    }

    /**
     * Takes the text after the last "@" as the gateway address (the whole message if it has no
     * "@") and sends header + that address to it twice.
     */
    public void sendGasAlertFB(String message) {
        try {
            String fbHeaderToSend = ValuesConfigure.HEADER_GAS_ALERT_FB;
            String[] data = message.split("@");
            int length = data.length;
            String gatewayAddress = data[length - 1];
            fbHeaderToSend += gatewayAddress;
            MyService.sendMessage(fbHeaderToSend, gatewayAddress);
            MyService.sendMessage(fbHeaderToSend, gatewayAddress);
        } catch (Exception ignored) {
        }
    }

    /**
     * Takes the sensor tag after the last "@". When the tag is longer than 12 characters, its last
     * character becomes the index and the rest the address: "...@ABCDEFGHIJKL2" sends header +
     * "2ABCDEFGHIJKL" to ABCDEFGHIJKL, twice. A tag of 12 characters or fewer leaves both empty,
     * so only the header goes out, to an empty address.
     */
    public void sendAlertFB(String message) {
        try {
            String fbHeaderToSend = ValuesConfigure.HEADER_SEND_ALERT_FB;
            String[] data = message.split("@");
            int dataLength = data.length;
            String sensorTagAddress = data[dataLength - 1];
            int length = sensorTagAddress.length();
            String address = "";
            String stk = "";
            if (length > 12) {
                address = sensorTagAddress.substring(0, length - 1);
                stk = sensorTagAddress.substring(length - 1, length);
            }
            fbHeaderToSend += stk;
            fbHeaderToSend += address;
            MyService.sendMessage(fbHeaderToSend, address);
            MyService.sendMessage(fbHeaderToSend, address);
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles a message of exactly three "@"-separated fields, the second a numeric mode and the
     * third an address; other shapes, or a non-numeric mode, change nothing. The room comes from
     * the first sensor alarm on that gateway address, else from devices whose id starts with the
     * address, else it stays "x". The room's alert mode is then set and a broadcast tells
     * listeners to refresh.
     */
    public void updateAlerMode(String message) {
        Log.i("xxx", "input -> " + message);
        try {
            String[] _data = message.split("@");
            if (_data.length == 3) {
                String mode = _data[1];
                String address = _data[2];
                int _mode = Integer.parseInt(mode);
                Log.i("xxx", "mode " + _mode + " - address " + address);
                String roomId = "x";
                List<VSTSensorAlarm> list = MyApplication.vstSensorAlarmController.getListSensorByGatewayAddress(address);
                if (list.size() > 0) {
                    VSTSensorAlarm obj = list.get(0);
                    roomId = obj.getRoomId();
                }
                if (roomId.equalsIgnoreCase("x")) {
                    List<VSTDevice> listAlarm = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.like(address + "%")).list();
                    // No break: among matching devices with a real room, the last one in the query
                    // result wins.
                    for (VSTDevice obj : listAlarm) {
                        if (checkRoomId(obj)) {
                            roomId = obj.getRoomId();
                        }
                    }
                }
                MyApplication.roomController.setRoomAlertMode(roomId, _mode);
                MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensor(ValuesConfigure.ALERT_MESSAGE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True only for a room id that is non-empty and not "x" in either case; a null id throws
     * inside the try and gives false.
     */
    public boolean checkRoomId(VSTDevice device) {
        boolean isRoom = false;
        try {
            String roomId = device.getRoomId();
            if (!roomId.isEmpty() && !roomId.equalsIgnoreCase("X")) {
                isRoom = true;
            }
        } catch (Exception ignored) {
        }
        return isRoom;
    }

    /**
     * Sends an off command ("0") to every alarm device. The id's first 12 characters are the
     * device address, and characters 12 and 13 are the channel when present. The address is mapped
     * through getdeviceAddress for the connection. There is no try, so an id shorter than 12
     * characters or exactly 13 long throws StringIndexOutOfBoundsException out of the loop, and
     * later devices get no command.
     */
    public void turnOffAlertDevice() {
        List<VSTDevice> listAlert = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.Type.eq(VSTDefineValue.DEVICE_ALARM)).list();
        for (VSTDevice obj : listAlert) {
            String id_temp = obj.getDeviceId();
            String address = id_temp.substring(0, 12);
            String channel = "";
            if (id_temp.length() > 12) {
                channel = id_temp.substring(12, 14);
            }
            String _address = MyApplication.mySecurity.getdeviceAddress(address);
            String message = ValuesConfigure.HEADER_SEND_DEVICE_CONTROL + "0" + channel +
                    address;
            MyService.eConnection.sendMessage(message, _address);
        }
    }
}
