/*
 * Mirrors DoorController for motion sensor rows. Messages of the form "prefix@value@motionId" are
 * parsed and stored through upadteMotionStatus, and the room-level queries report whether any
 * sensor in a room holds value 1. All reads and writes go through MyApplication's DAO session.
 */
package com.jaltario.controller;

import com.google.gson.Gson;
import com.jaltario.database.VSTMotion;
import com.jaltario.database.VSTMotionDao;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.ArrayList;

public class MotionController {
    /**
     * Insert, update and delete catch nothing, so database errors reach the caller.
     */
    public void insertMotion(VSTMotion motionObject) {

        MyApplication.daoSession.getVSTMotionDao().insert(motionObject);
    }

    public void updateMotion(VSTMotion motionObject) {

        MyApplication.daoSession.getVSTMotionDao().update(motionObject);
    }

    public void deleteMotion(VSTMotion motionObject) {

        MyApplication.daoSession.getVSTMotionDao().delete(motionObject);
    }

    /**
     * Sets MotionValue on the first row with this id; an unknown id is silently ignored.
     */
    public void upadteMotionStatus(String motionId, int motionStatus) {
        try {
            VSTMotion motion = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.MotionId.eq(motionId)).list().get(0);
            motion.setMotionValue(motionStatus);
            this.updateMotion(motion);
        } catch (Exception e) {

        }
    }

    /**
     * Returns an empty list if the query fails.
     */
    public ArrayList<VSTMotion> getListMotionByRoomId(String roomId) {
        ArrayList<VSTMotion> listMotion = new ArrayList<>();
        try {
            listMotion = (ArrayList<VSTMotion>) MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.RoomId.eq(roomId)).list();
            Gson gson = new Gson();
            gson.toJson(listMotion);
        } catch (Exception e) {

        }
        return listMotion;

    }

    /**
     * Any failure gives false, the same as a room with no sensors.
     */
    public boolean checkMotionOfRoom(String idRoom) {
        ArrayList<VSTMotion> listMotion = new ArrayList<>();
        try {
            listMotion = (ArrayList<VSTMotion>) MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.RoomId.eq(idRoom)).list();
            if (listMotion.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns a blank VSTMotion rather than null when no row matches.
     */
    public VSTMotion getMotionById(String id) {
        VSTMotion motion = new VSTMotion();
        try {
            motion = MyApplication.daoSession.getVSTMotionDao().queryBuilder().where(VSTMotionDao.Properties.MotionId.eq(id)).list().get(0);
        } catch (Exception e) {

        }
        return motion;
    }

    /**
     * True as soon as any sensor in the room reads 1.
     */
    public boolean getMotionOfRoomStatus(String roomId) {
        ArrayList<VSTMotion> listMotion = getListMotionByRoomId(roomId);
        for (VSTMotion motion : listMotion) {
            if (motion.getMotionValue() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The message must split on "@" into exactly three parts; e.g. "x@1@M3" sets sensor M3 to 1.
     * An unparseable value is stored as -1.
     */
    public void checkUpdateNewMotionStatus(String message) {
        try {
            String[] data = message.split("@");
            if (data.length == 3) {
                int motionOnOff = getValue(data[1]);
                String _motionId = data[2];
                this.upadteMotionStatus(_motionId, motionOnOff);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 for null or non-numeric input such as "abc"; DoorController has the same helper.
     */
    public static int getValue(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }
}
