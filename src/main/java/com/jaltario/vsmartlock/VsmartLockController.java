/*
 * Keeps the locally stored lock records in step with the messages exchanged with each lock through
 * MyService, and turns lock events into phone notifications and log entries. An outgoing command
 * is a header constant, any payload and the lock address joined together and passed to
 * MyService.sendMessage. An incoming message arrives as '@'-separated fields, and its last field
 * is the address. Each receiver checks the field count, answers the lock with its matching FB
 * message, and then updates the VsmartLock row, posts an HTTP notification, or sends a broadcast
 * Intent so screens can refresh. Log files arrive in pages of 25 events and are requested page by
 * page. Most receiver and database methods catch exceptions and discard or only log them, so bad
 * input ends the call quietly.
 */
package com.jaltario.vsmartlock;

import static com.jaltario.define.ValuesConfigure.*;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jaltario.controller.ClientController;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTRoomDao;
import com.jaltario.database.VsmartLock;
import com.jaltario.database.VsmartLockDao;
import com.jaltario.security.MyCheckSum;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds no state except the Context, so any number of instances can run side by side. All
 * persistent data goes through MyApplication.daoSession, and every lock row is looked up by its
 * address.
 */
public class VsmartLockController {
    /**
     * Used to resolve string resources and to send broadcasts. createLock and isOnline use
     * MainActivity.mContext and MyApplication.context instead, so those two methods do not depend
     * on this field.
     */
    Context context;

    /**
     * The context must be able to send broadcasts, because several receivers end by calling
     * context.sendBroadcast.
     */
    public VsmartLockController(Context context) {
        this.context = context;
    }

    /**
     * Inserts a new row with default values only when checkLock reports the address as unknown, so
     * calling it twice for the same address stores one row. Any failure, including a failed
     * insert, is swallowed, and the caller gets no signal.
     */
    public void createLock(String address) {
        try {
            if (checkLock(address)) {
                VsmartLock vsmartLock = new VsmartLock();
                vsmartLock.setAddress(address);
                // The display name comes from MainActivity.mContext, not the context field, so
                // this line needs that static context to be set.
                vsmartLock.setName("" + MainActivity.mContext.getString(R.string.node_lock));
                vsmartLock.setMotorPosition(MOTOR_UNLOCK);
                vsmartLock.setAlarmMode(0);
                vsmartLock.setAutoLock(AUTO_LOCK_OFF);
                vsmartLock.setPriLockStatus(0);
                vsmartLock.setSecLockStatus(0);
                vsmartLock.setStuckStatus(0);
                // These default passwords are what checkOldPassword and checkOldTouchPadPassword
                // compare against until receiverPassword overwrites them with values reported by
                // the lock.
                vsmartLock.setLockPassword("123456789");
                vsmartLock.setTouchPadPassword("123456");
                vsmartLock.setEnterPass(ENTER_PASSWORD_ENABLE);
                MyApplication.daoSession.getVsmartLockDao().insert(vsmartLock);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true when no stored lock has this address, which means it is free to create. Callers
     * such as receiverLockChangeStatus negate the result to mean "the lock exists".
     */
    public boolean checkLock(String address) {
        boolean result = true;
        try {
            List<VsmartLock> lstData = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(address)).list();
            if (lstData.size() > 0) {
                result = false;
            }
        } catch (Exception ex) {
            // A failed query also counts as "not found", so createLock would still try to insert
            // after a database error.
            result = true;
        }
        return result;
    }

    /**
     * Returns a fresh list that the caller may change without touching the DAO's own list. On any
     * error it returns an empty list, never null.
     */
    public ArrayList<VsmartLock> getListLock() {
        ArrayList<VsmartLock> data = new ArrayList<>();
        try {
            List<VsmartLock> lstData = MyApplication.daoSession.getVsmartLockDao().queryBuilder().list();
            data.addAll(lstData);
            return data;
        } catch (Exception ex) {
        }
        return data;
    }

    /**
     * Same contract as getListLock, filtered by the room id stored on each lock. An unknown room
     * id gives an empty list.
     */
    public ArrayList<VsmartLock> getListLockByRoomId(String roomId) {
        ArrayList<VsmartLock> data = new ArrayList<>();
        try {
            List<VsmartLock> lstData = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.RoomId.eq(roomId)).list();
            data.addAll(lstData);
            return data;
        } catch (Exception ex) {
        }
        return data;
    }

    /**
     * Deletes only the first row that matches. When nothing matches, get(0) throws and the
     * exception is swallowed, so deleting an unknown address does nothing.
     */
    public void deleteLock(String address) {
        try {
            VsmartLock vsmartLock = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(address)).list().get(0);
            MyApplication.daoSession.getVsmartLockDao().delete(vsmartLock);
        } catch (Exception ex) {
        }
    }

    /**
     * The lookup is identical to getVsmartLockByAddress. When no row matches, the caller receives
     * a new, unsaved VsmartLock instead of null.
     */
    public VsmartLock getLockByAddress(String address) {
        VsmartLock vsmartLock = new VsmartLock();
        try {
            vsmartLock = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(address)).list().get(0);
        } catch (Exception ex) {
        }
        return vsmartLock;
    }

    /**
     * Writes all fields of the given entity back to its row. An entity that was never inserted
     * fails inside the catch and is silently ignored.
     */
    public void updateLock(VsmartLock vsmartLock) {
        try {
            MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);
        } catch (Exception ex) {
        }
    }

    //send set auto lock
    public void setAutoLockOn(String address) {
        // The outgoing frame is the header, then the AUTO_LOCK_ON value, then the address, with no
        // separator added in this code.
        String message = HEADER_SEND_SET_AUTO_LOCK + AUTO_LOCK_ON + address;
        MyService.sendMessage(message, address);
    }

    /**
     * The same frame as setAutoLockOn, carrying AUTO_LOCK_OFF as the payload.
     */
    public void setAutoLockOff(String address) {
        String message = HEADER_SEND_SET_AUTO_LOCK + AUTO_LOCK_OFF + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects three '@' fields: header, auto-lock mode and address. String.split drops trailing
     * empty fields, so a message with an empty address yields two fields and is ignored.
     */
    public void autoLockReceiver(String messageReceiver) {
        try {
            String[] dataMessage = messageReceiver.split("@");
            int lengthData = dataMessage.length;
            if (lengthData == 3) {
                String address = dataMessage[lengthData - 1];
                int autoLockMode = Integer.parseInt(dataMessage[1]);
                // The lock is answered before the database update, so the lock receives its reply
                // even if the parsing or update below fails.
                sendAutoLockFB(address);
                //update to database
                VsmartLock vsmartLock = getVsmartLockByAddress(address);
                // The address check tells a real row from the blank fallback that
                // getVsmartLockByAddress returns, so only stored locks are updated.
                if (!vsmartLock.getAddress().isEmpty()) {
                    vsmartLock.setAutoLock(autoLockMode);
                    MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Takes the first row for the address. When the list is empty, get(0) throws
     * IndexOutOfBoundsException, and the catch leaves the blank new VsmartLock in place.
     */
    public VsmartLock getVsmartLockByAddress(String address) {
        VsmartLock vsmartLock = new VsmartLock();
        try {
            vsmartLock = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(address)).list().get(0);
        } catch (Exception ex) {
        }
        return vsmartLock;
    }

    /**
     * The reply a lock receives after autoLockReceiver handles its auto-lock report.
     */
    public void sendAutoLockFB(String address) {
        String message = HEADER_SEND_SET_AUTO_LOCK_FBD + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Parses a full status report of eight fields: header, auto lock, primary status, secondary
     * status, stuck flag, motor position, alarm mode and address. It copies all six values onto
     * the stored lock.
     */
    public void receiverFullLockStatus(String message) {
        try {
            String[] dataMessage = message.split("@");
            int lengthData = dataMessage.length;
            // Any other field count is ignored silently, and no reply goes to the lock.
            if (lengthData == 8) {
                String address = dataMessage[lengthData - 1];
                //send ok
                sendFullStatusFB(address);
                // Any non-numeric field throws here, after the reply has already been sent, so the
                // lock gets its reply but the row stays unchanged.
                int autoLock = Integer.parseInt(dataMessage[1]);
                int priMode = Integer.parseInt(dataMessage[2]);
                int secMode = Integer.parseInt(dataMessage[3]);
                int stuckFLag = Integer.parseInt(dataMessage[4]);
                int motorStatus = Integer.parseInt(dataMessage[5]);
                int alarmMode = Integer.parseInt(dataMessage[6]);
                VsmartLock vsmartLock = getVsmartLockByAddress(address);
                if (!vsmartLock.getAddress().isEmpty()) {
                    vsmartLock.setAutoLock(autoLock);
                    vsmartLock.setPriLockStatus(priMode);
                    vsmartLock.setSecLockStatus(secMode);
                    vsmartLock.setStuckStatus(stuckFLag);
                    vsmartLock.setMotorPosition(motorStatus);
                    vsmartLock.setAlarmMode(alarmMode);
                    MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);

                    // The room screen is told to refresh only after the row is saved, so it reads
                    // the new values. The "x" is appended to BROADCAST_RECEIVER_HEADER_LOCK_UPDATE
                    // as the extra.
                    sendBroadcastToUpdateLockOfRoom("x");
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The reply sent after receiverFullLockStatus receives a well-formed eight-field report.
     */
    public void sendFullStatusFB(String address) {
        String message = HEADER_SEND_LOCK_FULL_STATUS_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Resolves the name in two steps: lock by address gives a roomId, and the room with that id
     * gives the name. An unknown lock, or a roomId with no matching room, which makes get(0)
     * throw, both yield the not_determine string.
     */
    public String getRoomNameFromLockAddress(String address) {
        String roomName = "";
        try {
            List<VsmartLock> lstData = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(address)).list();
            if (lstData.size() > 0) {
                VsmartLock vsmartLock = lstData.get(0);
                String roomId = vsmartLock.getRoomId();
                // A null or unknown roomId reaches the catch below, not the else branch, but both
                // paths give the same result.
                VSTRoom vstRoom = MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(VSTRoomDao.Properties.RoomId.eq(roomId)).list().get(0);
                roomName = vstRoom.getName();
            } else {
                roomName = "" + context.getString(R.string.not_determine);
            }

        } catch (Exception ex) {
            roomName = "" + context.getString(R.string.not_determine);
        }
        return roomName;
    }

    /**
     * For TYPE_STAMP_TICK, timeStamp is a decimal count of 10 ms ticks before now. For example,
     * "500" gives 500 × 10 = 5000 ms, so the result is five seconds before the current time. Any
     * other type returns the stamp text unchanged. A non-numeric tick makes Long.parseLong throw,
     * and the exception reaches the caller.
     */
    public String getTimeNotificationValue(int typeOfStamp, String timeStamp) {
        String time = "";
        if (typeOfStamp == TYPE_STAMP_TICK) {
            long tick = Long.parseLong(timeStamp);
            Calendar myCalendar = Calendar.getInstance();
            long curMis = myCalendar.getTimeInMillis();
            // The tick is 10 ms, so the count is multiplied by 10 to get milliseconds before
            // subtracting it from the current time.
            long fiMis = curMis - (tick * 10);
            myCalendar.setTimeInMillis(fiMis);
            // Uses the device's default time zone and locale, unlike getTimeFromTypeOfStamp, which
            // fixes GMT+7.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss EEE MMM dd yyyy");
            time = dateFormat.format(myCalendar.getTime());
        } else {
            time = timeStamp;
        }
        return time;
    }

    /**
     * Handles a motor position report of six fields: header, position, reason, stamp type, stamp
     * and address. The method refreshes the room screen, saves the position, notifies the unlock
     * screen and, when the motor unlocked, posts a notification. The room name is looked up before
     * parsing, because it is needed only for the notification text.
     */
    public void receiverMotorPosition(String messageReceiver) {
        try {
            Log.i("xlock", "message " + messageReceiver);
            String roomName = "";
            String address = "";
            String[] dataMessage = messageReceiver.split("@");
            int length = dataMessage.length;
            if (length == 6) {
                address = dataMessage[length - 1];
                // The room name gets a leading space and the at1 string so it can be appended
                // directly to the log sentence, for example the unlock text, then " at1-text
                // RoomName".
                roomName = " " + context.getString(R.string.at1) + " " + getRoomNameFromLockAddress(address);
                //send ok
                sendMotorPositionFB(address);
                int motorPosition = Integer.parseInt(dataMessage[1]);
                int reason = Integer.parseInt(dataMessage[2]);
                int typeOfStamp = Integer.parseInt(dataMessage[3]);
                String timeStamp = dataMessage[4];
                // This broadcast goes out before the database update below, so a screen that reads
                // the row immediately may still see the old position.
                sendBroadcastToUpdateLockOfRoom("x");
                // time stamp just use in ticker
                String time = getTimeNotificationValue(typeOfStamp, timeStamp);

                // The fallback object from getVsmartLockByAddress is skipped by the address check,
                // so an unknown lock triggers no notification.
                VsmartLock vsmartLock = getVsmartLockByAddress(address);
                if (!vsmartLock.getAddress().isEmpty()) {
                    vsmartLock.setMotorPosition(motorPosition);
                    MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);
                    MyApplication.myBroadcastReceiver.sendBroadcastToUpdateLock();
                    // ActivityUnLock closes on it
                    sendBroadcastToUpdateToken(messageReceiver);
                    // Only unlocks produce a notification. Reasons 1 to 4 add a matching
                    // LOG_MOTOR_UNLOCK_CONTENT suffix, and any other reason leaves only the base
                    // text followed by the room name.
                    if (motorPosition == MOTOR_UNLOCK) {
                        String messageSend = LOG_MOTOR_UNLOCK_CONTENT;
                        switch (reason) {
                            case 1:
                                messageSend += LOG_MOTOR_UNLOCK_CONTENT_1;
                                break;
                            case 2:
                                messageSend += LOG_MOTOR_UNLOCK_CONTENT_2;
                                break;
                            case 3:
                                messageSend += LOG_MOTOR_UNLOCK_CONTENT_3;
                                break;
                            case 4:
                                messageSend += LOG_MOTOR_UNLOCK_CONTENT_4;
                                break;
                            default:
                                break;
                        }
                        messageSend += roomName;
                        sendNotification(time, messageSend);
                        // unlock
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reports true while the active network is connected or still connecting. When there is no
     * active network, getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing while offline, so notifications are not queued or retried later. The user and
     * password sent to the web service are those held by ClientController.vstClient.
     */
    public void sendNotification(String time, String content) {
        if (isOnline()) {
            RequestParams params = new RequestParams();
            params.put(LOCK_PARAMS_TYPE, LOCK_PARAMS_TYPE_SOLUTION);
            params.put(LOCK_PARAMS_USER, ClientController.vstClient.getUser());
            params.put(LOCK_PARAMS_PASS, ClientController.vstClient.getPassword());
            params.put(LOCK_PARAMS_TOKEN, "YOUR_NOTIFICATION_TOKEN");
            // Time and content are joined with a space. When a caller passes an empty time, as
            // receiverInitTouchPasPasswordError does, the content starts with a single space.
            params.put(LOCK_PARAMS_CONTENT, time + " " + content);
            Log.i("xlock", time + " - " + content);
            postToHost(params);
        }
    }

    /**
     * The reply sent after receiverMotorPosition accepts a six-field report.
     */
    public void sendMotorPositionFB(String address) {
        String message = HEADER_SEND_MOTOR_STATUS_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects three fields: header, password mask and address. Masks 1, 2 and 3 pick a message,
     * and any other mask sends the title with only the room name.
     */
    public void receiverInitTouchPasPasswordError(String messageReceiver) {
        try {
            String[] dataMessage = messageReceiver.split("@");
            int length = dataMessage.length;
            if (length == 3) {
                String address = dataMessage[length - 1];
                int pwdMask = Integer.parseInt(dataMessage[1]);
                //send ok
                sendInitTouchPasPasswordErrorFB(address);
                String roomName = getRoomNameFromLockAddress(address);
                // The title constant is followed by the room name and a closing bracket. This
                // shared prefix is also used by the wrong-password, disabled-touch-pad and
                // stuck-lock receivers.
                String messageNotification = LOCK_LOG_TITLE + roomName + "] ";
                if (pwdMask == 1) {
                    messageNotification += LOCK_INIFW_MESSAGE_1;
                } else if (pwdMask == 2) {
                    messageNotification += LOCK_INIFW_MESSAGE_2;
                } else if (pwdMask == 3) {
                    messageNotification += LOCK_INIFW_MESSAGE_3;
                }
                // An empty time is passed because this report carries no time stamp.
                sendNotification("", messageNotification);
            }
        } catch (Exception ex) {
        }
    }

    public void sendInitTouchPasPasswordErrorFB(String address) {
        String message = HEADER_SEND_LOCK_ERROR_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects four fields: header, stamp type, stamp and address. It replies to the lock, then
     * sends a wrong touch-pad password notification whose time comes from
     * getTimeNotificationValue.
     */
    public void receiverNoticeWrongTouchPadPassword(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 4) {
                String address = dataMessage[length - 1];
                int typeOfStamp = Integer.parseInt(dataMessage[1]);
                String timeStamp = dataMessage[2];
                //send ok
                sendNoticeWrongTouchPadPasswordFB(address);
                String roomName = getRoomNameFromLockAddress(address);
                String time = getTimeNotificationValue(typeOfStamp, timeStamp);
                String messageNotification = LOCK_LOG_TITLE + roomName + "] " + LOCK_WTPWD_MESSAGE;
                sendNotification(time, messageNotification);
            }
        } catch (Exception ex) {
        }
    }

    public void sendNoticeWrongTouchPadPasswordFB(String address) {
        String message = HEADER_SEND_WRONG_TOUCHPAS_PASS_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Has the same four-field layout and flow as receiverNoticeWrongTouchPadPassword, with the
     * LOCK_DISTP_MESSAGE text.
     */
    public void receiverDisLock(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 4) {
                String address = dataMessage[length - 1];
                int typeOfStamp = Integer.parseInt(dataMessage[1]);
                String timeStamp = dataMessage[2];
                //send ok
                sendDisLockFB(address);
                String roomName = getRoomNameFromLockAddress(address);
                String time = getTimeNotificationValue(typeOfStamp, timeStamp);
                String messageNotification = LOCK_LOG_TITLE + roomName + "] " + LOCK_DISTP_MESSAGE;
                sendNotification(time, messageNotification);
            }
        } catch (Exception ex) {
        }
    }

    public void sendDisLockFB(String address) {
        String message = HEADER_SEND_DIS_LOCK_5_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Asks the lock for a token. The answer comes back through receiverRandomToken, which forwards
     * it to listeners of BROADCAST_RECEIVER_UNLOCK.
     */
    public void sendRequestRandomToken(String address) {
        String message = HEADER_SEND_REQUEST_TOKEN + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects three fields: header, token and address. The whole raw message is broadcast, not
     * only the token, so receivers must parse the fields again.
     */
    public void receiverRandomToken(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 3) {
                String token = dataMessage[1];
                String address = dataMessage[length - 1];
                //send ok
                sendRamdomTokenFB(address);
                // The reply goes to the lock before the broadcast, so the lock is acknowledged
                // even if no screen is listening.
                sendBroadcastToUpdateToken(message);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Despite the parameter name, callers pass full messages or bare addresses. All of them share
     * the BROADCAST_RECEIVER_UNLOCK action, so listeners must tell the payloads apart themselves.
     */
    public void sendBroadcastToUpdateToken(String token) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_RECEIVER_UNLOCK);
        intent.putExtra(BROADCAST_RECEIVER_UNLOCK_HEADER, token);
        context.sendBroadcast(intent);
    }

    public void sendRamdomTokenFB(String address) {
        String message = HEADER_SEND_RANDOM_TOKEN_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * The token is inserted between the header and the address without a separator. It is the
     * value obtained through sendRequestRandomToken.
     */
    public void sendUnLock(String address, String token) {
        String message = HEADER_SEND_UNLOCK + token + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Same layout as sendUnLock, with the HEADER_SEND_LOCK header.
     */
    public void sendLock(String address, String token) {
        String message = HEADER_SEND_LOCK + token + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Has the same four-field layout and flow as receiverNoticeWrongTouchPadPassword, using
     * LOCK_WRPWD_MESSAGE.
     */
    public void receiverWrongPasswordOnline(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 4) {
                String address = dataMessage[length - 1];
                int typeOfStamp = Integer.parseInt(dataMessage[1]);
                String timeStamp = dataMessage[2];
                //send ok
                sendWrongPasswordOnlineFB(address);
                String roomName = getRoomNameFromLockAddress(address);
                String time = getTimeNotificationValue(typeOfStamp, timeStamp);
                String messageNotification = LOCK_LOG_TITLE + roomName + "] " + LOCK_WRPWD_MESSAGE;
                sendNotification(time, messageNotification);
            }
        } catch (Exception ex) {
        }
    }

    public void sendWrongPasswordOnlineFB(String address) {
        String message = HEADER_SEND_WRONG_PASS_ONLINE_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * The frame concatenates the header, node config password, TOUCHPAD_PASSWORD marker, new
     * password, its checksum from MyCheckSum and the address. The stored row is not changed here;
     * it changes later through receiverPassword.
     */
    public void sendConfigTouchPadPassword(String address, String nodeConfigPassword, String touchPadPassword) {
        MyCheckSum myCheckSum = new MyCheckSum();
        String checkSum = myCheckSum.getStringChecksum(touchPadPassword);
        String message = HEADER_SEND_CONFIG_TOUCHPAD_PASS + nodeConfigPassword + TOUCHPAD_PASSWORD + touchPadPassword + checkSum + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects three fields: header, node config value and address. Only the address is broadcast
     * on the unlock action, which tells the waiting screen the save succeeded.
     */
    public void receiverSaveTouchPadPasswordOk(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 3) {
                String address = dataMessage[length - 1];
                String nodeConfig = dataMessage[1];
                //send ok
                sendSaveTouchPadPasswordOkFB(address);
                // Broadcasting the bare address lets the screen match the confirmation to the lock
                // it configured.
                sendBroadcastToUpdateToken(address);
            }
        } catch (Exception ex) {
        }
    }

    public void sendSaveTouchPadPasswordOkFB(String address) {
        String message = HEADER_SEND_CONFIG_TOUCHPAD_PASS_OK_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Same layout as sendConfigTouchPadPassword, with the LOCK_PASSWORD marker and the lock
     * password.
     */
    public void sendConfigLockPassword(String address, String nodeConfigPassword, String lockPassword) {
        MyCheckSum myCheckSum = new MyCheckSum();
        String checkSum = myCheckSum.getStringChecksum(lockPassword);
        String message = HEADER_SEND_CONFIG_LOCK_PASS + nodeConfigPassword + LOCK_PASSWORD + lockPassword + checkSum + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Mirrors receiverSaveTouchPadPasswordOk for the lock password. It replies, then broadcasts
     * the address on the unlock action.
     */
    public void receiverConfigLockPasswordOk(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 3) {
                String address = dataMessage[length - 1];
                String nodeConfig = dataMessage[1];
                //send ok
                sendConfigLockPasswordOk(address);
                sendBroadcastToUpdateToken(address);
            }
        } catch (Exception ex) {
        }
    }

    public void sendConfigLockPasswordOk(String address) {
        String message = HEADER_SEND_CONFIG_LOCK_PASS_OK_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects six fields: header, primary status, secondary status, change reason, stamp and
     * address. Only the two status values are stored. The reason and stamp are parsed, and a
     * non-numeric reason still aborts the method through the catch.
     */
    public void receiverLockChangeStatus(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 6) {
                String address = dataMessage[length - 1];
                int priMode = Integer.parseInt(dataMessage[1]);
                int secMode = Integer.parseInt(dataMessage[2]);
                int changeReason = Integer.parseInt(dataMessage[3]);
                String timeStamp = dataMessage[4];
                //send ok
                sendLockChangeStatusFB(address);
                // checkLock returns false when the address is stored, so the update runs only for
                // known locks.
                if (!checkLock(address)) {
                    VsmartLock vsmartLock = getVsmartLockByAddress(address);
                    vsmartLock.setPriLockStatus(priMode);
                    vsmartLock.setSecLockStatus(secMode);
                    MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);
                }
            }
        } catch (Exception ex) {
        }
    }

    public void sendLockChangeStatusFB(String address) {
        String message = HEADER_SEND_LOCK_CHANGE_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Has the same four-field layout and flow as receiverNoticeWrongTouchPadPassword, using
     * LOCK_STUFB_MESSAGE.
     */
    public void receiverStuckLock(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 4) {
                String address = dataMessage[length - 1];
                int typeOfStamp = Integer.parseInt(dataMessage[1]);
                String timeStamp = dataMessage[2];
                //send ok
                sendStuckLockFB(address);
                String roomName = getRoomNameFromLockAddress(address);
                String time = getTimeNotificationValue(typeOfStamp, timeStamp);
                String messageNotification = LOCK_LOG_TITLE + roomName + "] " + LOCK_STUFB_MESSAGE;
                sendNotification(time, messageNotification);
            }
        } catch (Exception ex) {
        }
    }

    public void sendStuckLockFB(String address) {
        String message = HEADER_SEND_STUCK_LOCK_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * The lock answers with the message handled by receiverPassword.
     */
    public void sendRequestPassword(String address, String nodeConfigPassword) {
        String message = HEADER_SEND_REQUEST_PASS + nodeConfigPassword + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Expects five fields: header, password type, touch pad password, lock password and address.
     * The type decides which stored passwords are overwritten, and NO_PASSWORD leaves the row
     * untouched.
     */
    public void receiverPassword(String message) {
        try {
            String[] dataMessage = message.split("@");
            int length = dataMessage.length;
            if (length == 5) {
                String address = dataMessage[length - 1];
                //send ok
                sendPasswordFB(address);
                int pwdType = Integer.parseInt(dataMessage[1]);
                String pwdTouchPad = dataMessage[2];
                String pwdLockPad = dataMessage[3];
                // A type that matches none of the known constants still reaches the update below,
                // which rewrites the row with its current values.
                if (pwdType != NO_PASSWORD) {
                    VsmartLock vsmartLock = getVsmartLockByAddress(address);
                    if (pwdType == ONLY_LOCK_PASSWORD) {
                        vsmartLock.setLockPassword(pwdLockPad);
                    } else if (pwdType == ONLY_TOUCH_PAD_PASSWORD) {
                        vsmartLock.setTouchPadPassword(pwdTouchPad);
                    } else if (pwdType == TOUCH_PAD_AND_LOCK_PASSWORD) {
                        vsmartLock.setTouchPadPassword(pwdTouchPad);
                        vsmartLock.setLockPassword(pwdLockPad);
                    }
                    MyApplication.daoSession.getVsmartLockDao().update(vsmartLock);
                }
            }
        } catch (Exception ex) {
        }
    }

    public void sendPasswordFB(String address) {
        String message = HEADER_SEND_PASSWORD_FB + address;
        MyService.sendMessage(message, address);
    }

    /**
     * Builds the text prefix of a log entry. Most types append their fixed content to the title
     * and room prefix. The auto relock and motor change cases return only the prefix, because
     * getEventData supplies their wording.
     */
    public String getEventType(int eventType, String roomName) {
        String sContent = LOCK_LOG_TITLE + roomName + "] ";
        String eventContent = "";
        switch (eventType) {
            case LOG_EVENT_CHANGE_REMOTE_PWD:
                //Change the remote password
                eventContent = sContent + LOG_EVENT_CHANGE_REMOTE_PWD_CONTENT;
                break;
            case LOG_EVENT_CHANGE_TOUCH_PWD:
                //Change the touch pad password
                eventContent = sContent + LOG_EVENT_CHANGE_TOUCH_PWD_CONTENT;
                break;
            case LOG_EVENT_AUTO_RELOCK_CHANGE:
                //Auto relock change
                eventContent = sContent;
                break;
            case LOG_EVENT_SYSTEM_REBOOT:
                //System reboot
                eventContent = sContent + LOG_EVENT_SYSTEM_REBOOT_CONTENT;
                break;
            case LOG_EVENT_LOCK_STUCKED:
                //Lock stucked
                eventContent = sContent + LOG_EVENT_LOCK_STUCKED_CONTENT;
                break;
            case LOG_EVENT_MOTOR_CHANGE_POSITION:
                //Motor change position
                eventContent = sContent;
                break;
            case LOG_EVENT_PRI_SEC_LOCK_CHANGE:
                //Change primary or secondary lock position
                eventContent = "[" + roomName + "] " + LOG_EVENT_PRI_SEC_LOCK_CHANGE_CONTENT;
                break;
            case LOG_EVENT_INCORRECT_TOUCH_PWD:
                //Incorrect touch pad password
                eventContent = sContent + LOG_EVENT_INCORRECT_TOUCH_PWD_CONTENT;
                break;
            case LOG_EVENT_INCORRECT_REMOTE_PWD:
                //Incorrect remote password
                eventContent = sContent + LOG_EVENT_INCORRECT_REMOTE_PWD_CONTENT;
                break;
            case LOG_EVENT_LOW_BATTERRY:
                //Low batterry
                eventContent = sContent + LOG_EVENT_LOW_BATTERRY_CONTENT;
                break;
            case LOG_EVENT_BURGLAR_ALARM_MODE_CHANGE:
                //Burglar alarm mode change; on/off
                eventContent = sContent + LOG_EVENT_BURGLAR_ALARM_MODE_CHANGE_CONTENT;
                break;
            case LOG_EVENT_BURGLAR_DETECTED:
                //Burglar alarm detected
                eventContent = sContent + LOG_EVENT_BURGLAR_DETECTED_CONTENT;
                break;
            case LOG_EVENT_USING_MANUAL_KEY:
                //Using manual key
                eventContent = sContent + LOG_EVENT_USING_MANUAL_KEY_CONTENT;
                break;
            case LOG_EVENT_DOOR_CHANGE_STATE:
                //Door state change
                eventContent = sContent + LOG_EVENT_DOOR_CHANGE_STATE_CONTENT;
                break;
            case LOG_EVENT_DISABLE_TOUCHPAD:
                //Disable touch pad
                eventContent = sContent + LOG_EVENT_DISABLE_TOUCHPAD_CONTENT;
                break;
            case LOG_EVENT_USERS_REQUESTED_SAVED_PWD:
                //User requested saved password list
                eventContent = sContent + LOG_EVENT_USERS_REQUESTED_SAVED_PWD_CONTENT;
                break;
            // Unknown types return an empty string, so the log entry shows only whatever
            // getEventData adds, which is also empty for such types.
            default:
                break;
        }
        return eventContent;
    }

    /**
     * Turns a log event stamp into "H:M D/M/YYYY" text in GMT+7. For tick stamps, timeFromLock is
     * the lock's current tick and the stamp is the event's tick in hex. For example, a current
     * tick of 1200 and an event tick of 1000 put the event 200 × 10 = 2000 ms before now. Other
     * stamps are hex seconds since the epoch.
     */
    public String getTimeFromTypeOfStamp(long timeFromLock, int typeOfTimeStamp, String timeStamp) {
        String time = "";
        if (typeOfTimeStamp == TYPE_STAMP_TICK) {
            // con chenh lech
            MyCheckSum myCheckSum = new MyCheckSum();
            // The difference is measured in ticks, because the phone's clock is not the lock's
            // clock and only the elapsed ticks can be trusted.
            long timeStampLong = timeFromLock - myCheckSum.hexString2Long(timeStamp);
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            long curMis = myCalendar.getTimeInMillis();
            // Changing the time zone does not change the epoch milliseconds, so this subtraction
            // works the same in any zone.
            long fiMis = curMis - (timeStampLong * 10);
            myCalendar.setTimeInMillis(fiMis);
            myCalendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            SimpleDateFormat dateFormat = new SimpleDateFormat(" hh:mm:ss EEE MMM dd yyyy");
            time = dateFormat.format(myCalendar.getTime());
            // Fields are read with HOUR_OF_DAY and MONTH + 1, because Calendar months start at 0.
            // Numbers are not zero-padded, so five minutes past nine prints as "9:5".
            time = myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE) + " " + myCalendar.get(Calendar.DAY_OF_MONTH) + "/" + (myCalendar.get(Calendar.MONTH) + 1) + "/" + myCalendar.get(Calendar.YEAR);
        } else {
            MyCheckSum myCheckSum = new MyCheckSum();
            // Seconds are multiplied by 1000, because setTimeInMillis expects milliseconds.
            long timeStampLong = myCheckSum.hexString2Long(timeStamp) * 1000;
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTimeInMillis(timeStampLong);
            // The zone is set after the instant, so the fields read below are the GMT+7 wall clock
            // for that instant.
            myCalendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            SimpleDateFormat dateFormat = new SimpleDateFormat(" hh:mm:ss EEE MMM dd yyyy");
            time = dateFormat.format(myCalendar.getTime());

            time = myCalendar.get(Calendar.HOUR_OF_DAY) + ":" + myCalendar.get(Calendar.MINUTE) + " " + myCalendar.get(Calendar.DAY_OF_MONTH) + "/" + (myCalendar.get(Calendar.MONTH) + 1) + "/" + myCalendar.get(Calendar.YEAR);
        }
        return time;
    }

    /**
     * Adds detail text for the four event types that carry data. Both data fields are parsed for
     * every type, so a non-numeric value throws even when the type would ignore it, and the
     * caller's catch handles it.
     */
    public String getEventData(int eventType, String sEventData1, String sEventData2) {
        String eventData = "";
        int eventData1 = Integer.parseInt(sEventData1);
        int eventData2 = Integer.parseInt(sEventData2);
        switch (eventType) {
            case LOG_EVENT_AUTO_RELOCK_CHANGE:
                //Auto relock
                if (eventData1 == 1) {
                    eventData = LOG_EVENT_AUTO_RELOCK_CHANGE_1;
                } else {
                    eventData = LOG_EVENT_AUTO_RELOCK_CHANGE_0;
                }
                break;
            case LOG_EVENT_MOTOR_CHANGE_POSITION:
                //Motor change position
                if (eventData1 == 0) {
                    eventData += LOG_EVENT_MOTOR_CHANGE_POSITION_DATA1_0;
                } else {
                    eventData += LOG_EVENT_MOTOR_CHANGE_POSITION_DATA1_1;
                }
                if (eventData2 == 1) {
                    eventData += LOG_MOTOR_UNLOCK_CONTENT_1;
                } else if (eventData2 == 2) {
                    eventData += LOG_MOTOR_UNLOCK_CONTENT_2;
                } else if (eventData2 == 3) {
                    eventData += LOG_MOTOR_UNLOCK_CONTENT_3;
                } else if (eventData2 == 4) {
                    eventData += LOG_MOTOR_UNLOCK_CONTENT_4;
                } else if (eventData2 >= 5) {
                    eventData += LOG_MOTOR_UNLOCK_CONTENT_2 + " bởi " + USER_LOCK[eventData2 - 5];
                }
                break;
            case LOG_EVENT_PRI_SEC_LOCK_CHANGE:
                //Change primary or secondary lock position
                if (eventData1 == 1) {
                    eventData = LOG_EVENT_PRI_SEC_LOCK_CHANGE_DATA_1;
                } else {
                    eventData = LOG_EVENT_PRI_SEC_LOCK_CHANGE_DATA_0;
                }
                break;
            case LOG_EVENT_DOOR_CHANGE_STATE:
                //Door state change
                if (eventData1 == 1) {
                    eventData = LOG_EVENT_DOOR_CHANGE_STATE_1;
                } else {
                    eventData = LOG_EVENT_DOOR_CHANGE_STATE_0;
                }
                break;
            default:
                break;
        }
        return eventData;
    }

    /**
     * Turns one page of log content into entries. After the first character is dropped, the fields
     * must form groups of five: type, stamp type, stamp, data1 and data2. For example, ten fields
     * give two events. If any group fails to parse, the loop stops and the entries built so far
     * are returned.
     */
    public ArrayList<ObjectLockLogFile> eventContentProcessing(long eventTimeValue, String roomName, String messageContent) {
        ArrayList<ObjectLockLogFile> lstData = new ArrayList<>();
        try {
            //drop the first character of content
            int length = messageContent.length();
            // An empty string makes substring(1, 0) throw, so the method returns an empty list.
            String mm = messageContent.substring(1, length);
            // convert messageContent to array
            String[] dataEvent = mm.split("@");
            // A field count that is not a multiple of five rejects the whole page. Because split
            // drops trailing empty fields, a final event with empty data fields also fails this
            // check.
            if (dataEvent.length % 5 == 0) {
                int lengthFor = dataEvent.length / 5;
                for (int i = 0; i < lengthFor; i++) {
                    int eventType = Integer.parseInt(dataEvent[i * 5]);
                    // Saved-password list events are skipped, so the returned list can be shorter
                    // than the number of groups.
                    if (eventType != LOG_EVENT_USERS_REQUESTED_SAVED_PWD) {
                        int typeOfStamp = Integer.parseInt(dataEvent[i * 5 + 1]);
                        String eventTimeStamp = dataEvent[i * 5 + 2];
                        String eventData1 = dataEvent[i * 5 + 3];
                        String eventData2 = dataEvent[i * 5 + 4];
                        //eventType -> string
                        String sContent = getEventType(eventType, roomName);
                        //eventData string
                        String sData = getEventData(eventType, eventData1, eventData2);
                        //get time
                        String time = getTimeFromTypeOfStamp(eventTimeValue, typeOfStamp, eventTimeStamp);
                        //construct
                        ObjectLockLogFile lockLogFile = new ObjectLockLogFile(eventType, time, sContent + sData, "");
                        lstData.add(lockLogFile);
                        Log.i("bbb", "eventType -> " + eventType + " eventData1 " + eventData1 + " - eventData2 " + eventData2 + " - sContent: " + sContent + " eventDataString " + sData);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return lstData;
    }

    /**
     * The index is appended to the header before the address. receiverLogFile calls this again
     * with index + 1 to page through the log.
     */
    public void sendRequestLogFile(String address, int indexBuffer) {
        String message = HEADER_SEND_SMART_LOCK_LOG_FILE + indexBuffer + address;
        MyService.sendMessage(message, address);
    }

    /**
     * The message has three '!' parts: an '@' header holding the current tick, total event count
     * and page index; the event content; and the address. Each page is stored in lockLogFileBuffer
     * under its index before the UI is told which page arrived.
     */
    public void receiverLogFile(String message) {
        try {
            // Any other number of '!' parts drops the message without logging.
            String[] dataConvert = message.split("!");
            // data convert
            if (dataConvert.length == 3) {
                String eventContent = dataConvert[0];
                String content = dataConvert[1];
                String address = dataConvert[2];

                String[] dataEvent = eventContent.split("@");

                if (dataConvert.length == 3) {
                    // dataEvent[1] is the lock's current tick, which getTimeFromTypeOfStamp needs
                    // to turn tick stamps into times.
                    long curTickVal = Long.parseLong(dataEvent[1]);
                    int numOfEvents = Integer.parseInt(dataEvent[2]);
                    int indexBuffer = Integer.parseInt(dataEvent[3]);
                    //get name of room from address
                    String roomName = getRoomNameFromLockAddress(address);
                    ArrayList<ObjectLockLogFile> lockLogFiles = eventContentProcessing(curTickVal, roomName, content);
                    if (lockLogFiles.size() > 0) {
                        MyApplication.lockLogFileBuffer.addNewLog(address, lockLogFiles, indexBuffer);
                        //update to UI
                        sendBroadcastToUpdateLogFileUI(indexBuffer + "");
                        // Pages hold 25 events. With 60 events, page 0 asks for page 1 (60 > 25),
                        // page 1 asks for page 2 (60 > 50), and page 2 stops (60 > 75 is false). A
                        // page that produces no entries also ends the paging.
                        if (numOfEvents > (indexBuffer + 1) * 25) {
                            // request next buffer
                            sendRequestLogFile(address, indexBuffer + 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.i("%%SLELF", "error 1 " + e);
        }
    }

    /**
     * The page index travels as text in the BROADCAST_RECEIVER_LOCK_LOG_FILE_HEADER extra.
     */
    public void sendBroadcastToUpdateLogFileUI(String message) {
        Log.i("xlock", "message " + message);
        Intent intent = new Intent();
        intent.setAction(BROADCAST_RECEIVER_LOCK_LOG_FILE);
        intent.putExtra(BROADCAST_RECEIVER_LOCK_LOG_FILE_HEADER, message);
        context.sendBroadcast(intent);
    }

    /**
     * Listeners of BROADCAST_RECEIVER_FRAGMENT_ROOM receive the extra as the lock-update header
     * followed by the message.
     */
    public void sendBroadcastToUpdateLockOfRoom(String message) {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_RECEIVER_FRAGMENT_ROOM);
        intent.putExtra(BROADCAST_RECEIVER_HEADER_FRAGMENT_ROOM, BROADCAST_RECEIVER_HEADER_LOCK_UPDATE + message);
        context.sendBroadcast(intent);
    }

    /**
     * Returns at once, because AsyncHttpClient runs the request in the background. The response is
     * only logged and failures are ignored, so callers never learn whether the notification was
     * delivered.
     */
    public void postToHost(RequestParams params) {
        // Make RESTful webservice call using AsyncHttpClient object
        AsyncHttpClient client = new AsyncHttpClient();
        // The target URL is read from MyApplication.urlWebServiceLockNotification each time, so a
        // change there applies to the next call.
        client.post(MyApplication.context,
                MyApplication.urlWebServiceLockNotification, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // called when response HTTP status is "200 OK"
                        String x = null;
                        try {
                            // The body is decoded as UTF-8 for the log. UTF-8 is always supported,
                            // so the catch below is not reached in practice.
                            x = new String(responseBody, "UTF-8");
                            Log.i("xlock", "result: " + x);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                    }
                });
    }

    /**
     * Returns true only when a stored lock with this address has a touch pad password equal to the
     * given one. An unknown address or a query error returns false.
     */
    public boolean checkOldTouchPadPassword(String adress, String password) {
        boolean check = false;
        try {
            List<VsmartLock> lstData = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(adress)).list();
            if (lstData.size() > 0) {
                VsmartLock vsmartLock = lstData.get(0);
                String pass = vsmartLock.getTouchPadPassword();
                if (pass.equals(password)) {
                    check = true;
                }
            }
        } catch (Exception ex) {
        }
        return check;
    }

    /**
     * Same check as checkOldTouchPadPassword, made against the stored lock password.
     */
    public boolean checkOldPassword(String adress, String password) {
        boolean check = false;
        try {
            List<VsmartLock> lstData = MyApplication.daoSession.getVsmartLockDao().queryBuilder().where(VsmartLockDao.Properties.Address.eq(adress)).list();
            if (lstData.size() > 0) {
                VsmartLock vsmartLock = lstData.get(0);
                String pass = vsmartLock.getLockPassword();
                if (pass.equals(password)) {
                    check = true;
                }
            }
        } catch (Exception ex) {
        }
        return check;
    }

    /**
     * Sends the current time to every stored lock, one message per lock, as CURRENT_UNIT_TIME
     * followed by the epoch seconds in hex from MyCheckSum.long2HexString.
     */
    public void sendCurrentToLock() {
        ArrayList<VsmartLock> vsmartLocks = getListLock();
        for (VsmartLock vsmartLock : vsmartLocks) {
            String message = CURRENT_UNIT_TIME;
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTimeZone(TimeZone.getTimeZone("GMT+7"));
            // getTimeInMillis is epoch-based and unaffected by the GMT+7 setting above. Dividing
            // by 1000 gives whole seconds, which matches the seconds form that
            // getTimeFromTypeOfStamp reads back.
            long curMis = myCalendar.getTimeInMillis() / 1000;
            MyCheckSum myCheckSum = new MyCheckSum();
            String sTime = myCheckSum.long2HexString(curMis);
            message += sTime;
            MyService.sendMessage(message, vsmartLock.getAddress());
            Log.i("zone", "time zone: " + myCalendar.getTimeInMillis());
        }
    }
}
