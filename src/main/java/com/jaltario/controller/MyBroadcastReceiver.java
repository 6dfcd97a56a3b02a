/*
 * Sends app-wide Android broadcasts rather than receiving them. Each method builds an Intent with
 * an action and one string extra taken from ValuesConfigure, and passes it to the stored Context's
 * sendBroadcast. Several methods share one action and one extra key, so receivers must tell them
 * apart by the message text.
 */
package com.jaltario.controller;

import android.content.Context;
import android.content.Intent;

import com.jaltario.define.ValuesConfigure;

public class MyBroadcastReceiver {
    Context context;

    /**
     * The context must be non-null, because every send method dereferences it.
     */
    public MyBroadcastReceiver(Context _context) {
        this.context = _context;
    }

    /**
     * The message text is passed through unchanged as the only extra.
     */
    public void sendBroadcastToListNodeUpdateUI(String message) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_LISTNODE_HEADER, message);
        context.sendBroadcast(it);
    }

    public void sendBroadcastToUpdateDevice(String message) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_MAIN_DEVICE);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_MAIN_DEVICE_HEADER, message);
        context.sendBroadcast(it);
    }

    /**
     * This method and the next three all use the BROADCAST_RECEIVER_MAIN_ROOM action and the
     * BROADCAST_RECEIVER_MAIN_ROOM_SENSOR key, so they differ only in the text they send.
     */
    public void sendBroadcastToUpdateSensor(String message) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM_SENSOR, message);
        context.sendBroadcast(it);
    }

    public void sendBroadcastToUpdateNumberOfDeviceOn(String message) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM_SENSOR, message);
        context.sendBroadcast(it);
    }

    public void sendBroadcastToUpdateAlert(String message) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM_SENSOR, message);
        context.sendBroadcast(it);
    }

    /**
     * Sends the fixed text "lock" under the shared room action and key.
     */
    public void sendBroadcastToUpdateLock() {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_MAIN_ROOM_SENSOR, "lock");
        context.sendBroadcast(it);
    }

    public void sendBroadcastToUpdateSensorTagScanner(String data) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_GATEWAY_CONFIG);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_HEADER_GATEWAY_CONFIG, data);
        context.sendBroadcast(it);
    }

    public void sendBroadcastToUpdateConnectionStatus(String data) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_FRAGMENT_ROOM);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_HEADER_FRAGMENT_ROOM, data);
        context.sendBroadcast(it);
    }

    /**
     * Carries door or motion alert text under its own action constant and header key.
     */
    public void sendBroadcastToUpdateAlertDoorOrMotionCustom(String data) {
        Intent it = new Intent();
        it.setAction(ValuesConfigure.BROADCAST_RECEIVER_ALERT_DOOR_MOTION_ACTIVE);
        it.putExtra(ValuesConfigure.BROADCAST_RECEIVER_ALERT_DOOR_MOTION_ACTIVE_HEADER, data);
        context.sendBroadcast(it);
    }
}
