/*
 * Manages door rows through MyApplication's DAO session and decides whether a room's doors are
 * open and alerting. checkUpdateNewDoorStatus parses status messages of the form
 * "prefix@status@doorId" and writes the new on/off value through updateDoorStatus; the room
 * queries then read that value back. checkDoorIsAlert combines each door's state with the value of
 * the pin sensor tag whose address equals the door id.
 */
package com.jaltario.controller;

import com.jaltario.database.VSTDoor;
import com.jaltario.database.VSTDoorDao;
import com.jaltario.database.VSTPinSensorTag;
import com.jaltario.database.VSTPinSensorTagDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DoorController {
    /**
     * Delete, update and insert catch nothing, so database errors reach the caller.
     */
    public void deleteDoor(VSTDoor doorObject) {
        MyApplication.daoSession.getVSTDoorDao().delete(doorObject);
    }

    public void updateDoor(VSTDoor doorObject) {
        MyApplication.daoSession.getVSTDoorDao().update(doorObject);
    }

    public void insertDoor(VSTDoor doorObject) {
        MyApplication.daoSession.getVSTDoorDao().insert(doorObject);
    }

    /**
     * Changes only the first row with this id; an unknown id makes get(0) throw, and nothing is
     * written.
     */
    public void updateDoorStatus(String doorId, int doorStatus) {
        try {
            VSTDoor door = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.DoorId.eq(doorId)).list().get(0);
            door.setDoorOnOff(doorStatus);
            this.updateDoor(door);
        } catch (Exception e) {
        }
    }

    public ArrayList<VSTDoor> getDoorByRoomId(String roomId) {
        ArrayList<VSTDoor> listDoor = new ArrayList<>();
        try {
            listDoor = (ArrayList<VSTDoor>) MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(
                    VSTDoorDao.Properties.RoomId.eq(roomId)).list();
        } catch (Exception e) {
        }
        return listDoor;
    }

    /**
     * Any failure reports false, the same as a room with no doors.
     */
    public boolean checkDoorOfRoom(String idRoom) {
        ArrayList<VSTDoor> listDoor = new ArrayList<>();
        try {
            listDoor = (ArrayList<VSTDoor>) MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.RoomId.eq(idRoom)).list();
            if (listDoor.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True if at least one door in the room has DoorOnOff equal to 1.
     */
    public boolean getDoorOfRoomStatus(String roomId) {
        ArrayList<VSTDoor> listDoor = getDoorByRoomId(roomId);
        for (VSTDoor door : listDoor) {
            if (door.getDoorOnOff() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The message must split on "@" into exactly three parts, and the first part is ignored; e.g.
     * "x@1@D7" sets door D7 to 1. A non-numeric status becomes -1 through getValue and is still
     * stored.
     */
    public void checkUpdateNewDoorStatus(String message) {
        try {
            String[] data = message.split("@");
            if (data.length == 3) {
                int doorOnOff = getValue(data[1]);
                String _doorId = data[2];
                this.updateDoorStatus(_doorId, doorOnOff);
            }
        } catch (Exception e) {
        }
    }

    public static int getValue(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns a fresh empty VSTDoor, not null, when no row matches.
     */
    public VSTDoor getDoorById(String id) {
        VSTDoor door = new VSTDoor();
        try {
            door = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.DoorId.eq(id)).list().get(0);
        } catch (Exception e) {

        }
        return door;
    }

    /**
     * Reports an alert when any door in the room is at 1 and its pin sensor tag passes
     * checkPinSensorTag.
     */
    public boolean checkDoorIsAlert(String roomId) {
        List<VSTDoor> listDoor = MyApplication.daoSession.getVSTDoorDao().queryBuilder().where(VSTDoorDao.Properties.RoomId.eq(roomId)).list();
        for (VSTDoor doorObject : listDoor) {
            int onOff = doorObject.getDoorOnOff();
            if (onOff == 1) {
                if (this.checkPinSensorTag(doorObject.getDoorId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scales the first tag's value to a percentage of the PIN_MIN_VALUE..PIN_MAX_VALUE range,
     * clamped to 0 and 100, and returns false only below 10. For example, with a range of 200, a
     * value 19 above the minimum gives 1900/200 = 9 and therefore false. A missing tag returns
     * true.
     */
    public boolean checkPinSensorTag(String address) {
        List<VSTPinSensorTag> listPinSensorTag = MyApplication.daoSession.getVSTPinSensorTagDao().queryBuilder().where(VSTPinSensorTagDao.Properties.Address.eq(address)).list();
        int valuePercent = 0;
        if (listPinSensorTag.size() > 0) {
            VSTPinSensorTag pinSensorTag = listPinSensorTag.get(0);
            int value = pinSensorTag.getValue();
            if (value > ValuesConfigure.PIN_MAX_VALUE) {
                valuePercent = 100;
            } else if (value <= ValuesConfigure.PIN_MIN_VALUE) {
                valuePercent = 0;
            } else {
                valuePercent = (((value - ValuesConfigure.PIN_MIN_VALUE) * 100) / (ValuesConfigure.PIN_MAX_VALUE - ValuesConfigure.PIN_MIN_VALUE));
            }
            if (valuePercent < 10) {
                return false;
            }
        }
        return true;
    }


}
