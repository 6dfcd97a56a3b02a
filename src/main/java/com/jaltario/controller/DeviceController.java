/*
 * Reads and writes device rows through MyApplication's DAO session and mirrors on/off changes into
 * the in-memory list MyApplication.listDevice. Room queries filter by room id and device type.
 * Most methods catch every exception and return an empty list, zero, null or nothing instead.
 * updateDeviceStatus writes the row first and only then touches the in-memory copy, while
 * updatedDeviceLockTouch changes the row alone.
 */
package com.jaltario.controller;

import android.content.Context;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DeviceController {
    Context context;

    public DeviceController() {
    }

    public DeviceController(Context context) {
        this.context = context;
    }

    public ArrayList<VSTDevice> getListDevice() {

        return (ArrayList<VSTDevice>) MyApplication.daoSession.getVSTDeviceDao().queryBuilder().list();
    }

    /**
     * Upserts by DeviceId: if any row already has this id the device is updated, otherwise it is
     * inserted; any failure is silently dropped.
     */
    public void addNewDevice(VSTDevice device) {
        try {
            if (MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(device.getDeviceId())).count() > 0) {
                MyApplication.daoSession.getVSTDeviceDao().update(device);
            } else {
                MyApplication.daoSession.getVSTDeviceDao().insert(device);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The id is built as node address, a literal "0", then the channel, e.g. "A1B2" and 3 give
     * "A1B203", while channel 12 gives "A1B2012". With no match, get(0) throws and null is
     * returned.
     */
    public VSTDevice checkConfigDevice(String nodeAddress, int _channel) {
        try {
            return MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(nodeAddress + "0" + _channel)).list().get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only named devices that are not of the TV type are returned; the result is null rather than
     * empty if the query fails.
     */
    public List<VSTDevice> getDeviceContextOfRoom(String roomId) {
        List<VSTDevice> listDeviceContext = null;
        try {
            listDeviceContext = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.RoomId.eq(roomId),
                    VSTDeviceDao.Properties.Name.notEq(""), VSTDeviceDao.Properties.Type.notEq(VSTDefineValue.DEVICE_TIVI)).list();

        } catch (Exception e) {

        }

        return listDeviceContext;
    }

    /**
     * Counts the devices that getDeviceContextOfRoom's filter selects; returns 0 on failure.
     */
    public int getNumberOfDevice(String roomId) {
        int count = 0;
        try {
            List<VSTDevice> listDevice = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.RoomId.eq(roomId),
                    VSTDeviceDao.Properties.Name.notEq(""), VSTDeviceDao.Properties.Type.notEq(VSTDefineValue.DEVICE_TIVI)).list();
            count = listDevice.size();
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Adds a non-zero DeviceOnOff condition to that filter, so it counts the named, non-TV devices
     * that are switched on.
     */
    public int getNumberOfDeviceOn(String roomId) {
        int count = 0;
        try {
            List<VSTDevice> listDevice = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.RoomId.eq(roomId), VSTDeviceDao.Properties.Name.notEq("")
                    , VSTDeviceDao.Properties.DeviceOnOff.notEq(0), VSTDeviceDao.Properties.Type.notEq(VSTDefineValue.DEVICE_TIVI)).list();
            count = listDevice.size();
        } catch (Exception e) {

        }
        return count;
    }

    public void updateDeviceStatus(String deviceId, int status) {
        try {
            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(deviceId)).list().get(0);
            device.setDeviceOnOff(status);
            MyApplication.daoSession.getVSTDeviceDao().update(device);
            // Reached only if the lookup and the database update both succeed, so the buffer is
            // never changed ahead of the stored row.
            this.updateDeviceBuffer(deviceId, status);
        } catch (Exception e) {

        }
    }

    /**
     * Ids match case-insensitively, and every matching entry is changed, not just the first.
     */
    public void updateDeviceBuffer(String deviceId, int status) {
        try {
            for (VSTDevice device : MyApplication.listDevice) {
                if (device.getDeviceId().equalsIgnoreCase(deviceId)) {
                    device.setDeviceOnOff(status);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the first case-insensitive match, or null if none matches or the list cannot be
     * walked.
     */
    public VSTDevice getDeviceBufferFromId(String deviceId) {
        try {
            for (VSTDevice device : MyApplication.listDevice) {
                if (device.getDeviceId().equalsIgnoreCase(deviceId)) {
                    return device;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Only the stored row changes; the in-memory list keeps its old lock value.
     */
    public void updatedDeviceLockTouch(String deviceId, int lockTouch) {
        try {
            VSTDevice device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder()
                    .where(VSTDeviceDao.Properties.DeviceId.eq(deviceId)).list().get(0);
            device.setIsLock(lockTouch);
            MyApplication.daoSession.getVSTDeviceDao().update(device);
        } catch (Exception e) {

        }
    }

    /**
     * Excludes devices of the fence type and rows with an empty room id; returns an empty list on
     * failure.
     */
    public ArrayList<VSTDevice> getAllDeviceOfRoom(String roomId) {
        ArrayList<VSTDevice> listDevice = new ArrayList<>();
        try {
            ArrayList<VSTDevice> list = (ArrayList<VSTDevice>) MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.RoomId.eq(roomId),
                    VSTDeviceDao.Properties.RoomId.notEq(""), VSTDeviceDao.Properties.Type.notEq(VSTDefineValue.DEVICE_FENCE)).list();
            listDevice.addAll(list);
        } catch (Exception e) {

        }
        return listDevice;
    }

    /**
     * Matches the type exactly within the room and applies no name filter.
     */
    public ArrayList<VSTDevice> getDeviceOfRoom(String roomId, int deviceType) {
        ArrayList<VSTDevice> listDevice = new ArrayList<>();
        try {
            ArrayList<VSTDevice> list = (ArrayList<VSTDevice>) MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(
                    VSTDeviceDao.Properties.RoomId.eq(roomId), VSTDeviceDao.Properties.Type.eq(deviceType)).list();
            listDevice.addAll(list);
        } catch (Exception e) {

        }
        return listDevice;
    }
}
