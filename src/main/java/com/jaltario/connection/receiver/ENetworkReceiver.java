/*
 * Receives broadcast intents that carry text packets, reads each packet from the extras under one
 * configured key, and routes it by its header prefix. Packets are '@'-separated fields, usually
 * with the node address last. The local handlers split the fields, write state through controllers
 * held as static fields of the application class, and then send broadcasts so the UI refreshes.
 * The door, motion and sensor handlers compare each packet against last-message buffers on the
 * application class, so an identical repeat is dropped. Parsing errors are caught and mostly
 * discarded, so a malformed packet stops at the failing step and any earlier writes are kept.
 */
package com.jaltario.connection.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTTimer;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;

public class ENetworkReceiver extends BroadcastReceiver {
    /**
     * Holds the packet most recently read by receiverProcessing. nodeConfigure broadcasts this
     * field rather than its own argument; when it is reached from receiverProcessing, both hold
     * the same text.
     */
    String message = "";
    Context context;
    Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handler() binds to the looper of the thread running onReceive, and a new instance is
        // made on every broadcast.
        handler = new Handler();
        // The context is stored before dispatch so that it is set by the time any handler runs.
        this.context = context;
        receiverProcessing(intent);
    }

    //Xử lý thông tin gửi trên eNetwork
    public void receiverProcessing(Intent intent) {
        // This catch-all also covers a bundle with no entry under the header key: calling toString
        // on the null string throws, and the broadcast is ignored.
        try {
            //Lấy thông tin truyền kèm
            Bundle b = intent.getExtras();
            if (b != null) {
                //Lấy ra thông tin trong chuỗi message
                message = b.getString(ValuesConfigure.RECEIVER_ENETWORK_HEADER).toString();
                // Every packet is logged, including those later rejected by the "%%" check.
                Log.i("eeee", "message: " + message);

                //Chỉ nhận gói tin bắt đầu bằng %%
                if (!message.isEmpty() && message.startsWith("%%")) {
                    // Branches test startsWith in order and stop at the first match. If one header
                    // constant is a prefix of another, the earlier branch wins, so reordering
                    // these tests can change where a packet is routed.
                    if (message.startsWith(ValuesConfigure.HEADER_NODE_INFO)) {
                        nodeConfigure(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_DEVICE_FB)) {
                        updateDevice(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_FULL_NODE_FB)) {
                        fullDeviceFb(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_TIMER_FB)) {
                        updateTimer(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_SCAN_SENSORTAG)) {
                        updateScan(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_LOCK_TOUCH_FB)) {
                        updateLockTouch(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_DOOR_GATEWAY_FB)) {
                        updateDoor(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_MOTION_GATEWAY_FB)) {
                        updateMotionB(message);
                        //Nhận giá trị Sensor
                    } else if (message.startsWith(ValuesConfigure.HEADER_SENSOR_FB)
                            || message.startsWith(ValuesConfigure.HEADER_SENSOR_GATEWAY_FB)) {
                        // Both sensor headers share one parser and the single messageBufferSensor,
                        // so a packet under one header is deduplicated against the last packet of
                        // either kind.
                        updateSensor(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_GAS_VALUE)) {
                        updateGasValue(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_PIN_VALUE)) {
                        updatePin(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_ALERT_MODE_INFO)) {
                        //gọi Data Controller để cập nhật
                        MyApplication.alertController.updateAlerMode(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_CONFIG_TOUCHPAD_PASS_OK)) {
                        MyApplication.vsmartLockController.receiverSaveTouchPadPasswordOk(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVE_CONFIG_LOCK_PASS_OK)) {
                        MyApplication.vsmartLockController.receiverConfigLockPasswordOk(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_SET_AUTO_LOCK_FB)) {
                        MyApplication.vsmartLockController.autoLockReceiver(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_LOCK_FULL_STATUS)) {
                        MyApplication.vsmartLockController.receiverFullLockStatus(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_MOTOR_STATUS)) {
                        MyApplication.vsmartLockController.receiverMotorPosition(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_LOCK_ERROR)) {
                        MyApplication.vsmartLockController.receiverInitTouchPasPasswordError(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_WRONG_TOUCHPAS_PASS)) {
                        MyApplication.vsmartLockController.receiverNoticeWrongTouchPadPassword(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_DIS_LOCK_5)) {
                        MyApplication.vsmartLockController.receiverDisLock(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_RANDOM_TOKEN)) {
                        MyApplication.vsmartLockController.receiverRandomToken(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_WRONG_PASS_ONLINE)) {
                        MyApplication.vsmartLockController.receiverWrongPasswordOnline(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_LOCK_CHANGE)) {
                        MyApplication.vsmartLockController.receiverLockChangeStatus(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_STUCK_LOCK)) {
                        MyApplication.vsmartLockController.receiverStuckLock(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_PASSWORD)) {
                        MyApplication.vsmartLockController.receiverPassword(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_SMART_LOCK_LOG_FILE)) {
                        // Log-file packets are forwarded only while the requestLockLog flag is
                        // set; otherwise they are dropped without any other effect.
                        if (MyApplication.requestLockLog) {
                            MyApplication.vsmartLockController.receiverLogFile(message);
                        }
                    } else if (message.startsWith(ValuesConfigure.HEADER_FENCE_STATUS)) {
                        MyApplication.vstSensorAlarmController.updateFenceStatusMessage(message);
                        // The fence state is stored before the broadcast, so receivers that reload
                        // on FENCE_MESSAGE see the new value.
                        MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensor(ValuesConfigure.FENCE_MESSAGE);

                    } else if (message.startsWith(ValuesConfigure.HEADER_FENCE_DETECT)) {
                        MyApplication.vstSensorAlarmController.sendFenceFB(message);

                    } else if (message.startsWith(ValuesConfigure.HEADER_RECEIVER_ALERT_SENSOR)) {
                        MyApplication.vstSensorAlarmController.alertSensorFB(message);
                        // The alarm controller gets the whole packet, while motion processing gets
                        // only the trailing address; for example "%%X@1@0A1B" passes "0A1B".
                        MyApplication.alertController.motionAlertProcessing(lastField(message));
                    } else if (message.startsWith(ValuesConfigure.HEADER_GAS_ALERT)) {
                        MyApplication.alertController.sendGasAlertFB(message);
                        // Gas alerts follow the same two-step pattern as sensor alerts: feedback
                        // with the full packet, then processing with the last field only.
                        MyApplication.alertController.gasAlertProcessing(lastField(message));
                    } else if (message.startsWith(ValuesConfigure.HEADER_SMOKE_ALERT)) {
                        MyApplication.alertController.smokeAlertProcessing(lastField(message));
                    } else if (message.startsWith(ValuesConfigure.HEADER_CONFIG_DELETE)) {
                        // Node2/3/4Setting wait for the delete result on the list-node action
                        MyApplication.myBroadcastReceiver.sendBroadcastToListNodeUpdateUI(message);
                    } else if (message.startsWith(ValuesConfigure.HEADER_GATEWAY_ALERT_MODE_STATUS)) {
                        // The raw packet is handed over unparsed; any splitting is done by the
                        // controller.
                        MyApplication.vstSensorAlarmController.updateListSensorAlertFromNode(message);
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    // The node address is the last '@' field of an alarm
    String lastField(String msg) {
        // split drops trailing empty strings, so "a@b@" yields "b". A message with no '@' returns
        // the whole message.
        String arr[] = msg.split("@");
        return arr[arr.length - 1];
    }

    //Cấu hình cho node
    public void nodeConfigure(String msg) {
        // The packet's last field is the node address and its second field is the node type. An
        // acknowledgement is sent to that address before any node is created, so the node gets its
        // reply even if creation later throws.
        try {
            //tách các chuỗi thông tin trong vùng massage
            String arr[] = msg.split("@");
            int lengthArr = arr.length;
            String nodeAddress = arr[lengthArr - 1];
            //lấy ra kiểu của Node
            String nodeType = arr[1];
            // For "%%N@T@...@1234" the acknowledgement is HEADER_SEND_NODE_INFO_FB followed by
            // "1234", sent to "1234".
            String messageFB = ValuesConfigure.HEADER_SEND_NODE_INFO_FB + arr[lengthArr - 1];
            //Gửi điều khiển
            MyService.sendMessage(messageFB, arr[arr.length - 1]);
            //Tạo node theo loại
            if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_0)) {
                // All seven gateway types take the same path: the full packet goes to
                // createNodeSensorTag, which receives no separately parsed address or type.
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1)) {
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_2)) {
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_3)) {
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_S)) {
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_E)) {
                MyApplication.nodeController.createNodeSensorTag(msg);
            } else if (nodeType.equals(VSTDefineValue.NODE_TYPE_LOCK)) {
                // Lock nodes get a lock record first and then the generic node record, so both
                // controllers know the address.
                MyApplication.vsmartLockController.createLock(nodeAddress);
                MyApplication.nodeController.createNode(nodeAddress, nodeType, msg);
            } else {
                MyApplication.nodeController.createNode(nodeAddress, nodeType, msg);
            }

            // The type tests here ignore case, unlike the equals tests above. Types starting with
            // "U" are also excluded, and so is the case where the type field is absent.
            if (!nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_MOTION)
                    && !nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_DOOR)
                    && !nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_SENSOR)
                    && !nodeType.startsWith("U")) {

                // The checksum is read as the second-to-last field, just before the address; for
                // "%%N@T@x@CRC@ADDR" it is "CRC".
                String crc32 = arr[lengthArr - 2];
                MyApplication.nodeController.updateCrc32CheckSum(nodeAddress, crc32);
            }
            //Gửi lệnh đến danh sách
            MyApplication.myBroadcastReceiver.sendBroadcastToListNodeUpdateUI(message);

        } catch (Exception e) {
        }
    }

    //Cập nhật trạng thái On/Off
    public void updateDevice(String msg) {
        // Only packets of exactly three fields, header@value@id, are accepted; any other length is
        // ignored without a broadcast.
        try {
            String arr[] = msg.split("@");
            int lenghtArr = arr.length;
            if (lenghtArr == 3) {
                // A non-numeric value becomes -1 through getValue, and that -1 is stored as the
                // device status rather than rejected.
                int value = getValue(arr[1]);
                String id = arr[2];
                //Lưu vào cơ sở dữ liệu
                MyApplication.deviceController.updateDeviceStatus(id, value);
                // The device-list refresh and the on-count refresh are both sent with the same
                // action constant.
                MyApplication.myBroadcastReceiver.sendBroadcastToUpdateDevice(ValuesConfigure.BROADCAST_RECEIVER_UPDATE_DEVICES);
                MyApplication.myBroadcastReceiver.sendBroadcastToUpdateNumberOfDeviceOn(ValuesConfigure.BROADCAST_RECEIVER_UPDATE_DEVICES);
            }
        } catch (Exception e) {
        }

    }

    //Đưa về giá trị nguyên
    public int getValue(String str) {
        // -1 is the fallback for any parse failure, null included; "12" gives 12 and "x" gives -1.
        int value = -1;
        try {
            value = Integer.parseInt(str);
        } catch (Exception e) {
        }

        return value;
    }

    //Trả về trạng thái của Modude Full
    public void fullDeviceFb(String msg) {
        // Field 1, the text between the first and second '@', is the device count. Device records
        // are separated by '!', and arrDevice[0] holds the header and count, so records are read
        // from index 1 through the count.
        try {
            //Lấy ra thông tin trong đó
            String arr[] = msg.split("@");
            String arrDevice[] = msg.split("!");
            String deviceData[];
            //Lấy ra số lượng thiết bị trong node
            int numberOfDevice = Integer.parseInt(arr[1]);
            //Tách dữ liệu từng thiết bị để thêm vào Database
            for (int i = 1; i <= numberOfDevice; i++) {
                // If the count exceeds the number of '!' records, the index throws. The loop ends,
                // records already handled stay saved, and the final broadcast is skipped.
                String s = "" + arrDevice[i];
                deviceData = s.split("@");

                // A record must have exactly nine '@' fields: on/off, cycle, on hour, on minute,
                // off hour, off minute, on flag, off flag and device id. Shorter or longer records
                // are skipped silently.
                if (deviceData.length == 9) {
                    int deviceOnOff = getValue(deviceData[0]);
                    String timerCycle = deviceData[1];
                    String timerOnHour = getTimerValue(deviceData[2]);
                    String timerOnMinute = getTimerValue(deviceData[3]);
                    String timerOffHour = getTimerValue(deviceData[4]);
                    String timerOffMinute = getTimerValue(deviceData[5]);
                    int timerOnStatus = getValue(deviceData[6]);
                    int timerOffStatus = getValue(deviceData[7]);
                    String deviceId = deviceData[8];
                    //Update của thiết bị
                    MyApplication.deviceController.updateDeviceStatus(deviceId, deviceOnOff);

                    // Hour and minute are joined after padding, so "7" and "5" give "0705".
                    String timerOn = timerOnHour + timerOnMinute;
                    String timerOff = timerOffHour + timerOffMinute;
                    // The repeat string is the on flag, the off flag and the cycle text; flags 1
                    // and 0 with cycle "127" give "10127".
                    String timerRepeat = "" + timerOnStatus + timerOffStatus + timerCycle;
                    int active = 1;
                    // The timer is inactive only when both flags are exactly 0. A flag that failed
                    // to parse (-1) still counts as active.
                    if (timerOnStatus == 0 && timerOffStatus == 0) {
                        active = 0;
                    } else {
                        active = 1;
                    }
                    // No room lookup is done here, so the timer is saved with an empty room id,
                    // unlike updateTimer.
                    VSTTimer timer = new VSTTimer(deviceId, "", active, timerOn, timerOff, timerRepeat);
                    MyApplication.timerController.updateTimer(timer);

                }
            }
            MyApplication.myBroadcastReceiver.sendBroadcastToUpdateDevice(ValuesConfigure.BROADCAST_RECEIVER_UPDATE_DEVICES);

        } catch (Exception e) {
        }

    }

    //Định dạng giá trị giờ/phút thành 2 chữ số
    public String getTimerValue(String str) {
        // "7" becomes "07" and "15" stays "15". Any parse failure gives "00". Values of 100 or
        // more keep all their digits, and "-3" becomes "0-3".
        String v = "00";
        try {
            int value = Integer.parseInt(str);
            if (value < 10) {
                v = "0" + value;
            } else {
                v = "" + value;
            }

        } catch (Exception e) {
        }
        return v;
    }

    //Cập nhật trạng thái cho Lock Touch
    public void updateLockTouch(String message) {
        // Field 2 holds the channel states and field 3 the node address; field 1 is not read.
        try {
            String arr[] = message.split("@");
            String data = arr[2];
            String nodeAddess = arr[3];
            // A one-character state means a single channel, stored under the address plus "00".
            if (data.length() == 1) {
                //Lock Touch Device ID = Node Address + 00;
                int deviceOnOff = Integer.parseInt(data);
                String id = nodeAddess + "00";
                MyApplication.deviceController.updatedDeviceLockTouch(id, deviceOnOff);
            } else {
                // Several states are '-'-separated, and each index i is appended after "0";
                // "1-0-1" for address A updates A00, A01 and A02. A00 is shared with the
                // single-channel case.
                String str[] = data.split("-");
                int length = str.length;
                // A non-numeric item throws mid-loop, so earlier channels stay updated, the
                // broadcast is skipped, and the error is logged.
                for (int i = 0; i < length; i++) {
                    //Lock Touch Device ID = Node Address + 0 + Phần tử;
                    int deviceOnOff = Integer.parseInt(str[i]);
                    String id = nodeAddess + "0" + i;
                    MyApplication.deviceController.updatedDeviceLockTouch(id, deviceOnOff);
                }
            }
            MyApplication.myBroadcastReceiver.sendBroadcastToUpdateDevice(ValuesConfigure.BROADCAST_RECEIVER_UPDATE_DEVICES);

        } catch (Exception e) {
            Log.i("lock", "error " + e);
        }
    }

    //Cập nhật Timer từ Node
    public void updateTimer(String msg) {
        try {


            Log.i("timer", "m " + msg);
            String arr[] = msg.split("@");
            int l = arr.length;
            String s = arr[l - 1];
            // The last field must be at least two characters long, or substring throws and the
            // whole packet is dropped before the length check.
            String status = s.substring((s.length() - 2), s.length());

            // Nine fields are expected: header, cycle, on hour, on minute, off hour, off minute,
            // on flag, off flag and device id.
            if (arr.length == 9) {
                String timerCycle = arr[1];
                String timerOnHour = getTimerValue(arr[2]);
                String timerOnMinute = getTimerValue(arr[3]);
                String timerOffHour = getTimerValue(arr[4]);
                String timerOffMinute = getTimerValue(arr[5]);
                int timerOnStatus = getValue(arr[6]);
                int timerOffStatus = getValue(arr[7]);
                String deviceId = arr[8];

                // The device is looked up so that the stored timer carries its room id.
                VSTDevice device = MyApplication.deviceController.getDeviceBufferFromId(deviceId);
                String roomId = device.getRoomId();

                String timerOn = timerOnHour + timerOnMinute;
                String timerOff = timerOffHour + timerOffMinute;
                String timerRepeat = "" + timerOnStatus + timerOffStatus + timerCycle;
                int active = 1;
                if (timerOnStatus == 0 && timerOffStatus == 0) {
                    active = 0;
                } else {
                    active = 1;
                }
                VSTTimer timer = new VSTTimer(deviceId, roomId, active, timerOn, timerOff, timerRepeat);
                MyApplication.timerController.updateTimer(timer);
                MyApplication.myBroadcastReceiver.sendBroadcastToUpdateDevice(ValuesConfigure.BROADCAST_RECEIVER_UPDATE_DEVICES);

            }
        } catch (Exception e) {
        }
    }

    //Cập nhật kết quả quét SensorTag
    public void updateScan(String msg) {
        try {
            // The scan packet is passed through unparsed to the scanner broadcast.
            MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensorTagScanner(msg);
        } catch (Exception e) {
        }
    }

    //Cập nhật trạng thái Door
    public void updateDoor(String msg) {
        try {
            // The buffer is updated before the controller runs. If checkUpdateNewDoorStatus
            // throws, the packet is still remembered, an identical retry is ignored, and no
            // broadcast is sent.
            if (!msg.equals(MyApplication.messageBufferDoor)) {
                MyApplication.messageBufferDoor = msg;
                MyApplication.doorController.checkUpdateNewDoorStatus(msg);
                //Gửi broadcast để cập nhật giao diện
                MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensor(ValuesConfigure.DOOR_MESSAGE);
            }
        } catch (Exception e) {
        }
    }

    //Cập nhật trạng thái Motion
    public void updateMotionB(String msg) {
        try {
            // Motion packets are deduplicated the same way, in their own buffer, so door and
            // motion packets never suppress each other.
            if (!msg.equals(MyApplication.messageBufferMotion)) {
                MyApplication.messageBufferMotion = msg;
                MyApplication.motionController.checkUpdateNewMotionStatus(msg);
                //Gửi broadcast để cập nhật giao diện
                MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensor(ValuesConfigure.MOTION_MESSAGE);
            }
        } catch (Exception e) {
        }
    }

    //Cập nhật giá trị nhiệt độ, độ ẩm, ánh sáng
    public void updateSensor(String message) {
        try {
            if (!message.equals(MyApplication.messageBufferSensor)) {
                MyApplication.messageBufferSensor = message;
                String arr[] = message.split("@");
                // Five fields are expected: header, temperature, humidity, light and address. Each
                // reading is stored under the address with its type suffix appended.
                if (arr.length == 5) {
                    // Non-numeric readings become -1 and are stored as such, instead of the packet
                    // being rejected.
                    int temperature = getValue(arr[1]);
                    int humidity = getValue(arr[2]);
                    int light = getValue(arr[3]);

                    String nodeAddress = arr[4];

                    String nodeTemp = nodeAddress + ValuesConfigure.SENSOR_TEMPERATURE_TYPE;
                    String nodeHum = nodeAddress + ValuesConfigure.SENSOR_HUMIDITY_TYPE;
                    String nodeLight = nodeAddress + ValuesConfigure.SENSOR_LIGHT_TYPE;

                    //Update sensor
                    MyApplication.sensorController.sensorUpdateById(nodeTemp, temperature);
                    MyApplication.sensorController.sensorUpdateById(nodeHum, humidity);
                    MyApplication.sensorController.sensorUpdateById(nodeLight, light);
                    MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensor(ValuesConfigure.SENSOR_MESSAGE);
                }
            }
        } catch (Exception e) {
            Log.i("sensor", "error: " + e);
        }
    }

    //Cập nhật giá trị đọc nồng độ GAS
    public void updateGasValue(String message) {
        try {
            String arr[] = message.split("@");
            // Unlike updateSensor, this uses parseInt directly, so a non-numeric value drops the
            // packet. The bare address is the sensor id, with no suffix.
            int gasValue = Integer.parseInt(arr[1]);
            String nodeAddress = arr[2];
            MyApplication.sensorController.sensorUpdateById(nodeAddress, gasValue);
            MyApplication.myBroadcastReceiver.sendBroadcastToUpdateSensor(ValuesConfigure.GAS_MESSAGE);
        } catch (Exception e) {
        }
    }

    //Update value PIN
    public void updatePin(String message) {
        try {
            String arr[] = message.split("@");
            // Exactly three fields, header@value@address, are required. A non-numeric value throws
            // before the log line, so nothing is logged or stored.
            if (arr.length == 3) {
                String value = arr[1];
                String nodeAddress = arr[2];
                int pinValue = Integer.parseInt(value);
                Log.i("pin", "address: " + nodeAddress + " - value: " + value);
                MyApplication.pinController.updatePin(nodeAddress, pinValue);
            }
        } catch (Exception e) {
        }
    }


}
