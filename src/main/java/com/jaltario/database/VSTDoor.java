/*
 * Holds one row of the VSTDOOR table. The text doorId is the primary key; roomId, gateway and name
 * are strings; doorOnOff and activeMode are nullable Integers. VSTDoorDao fills it through either
 * the all-argument constructor or the setters and reads it back through the getters.
 */
package com.jaltario.database;

/**
 * A door sensor, keyed by doorId.
 * Entity mapped to table "VSTDOOR".
 */
public class VSTDoor {

    private String doorId;
    private String roomId;
    private Integer doorOnOff;
    private String gateway;
    private Integer activeMode;
    private String name;

    /**
     * Leaves every field null, so VSTDoorDao.hasKey reports false until setDoorId is called.
     */
    public VSTDoor() {
    }

    /**
     * Argument order matches the column order VSTDoorDao.readEntity reads, offsets 0 to 5.
     */
    public VSTDoor(String doorId, String roomId, Integer doorOnOff, String gateway, Integer activeMode, String name) {
        this.doorId = doorId;
        this.roomId = roomId;
        this.doorOnOff = doorOnOff;
        this.gateway = gateway;
        this.activeMode = activeMode;
        this.name = name;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getDoorOnOff() {
        return doorOnOff;
    }

    public void setDoorOnOff(Integer doorOnOff) {
        this.doorOnOff = doorOnOff;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public Integer getActiveMode() {
        return activeMode;
    }

    public void setActiveMode(Integer activeMode) {
        this.activeMode = activeMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
