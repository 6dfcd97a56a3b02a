/*
 * Holds one VSTTIMER row keyed by deviceId. The three timer values are kept as plain strings with
 * no parsing or checks, and active is a nullable Integer.
 */
package com.jaltario.database;

/**
 * The on/off timer of a device, keyed by deviceId.
 * Entity mapped to table "VSTTIMER".
 */
public class VSTTimer {

    /**
     * Primary key; VSTTimerDao.hasKey treats a null deviceId as an entity without a key.
     */
    private String deviceId;
    private String roomId;
    private Integer active;
    private String timerOn;
    private String timerOff;
    private String timerRepeat;

    /**
     * The only constructor, taking every field in the column order that VSTTimerDao.readEntity
     * supplies; there is no empty constructor.
     */
    public VSTTimer(String deviceId, String roomId, Integer active, String timerOn, String timerOff, String timerRepeat) {
        this.deviceId = deviceId;
        this.roomId = roomId;
        this.active = active;
        this.timerOn = timerOn;
        this.timerOff = timerOff;
        this.timerRepeat = timerRepeat;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getTimerOn() {
        return timerOn;
    }

    public void setTimerOn(String timerOn) {
        this.timerOn = timerOn;
    }

    public String getTimerOff() {
        return timerOff;
    }

    public void setTimerOff(String timerOff) {
        this.timerOff = timerOff;
    }

    public String getTimerRepeat() {
        return timerRepeat;
    }

    public void setTimerRepeat(String timerRepeat) {
        this.timerRepeat = timerRepeat;
    }
}
